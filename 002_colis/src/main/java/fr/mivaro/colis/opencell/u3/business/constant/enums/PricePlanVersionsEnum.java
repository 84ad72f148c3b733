/*
 * Gives each price plan matrix dimension a stored label, with the matrix code prefix kept as a
 * shared static constant.
 */
package fr.mivaro.colis.opencell.u3.business.constant.enums;

/**
 * Price plan matrix versions.
 */
public enum PricePlanVersionsEnum {

    OFFER("OFFRE"),
    ZONE("ZONE"),
    WEIGHT("POIDS"),
    COUNTRY("PAYS"),
    TYPE("TYPE"),
    PRODUCT("PRODUIT"),
    ATTRIBUTE("ATTRIBUT");

    public final String label;

    public static final String PRICE_PLAN_MATRIX_PREFIX = "PPM_";

    PricePlanVersionsEnum(final String label) {
        this.label = label;
    }
}
