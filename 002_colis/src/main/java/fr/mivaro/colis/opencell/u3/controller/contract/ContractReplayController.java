/*
 * Exposes POST /replayContract for manual replay of a contract message sent as protobuf JSON text;
 * the text is merged into a ContractMessage and passed to ContractWorkflowService.processContract.
 * A present RejectionU3 is logged, stored through the Reject service and answered with a 400
 * holding its error message. An empty result is answered with a 200 and a fixed success text.
 */
package fr.mivaro.colis.opencell.u3.controller.contract;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.u3.business.service.contract.ContractWorkflowService;
import fr.mivaro.colis.opencell.u3.data.jpa.model.RejectionU3;
import fr.mivaro.colis.opencell.u3.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;

import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/replayContract")
@Tag(name = "Replay Contract")
public class ContractReplayController {
    private static final Logger log = LogManager.getLogger(ContractReplayController.class);
    private final ContractWorkflowService contractWorkflowService;
    private final Reject rejectService;

    public ContractReplayController(ContractWorkflowService contractWorkflowService, Reject rejectService) {
        this.contractWorkflowService = contractWorkflowService;
        this.rejectService = rejectService;
    }

    @PostMapping
    public ResponseEntity<String> replay(@RequestBody String jsonString) throws InvalidProtocolBufferException {

        Contract.ContractMessage.Builder messageBuilder = Contract.ContractMessage.newBuilder();
        // merge throws InvalidProtocolBufferException on malformed JSON or on a field
        // ContractMessage does not define. That exception propagates out of replay, so nothing is
        // processed or saved.
        JsonFormat.parser().merge(jsonString, messageBuilder);
        Contract.ContractMessage contractMessage = messageBuilder.build();

        Optional<RejectionU3> rejectionU3 = contractWorkflowService.processContract(contractMessage);

        // Only the Optional's presence decides the outcome. An error message "bad date" gives the
        // body prefix, newline, "bad date".
        if (rejectionU3.isPresent()) {
            String repErr = "Exécution manuelle terminée avec une erreur :\n" + rejectionU3.get().getErrorMessage();
            // Logging precedes the save so the failure stays visible in the log if the save
            // throws.
            log.error(repErr);
            rejectService.save(rejectionU3.get());
            return ResponseEntity.badRequest().body(repErr);
        }

        String repOk = "Exécution manuelle terminée avec succès!";
        log.debug(repOk);
        return ResponseEntity.ok(repOk);
    }
}
