/*
 * Runs one customer pre-taxation synthesis through validation and CDR registration, and turns any
 * failure into a pending rejection record instead of throwing. The first method calls the
 * collect-on-demand service in a fixed order: the mandatory-field check, then registerCdrList. Its
 * result is present only when a step failed and the rejection could be built. The second method
 * reuses it and converts the record into a Kafka reject message through the rejection builder.
 * Each rejection holds the original message printed as JSON, status PENDING and topic name
 * preTaxationCOD.
 */
package fr.mivaro.colis.opencell.u2.business.service.pretaxation.client;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u2.business.constant.Errors;
import fr.mivaro.colis.opencell.u2.business.exception.CollectOnDemandException;
import fr.mivaro.colis.opencell.u2.business.service.spi.CollectOnDemandServiceInterface;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.opencell.u2.data.kafka.builder.RejectionMessageBuilder;
import fr.mivaro.colis.protobuf.pretaxation.customer.CustomerOuterClass;
import fr.mivaro.colis.protobuf.replay.Replay;

import java.util.Date;
import java.util.Optional;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PreTaxationCustomerSynthesisService {
    private static final Logger log = LogManager.getLogger(PreTaxationCustomerSynthesisService.class);

    private final CollectOnDemandServiceInterface collectOnDemandService;

    /**
     * Field-injected, unlike the constructor dependency, so Spring sets it after construction;
     * only the two-argument overload reads it.
     */
    @Autowired
    private RejectionMessageBuilder rejectionMessageBuilder;

    @Autowired
    public PreTaxationCustomerSynthesisService(CollectOnDemandServiceInterface collectOnDemandService) {
        this.collectOnDemandService = collectOnDemandService;
    }

    public Optional<RejectionU2> processPreTaxationSynthesisCustomer(CustomerOuterClass.PreTaxationCustomerSynthesisMessage preTaxationCustomerSynthesisMessage) {

        log.debug("Processing Customer PreTaxation Synthesis...");
        try {
            // A failed check is thrown as E220 so it takes the same handled-error path as a
            // registration failure.
            if (!collectOnDemandService.areMandatoryFieldsNotNull(preTaxationCustomerSynthesisMessage)) {
                throw new CollectOnDemandException(Errors.E220, Errors.E220.getMessage());
            }

            collectOnDemandService.registerCdrList(preTaxationCustomerSynthesisMessage);

        } catch (CollectOnDemandException e) {
            // Handled errors keep their own code and message. StringUtils.left keeps the first 255
            // characters, so a 300-character message is cut to 255 and a shorter one is kept
            // whole.
            try {
                log.error("Erreur gérée, code {} : {}", e.getCode(), e.getMessage());
                // Each rejection gets a fresh random id, while eventUuid links it to the header
                // UUID of the failed message.
                RejectionU2 reject = RejectionU2.builder()
                        .id(UUID.randomUUID())
                        .eventUuid(preTaxationCustomerSynthesisMessage.getHeader().getUuid())
                        .errorDate(new Date())
                        .status(ReplayStatus.PENDING)
                        .errorCode(e.getCode().getCode())
                        .topicName("preTaxationCOD")
                        .errorMessage(StringUtils.left(e.getMessage(), 255))
                        .kafkaMessage(JsonFormat.printer().print(preTaxationCustomerSynthesisMessage))
                        .build();
                return Optional.of(reject);
            } catch (InvalidProtocolBufferException exception) {
                log.error("Erreur gérée, code {} : {}", Errors.E297, Errors.E297.getMessage() + exception.getMessage());
            }
        } catch (Exception e) {
            // Any other exception, including a JsonProcessingException or a runtime error from the
            // collect service, is recorded as E299. The prefix and the stack trace are cut
            // together to 255 characters.
            try {
                log.error("Erreur technique ou non gérée, code {} : {}", Errors.E299.getCode(), e.getMessage());
                RejectionU2 reject = RejectionU2.builder()
                        .id(UUID.randomUUID())
                        .eventUuid(preTaxationCustomerSynthesisMessage.getHeader().getUuid())
                        .errorDate(new Date())
                        .status(ReplayStatus.PENDING)
                        .errorCode(Errors.E299.getCode())
                        .topicName("preTaxationCOD")
                        .errorMessage(StringUtils.left("Erreur technique ou non gérée : " + ExceptionUtils.getStackTrace(e), 255))
                        .kafkaMessage(JsonFormat.printer().print(preTaxationCustomerSynthesisMessage))
                        .build();
                return Optional.of(reject);
            } catch (InvalidProtocolBufferException exception) {
                log.error("Erreur gérée, code {} : {}", Errors.E297, Errors.E297.getMessage() + exception.getMessage());
            }
        }
        // Reached both on success and when JSON printing failed in either handler.
        return Optional.empty();
    }

    /**
     * Kafka-rejection form: same processing, the rejection is returned as a RejectMessage.
     */
    public Optional<Replay.RejectMessage> processPreTaxationSynthesisCustomer(CustomerOuterClass.PreTaxationCustomerSynthesisMessage preTaxationCustomerSynthesisMessage, String messageKey) {
        // An empty result stays empty, so the builder runs only when a rejection was produced, and
        // it receives messageKey with it.
        return processPreTaxationSynthesisCustomer(preTaxationCustomerSynthesisMessage).map(reject -> rejectionMessageBuilder.buildRejectionMessage(reject, messageKey));
    }
}
