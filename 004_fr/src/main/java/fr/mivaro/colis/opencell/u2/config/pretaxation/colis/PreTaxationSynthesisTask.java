/*
 * Processes one pre-taxation synthesis record on a worker thread. It parses the record value as a
 * PreTaxationSynthesisMessage and passes it to the service together with the record offset, the
 * thread id and the key. Any rejection the service returns is published to the rejection topic.
 * When the bytes cannot be parsed, the task builds its own rejection carrying the raw record
 * bytes.
 */
package fr.mivaro.colis.opencell.u2.config.pretaxation.colis;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u2.business.constant.Errors;
import fr.mivaro.colis.opencell.u2.business.service.pretaxation.colis.PreTaxationSynthesisService;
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

public class PreTaxationSynthesisTask implements Runnable {
    private static final Logger log = LogManager.getLogger(PreTaxationSynthesisTask.class);

    /**
     * Random per task; it only pairs the begin and end trace lines.
     */
    private final UUID uuid = UUID.randomUUID();
    private final KafkaTemplate<String, byte[]> rejectionProducer;
    private final String rejectionKafkaTopic;
    private final PreTaxationSynthesisService preTaxationSynthesisService;
    private final ConsumerRecord<String, byte[]> consumerRecord;

    public PreTaxationSynthesisTask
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
            Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage =
                Synthesis.PreTaxationSynthesisMessage.parseFrom(consumerRecord.value());
            // An empty Optional means the service accepted the message, and nothing is published.
            Optional<Replay.RejectMessage> rejectionU2Kafka =
                preTaxationSynthesisService.processPreTaxationSynthesis(preTaxationSynthesisMessage, consumerRecord.offset(),
                    Thread.currentThread().getId(), consumerRecord.key());
            // The rejection is published under its own header UUID as the record key.
            rejectionU2Kafka.ifPresent(u2Kafka ->
                rejectionProducer.send(rejectionKafkaTopic, u2Kafka.getHeader().getUuid(), u2Kafka.toByteArray())
            );
        } catch (InvalidProtocolBufferException e) {
            log.error(e.toString());

            // Builds the rejection by hand. It uses a random record key and a random header UUID,
            // error code E297 with the parser message cut to at most 255 characters, and the
            // untouched record bytes as the rejected original message. Its context holds
            // replayCount 0, status PENDING and topic preTaxation. Any exception other than this
            // parse error is not caught here; it ends up in the task's Future and is logged by the
            // dispatcher.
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
                            .setValueAsBytes(ByteString.copyFrom(consumerRecord.value())))
                        .putContext("replayCount", String.valueOf(0))
                        .putContext("replayStatus", ReplayStatus.PENDING.name())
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
