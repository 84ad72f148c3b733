/*
 * Validates a parcel customs-charges protobuf message and bills it as one one-shot charge.
 * ParcelCustomsChargesBillingService calls the methods in this order: the mandatory-field check,
 * the euro-currency check, the client-code lookup from the first EDR found for the parcel UUID,
 * then sending the charge that CustomsMapper builds with that code. The only state is the two
 * injected API clients, which are final. Errors leave as exceptions: the lookup wraps any failure
 * in IllegalStateException, and the send wraps any failure in a CustomsException with code E255.
 */
package fr.mivaro.colis.opencell.u2.business.service.customs;

import static fr.mivaro.colis.opencell.u2.business.constant.Constants.CURRENCY_EUR;
import static fr.mivaro.colis.opencell.u2.business.constant.Errors.E255;

import fr.mivaro.colis.opencell.library.common.model.ActionStatus;
import fr.mivaro.colis.opencell.library.common.model.EDRResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.OneShotChargeDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.CDRAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.ChargeAPI;
import fr.mivaro.colis.opencell.u2.business.exception.CustomsException;
import fr.mivaro.colis.opencell.u2.business.service.spi.CustomsChargeServiceInterface;
import fr.mivaro.colis.opencell.u2.mapper.customs.CustomsMapper;
import fr.mivaro.colis.protobuf.customs.billing.Billing.ParcelCustomsChargesBillingMessage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CustomsChargeService implements CustomsChargeServiceInterface {
    private static final Logger log = LogManager.getLogger(CustomsChargeService.class);

    /**
     * Client used to post the one-shot charge.
     */
    private final ChargeAPI chargeAPI;
    /**
     * Client used to find the EDRs that carry the client access code.
     */
    private final CDRAPI cdrAPI;

    @Autowired
    public CustomsChargeService(ChargeAPI chargeAPI, CDRAPI cdrAPI) {
        this.chargeAPI = chargeAPI;
        this.cdrAPI = cdrAPI;
    }

    @Override
    public boolean areMandatoryFieldsNotNull(ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage) {
        // Protobuf string getters return the empty string for an unset field, so comparing with ""
        // checks that the parcel UUID is present.
        boolean parcelUuid = !parcelCustomsChargesBillingMessage.getBody().getParcel().getUuid().equals("");
        // The total including VAT must be present and non-zero. Only exactly zero fails, so a
        // negative value still passes.
        boolean totalAmount = parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasTotalIncludingVAT()
                &&
                parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getTotalIncludingVAT().getValue() != 0;
        return parcelUuid && totalAmount;
    }

    @Override
    public boolean areAmountsInEuros(ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage) {
        // Each amount counts as euro when it is absent, when it has no currency, or when its
        // currency equals CURRENCY_EUR. A message with no currencies at all therefore passes.
        boolean customsDuties = !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasCustomsDuties() ||
                !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getCustomsDuties().hasCurrency() ||
                parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getCustomsDuties().getCurrency()
                        .getValue().equals(CURRENCY_EUR);
        // For overseas duties and postal customs clearance, the currency sits one level down under
        // getAmount(), unlike the other amounts.
        boolean overseasDuties =
                !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasOverseasDuties() ||
                !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getOverseasDuties().getAmount()
                        .hasCurrency() ||
                parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getOverseasDuties().getAmount()
                        .getCurrency().getValue().equals(CURRENCY_EUR);
        boolean otherDuties = !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasOtherDuties() ||
                !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getOtherDuties().hasCurrency() ||
                parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getOtherDuties().getCurrency()
                        .getValue().equals(CURRENCY_EUR);
        boolean postalCustomsClearance =
                !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasPostalCustomsClearance() ||
                        !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getPostalCustomsClearance()
                                .getAmount().hasCurrency() ||
                        parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getPostalCustomsClearance()
                                .getAmount()
                                .getCurrency().getValue().equals(CURRENCY_EUR);
        boolean totalVat = !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasTotalVAT() ||
                !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getTotalVAT().hasCurrency() ||
                parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getTotalVAT().getCurrency().getValue()
                        .equals(CURRENCY_EUR);
        boolean totalIncludingVat =
                !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasTotalIncludingVAT() ||
                        !parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getTotalIncludingVAT()
                                .hasCurrency() ||
                        parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getTotalIncludingVAT()
                                .getCurrency()
                                .getValue().equals(CURRENCY_EUR);
        // A single non-euro amount fails the whole message. For example, customs duties in EUR
        // with other duties in another currency returns false.
        return customsDuties && overseasDuties && otherDuties && postalCustomsClearance && totalVat && totalIncludingVat;
    }

    @Override
    public String getClientCode(ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage) {
        try {
            // The parcel UUID is the event key, and the second argument is passed as the fixed
            // value 1.
            EDRResponseDTO edrResponseDTO = cdrAPI.findEDRFromEventKey(
                    parcelCustomsChargesBillingMessage.getBody().getParcel().getUuid(), 1
            );
            // A null response, null data or empty data returns null, which the caller rejects as
            // E254 rather than as a technical error.
            if (edrResponseDTO == null || edrResponseDTO.getData() == null || edrResponseDTO.getData().isEmpty()) return null;
            // Only the first EDR returned is used; its access code becomes the client code.
            return edrResponseDTO.getData().get(0).getAccessCode();
        } catch (Exception e) {
            log.error("Erreur lors de la recherche de l'EDR : {}", e.getMessage(), e);
            throw new IllegalStateException("Erreur lors de la recherche de l'EDR", e);
        }
    }

    @Override
    public void sendCustomsCharge(String clientCode, ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage) throws CustomsException {
        try {
            OneShotChargeDTO oneShotCharge =
                    CustomsMapper.toOneShotCharge(clientCode, parcelCustomsChargesBillingMessage);

            // The mapper call is inside the try block, so a failure while building the DTO is also
            // reported as E255.
            ActionStatus actionStatus = chargeAPI.applyOneShotCharge(oneShotCharge);
            // A null status is treated as success; only a status exactly equal to "FAIL" is
            // rejected.
            if (actionStatus != null && actionStatus.getStatus().equals("FAIL")) {
                throw new CustomsException(E255, actionStatus.getMessage());
            }
        } catch (Exception e) {
            log.debug("Recyclage des charges : {}", E255.getMessage());
            throw new CustomsException(E255, E255.getMessage() + ": " + e.getMessage());
        }
    }

}
