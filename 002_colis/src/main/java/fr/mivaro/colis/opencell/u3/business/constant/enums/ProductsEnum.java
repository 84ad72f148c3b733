/*
 * Product codes as labels, each beginning with PRODUCT_PREFIX; for example, COLLECT's label is
 * "P_COLLECTE".
 */
package fr.mivaro.colis.opencell.u3.business.constant.enums;

/**
 * Products from elit.
 */
public enum ProductsEnum {

    OPTION("P_OPTION"),
    SUPPLEMENT("P_SUPPLEMENT"),
    COLLECT("P_COLLECTE");

    /**
     * The name.
     */
    public final String label;

    public static final String PRODUCT_PREFIX = "P_";

    ProductsEnum(final String label) {
        this.label = label;
    }
}
