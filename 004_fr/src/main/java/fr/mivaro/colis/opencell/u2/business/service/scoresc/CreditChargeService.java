package fr.mivaro.colis.opencell.u2.business.service.scoresc;

import fr.mivaro.colis.opencell.library.common.model.ActionStatus;
import fr.mivaro.colis.opencell.library.common.model.OneShotChargeDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.ChargeAPI;
import fr.mivaro.colis.opencell.u2.business.constant.Errors;
import fr.mivaro.colis.opencell.u2.business.exception.CreditChargeException;
import fr.mivaro.colis.opencell.u2.business.service.spi.CreditChargeServiceInterface;
import fr.mivaro.colis.opencell.u2.mapper.scoresc.CreditMapper;
import fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <b>CreditChargeService Service de création des charges de crédit</b>.
 */
@Service
public class CreditChargeService implements CreditChargeServiceInterface {

    /**
     * Logger
     */
    private static final Logger log = LogManager.getLogger(CreditChargeService.class);

    /**
     * ChargeAPI
     */
    private final ChargeAPI chargeAPI;

    /**
     * Constructeur
     * @param chargeAPI API des charges
     */
    @Autowired
    public CreditChargeService(ChargeAPI chargeAPI) {
        this.chargeAPI = chargeAPI;
    }

    /**
     * Vérifie si les champs obligatoires de la charge ne sont pas nuls :
     * <ul>
     * <li>accountNumber : non null et pas vide</li>
     * <li>amount : non null et pas égal à 0.</li>
     * <li>ticketCDate : non null et non vide</li>
     * <li>sectionCode : non null et non vide</li>
     * <li>parcelId : non null et pas égal à ""</li>
     * <li>parcelNumber : non null et pas égal à ""</li>
     * </ul>
     * @param creditCompensation credit compasation event
     * @return boolean si les champs sont non nuls
     */
    @Override
    public boolean areMandatoryFieldsNotNull(CreditCompensation creditCompensation) {
        // The account number must be present and contain at least one non-whitespace character, so
        // a value made only of spaces is rejected.
        final boolean subscriptionNumber = creditCompensation.getAccountNumber() != null && !creditCompensation.getAccountNumber().isBlank();

        boolean amount;
        try {
            // A null amount or a non-numeric one throws here, and the catch turns that into a
            // failed check. Any value that parses to zero, such as "0", "0.00" or "-0", is also
            // rejected.
            final double amountDouble = Double.parseDouble(creditCompensation.getAmount());
            amount = amountDouble != 0;
        } catch (Exception e) {
            amount = false;
        }

        final boolean operationDate = creditCompensation.getTicketCDate() != null && !creditCompensation.getTicketCDate().isBlank();
        final boolean sectionCode = creditCompensation.getSectionCode() != null && !creditCompensation.getSectionCode().isBlank();
        // Parcel id and parcel number are rejected only when exactly empty. A whitespace-only
        // value passes, unlike the fields checked with isBlank above.
        final boolean parcelUuid = creditCompensation.getParcelId() != null && !creditCompensation.getParcelId().equals("");
        final boolean parcelReference = creditCompensation.getParcelNumber() != null && !creditCompensation.getParcelNumber().equals("");
        return subscriptionNumber && amount && operationDate && sectionCode && parcelUuid && parcelReference;
    }

    /**
     * Envoie la charge de recyclage
     * @param creditCompensation credit compasation event
     * @throws CreditChargeException si l'appel OpenCell ne se passe pas bien
     */
    @Override
    public void sendCreditCharge(CreditCompensation creditCompensation) throws CreditChargeException {
        try {
            final OneShotChargeDTO oneShotChargeDTO = CreditMapper.toOneShotCharge(creditCompensation);
            final ActionStatus actionStatus = chargeAPI.applyOneShotCharge(oneShotChargeDTO);
            // A null status is treated as success. Only the exact status "FAIL" raises an error.
            if (actionStatus != null) {
                if (actionStatus.getStatus().equals("FAIL")) {
                    throw new CreditChargeException(Errors.E235, actionStatus.getMessage());
                }
            }
        } catch (final Exception e) {
            log.debug("Recyclage des charges : {}", Errors.E235.getMessage());
            // This catch also receives the CreditChargeException thrown just above, so it is
            // wrapped again. The final message is the E235 message, then ": ", then the inner
            // message, which itself already starts from the OpenCell message.
            throw new CreditChargeException(Errors.E235, Errors.E235.getMessage() + ": " + e.getMessage());
        }
    }

}
