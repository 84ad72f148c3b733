/*
 * Status values, which are compared by their name() strings in ContractUtils.
 */
package fr.mivaro.colis.opencell.u3.business.constant.enums;

/**
 * The status.
 */
public enum StatusEnum {

    ACTIVE,
    PUBLISHED,
    DRAFT,
    CLOSED,
    CREATED,
    IN_USE

}
