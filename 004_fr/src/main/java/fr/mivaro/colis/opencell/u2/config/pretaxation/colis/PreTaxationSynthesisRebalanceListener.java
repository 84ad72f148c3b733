/*
 * Before Kafka takes partitions away, blocks until the synthesis dispatcher's current thread pool
 * has finished its tasks, so records already handed to threads are processed first.
 */
package fr.mivaro.colis.opencell.u2.config.pretaxation.colis;

import java.util.Collection;

import org.apache.kafka.clients.consumer.ConsumerRebalanceListener;
import org.apache.kafka.common.TopicPartition;
import org.springframework.beans.factory.annotation.Autowired;

public class PreTaxationSynthesisRebalanceListener implements ConsumerRebalanceListener {
    @Autowired
    public PreTaxationSynthesisDispatcher preTaxationSynthesisDispatcher;

    @Override
    public void onPartitionsRevoked(Collection<TopicPartition> collection) {
        try {
            preTaxationSynthesisDispatcher.waitForThreadProcessingEnd();
        } catch (InterruptedException e) {
            // The listener callback cannot throw checked exceptions, so a timeout or an
            // interruption is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPartitionsAssigned(Collection<TopicPartition> collection) {
    }
}
