/*
 * Lists the two contract rate types, FIXED and PERCENTAGE.
 */
package fr.mivaro.colis.opencell.u3.business.constant;

public enum ContractRateTypeEnum {
  FIXED,
  PERCENTAGE
}
