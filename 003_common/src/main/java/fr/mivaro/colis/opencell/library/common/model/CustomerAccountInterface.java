/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package fr.mivaro.colis.opencell.library.common.model;

public interface CustomerAccountInterface {

}
