/*
 * Relates tax supplement values to charge constants and the product each belongs to. findByValue
 * turns a value into the constant name, and findProduct turns that constant name into its product
 * code. Each lookup throws OpenCellException with E372 when nothing matches.
 */
package fr.mivaro.colis.opencell.u3.business.constant.enums;

import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;

public enum TaxSupplementsEnum {

    CH_S_DTS("DTS", "P_SUPPLEMENT"),
    CH_S_SMIC("SMIC", "P_SUPPLEMENT"),
    CH_S_SI_SURETEINTERNATIONALE("SURETE_INTER", "P_SUPPLEMENT"),
    CH_CAP("CAP", "P_CAP");

    private final String value;
    private final String product;

    TaxSupplementsEnum(final String value, final String product) {
        this.value = value;
        this.product = product;
    }

    public static String findByValue(String name) throws OpenCellException {
        for (TaxSupplementsEnum taxSupplementsEnum : values()) {
            // For example, "SMIC" returns "CH_S_SMIC"; the match is exact and a null name matches
            // nothing.
            if (taxSupplementsEnum.getValue().equals(name)) {
                return taxSupplementsEnum.toString();
            }
        }
        throw new OpenCellException(Errors.E372, Errors.E372.getMessage());
    }

    public static String findProduct(String name) throws OpenCellException {
        for (TaxSupplementsEnum taxSupplementsEnum : values()) {
            // This matches the constant name, not the value, so it takes findByValue's output:
            // "CH_CAP" gives "P_CAP", but "CAP" throws E372.
            if (taxSupplementsEnum.toString().equals(name)) {
                return taxSupplementsEnum.product;
            }
        }
        throw new OpenCellException(Errors.E372, Errors.E372.getMessage());
    }

    public String getValue() {
        return this.value;
    }

}
