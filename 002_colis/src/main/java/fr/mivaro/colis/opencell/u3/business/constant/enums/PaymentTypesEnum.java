/*
 * Converts one-letter payment type codes into enum constant names. findByCode returns the name of
 * the constant whose code equals the input, or throws OpenCellException with E370.
 */
package fr.mivaro.colis.opencell.u3.business.constant.enums;

import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;

/**
 * Payment types from elit.
 */
public enum PaymentTypesEnum {

    CHECK("C"),
    DIRECTDEBIT("P"),
    WIRETRANSFER("M");

    private final String value;

    PaymentTypesEnum(final String value) {
        this.value = value;
    }

    public static String findByCode(String code) throws OpenCellException {
        for (PaymentTypesEnum paymentTypesEnum : values()) {
            // For example, "P" returns "DIRECTDEBIT"; lowercase "p" or null matches nothing and
            // throws E370.
            if (paymentTypesEnum.getPaymentType().equals(code)) {
                return paymentTypesEnum.toString();
            }
        }
        throw new OpenCellException(Errors.E370, Errors.E370.getMessage());
    }

    public String getPaymentType() {
        return this.value;
    }
}
