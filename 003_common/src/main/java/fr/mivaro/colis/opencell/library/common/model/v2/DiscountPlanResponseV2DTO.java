/*
 * Empty model type: it declares no fields, accessors or annotations.
 */
package fr.mivaro.colis.opencell.library.common.model.v2;

public class DiscountPlanResponseV2DTO {
}
