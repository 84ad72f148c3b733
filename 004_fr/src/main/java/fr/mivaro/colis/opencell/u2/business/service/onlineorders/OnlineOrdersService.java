/*
 * Runs the online-order charging pipeline for one message and returns a pending rejection record
 * instead of propagating failures. A failed mandatory-field check throws E240. Sending goes
 * through OrderChargeServiceInterface, whose errors arrive as OnlineOrdersException and keep their
 * own code. Any other exception is recorded as E299 with a truncated stack trace. Rejections carry
 * the message as JSON on topic "onlineOrders", and the overload taking a message key maps them to
 * a Kafka RejectMessage.
 */
package fr.mivaro.colis.opencell.u2.business.service.onlineorders;

import static fr.mivaro.colis.opencell.u2.business.constant.Errors.E240;
import static fr.mivaro.colis.opencell.u2.business.constant.Errors.E297;
import static fr.mivaro.colis.opencell.u2.business.constant.Errors.E299;
import static org.apache.commons.lang3.StringUtils.left;
import static org.apache.commons.lang3.exception.ExceptionUtils.getStackTrace;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u2.business.exception.OnlineOrdersException;
import fr.mivaro.colis.opencell.u2.business.service.spi.OrderChargeServiceInterface;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.opencell.u2.data.kafka.builder.RejectionMessageBuilder;
import fr.mivaro.colis.protobuf.onlineorder.Onlineorder.OrderMessage;
import fr.mivaro.colis.protobuf.replay.Replay;

import java.util.Date;
import java.util.Optional;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OnlineOrdersService {
    private static final Logger log = LogManager.getLogger(OnlineOrdersService.class);

    private final OrderChargeServiceInterface orderChargeService;

    /**
     * Field-injected, and used only by the Kafka overload.
     */
    @Autowired
    private RejectionMessageBuilder rejectionMessageBuilder;

    @Autowired
    public OnlineOrdersService(OrderChargeServiceInterface orderChargeService) {
        this.orderChargeService = orderChargeService;
    }

    /**
     * Returns an empty Optional on success, and also when the message cannot be printed to JSON
     * (E297, logged only).
     */
    public Optional<RejectionU2> processOnlineOrders(OrderMessage orderMessage) {
        log.debug("Processing Online Orders...");
        try {
            // This is the only validation step. Order messages have no currency or client-code
            // checks here.
            if (!orderChargeService.areMandatoryFieldsNotNull(orderMessage)) {
                log.debug("Rejet des charges : {}", E240.getMessage());
                throw new OnlineOrdersException(E240, E240.getMessage());
            }

            // In OrderChargeService, every failure is wrapped as OnlineOrdersException E245, so it
            // reaches the first catch rather than the E299 branch.
            orderChargeService.sendOrderChargeList(orderMessage);
        } catch (OnlineOrdersException e) {
            try {
                log.error("Erreur gérée, code {} : {}", e.getCode(), e.getMessage());
                // The order number is turned into a string by concatenation with "", so order
                // number 12345 gives the event id "12345". The error text is cut to 255
                // characters.
                RejectionU2 reject = RejectionU2.builder()
                        .id(UUID.randomUUID())
                        .eventUuid("" + orderMessage.getBody().getOrderNumber())
                        .errorDate(new Date())
                        .status(ReplayStatus.PENDING)
                        .errorCode(e.getCode().getCode())
                        .topicName("onlineOrders")
                        .errorMessage(left(e.getMessage(), 255))
                        .kafkaMessage(JsonFormat.printer().print(orderMessage))
                        .build();
                return Optional.of(reject);
            } catch (InvalidProtocolBufferException exception) {
                log.error("Erreur gérée, code {} : {}", E297, E297.getMessage() + exception.getMessage());
                return Optional.empty();
            }
        } catch (Exception e) {
            try {
                log.error("Erreur technique ou non gérée, code {} : {}", E299.getCode(), e.getMessage());
                // The stored text is the prefix plus the stack trace, cut to 255 characters, so
                // only its beginning is kept.
                RejectionU2 reject = RejectionU2.builder()
                        .id(UUID.randomUUID())
                        .eventUuid("" + orderMessage.getBody().getOrderNumber())
                        .errorDate(new Date())
                        .status(ReplayStatus.PENDING)
                        .errorCode(E299.getCode())
                        .topicName("onlineOrders")
                        .errorMessage(left("Erreur technique ou non gérée : " + getStackTrace(e), 255))
                        .kafkaMessage(JsonFormat.printer().print(orderMessage))
                        .build();
                return Optional.of(reject);
            } catch (InvalidProtocolBufferException exception) {
                log.error("Erreur gérée, code {} : {}", E297, E297.getMessage() + exception.getMessage());
                return Optional.empty();
            }
        }
        return Optional.empty();
    }

    /**
     * Kafka-rejection form: same processing, the rejection is returned as a RejectMessage.
     */
    public Optional<Replay.RejectMessage> processOnlineOrders(OrderMessage orderMessage, String messageKey) {
        return processOnlineOrders(orderMessage).map(reject -> rejectionMessageBuilder.buildRejectionMessage(reject, messageKey));
    }
}
