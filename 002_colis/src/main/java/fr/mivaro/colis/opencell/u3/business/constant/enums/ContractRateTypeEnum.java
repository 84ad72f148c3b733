package fr.mivaro.colis.opencell.u3.business.constant.enums;

/**
 * The contract rate type.
 */
public enum ContractRateTypeEnum {

    /**
     * Plain constants with no attached code or label.
     */
    FIXED,
    PERCENTAGE

}
