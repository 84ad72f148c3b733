/*
 * Replays one parcel pre-taxation synthesis message by hand. JSON posted to
 * /replayPreTaxationSynthesis is parsed into the synthesis protobuf, processed by the synthesis
 * service, and its optional rejection chooses the reply. With a rejection the controller logs the
 * error, stores the rejection through the Reject service and returns 400 with a message that
 * embeds the rejection's error text; without one it returns 200. Parsing failures end the request
 * before any processing.
 */
package fr.mivaro.colis.opencell.u2.controller.pretaxation.colis;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.u2.business.service.pretaxation.colis.PreTaxationSynthesisService;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.pretaxation.synthesis.Synthesis;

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
@RequestMapping(path = "/replayPreTaxationSynthesis", consumes = "application/json")
@Tag(name = "Replay Pretaxation Synthesis")
public class PreTaxationSynthesisReplayController {
    private static final Logger log = LogManager.getLogger(PreTaxationSynthesisReplayController.class);
    /**
     * Processes the parsed message and returns a rejection when it cannot handle it.
     */
    private final PreTaxationSynthesisService preTaxationSynthesisService;
    /**
     * Used only on failure, to store the rejection produced by a replay.
     */
    private final Reject rejectService;

    public PreTaxationSynthesisReplayController(PreTaxationSynthesisService preTaxationSynthesisService,
                                            Reject rejectService) {
        this.preTaxationSynthesisService = preTaxationSynthesisService;
        this.rejectService = rejectService;
    }

    @PostMapping
    public ResponseEntity<String> replay(@RequestBody final String jsonString) throws InvalidProtocolBufferException {
        final Synthesis.PreTaxationSynthesisMessage.Builder messageBuilder = Synthesis.PreTaxationSynthesisMessage.newBuilder();
        // The parser enforces protobuf's JSON mapping; invalid JSON or unknown fields raise
        // InvalidProtocolBufferException, declared on this method and left to Spring.
        JsonFormat.parser().merge(jsonString, messageBuilder);
        Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage = messageBuilder.build();

        Optional<RejectionU2> rejectionU2 = preTaxationSynthesisService.processPreTaxationSynthesis(preTaxationSynthesisMessage);

        if (rejectionU2.isPresent()) {
            // If the service returns a rejection with error text "E", the reply body is the fixed
            // prefix, a line break and "E".
            final String repErr = "Exécution manuelle terminée avec une erreur :\n" + rejectionU2.get().getErrorMessage();
            log.error(repErr);
            // Logging comes first and saving second; a failure in save skips the 400 and
            // propagates instead.
            rejectService.save(rejectionU2.get());
            return ResponseEntity.badRequest().body(repErr);
        }

        // An empty Optional lands here, giving a 200 with a constant message and no saved record.
        final String repOk = "Exécution manuelle terminée avec succès!";
        log.debug(repOk);
        return ResponseEntity.ok(repOk);
    }
}
