/*
 * Runs the customs-charges pipeline for one message and turns any failure into a pending rejection
 * record instead of letting it propagate. The steps run in a fixed order, and each check throws a
 * CustomsException with its own code: mandatory fields (E250), euro amounts (E252), client code
 * (E254), then the charge send (E255 from the charge service). Any other exception becomes E299.
 * Each rejection keeps the message printed as JSON on topic "douane" so it can be replayed. The
 * second overload converts the rejection into a Kafka RejectMessage through the injected builder.
 */
package fr.mivaro.colis.opencell.u2.business.service.customs;

import static fr.mivaro.colis.opencell.u2.business.constant.Errors.E250;
import static fr.mivaro.colis.opencell.u2.business.constant.Errors.E252;
import static fr.mivaro.colis.opencell.u2.business.constant.Errors.E254;
import static fr.mivaro.colis.opencell.u2.business.constant.Errors.E297;
import static fr.mivaro.colis.opencell.u2.business.constant.Errors.E299;
import static org.apache.commons.lang3.StringUtils.left;
import static org.apache.commons.lang3.exception.ExceptionUtils.getStackTrace;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u2.business.exception.CustomsException;
import fr.mivaro.colis.opencell.u2.business.service.spi.CustomsChargeServiceInterface;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.opencell.u2.data.kafka.builder.RejectionMessageBuilder;
import fr.mivaro.colis.protobuf.customs.billing.Billing.ParcelCustomsChargesBillingMessage;
import fr.mivaro.colis.protobuf.replay.Replay;

import java.util.Date;
import java.util.Optional;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParcelCustomsChargesBillingService {
    private static final Logger log = LogManager.getLogger(ParcelCustomsChargesBillingService.class);

    private final CustomsChargeServiceInterface customsChargeService;

    /**
     * Field-injected, and used only by the Kafka overload.
     */
    @Autowired
    private RejectionMessageBuilder rejectionMessageBuilder;

    @Autowired
    public ParcelCustomsChargesBillingService(CustomsChargeServiceInterface customsChargeService) {
        this.customsChargeService = customsChargeService;
    }

    /**
     * Returns an empty Optional on success, and also when the message cannot be printed to JSON
     * (E297, logged only).
     */
    public Optional<RejectionU2> processParcelCustomsCharges(ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage) {
        log.debug("Processing Parcel Customs Charges...");
        try {
            // The checks run before any remote call, so a message that fails them never triggers
            // the EDR lookup or a charge.
            if (!customsChargeService.areMandatoryFieldsNotNull(parcelCustomsChargesBillingMessage)) {
                log.debug("Rejet des charges : {}", E250.getMessage());
                throw new CustomsException(E250, E250.getMessage());
            }
            if (!customsChargeService.areAmountsInEuros(parcelCustomsChargesBillingMessage)) {
                log.debug("Rejet des charges : {}", E252.getMessage());
                throw new CustomsException(E252, E252.getMessage());
            }

            // A missing EDR gives null and becomes E254, while a lookup error throws
            // IllegalStateException and lands in the E299 branch.
            String clientCode = customsChargeService.getClientCode(parcelCustomsChargesBillingMessage);
            if (clientCode == null) {
                log.debug("Rejet des charges : {}", E254.getMessage());
                throw new CustomsException(E254, E254.getMessage());
            }

            customsChargeService.sendCustomsCharge(clientCode, parcelCustomsChargesBillingMessage);
        } catch (CustomsException e) {
            try {
                log.error("Erreur gérée, code {} : {}", e.getCode(), e.getMessage());
                // Each rejection gets a fresh random id. The event id comes from the message
                // header UUID, not the parcel UUID, and left() cuts the error message to at most
                // 255 characters.
                RejectionU2 reject = RejectionU2.builder()
                        .id(UUID.randomUUID())
                        .eventUuid(parcelCustomsChargesBillingMessage.getHeader().getUuid())
                        .errorDate(new Date())
                        .status(ReplayStatus.PENDING)
                        .errorCode(e.getCode().getCode())
                        .topicName("douane")
                        .errorMessage(left(e.getMessage(), 255))
                        .kafkaMessage(JsonFormat.printer().print(parcelCustomsChargesBillingMessage))
                        .build();
                return Optional.of(reject);
            } catch (InvalidProtocolBufferException exception) {
                log.error("Erreur gérée, code {} : {}", E297, E297.getMessage() + exception.getMessage());
                return Optional.empty();
            }
        } catch (Exception e) {
            try {
                log.error("Erreur technique ou non gérée, code {} : {}", E299.getCode(), e.getMessage());
                // The stored text is the prefix plus the full stack trace, cut to 255 characters,
                // so usually only the first lines of the trace are kept.
                RejectionU2 reject = RejectionU2.builder()
                        .id(UUID.randomUUID())
                        .eventUuid(parcelCustomsChargesBillingMessage.getHeader().getUuid())
                        .errorDate(new Date())
                        .status(ReplayStatus.PENDING)
                        .errorCode(E299.getCode())
                        .topicName("douane")
                        .errorMessage(left("Erreur technique ou non gérée : " + getStackTrace(e), 255))
                        .kafkaMessage(JsonFormat.printer().print(parcelCustomsChargesBillingMessage))
                        .build();
                return Optional.of(reject);
            } catch (InvalidProtocolBufferException exception) {
                log.error("Erreur gérée, code {} : {}", E297, E297.getMessage() + exception.getMessage());
                return Optional.empty();
            }
        }
        // Reached only when every check passed and the charge was sent without an exception.
        return Optional.empty();
    }

    /**
     * Kafka-rejection form: same processing, the rejection is returned as a RejectMessage.
     */
    public Optional<Replay.RejectMessage> processParcelCustomsCharges(ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage, String messageKey) {
        // An empty result stays empty, so no RejectMessage is built on success or after an E297
        // printing failure.
        return processParcelCustomsCharges(parcelCustomsChargesBillingMessage).map(reject -> rejectionMessageBuilder.buildRejectionMessage(reject, messageKey));
    }
}
