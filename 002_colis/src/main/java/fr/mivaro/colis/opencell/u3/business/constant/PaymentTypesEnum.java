/*
 * Maps payment type names to one-letter codes and back.
 */
package fr.mivaro.colis.opencell.u3.business.constant;

public enum  PaymentTypesEnum {
    CHECK("C"),
    DIRECTDEBIT("P"),
    WIRETRANSFER("M");

    private final String value;

    PaymentTypesEnum(final String value) {
        this.value = value;
    }


    /**
     * Scans values() in order, so "P" returns "DIRECTDEBIT", while an unknown or null code returns
     * null.
     */
    public static String findByCode(String code){
        for(PaymentTypesEnum paymentTypesEnum : PaymentTypesEnum.values()){
            if(paymentTypesEnum.getPaymentType().equals(code)){
                return paymentTypesEnum.toString();
            }
        }
        return null;
    }

    public String getPaymentType(){
        return this.value;
    }

}
