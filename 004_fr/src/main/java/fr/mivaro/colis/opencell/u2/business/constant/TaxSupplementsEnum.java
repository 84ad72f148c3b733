package fr.mivaro.colis.opencell.u2.business.constant;

import fr.mivaro.colis.opencell.u2.business.exception.OpenCellException;

/**
 * Each constant pairs a short code, which findByValue looks up, with a product code. Several codes
 * can share one product.
 */
public enum TaxSupplementsEnum {


    CH_CONS_DTS("DTS", "P_CONSOMMABLES"),
    CH_CONS_SMIC("SMIC", "P_CONSOMMABLES"),
    CH_CONS_CAP("CAP", "P_CAP");

    private final String value;
    public final String product;

    TaxSupplementsEnum(final String value, final String product) {
        this.value = value;
        this.product = product;
    }

    public static TaxSupplementsEnum findByValue(String value) throws OpenCellException {
        for (TaxSupplementsEnum taxSupplementsEnum : TaxSupplementsEnum.values()) {
            // The match is exact and case-sensitive on the short code, not the constant name. A
            // null value never matches and ends in E270.
            if (taxSupplementsEnum.getValue().equals(value)) return taxSupplementsEnum;
        }
        throw new OpenCellException(Errors.E270, Errors.E270.getMessage());
    }

    public String getValue() {
        return value;
    }
}
