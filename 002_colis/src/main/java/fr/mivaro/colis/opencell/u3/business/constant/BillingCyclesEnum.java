/*
 * Maps each billing cycle constant to a one-letter code, with a reverse lookup and a default name.
 */
package fr.mivaro.colis.opencell.u3.business.constant;

public enum BillingCyclesEnum {

  BC_MENSUEL_1ER("M"),
  BC_BIMENSUEL("B")
  ;

  private final String value;

  BillingCyclesEnum(final String value) {
    this.value = value;
  }
  /**
   * Returns the constant name whose letter equals code, e.g. "B" gives "BC_BIMENSUEL"; an unknown
   * or null code gives null.
   */
  public static String findByCode(String code) {
    for (BillingCyclesEnum paymentTypesEnum : values()) {
      if (paymentTypesEnum.getPaymentType().equals(code)) {
        return paymentTypesEnum.toString();
      }
    }
    return null;
  }

  public static String getDefault() {
    return "BC_MENSUEL_1ER";
  }

  public String getPaymentType() {
    return value;
  }
}
