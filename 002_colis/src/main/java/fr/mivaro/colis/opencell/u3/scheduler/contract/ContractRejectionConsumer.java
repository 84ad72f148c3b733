/*
 * Periodically triggers the replay of contract rejections. On the colis.u3.rejection.topic3.cron
 * schedule, replayContract delegates to the shared RejectionConsumer with the contract label, the
 * contract pending topic, the datasafe topic and the topic3 retry interval.
 */
package fr.mivaro.colis.opencell.u3.scheduler.contract;

import fr.mivaro.colis.opencell.u3.scheduler.RejectionConsumer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ContractRejectionConsumer {
    // Injection
    private final RejectionConsumer rejectionConsumer;
    @Value("${u3.rejection.kafka.topic.contract.pending}")
    private String pendingRejectionKafkaTopic;
    @Value("${u3.rejection.kafka.topic.datasafe}")
    private String endedRejectionKafkaTopic;
    @Value("${colis.u3.rejection.topic3.interval}")
    private int intervalBetweenRetries;

    @Autowired
    public ContractRejectionConsumer(RejectionConsumer rejectionConsumer) {
        this.rejectionConsumer = rejectionConsumer;
    }

    // Load rejection topic 3 on the configured cron to replay contract
    @Scheduled(cron = "${colis.u3.rejection.topic3.cron}")
    void replayContract() {
        // The "contract" literal matches one of the case labels in
        // RejectionProcessor.processU3Rejection, and the ended topic is the same datasafe property
        // used by the other consumers.
        rejectionConsumer.replay("contract",
                pendingRejectionKafkaTopic, endedRejectionKafkaTopic,
                intervalBetweenRetries);
    }

}
