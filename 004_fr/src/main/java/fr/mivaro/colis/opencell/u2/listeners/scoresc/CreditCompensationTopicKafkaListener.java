/*
 * Consumes credit-compensation events from Kafka, whose values arrive already typed as
 * CreditCompensation objects, and passes each one to the credit-compensation service. Unlike the
 * protobuf listeners, there is no parsing step and no checked exception. A reject returned by the
 * service is saved, and then the record is acknowledged by hand.
 */
package fr.mivaro.colis.opencell.u2.listeners.scoresc;

import fr.mivaro.colis.opencell.u2.business.service.scoresc.CreditCompensationService;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.kafka.support.Acknowledgment;

public class CreditCompensationTopicKafkaListener {

    private static final Logger log = LogManager.getLogger(CreditCompensationTopicKafkaListener.class);
    private final CreditCompensationService creditCompensationService;
    private final Reject rejectService;

    public CreditCompensationTopicKafkaListener(final CreditCompensationService creditCompensationService,
                                                final Reject rejectService) {
        this.creditCompensationService = creditCompensationService;
        this.rejectService = rejectService;
    }

    @KafkaListener(containerFactory = "creditCompensationListenerContainerFactory",
            topics = "${laposte.kafka.topics.score.sc}",
            groupId = "${spring.kafka.consumer.group-id}")
    public void listen(final ConsumerRecord<String, CreditCompensation> creditCompensationRecord, final Acknowledgment ack) {
        log.debug("Evènement reçu : {}", creditCompensationRecord);
        // The record value goes straight to the service, and any reject it returns is persisted
        // with save.
        creditCompensationService.processCreditCompensation(creditCompensationRecord.value()).ifPresent(rejectService::save);
        // Acknowledging after processing keeps a record unacknowledged if the service or the save
        // throws.
        ack.acknowledge();
    }
}
