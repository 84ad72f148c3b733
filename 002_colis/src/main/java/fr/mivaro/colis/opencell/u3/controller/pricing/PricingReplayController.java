/*
 * Exposes POST /replayPricing for replaying a pricing message given as protobuf JSON text; the
 * text is merged into a PricingMessage and handed to PricingWorkflowService.processPricing. A
 * returned RejectionU3 is logged, saved through the Reject service and reported in a 400 body with
 * its error message. An empty result yields a 200 with a fixed success text.
 */
package fr.mivaro.colis.opencell.u3.controller.pricing;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.u3.business.service.pricing.PricingWorkflowService;
import fr.mivaro.colis.opencell.u3.data.jpa.model.RejectionU3;
import fr.mivaro.colis.opencell.u3.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.customer.subscription.pricing.Pricing;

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
@RequestMapping(value = "/replayPricing")
@Tag(name = "Replay Pricing")
public class PricingReplayController {
    private static final Logger log = LogManager.getLogger(PricingReplayController.class);
    private final PricingWorkflowService pricingWorkflowService;
    private final Reject rejectService;

    public PricingReplayController(PricingWorkflowService pricingWorkflowService, Reject rejectService) {
        this.pricingWorkflowService = pricingWorkflowService;
        this.rejectService = rejectService;
    }

    @PostMapping
    public ResponseEntity<String> replay(@RequestBody String jsonString) throws InvalidProtocolBufferException {

        Pricing.PricingMessage.Builder messageBuilder = Pricing.PricingMessage.newBuilder();
        // merge rejects malformed JSON and fields unknown to PricingMessage by throwing
        // InvalidProtocolBufferException. The exception leaves replay before processing, so no
        // rejection is stored.
        JsonFormat.parser().merge(jsonString, messageBuilder);
        Pricing.PricingMessage pricingMessage = messageBuilder.build();

        Optional<RejectionU3> rejectionU3 = pricingWorkflowService.processPricing(pricingMessage);

        // The Optional's presence alone signals failure. An error message "X" becomes the prefix,
        // a newline, then "X" in the body.
        if (rejectionU3.isPresent()) {
            String repErr = "Exécution manuelle terminée avec une erreur :\n" + rejectionU3.get().getErrorMessage();
            // Logging happens before the save, so the failure is logged even if persisting it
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
