/*
 * Declares no methods, so implementing it adds only a shared type.
 */
package fr.mivaro.colis.opencell.library.common.model;

public interface SubscriptionInterface {
}
