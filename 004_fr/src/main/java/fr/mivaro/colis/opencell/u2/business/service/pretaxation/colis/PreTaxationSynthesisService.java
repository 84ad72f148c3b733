/*
 * Drives one parcel pre-taxation synthesis through validation, charging and version bookkeeping,
 * and returns a pending rejection record instead of throwing when a step fails. The CDR service is
 * called in a fixed order: field check, read of the last processed version, charging with that
 * version, then storing the new version. The second method runs the same flow and converts the
 * rejection into a Kafka reject message. Rejections hold the original message printed as JSON
 * under topic name preTaxation.
 */
package fr.mivaro.colis.opencell.u2.business.service.pretaxation.colis;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u2.business.constant.Errors;
import fr.mivaro.colis.opencell.u2.business.exception.CDRException;
import fr.mivaro.colis.opencell.u2.business.service.spi.CDRServiceInterface;
import fr.mivaro.colis.opencell.u2.data.jpa.model.RejectionU2;
import fr.mivaro.colis.opencell.u2.data.kafka.builder.RejectionMessageBuilder;
import fr.mivaro.colis.protobuf.pretaxation.synthesis.Synthesis;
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
public class PreTaxationSynthesisService {
    private static final Logger log = LogManager.getLogger(PreTaxationSynthesisService.class);

    private final CDRServiceInterface cdrService;

    @Autowired
    private RejectionMessageBuilder rejectionMessageBuilder;

    @Autowired
    public PreTaxationSynthesisService(CDRServiceInterface cdrService) {
        this.cdrService = cdrService;
    }

    public Optional<RejectionU2> processPreTaxationSynthesis(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {

        log.debug("Processing Parcel PreTaxation Synthesis...");
        try {
            // Failed validation is thrown as E210 so it shares the handled-error path with
            // charging failures.
            if (!cdrService.areMandatoryFieldsNotNull(preTaxationSynthesisMessage)) {
                throw new CDRException(Errors.E210, Errors.E210.getMessage());
            }

            // Read before charging, so the CDRs are mapped against the version stored before this
            // message arrived.
            int lastProcessedVersion = cdrService.getMessageVersion(preTaxationSynthesisMessage);
            // Only charging happens on this path; registerCdrList is not called here.
            cdrService.chargeCdrList(preTaxationSynthesisMessage, lastProcessedVersion);
            // Stored only after charging succeeds. A charge failure throws before this line, so
            // the stored version stays unchanged and a later attempt maps against the same
            // lastVersion.
            cdrService.putMessageVersion(preTaxationSynthesisMessage);

        } catch (CDRException e) {
            try {
                // CDRExceptions keep their code and message, which is cut to 255 characters. With
                // CDRService the code is E210 from validation or E216 from charging.
                log.error("Erreur gérée, code {} : {}", e.getCode(), e.getMessage());
                RejectionU2 reject = RejectionU2.builder()
                        .id(UUID.randomUUID())
                        .eventUuid(preTaxationSynthesisMessage.getHeader().getUuid())
                        .errorDate(new Date())
                        .status(ReplayStatus.PENDING)
                        .errorCode(e.getCode().getCode())
                        .topicName("preTaxation")
                        .errorMessage(StringUtils.left(e.getMessage(), 255))
                        .kafkaMessage(JsonFormat.printer().print(preTaxationSynthesisMessage))
                        .build();
                return Optional.of(reject);
            } catch (InvalidProtocolBufferException exception) {
                log.error("Erreur gérée, code {} : {}", Errors.E297, Errors.E297.getMessage() + exception.getMessage());
            }
        } catch (Exception e) {
            // Any other exception, such as a runtime error from the version store, becomes an E299
            // rejection. Its message is the prefix plus the stack trace, cut to 255 characters in
            // total.
            try {
                log.error("Erreur technique ou non gérée, code {} : {}", Errors.E299.getCode(), e.getMessage());
                RejectionU2 reject = RejectionU2.builder()
                        .id(UUID.randomUUID())
                        .eventUuid(preTaxationSynthesisMessage.getHeader().getUuid())
                        .errorDate(new Date())
                        .status(ReplayStatus.PENDING)
                        .errorCode(Errors.E299.getCode())
                        .topicName("preTaxation")
                        .errorMessage(StringUtils.left("Erreur technique ou non gérée : " + ExceptionUtils.getStackTrace(e), 255))
                        .kafkaMessage(JsonFormat.printer().print(preTaxationSynthesisMessage))
                        .build();
                return Optional.of(reject);
            } catch (InvalidProtocolBufferException exception) {
                log.error("Erreur gérée, code {} : {}", Errors.E297, Errors.E297.getMessage() + exception.getMessage());
            }
        }
        return Optional.empty();
    }

    /**
     * Kafka-rejection form: same processing, the rejection is returned as a RejectMessage.
     */
    public Optional<Replay.RejectMessage> processPreTaxationSynthesis(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage, long offset, long threadId, String messageKey) {
        // An empty result stays empty; a rejection is passed with messageKey to the rejection
        // builder.
        return processPreTaxationSynthesis(preTaxationSynthesisMessage).map(reject -> rejectionMessageBuilder.buildRejectionMessage(reject, messageKey));
    }
}
