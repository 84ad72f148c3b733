/*
 * Lets an operator replay one parcel customs charges billing message over HTTP. JSON posted to
 * /replayParcelCustomsCharges is parsed into a protobuf message and handed to the billing service,
 * which returns a rejection when processing fails. On a rejection the controller logs it, stores
 * it through the Reject service and answers 400 with its error message; otherwise it answers 200.
 * No state is kept between requests beyond the two injected services.
 */
package fr.mivaro.colis.opencell.u2.controller.customs;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.u2.business.service.customs.ParcelCustomsChargesBillingService;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.customs.billing.Billing;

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
@RequestMapping(path = "/replayParcelCustomsCharges", consumes = "application/json")
@Tag(name = "Replay Parcel Customs Charges")
public class ParcelCustomsChargesReplayController {
    private static final Logger log = LogManager.getLogger(ParcelCustomsChargesReplayController.class);
    /**
     * Does the processing; an empty result from it is what this controller treats as success.
     */
    private final ParcelCustomsChargesBillingService parcelCustomsChargesBillingService;
    private final Reject rejectService;

    public ParcelCustomsChargesReplayController(ParcelCustomsChargesBillingService parcelCustomsChargesBillingService,
                                         Reject rejectService) {
        this.parcelCustomsChargesBillingService = parcelCustomsChargesBillingService;
        this.rejectService =  rejectService;
    }

    @PostMapping
    public ResponseEntity<String> replay(@RequestBody final String jsonString)
            throws InvalidProtocolBufferException {
        final Billing.ParcelCustomsChargesBillingMessage.Builder messageBuilder = Billing.ParcelCustomsChargesBillingMessage.newBuilder();
        // A fresh builder makes this merge a full parse; malformed JSON, or under the default
        // parser a field name the message type lacks, throws InvalidProtocolBufferException and
        // leaves the method before the service is called.
        JsonFormat.parser().merge(jsonString, messageBuilder);
        Billing.ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage = messageBuilder.build();

        Optional<RejectionU2> rejectionU2 = parcelCustomsChargesBillingService.processParcelCustomsCharges(parcelCustomsChargesBillingMessage);

        if (rejectionU2.isPresent()) {
            // For an error message X the body reads the fixed prefix, a newline, then X.
            final String repErr = "Exécution manuelle terminée avec une erreur :\n" + rejectionU2.get().getErrorMessage();
            log.error(repErr);
            // The rejection is stored before the 400 is built, so if saving throws, that exception
            // replaces the 400 response.
            rejectService.save(rejectionU2.get());
            return ResponseEntity.badRequest().body(repErr);
        }

        final String repOk = "Exécution manuelle terminée avec succès!";
        log.debug(repOk);
        return ResponseEntity.ok(repOk);
    }
}
