/*
 * Declares an empty interface that has no methods to implement.
 */
package fr.mivaro.colis.opencell.library.common.model;

public interface BillingAccountInterface {
}
