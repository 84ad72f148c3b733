/*
 * Replays one pre-taxation customer synthesis message on demand. A POST to
 * /replayPreTaxationCustomerSynthesis carries the message as JSON, which is parsed into the
 * protobuf type and passed to the customer synthesis service. That service reports failure by
 * returning a rejection; the controller then logs it, stores it through the Reject service and
 * answers 400 with the error text, and answers 200 when nothing is returned. The request must be
 * declared as application/json, since the mapping only accepts that content type.
 */
package fr.mivaro.colis.opencell.u2.controller.pretaxation.client;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.u2.business.service.pretaxation.client.PreTaxationCustomerSynthesisService;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.pretaxation.customer.CustomerOuterClass;

import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Because of consumes, Spring does not route requests with another content type to this
 * controller.
 */
@RestController
@RequestMapping(path = "/replayPreTaxationCustomerSynthesis", consumes = "application/json")
@Tag(name = "Replay Pretaxation Customer Synthesis")
public class PreTaxationCustomerSynthesisReplayController {
    private static final Logger log = LogManager.getLogger(PreTaxationCustomerSynthesisReplayController.class);
    private final PreTaxationCustomerSynthesisService preTaxationCustomerSynthesisService;
    private final Reject rejectService;

    public PreTaxationCustomerSynthesisReplayController(PreTaxationCustomerSynthesisService preTaxationCustomerSynthesisService,
                                                        Reject rejectService) {
        this.preTaxationCustomerSynthesisService = preTaxationCustomerSynthesisService;
        this.rejectService = rejectService;
    }

    /**
     * A missing body is refused by Spring before this method runs, as the request body is required
     * by default.
     */
    @PostMapping
    public ResponseEntity<String> replay(@RequestBody final String jsonString) throws InvalidProtocolBufferException {
        final CustomerOuterClass.PreTaxationCustomerSynthesisMessage.Builder messageBuilder = CustomerOuterClass.PreTaxationCustomerSynthesisMessage.newBuilder();
        // Malformed JSON or an unknown field name throws InvalidProtocolBufferException here, so
        // the service never sees a partially parsed message.
        JsonFormat.parser().merge(jsonString, messageBuilder);
        CustomerOuterClass.PreTaxationCustomerSynthesisMessage preTaxationCustomerSynthesisMessage = messageBuilder.build();

        // The returned Optional is the only failure signal read here; any exception the service
        // throws propagates unchanged.
        Optional<RejectionU2> rejectionU2 = preTaxationCustomerSynthesisService.processPreTaxationSynthesisCustomer(preTaxationCustomerSynthesisMessage);

        if (rejectionU2.isPresent()) {
            final String repErr = "Exécution manuelle terminée avec une erreur :\n" + rejectionU2.get().getErrorMessage();
            log.error(repErr);
            // The rejection object returned by the service is the one persisted, so its error
            // message matches the response body.
            rejectService.save(rejectionU2.get());
            return ResponseEntity.badRequest().body(repErr);
        }

        // Reached only when the Optional is empty, so the body is always this fixed text.
        final String repOk = "Exécution manuelle terminée avec succès!";
        log.debug(repOk);
        return ResponseEntity.ok(repOk);
    }
}
