/*
 * Replays rejected credit-compensation messages from the score-sc pending topic on the
 * compensation cron schedule. It passes the label "scoreSC", that topic, the shared ended topic
 * and the compensation interval to the shared RejectionConsumer, which performs the replay.
 */
package fr.mivaro.colis.opencell.u2.scheduler.scoresc;

import fr.mivaro.colis.opencell.u2.scheduler.RejectionConsumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class CreditCompensationRejectionConsumer {

    private static final Logger log = LogManager.getLogger(CreditCompensationRejectionConsumer.class);

    private final RejectionConsumer rejectionConsumer;

    @Value("${u2.rejection.kafka.topic.score-sc.pending}")
    private String pendingRejectionKafkaTopic;
    @Value("${u2.rejection.kafka.topic.ended}")
    private String endedRejectionKafkaTopic;

    /**
     * Read from the compensation interval property and forwarded unchanged as replay's last
     * argument.
     */
    @Value("${colis.u2.rejection.compensation.interval}")
    private int intervalBetweenRetries;

    @Autowired
    public CreditCompensationRejectionConsumer(RejectionConsumer rejectionConsumer) {
        this.rejectionConsumer = rejectionConsumer;
    }

    @Scheduled(cron = "${colis.u2.rejection.compensation.cron}")
    void replayCreditCompensation() throws InterruptedException {
        // All consuming and retry logic lives in RejectionConsumer.replay. This method only
        // supplies the values for this flow.
        rejectionConsumer.replay("scoreSC", pendingRejectionKafkaTopic, endedRejectionKafkaTopic, intervalBetweenRetries);
    }

}
