/*
 * Maps the one-letter billing cycle codes to enum constant names. findByCode scans the constants
 * and returns the name of the first one whose code equals the input, or throws OpenCellException
 * with E371. getDefault returns BC_MENSUEL_1ER's name.
 */
package fr.mivaro.colis.opencell.u3.business.constant.enums;

import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;

/**
 * billing_cycles from elit.
 */
public enum BillingCyclesEnum {

    BC_MENSUEL_1ER("M"),
    BC_BIMENSUEL("B");

    private final String value;

    BillingCyclesEnum(final String value) {
        this.value = value;
    }

    public static String findByCode(String code) throws OpenCellException {
        for (BillingCyclesEnum paymentTypesEnum : values()) {
            // equals is called on the stored code, so a null input matches nothing and ends in
            // E371; for example, "B" returns "BC_BIMENSUEL".
            if (paymentTypesEnum.getPaymentType().equals(code)) {
                return paymentTypesEnum.toString();
            }
        }
        throw new OpenCellException(Errors.E371, Errors.E371.getMessage());
    }

    public static String getDefault() {
        return BC_MENSUEL_1ER.name();
    }

    public String getPaymentType() {
        return this.value;
    }
}
