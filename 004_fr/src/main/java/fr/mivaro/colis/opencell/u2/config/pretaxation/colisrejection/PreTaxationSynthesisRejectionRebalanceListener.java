/*
 * Before partitions are revoked, waits for the rejection dispatcher's current thread pool to
 * finish, so records already given to threads complete first. It returns at once if no batch has
 * run yet.
 */
package fr.mivaro.colis.opencell.u2.config.pretaxation.colisrejection;

import java.util.Collection;

import org.apache.kafka.clients.consumer.ConsumerRebalanceListener;
import org.apache.kafka.common.TopicPartition;
import org.springframework.beans.factory.annotation.Autowired;

public class PreTaxationSynthesisRejectionRebalanceListener implements ConsumerRebalanceListener {
    @Autowired
    public PreTaxationSynthesisRejectionDispatcher preTaxationSynthesisRejectionDispatcher;

    @Override
    public void onPartitionsRevoked(Collection<TopicPartition> collection) {
        try {
            preTaxationSynthesisRejectionDispatcher.waitForThreadProcessingEnd();
        } catch (InterruptedException e) {
            // The callback cannot throw checked exceptions, so a timeout or an interruption is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPartitionsAssigned(Collection<TopicPartition> collection) {
    }
}
