/*
 * Exposes POST /replayAccount, which rebuilds an AccountMessage from protobuf JSON text and
 * replays it through AccountWorkflowService.processAccount. An empty result means success and
 * gives a 200 with a fixed text. A returned RejectionU3 is logged, saved through the Reject
 * service and sent back as a 400 carrying its error message.
 */
package fr.mivaro.colis.opencell.u3.controller.account;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.u3.business.service.account.AccountWorkflowService;
import fr.mivaro.colis.opencell.u3.data.jpa.model.RejectionU3;
import fr.mivaro.colis.opencell.u3.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.customer.account.Account;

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
@RequestMapping(value = "/replayAccount")
@Tag(name = "Replay Account")
public class AccountReplayController {
    private static final Logger log = LogManager.getLogger(AccountReplayController.class);
    private final AccountWorkflowService accountWorkflowService;
    private final Reject rejectService;

    public AccountReplayController(AccountWorkflowService accountWorkflowService, Reject rejectService) {
        this.accountWorkflowService = accountWorkflowService;
        this.rejectService = rejectService;
    }

    @PostMapping
    public ResponseEntity<String> replay(@RequestBody String jsonString) throws InvalidProtocolBufferException {

        Account.AccountMessage.Builder messageBuilder = Account.AccountMessage.newBuilder();
        // Malformed JSON or a field unknown to AccountMessage makes merge throw
        // InvalidProtocolBufferException. The method then exits before any processing or saving,
        // leaving the response to Spring's exception handling.
        JsonFormat.parser().merge(jsonString, messageBuilder);
        Account.AccountMessage accountMessage = messageBuilder.build();

        Optional<RejectionU3> rejectionU3 = accountWorkflowService.processAccount(accountMessage);

        // Presence of the Optional is the only failure signal. For an error message "X" the body
        // is the French prefix, a newline, then "X".
        if (rejectionU3.isPresent()) {
            String repErr = "Exécution manuelle terminée avec une erreur :\n" + rejectionU3.get().getErrorMessage();
            // The error is logged before the save, so it reaches the log even if saving the
            // rejection throws.
            log.error(repErr);
            rejectService.save(rejectionU3.get());
            return ResponseEntity.badRequest().body(repErr);
        }

        String repOk = "Exécution manuelle terminée avec succès!";
        log.debug(repOk);
        return ResponseEntity.ok(repOk);
    }
}
