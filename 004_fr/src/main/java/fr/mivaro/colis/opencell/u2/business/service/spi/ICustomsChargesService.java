package fr.mivaro.colis.opencell.u2.business.service.spi;

import fr.mivaro.colis.opencell.u2.business.exception.OpenCellException;
import fr.mivaro.colis.protobuf.customs.billing.Billing.ParcelCustomsChargesBillingMessage;

/**
 * Service les Charges.
 */
public interface ICustomsChargesService {


    /**
     * @param parcelCustomsChargesBillingMessage the inbound message
     * @return if mandatory fields null
     */
    boolean areMandatoryFieldsNotNull(ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage);

    /**
     * @param parcelCustomsChargesBillingMessage the inbound message
     * @return if 'is amount euros' fields null
     */
    boolean areAmountsInEuros(ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage);

    /**
     * Recupere le code client associe a l'envoi.
     *
     * @param parcelCustomsChargesBillingMessage the parcelCustomsCharges billing message.
     * @return le code client, ou null s'il est introuvable.
     */
    String getClientCode(ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage);

    /**
     * Envoie a OpenCell les Charges pour un envoi.
     *
     * @param clientCode                      the client code.
     * @param parcelCustomsChargesBillingMessage the parcelCustomsCharges billing message.
     * @throws OpenCellException the opencell exception.
     */
    void sendCustomsCharge(String clientCode, ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage) throws OpenCellException;
}
