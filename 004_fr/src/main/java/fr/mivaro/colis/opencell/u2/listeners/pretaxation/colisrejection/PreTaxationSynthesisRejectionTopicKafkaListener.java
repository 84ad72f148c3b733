/*
 * Receives batches of records from the pending pretaxation parcel rejection topic and passes each
 * whole batch to the dispatcher before acknowledging it. The topic, consumer group and concurrency
 * are read from configuration properties.
 */
package fr.mivaro.colis.opencell.u2.listeners.pretaxation.colisrejection;

import fr.mivaro.colis.opencell.u2.config.pretaxation.colisrejection.PreTaxationSynthesisRejectionDispatcher;

import java.util.List;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.kafka.support.Acknowledgment;

public class PreTaxationSynthesisRejectionTopicKafkaListener {
    private static final Logger log = LogManager.getLogger(PreTaxationSynthesisRejectionTopicKafkaListener.class);

    private final PreTaxationSynthesisRejectionDispatcher preTaxationSynthesisRejectionDispatcher;

    public PreTaxationSynthesisRejectionTopicKafkaListener(PreTaxationSynthesisRejectionDispatcher preTaxationSynthesisRejectionDispatcher) {
        this.preTaxationSynthesisRejectionDispatcher = preTaxationSynthesisRejectionDispatcher;
    }

    /**
     * The named container factory must deliver batches and manual acknowledgments, as the List and
     * Acknowledgment parameters require.
     */
    @KafkaListener(
            containerFactory = "preTaxationSynthesisListenerContainerFactory",
            concurrency = "${spring.kafka.listener.concurrency.pretaxation.rejection.parcel}",
            topics = "${u2.rejection.kafka.topic.pretaxation-colis.pending}",
            groupId = "${u2.rejection.kafka.consumer.group-id}")
    public void listen(List<ConsumerRecord<String, byte[]>> consumerRecords, Acknowledgment ack) throws InterruptedException {
        log.info("Batch of {} messages received", consumerRecords.size());
        preTaxationSynthesisRejectionDispatcher.dispatchMessages(consumerRecords);
        // Acknowledging only after dispatchMessages returns means an exception from dispatch,
        // including InterruptedException, skips the acknowledgment for this batch.
        ack.acknowledge();
    }
}
