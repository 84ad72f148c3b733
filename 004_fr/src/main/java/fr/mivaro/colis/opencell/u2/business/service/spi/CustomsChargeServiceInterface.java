package fr.mivaro.colis.opencell.u2.business.service.spi;

import fr.mivaro.colis.opencell.u2.business.exception.CustomsException;
import fr.mivaro.colis.protobuf.customs.billing.Billing;

/**
 * <b>CustomsChargeServiceInterface Interface de CustomsChargeService</b>.
 */
public interface CustomsChargeServiceInterface {
    /**
     * Verifie si la valeur des champs obligatoires de la charge ne sont pas nuls
     * @param billingMessage customs charges
     * @return boolean si les champs sont non nuls
     */
    boolean areMandatoryFieldsNotNull(Billing.ParcelCustomsChargesBillingMessage billingMessage);

    /**
     * Verifie si les montants sont en euros
     * @param billingMessage customs charges
     * @return boolean si les montants sont bons
     */
    boolean areAmountsInEuros(Billing.ParcelCustomsChargesBillingMessage billingMessage);

    /**
     * @param billingMessage customs charges
     * @return code client
     */
    String getClientCode(Billing.ParcelCustomsChargesBillingMessage billingMessage);

    /**
     * Envoie la charge
     * @param clientCode coe client
     * @param billingMessage customs charges
     * @throws CustomsException que si l'appel OpenCell ne se passe pas bien
     */
    void sendCustomsCharge(String clientCode, Billing.ParcelCustomsChargesBillingMessage billingMessage) throws CustomsException;

}
