/*
 * Replays one rejected pre-taxation synthesis record. It parses the record as a RejectMessage,
 * turns its stored original bytes back into a PreTaxationSynthesisMessage and runs that message
 * through the service again. The reject message is then rewritten with a SUCCESS or FAILED replay
 * status and published, keyed by its header UUID. If the record itself cannot be parsed, a new
 * rejection marked FAILED is published instead. Exceptions other than a protobuf parse error reach
 * the task's Future and are logged by the dispatcher.
 */
package fr.mivaro.colis.opencell.u2.config.pretaxation.colisrejection;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u2.business.constant.Errors;
import fr.mivaro.colis.opencell.u2.business.service.pretaxation.colis.PreTaxationSynthesisService;
import fr.mivaro.colis.opencell.u2.business.service.spi.ACDRService;
import fr.mivaro.colis.protobuf.pretaxation.synthesis.Synthesis;
import fr.mivaro.colis.protobuf.replay.Replay;

import java.util.Date;
import java.util.Optional;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.kafka.core.KafkaTemplate;

public class PreTaxationSynthesisRejectionTask implements Runnable {
    private static final Logger log = LogManager.getLogger(PreTaxationSynthesisRejectionTask.class);

    /**
     * Random per task; it only pairs the begin and end trace lines.
     */
    private final UUID uuid = UUID.randomUUID();
    private final KafkaTemplate<String, byte[]> rejectionProducer;
    private final String rejectionKafkaTopic;
    private final PreTaxationSynthesisService preTaxationSynthesisService;
    private final ConsumerRecord<String, byte[]> consumerRecord;

    public PreTaxationSynthesisRejectionTask
            (PreTaxationSynthesisService preTaxationSynthesisService, ConsumerRecord<String, byte[]> consumerRecord,
             KafkaTemplate<String, byte[]> rejectionProducer, String rejectionKafkaTopic) {
        this.rejectionProducer = rejectionProducer;
        this.rejectionKafkaTopic = rejectionKafkaTopic;
        this.preTaxationSynthesisService = preTaxationSynthesisService;
        this.consumerRecord = consumerRecord;
    }

    @Override
    public synchronized void run() {
        log.trace("Task {} of thread {} begun", uuid, Thread.currentThread().getId());
        try {
            log.debug("Received event : {}", consumerRecord);
            Replay.RejectMessage rejectionMessage = Replay.RejectMessage.parseFrom(consumerRecord.value());
            Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage =
                    ACDRService.fromByteStringToProtobufMessage(rejectionMessage.getBody().getRejectedOriginalMessage().getValueAsBytes());
            // The offset and key passed here are those of the rejection record being read.
            Optional<Replay.RejectMessage> rejectionU2Kafka = preTaxationSynthesisService.processPreTaxationSynthesis(preTaxationSynthesisMessage,
                    consumerRecord.offset(), Thread.currentThread().getId(), consumerRecord.key());

            // Starts from a copy of the incoming reject message, so its header, rejected original
            // bytes and other context entries such as replayCount are kept. Only replayStatus and
            // the errors change.
            Replay.RejectMessage.Builder rejectionMessageBuilder = rejectionMessage.toBuilder();
            // A present result means the replay was rejected again.
            if (rejectionU2Kafka.isPresent()) {
                log.error("Le replay est abandonné ! " +
                                "[Topic: {}, UUID du rejet: {}, identifiant du message: {}, date: {}, tentatives: {}]",
                        rejectionMessage.getBody().getContextMap().get("topic"),
                        rejectionMessage.getHeader().getUuid(),
                        rejectionMessage.getBody().getContextMap().toString(),
                        preTaxationSynthesisMessage.getBody().getParcel().getFirstBillableEventDate().getValue(),
                        rejectionMessageBuilder.getBody().getContextMap().get("replayCount"));
                // The old errors are replaced by the first error of the new rejection, so the
                // published message shows why this replay failed. The new rejection is expected to
                // carry at least one error.
                rejectionMessageBuilder.getBodyBuilder().putContext("replayStatus", ReplayStatus.FAILED.name());
                rejectionMessageBuilder.getBodyBuilder().clearErrors();
                rejectionMessageBuilder.getBodyBuilder().addErrors(rejectionU2Kafka.get().getBody().getErrors(0));
            } else {
                log.info("Le replay a été rejoué avec succès ! " +
                                "[Topic: {}, UUID du rejet: {}, identifiant du message: {}, date: {}]",
                        rejectionMessage.getBody().getContextMap().get("topic"),
                        rejectionMessage.getHeader().getUuid(),
                        rejectionMessage.getBody().getContextMap().toString(),
                        preTaxationSynthesisMessage.getBody().getParcel().getFirstBillableEventDate().getValue());
                // On success the errors are cleared as well, so the SUCCESS status alone records
                // the outcome.
                rejectionMessageBuilder.getBodyBuilder().putContext("replayStatus", ReplayStatus.SUCCESS.name());
                rejectionMessageBuilder.getBodyBuilder().clearErrors();
            }

            // The message goes to the topic given at construction, which is the ended topic when
            // the dispatcher builds the task. Its key is the unchanged header UUID.
            rejectionMessage = rejectionMessageBuilder.build();
            rejectionProducer.send(rejectionKafkaTopic, rejectionMessage.getHeader().getUuid(), rejectionMessage.toByteArray());
        } catch (InvalidProtocolBufferException e) {
            log.error(e.toString());

            // The record cannot be read as a RejectMessage, so a new one is built. It has a random
            // key and header UUID, code E297 with the parser message cut to 255 characters, and
            // status FAILED rather than PENDING. Its rejected original holds the bytes of the
            // record's toString text, not the record value.
            rejectionProducer.send(
                    rejectionKafkaTopic,
                    UUID.randomUUID().toString(),
                    Replay.RejectMessage.newBuilder()
                            .setHeader(Replay.RejectMessageHeader.newBuilder()
                                    .setUuid(UUID.randomUUID().toString())
                                    .setProductionDateTime(new Date().toString()))
                            .setBody(Replay.RejectMessageBody.newBuilder()
                                    .addErrors(Replay.RejectError.newBuilder()
                                            .setDescription(StringUtils.left(e.getMessage(), 255))
                                            .setCode(Errors.E297.getCode()))
                                    .setRejectedOriginalMessage(Replay.RejectedOriginalMessage.newBuilder()
                                            .setValueAsBytes(ByteString.copyFrom(consumerRecord.toString().getBytes())))
                                    .putContext("replayCount", String.valueOf(0))
                                    .putContext("replayStatus", ReplayStatus.FAILED.name())
                                    .putContext("topic", "preTaxation")
                                    .build()
                            )
                            .build()
                            .toByteArray()
            );
        }
        // This line is not reached when an uncaught exception leaves run.
        log.trace("Task {} of thread {} ended", uuid, Thread.currentThread().getId());
    }
}
