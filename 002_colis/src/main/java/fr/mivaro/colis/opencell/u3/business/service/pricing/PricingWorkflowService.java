/*
 * Runs one pricing message through the price plan sub-service and turns any failure into a pending
 * rejection record instead of letting it propagate. The mandatory-field check comes first, then
 * the specific price plan creation or update, then the increase custom table update, all in one
 * try block, so a failure at any step skips the later ones. OpenCellException failures keep their
 * own code and message; any other exception becomes E399 with its stack trace. A second overload
 * reuses this path for the Kafka replay and converts the rejection into a replay reject message.
 */
package fr.mivaro.colis.opencell.u3.business.service.pricing;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u3.business.constant.Constants;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u3.business.service.spi.PricingSubServiceInterface;
import fr.mivaro.colis.opencell.u3.data.jpa.model.RejectionU3;
import fr.mivaro.colis.opencell.u3.data.kafka.builder.RejectionMessageBuilder;
import fr.mivaro.colis.protobuf.customer.subscription.pricing.Pricing;
import fr.mivaro.colis.protobuf.replay.Replay;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.HashMap;
import java.util.Optional;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Méthode de traitement des grilles tarifaires du flux pricing
 */
@Service
public class PricingWorkflowService {
    private static final Logger log = LogManager.getLogger(PricingWorkflowService.class);

    /**
     * Field-injected, unlike the sub-service; only the replay overload uses it.
     */
    @Autowired
    private RejectionMessageBuilder rejectionMessageBuilder;
    private final PricingSubServiceInterface pricingSubService;

    @Autowired
    public PricingWorkflowService(PricingSubServiceInterface pricingSubService) {
        this.pricingSubService = pricingSubService;
    }

    /**
     * Returns empty on success; a present value carries the failed message serialized to JSON, its
     * error code and a message cut to 255 characters, with status PENDING and topic name pricing.
     */
    public Optional<RejectionU3> processPricing(Pricing.PricingMessage pricingMessage) {
        log.debug("Début du traitement de la grille tarifaire {}", pricingMessage.getPriceListName());
        log.trace("Local date time, début du traitement : {}", LocalDateTime.now());

        try {
            // With PricingSubService this is false only when the price list name is the empty
            // string, which leads to error E340.
            if (!pricingSubService.areMandatoryFieldsNotNull(pricingMessage)) {
                log.debug("Rejet des charges : {}", Errors.E340.getMessage());
                throw new OpenCellException(Errors.E340, Errors.E340.getMessage());
            }
            // Without specific price lists the price plans are left untouched, but the increase
            // table update below still runs; it acts only when the message carries an increase
            // percentage.
            if (pricingMessage.getSpecificPriceListCount() > 0) {
                pricingSubService.createOrUpdateSpecificPricePlan(pricingMessage);
            }
            pricingSubService.updateSpecificPricePlanIncreaseTable(pricingMessage);

        } catch (OpenCellException e) {
            // If serializing the message to JSON fails, only E397 is logged and an empty Optional
            // is returned, so the caller gets the same result as on success.
            try {
                log.error("Erreur gérée, code {} : {}", e.getErrorCode().getCode(), e.getMessage());

                RejectionU3 reject = RejectionU3.builder()
                    .id(UUID.randomUUID())
                    .status(ReplayStatus.PENDING)
                    .accountNumber(pricingMessage.getPriceListName())
                    .errorDate(new Date())
                    .errorCode(e.getErrorCode().getCode())
                    .errorMessage(StringUtils.left(e.getMessage(), 255))
                    .kafkaMessage(JsonFormat.printer().print(pricingMessage))
                    .topicName("pricing")
                    .build();
                return Optional.of(reject);
            } catch (InvalidProtocolBufferException exception) {
                log.error("Erreur gérée, code {} : {}", Errors.E397, Errors.E397.getMessage() + exception.getMessage());
                return Optional.empty();
            }

        } catch (Exception e) {
            try {
                log.error("Erreur technique ou non gérée, code {} : {}", Errors.E399.getCode(), e.getMessage());

                // The full stack trace goes into the message, but StringUtils.left keeps only its
                // first 255 characters, prefix included.
                RejectionU3 reject = RejectionU3.builder()
                    .id(UUID.randomUUID())
                    .status(ReplayStatus.PENDING)
                    .accountNumber(pricingMessage.getPriceListName())
                    .errorDate(new Date())
                    .errorCode(Errors.E399.getCode())
                    .errorMessage(StringUtils.left("Erreur technique ou non gérée : " + ExceptionUtils.getStackTrace(e), 255))
                    .kafkaMessage(JsonFormat.printer().print(pricingMessage))
                    .topicName("pricing")
                    .build();
                return Optional.of(reject);
            } catch (InvalidProtocolBufferException exception) {
                log.error("Erreur gérée, code {} : {}", Errors.E397, Errors.E397.getMessage() + exception.getMessage());
                return Optional.empty();
            }
        }
        // Reached only on success, since every catch branch returns.
        log.trace("Local date time, fin du traitement : {}", LocalDateTime.now());
        log.debug("Fin du traitement de la grille tarifaire {}", pricingMessage.getPriceListName());
        return Optional.empty();
    }

    /**
     * Form used by the Kafka rejection replay: the same processing, a rejection being returned as a
     * Replay.RejectMessage built by the RejectionMessageBuilder.
     */
    public Optional<Replay.RejectMessage> processPricing(String topic, String key, Pricing.PricingMessage pricingMessage) {
        // Rebuilds the error enum by prefixing "E" to the stored code, so the code must equal a
        // constant name without its leading E; otherwise Errors.valueOf throws
        // IllegalArgumentException.
        return processPricing(pricingMessage).map(rejection -> rejectionMessageBuilder.buildRejectMessageFromSpecificException(
            new OpenCellException(Errors.valueOf("E" + rejection.getErrorCode()), rejection.getErrorMessage()),
            key, rejection.getKafkaMessage(), Constants.TOPIC_PRICING, topic, new HashMap<>()));
    }
}
