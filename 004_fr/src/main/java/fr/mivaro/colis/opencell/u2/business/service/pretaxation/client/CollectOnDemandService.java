/*
 * Sends a customer pre-taxation synthesis to the CDR API for registration and turns any failure
 * into a CollectOnDemandException. A caller first checks areMandatoryFieldsNotNull and then calls
 * registerCdrList. The only state held is the injected CDRAPI client, so no data carries over from
 * one message to the next. Failures reported inside the API response and exceptions raised by the
 * call itself both end up with the E225 code.
 */
package fr.mivaro.colis.opencell.u2.business.service.pretaxation.client;

import com.fasterxml.jackson.core.JsonProcessingException;

import fr.mivaro.colis.opencell.library.common.model.CDRListDTO;
import fr.mivaro.colis.opencell.library.common.model.CDRResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.ChargedCDR;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.CDRAPI;
import fr.mivaro.colis.opencell.u2.business.constant.Errors;
import fr.mivaro.colis.opencell.u2.business.exception.CollectOnDemandException;
import fr.mivaro.colis.opencell.u2.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u2.business.service.spi.CollectOnDemandServiceInterface;
import fr.mivaro.colis.opencell.u2.mapper.pretaxation.client.CollectOnDemandMapper;
import fr.mivaro.colis.protobuf.pretaxation.customer.CustomerOuterClass;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CollectOnDemandService implements CollectOnDemandServiceInterface {
    private static final Logger log = LogManager.getLogger(CollectOnDemandService.class);

    private final CDRAPI cdrAPI;

    @Autowired
    public CollectOnDemandService(CDRAPI cdrAPI) {
        this.cdrAPI = cdrAPI;
    }

    @Override
    public boolean areMandatoryFieldsNotNull(CustomerOuterClass.PreTaxationCustomerSynthesisMessage preTaxationCustomerSynthesisMessage) {
        // Only the customer reference is checked. Proto3 string getters return an empty string
        // when the field is unset, so an absent reference and an empty one both give false.
        return !preTaxationCustomerSynthesisMessage.getBody().getCustomer().getReference().equals("");
    }

    @Override
    public void registerCdrList(CustomerOuterClass.PreTaxationCustomerSynthesisMessage preTaxationCustomerSynthesisMessage) throws CollectOnDemandException, JsonProcessingException {
        // The mapping runs before the try, so whatever it throws reaches the caller unwrapped
        // instead of as an E225 CollectOnDemandException.
        CDRListDTO cdrList = CollectOnDemandMapper.toCDRList(preTaxationCustomerSynthesisMessage);
        try {
            CDRResponseDTO cdrResponseDTO = cdrAPI.registerCDRList(cdrList);

            // A missing statistics block counts as success; only a positive fail count raises an
            // error.
            if (cdrResponseDTO.getStatistics() != null && cdrResponseDTO.getStatistics().getFail() > 0) {

                // The list starts with the statistics text, then adds each distinct per-CDR error
                // text once: errors A, A, B give [stats, A, B].
                List<String> errorMessages = new ArrayList<>();
                errorMessages.add(cdrResponseDTO.getStatistics().toString());
                if (cdrResponseDTO.getChargedCDRs() != null) {
                    for (ChargedCDR chargedCDR : cdrResponseDTO.getChargedCDRs()) {
                        if (chargedCDR.getError() != null
                                && !errorMessages.contains(chargedCDR.getError().getErrorMessage())) {
                            errorMessages.add(chargedCDR.getError().getErrorMessage());
                        }
                    }
                }
                // The catch block just below catches and rewraps this exception. A failure from
                // the API step therefore reaches the caller as a CollectOnDemandException with
                // code E225, its message prefixed with the E225 text.
                throw new OpenCellException(Errors.E225, errorMessages.toString());
            }
        } catch (Exception e) {
            log.debug("Recyclage des charges : {}", e.getMessage());
            throw new CollectOnDemandException(Errors.E225, Errors.E225.getMessage() + ": " + e.getMessage());
        }
    }
}
