/*
 * Validates a parcel pre-taxation synthesis, turns it into CDRs and either registers or charges
 * them through the CDR API, and tracks the last processed message version for each parcel.
 * getMessageVersion reads the version store, keyed by parcel UUID, and putMessageVersion writes
 * it. The stored value is passed to CDRMapper.toCDRList as lastVersion for the next message on the
 * same parcel. registerCdrList and chargeCdrList follow the same steps: map, skip when empty, call
 * the API, then turn failed CDRs in the response or any exception into a CDRException, with E215
 * or E216 respectively.
 */
package fr.mivaro.colis.opencell.u2.business.service.pretaxation.colis;

import fr.mivaro.colis.opencell.library.common.model.CDRListDTO;
import fr.mivaro.colis.opencell.library.common.model.CDRResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.ChargeCDRListDTO;
import fr.mivaro.colis.opencell.library.common.model.ChargedCDR;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.CDRAPI;
import fr.mivaro.colis.opencell.u2.business.constant.Errors;
import fr.mivaro.colis.opencell.u2.business.exception.CDRException;
import fr.mivaro.colis.opencell.u2.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u2.business.service.spi.CDRServiceInterface;
import fr.mivaro.colis.opencell.u2.data.jpa.model.MessageVersionU2;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Version;
import fr.mivaro.colis.opencell.u2.mapper.pretaxation.colis.CDRMapper;
import fr.mivaro.colis.protobuf.pretaxation.synthesis.Synthesis;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CDRService implements CDRServiceInterface {
    private static final Logger log = LogManager.getLogger(CDRService.class);

    private final CDRAPI cdrAPI;

    private final Version versionService;

    @Autowired
    public CDRService(CDRAPI cdrAPI, Version versionService) {
        this.cdrAPI = cdrAPI;
        this.versionService = versionService;
    }

    @Override
    public boolean areMandatoryFieldsNotNull(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {

        // Each check treats an empty string as missing, which also covers unset proto3 string
        // fields.
        boolean eventDate = !preTaxationSynthesisMessage.getHeader().getProductionDateTime().equals("");

        boolean accessId = !preTaxationSynthesisMessage.getBody().getInductors().getCustomerAccount().getValue().equals("");

        Synthesis.Parcel parcel = preTaxationSynthesisMessage.getBody().getParcel();

        boolean parcelUuid = !parcel.getUuid().equals("");

        // Starts false, so a parcel with no references fails the check; one non-empty reference
        // among several is enough to pass.
        boolean parcelCode = false;

        for(int index = 0; index < parcel.getReferencesCount(); index++) {
            if (!parcel.getReferences(index).getValue().equals("")) {
                parcelCode = true;
            }
        }

        boolean productCode = !preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getValue().equals("");

        // A version of 0 is rejected; getMessageVersion also returns 0 for a parcel with no stored
        // version.
        boolean version = preTaxationSynthesisMessage.getBody().getVersion() != 0;

        // The date must be present and non-empty.
        boolean firstBillableEvent = preTaxationSynthesisMessage.getBody().getParcel().hasFirstBillableEventDate() && !preTaxationSynthesisMessage.getBody().getParcel().getFirstBillableEventDate().getValue().equals("");

        // All seven flags must be true. Each one is computed before this line, so an early failure
        // does not skip the later checks.
        return eventDate && accessId && parcelUuid && parcelCode && productCode && version && firstBillableEvent;
    }

    @Override
    public int getMessageVersion(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {
        String parcelUuid = preTaxationSynthesisMessage.getBody().getParcel().getUuid();
        // With no stored row the result is 0, as for the first message seen for a parcel UUID.
        MessageVersionU2 messageVersionU2 = versionService.findLastProcessedVersion(parcelUuid);

        return messageVersionU2 != null ? messageVersionU2.getLastVersion() : 0;
    }

    @Override
    public void registerCdrList(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage, int lastVersion) throws CDRException {

        CDRListDTO cdrList;
        try {
            // Mapping is inside the try, so mapper errors also become E215 CDRExceptions.
            cdrList = CDRMapper.toCDRList(preTaxationSynthesisMessage, lastVersion);

            // An empty CDR list means no API call is made, and the method returns without error.
            if (!cdrList.getCdrs().isEmpty()) {

                CDRResponseDTO cdrResponseDTO = cdrAPI.registerCDRList(cdrList);

                if (cdrResponseDTO.getStatistics() != null) {
                    log.debug("Statistics for the {} sent EDRs : {}", cdrList.getCdrs().size(), cdrResponseDTO.getStatistics());
                }

                // A null statistics block is treated as success; only fail > 0 raises an error.
                if (cdrResponseDTO.getStatistics() != null && cdrResponseDTO.getStatistics().getFail() > 0) {

                    // The error text holds the statistics first, then each distinct per-CDR
                    // message once. Null entries and CDRs without an error are skipped, so errors
                    // X, X, Y give [stats, X, Y].
                    List<String> errorMessages = new ArrayList<>();
                    errorMessages.add(cdrResponseDTO.getStatistics().toString());
                    if (cdrResponseDTO.getChargedCDRs() != null) {
                        for (ChargedCDR chargedCDR : cdrResponseDTO.getChargedCDRs()) {
                            if (chargedCDR != null && chargedCDR.getError() != null
                                    && !errorMessages.contains(chargedCDR.getError().getErrorMessage())) {
                                errorMessages.add(chargedCDR.getError().getErrorMessage());
                            }
                        }
                    }
                    log.debug("Recyclage des charges : {}", errorMessages.toString());
                    // The handler below catches and rewraps this, so callers receive a
                    // CDRException with code E215 and the E215 text prefixed to this list.
                    throw new OpenCellException(Errors.E215, errorMessages.toString());
                }
            }

        } catch (Exception e) {
            // This debug line logs only the E215 text; the cause's message is kept in the thrown
            // exception.
            log.debug("Recyclage des charges : {}", Errors.E215.getMessage());
            throw new CDRException(Errors.E215, Errors.E215.getMessage() + ": " + e.getMessage());
        }
    }

    @Override
    public void chargeCdrList(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage, int lastVersion) throws CDRException {

        CDRListDTO cdrList;
        try {
            cdrList = CDRMapper.toCDRList(preTaxationSynthesisMessage, lastVersion);

            if (!cdrList.getCdrs().isEmpty()) {

                // The same mapping as registerCdrList, converted into the charge request form
                // before the charge endpoint is called.
                ChargeCDRListDTO chargeCDRList = CDRMapper.toChargeCDRListDTO(cdrList);

                CDRResponseDTO cdrResponseDTO = cdrAPI.chargeCDRList(chargeCDRList);

                if (cdrResponseDTO.getStatistics() != null) {
                    log.debug("Statistics for the {} sent EDRs : {}", chargeCDRList.getCdrs().size(), cdrResponseDTO.getStatistics());
                }

                if (cdrResponseDTO.getStatistics() != null && cdrResponseDTO.getStatistics().getFail() > 0) {

                    List<String> errorMessages = new ArrayList<>();
                    errorMessages.add(cdrResponseDTO.getStatistics().toString());
                    if (cdrResponseDTO.getChargedCDRs() != null) {
                        for (ChargedCDR chargedCDR : cdrResponseDTO.getChargedCDRs()) {
                            if (chargedCDR != null && chargedCDR.getError() != null
                                    && !errorMessages.contains(chargedCDR.getError().getErrorMessage())) {
                                errorMessages.add(chargedCDR.getError().getErrorMessage());
                            }
                        }
                    }
                    // Rewrapped below as a CDRException with code E216, in the same way
                    // registerCdrList uses E215.
                    throw new OpenCellException(Errors.E216, errorMessages.toString());
                }
            }

        } catch (Exception e) {
            log.debug("Recyclage des charges : {}", e.getMessage());
            throw new CDRException(Errors.E216, Errors.E216.getMessage() + ": " + e.getMessage());
        }
    }

    @Override
    public void putMessageVersion(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {
        // Records this message's own version, narrowed to int, as the parcel's last processed
        // version, with the current time as its date.
        MessageVersionU2 newMessageVersion = MessageVersionU2.builder()
                .parcelUuid(preTaxationSynthesisMessage.getBody().getParcel().getUuid())
                .lastVersion((int) preTaxationSynthesisMessage.getBody().getVersion())
                .lastVersionDate(new Date())
                .build();
        versionService.save(newMessageVersion);
    }
}
