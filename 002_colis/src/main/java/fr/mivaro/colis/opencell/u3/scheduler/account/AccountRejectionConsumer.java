/*
 * Periodically triggers the replay of account rejections. On the cron given by
 * colis.u3.rejection.topic1.cron, Spring calls replayAccount, which passes the account label, the
 * account pending topic, the datasafe topic and the configured retry interval to the shared
 * RejectionConsumer.
 */
package fr.mivaro.colis.opencell.u3.scheduler.account;

import fr.mivaro.colis.opencell.u3.scheduler.RejectionConsumer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class AccountRejectionConsumer {
    // Injection
    private final RejectionConsumer rejectionConsumer;
    @Value("${u3.rejection.kafka.topic.account.pending}")
    private String pendingRejectionKafkaTopic;
    @Value("${u3.rejection.kafka.topic.datasafe}")
    private String endedRejectionKafkaTopic;
    @Value("${colis.u3.rejection.topic1.interval}")
    private int intervalBetweenRetries;

    @Autowired
    public AccountRejectionConsumer(RejectionConsumer rejectionConsumer) {
        this.rejectionConsumer = rejectionConsumer;
    }

    // Load rejection topic 1 on the configured cron to retry replaying account
    @Scheduled(cron = "${colis.u3.rejection.topic1.cron}")
    void replayAccount() {
        // The ended topic property u3.rejection.kafka.topic.datasafe is shared with the contract
        // and hierarchy consumers; only the label, pending topic and interval differ.
        rejectionConsumer.replay("account",
                pendingRejectionKafkaTopic, endedRejectionKafkaTopic,
                intervalBetweenRetries);
    }

}
