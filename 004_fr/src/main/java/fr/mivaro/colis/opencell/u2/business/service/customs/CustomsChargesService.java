/*
 * Validates a parsed customs-charges billing message, finds the client code for its parcel and
 * posts a one-shot charge to OpenCell. The validation methods only read the message. getClientCode
 * looks up an EDR through CDRAPI using the parcel uuid as event key. sendCustomsCharge builds the
 * charge with CustomsMapper from a client code and the message, then applies it through ChargeAPI.
 * The two injected API clients are the only state, and both are fixed at construction.
 */
package fr.mivaro.colis.opencell.u2.business.service.customs;

import fr.mivaro.colis.opencell.library.common.model.ActionStatus;
import fr.mivaro.colis.opencell.library.common.model.EDRResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.OneShotChargeDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.CDRAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.ChargeAPI;
import fr.mivaro.colis.opencell.u2.business.constant.Errors;
import fr.mivaro.colis.opencell.u2.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u2.business.service.spi.ACustomsChargesService;
import fr.mivaro.colis.opencell.u2.mapper.customs.CustomsMapper;
import fr.mivaro.colis.protobuf.customs.billing.Billing.ParcelCustomsChargesBillingMessage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CustomsChargesService extends ACustomsChargesService {

    private static final Logger log = LogManager.getLogger(CustomsChargesService.class);

    /**
     * Used only by sendCustomsCharge to apply the mapped one-shot charge.
     */
    private final ChargeAPI chargeAPI;
    /**
     * Used only by getClientCode to find the EDR that carries the client's access code.
     */
    private final CDRAPI cdrAPI;

    @Autowired
    public CustomsChargesService(final ChargeAPI chargeAPI, final CDRAPI cdrAPI) {
        this.chargeAPI = chargeAPI;
        this.cdrAPI = cdrAPI;
    }

    @Override
    public boolean areMandatoryFieldsNotNull(ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage) {
        // An empty uuid counts as missing, because unset protobuf string fields read as an empty
        // string rather than null.
        boolean parcelUuid = !parcelCustomsChargesBillingMessage.getBody().getParcel().getUuid().equals("");
        // The total including VAT must be present and not exactly 0.0, so a negative total still
        // passes. No other amount is required.
        boolean totalAmount = parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasTotalIncludingVAT() && parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getTotalIncludingVAT().getValue() != 0.0;
        return parcelUuid && totalAmount;
    }

    @Override
    public boolean areAmountsInEuros(ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage) {
        // Each amount passes when it is absent, has no currency, or has a currency equal to "EUR".
        // A missing currency is therefore accepted. The comparison is case-sensitive, so "eur" or
        // "USD" on any one amount makes the whole result false.
        boolean customsDuties = !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasCustomsDuties() || !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getCustomsDuties().hasCurrency() || parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getCustomsDuties().getCurrency().getValue().equals("EUR");
        // Overseas duties and postal clearance hold their currency under getAmount(), unlike the
        // other four amounts.
        boolean overseasDuties = !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasOverseasDuties() || !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getOverseasDuties().getAmount().hasCurrency() || parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getOverseasDuties().getAmount().getCurrency().getValue().equals("EUR");
        boolean otherDuties = !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasOtherDuties() || !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getOtherDuties().hasCurrency() || parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getOtherDuties().getCurrency().getValue().equals("EUR");
        boolean postalCustomsClearance = !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasPostalCustomsClearance() || !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getPostalCustomsClearance().getAmount().hasCurrency() || parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getPostalCustomsClearance().getAmount().getCurrency().getValue().equals("EUR");
        boolean totalVat = !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasTotalVAT() || !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getTotalVAT().hasCurrency() || parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getTotalVAT().getCurrency().getValue().equals("EUR");
        boolean totalIncludingVat = !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasTotalIncludingVAT() || !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getTotalIncludingVAT().hasCurrency() || parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getTotalIncludingVAT().getCurrency().getValue().equals("EUR");
        return customsDuties && overseasDuties && otherDuties && postalCustomsClearance && totalVat && totalIncludingVat;
    }

    /**
     * Recupere le code client associe a l'envoi.
     *
     * @param parcelCustomsChargesBillingMessage the parcelCustomsCharges billing message.
     * @return le code client, ou null s'il est introuvable.
     */
    @Override
    public String getClientCode(ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage) {
        try {
            // Only the first returned entry is used, so when several EDRs exist for the uuid, the
            // client code comes from data.get(0).
            EDRResponseDTO edrResponseDTO = cdrAPI.findEDRFromEventKey(parcelCustomsChargesBillingMessage.getBody().getParcel().getUuid(), 1);
            if (edrResponseDTO == null || edrResponseDTO.getData() == null || edrResponseDTO.getData().isEmpty()) {
                return null;
            }
            // An empty data list is treated like a missing response and gives null above.
            return edrResponseDTO.getData().get(0).getAccessCode();
        } catch (Exception e) {
            // A failed lookup is logged and rethrown, so callers can tell it from "not found".
            log.error("Echec de la recherche de l'EDR : {}", e.getMessage(), e);
            // The wrapper is unchecked, so the interface signature does not have to declare it.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Envoie a OpenCell les Charges pour un envoi.
     *
     * @param clientCode                      the client code.
     * @param parcelCustomsChargesBillingMessage the parcelCustomsCharges billing message.
     * @throws OpenCellException the opencell exception.
     */
    @Override
    public void sendCustomsCharge(String clientCode, ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage) throws OpenCellException {
        try {
            // Any mapping error is thrown inside this try and ends up as the E255 error below.
            OneShotChargeDTO oneShotCharge = CustomsMapper.toOneShotCharge(clientCode, parcelCustomsChargesBillingMessage);
            ActionStatus actionStatus = chargeAPI.applyOneShotCharge(oneShotCharge);

            // Only a status of exactly "FAIL" is treated as a rejection. A null response, or any
            // other status, counts as success.
            if (actionStatus != null && actionStatus.getStatus().equals("FAIL"))
                throw new OpenCellException(Errors.E255, actionStatus.getMessage());
        } catch (Exception e) {
            // This block also catches the E255 thrown just above. Every failure therefore leaves
            // the method as a single E255 OpenCellException whose message adds the cause's message
            // after the E255 text.
            log.debug("Recyclage des charges : {}", Errors.E255.getMessage());
            throw new OpenCellException(Errors.E255, Errors.E255.getMessage() + ": " + e.getMessage());
        }
    }
}
