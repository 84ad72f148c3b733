/*
 * Periodically triggers the replay of hierarchy rejections. On the colis.u3.rejection.topic2.cron
 * schedule, replayHierarchy delegates to the shared RejectionConsumer with the hierarchy label,
 * the hierarchy pending topic, the datasafe topic and the topic2 retry interval.
 */
package fr.mivaro.colis.opencell.u3.scheduler.hierarchy;

import fr.mivaro.colis.opencell.u3.scheduler.RejectionConsumer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class HierarchyRejectionConsumer {
    // Injection
    private final RejectionConsumer rejectionConsumer;
    @Value("${u3.rejection.kafka.topic.hierarchy.pending}")
    private String pendingRejectionKafkaTopic;
    @Value("${u3.rejection.kafka.topic.datasafe}")
    private String endedRejectionKafkaTopic;
    @Value("${colis.u3.rejection.topic2.interval}")
    private int intervalBetweenRetries;

    @Autowired
    public HierarchyRejectionConsumer(RejectionConsumer rejectionConsumer) {
        this.rejectionConsumer = rejectionConsumer;
    }

    // Load rejection topic 2 on the configured cron to replay hierarchy
    @Scheduled(cron = "${colis.u3.rejection.topic2.cron}")
    void replayHierarchy() {
        // The "hierarchy" literal matches one of the case labels in
        // RejectionProcessor.processU3Rejection; only the pending topic and the interval are
        // specific to this consumer.
        rejectionConsumer.replay("hierarchy",
                pendingRejectionKafkaTopic, endedRejectionKafkaTopic,
                intervalBetweenRetries);
    }
}
