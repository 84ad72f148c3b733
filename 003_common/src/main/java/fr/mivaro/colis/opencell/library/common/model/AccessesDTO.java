/*
 * Declares an empty model class with no fields, constructors or methods.
 */
package fr.mivaro.colis.opencell.library.common.model;

public class AccessesDTO {
}
