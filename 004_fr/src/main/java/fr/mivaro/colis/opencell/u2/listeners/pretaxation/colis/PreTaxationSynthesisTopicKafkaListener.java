/*
 * Consumes parcel pre-taxation synthesis events from Kafka. The byte payload of each record is
 * decoded into a protobuf PreTaxationSynthesisMessage and processed by the synthesis service, and
 * any returned reject is saved before the record is acknowledged. The manual acknowledgment is the
 * last call, so nothing is acknowledged when decoding, processing or saving throws.
 */
package fr.mivaro.colis.opencell.u2.listeners.pretaxation.colis;

import com.google.protobuf.InvalidProtocolBufferException;

import fr.mivaro.colis.opencell.u2.business.service.pretaxation.colis.PreTaxationSynthesisService;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.pretaxation.synthesis.Synthesis;

import lombok.val;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.kafka.support.Acknowledgment;

public class PreTaxationSynthesisTopicKafkaListener {

    private static final Logger log = LogManager.getLogger(PreTaxationSynthesisTopicKafkaListener.class);
    private final PreTaxationSynthesisService preTaxationSynthesisService;
    private final Reject rejectService;

    public PreTaxationSynthesisTopicKafkaListener(final PreTaxationSynthesisService preTaxationSynthesisService,
                                                  final Reject rejectService) {
        this.preTaxationSynthesisService = preTaxationSynthesisService;
        this.rejectService = rejectService;
    }

    @KafkaListener(containerFactory = "preTaxationSynthesisListenerContainerFactory",
            topics = "${laposte.kafka.topics.pretaxation.colis}",
            groupId = "${spring.kafka.consumer.group-id}")
    public void listen(final ConsumerRecord<String, byte[]> preTaxationSynthesisRecord, final Acknowledgment ack) throws InvalidProtocolBufferException {
        // Logging happens before decoding, so even a payload that fails to parse leaves a debug
        // trace of its record.
        log.debug("Evènement reçu : {}", preTaxationSynthesisRecord);
        val preTaxationSynthesisMessage = Synthesis.PreTaxationSynthesisMessage.parseFrom(preTaxationSynthesisRecord.value());
        // Only a present Optional from the service produces a saved reject.
        preTaxationSynthesisService.processPreTaxationSynthesis(preTaxationSynthesisMessage).ifPresent(rejectService::save);
        ack.acknowledge();
    }
}
