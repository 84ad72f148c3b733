/*
 * Replays one online order message by hand: JSON posted to /replayOnlineOrders becomes an order
 * protobuf, the online orders service processes it, and its optional rejection decides the answer.
 * A rejection is logged at error level, saved through the Reject service and returned as a 400
 * whose body ends with the rejection's error message; no rejection gives a 200 with a fixed
 * success text. Parsing errors surface as InvalidProtocolBufferException before any processing.
 */
package fr.mivaro.colis.opencell.u2.controller.onlineorders;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.u2.business.service.onlineorders.OnlineOrdersService;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.onlineorder.Onlineorder;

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
@RequestMapping(path = "/replayOnlineOrders", consumes = "application/json")
@Tag(name = "Replay Online Orders")
public class OnlineOrdersReplayController {
    private static final Logger log = LogManager.getLogger(OnlineOrdersReplayController.class);
    private final OnlineOrdersService onlineOrdersService;
    private final Reject rejectService;

    public OnlineOrdersReplayController(OnlineOrdersService onlineOrdersService,
            Reject rejectService) {
        this.onlineOrdersService = onlineOrdersService;
        this.rejectService =  rejectService;
    }

    @PostMapping
    public ResponseEntity<String> replay(@RequestBody final String jsonString)
            throws InvalidProtocolBufferException {
        final Onlineorder.OrderMessage.Builder messageBuilder = Onlineorder.OrderMessage.newBuilder();
        // JSON field names must match the order message's fields; an unknown name fails the parse
        // under the default parser settings.
        JsonFormat.parser().merge(jsonString, messageBuilder);
        Onlineorder.OrderMessage orderMessage = messageBuilder.build();

        // An empty Optional means the order went through; a present one carries the rejection
        // describing the failure.
        Optional<RejectionU2> rejectionU2 = onlineOrdersService.processOnlineOrders(orderMessage);

        if (rejectionU2.isPresent()) {
            final String repErr = "Exécution manuelle terminée avec une erreur :\n" + rejectionU2.get().getErrorMessage();
            log.error(repErr);
            // Saving happens only on this failure path; a successful replay writes nothing through
            // the Reject service.
            rejectService.save(rejectionU2.get());
            return ResponseEntity.badRequest().body(repErr);
        }

        // Success is logged at debug level, while failures above go out at error level.
        final String repOk = "Exécution manuelle terminée avec succès!";
        log.debug(repOk);
        return ResponseEntity.ok(repOk);
    }

}
