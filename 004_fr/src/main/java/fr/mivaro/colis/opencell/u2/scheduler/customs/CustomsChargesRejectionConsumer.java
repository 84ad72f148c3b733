/*
 * On a cron schedule set by property, replays rejected customs-charges messages by passing the
 * label "douane", its own pending topic, the shared ended topic and a retry interval to the
 * injected RejectionConsumer. Each run is a single delegated call, so all consuming and retry
 * behaviour lives in that shared class.
 */
package fr.mivaro.colis.opencell.u2.scheduler.customs;

import fr.mivaro.colis.opencell.u2.scheduler.RejectionConsumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class CustomsChargesRejectionConsumer {

    private static final Logger log = LogManager.getLogger(CustomsChargesRejectionConsumer.class);

    private final RejectionConsumer rejectionConsumer;

    /**
     * Both topic names and the interval are injected by Spring from properties; the ended topic
     * property is the same one the other rejection consumers use.
     */
    @Value("${u2.rejection.kafka.topic.customs-charges.pending}")
    private String pendingRejectionKafkaTopic;
    @Value("${u2.rejection.kafka.topic.ended}")
    private String endedRejectionKafkaTopic;

    @Value("${colis.u2.rejection.customs.interval}")
    private int intervalBetweenRetries;

    @Autowired
    public CustomsChargesRejectionConsumer(RejectionConsumer rejectionConsumer) {
        this.rejectionConsumer = rejectionConsumer;
    }

    @Scheduled(cron = "${colis.u2.rejection.customs.cron}")
    void replayParcelCustomsCharges() throws InterruptedException {
        // Declares InterruptedException because replay can throw it; Spring's scheduler then sees
        // the run fail.
        rejectionConsumer.replay("douane", pendingRejectionKafkaTopic, endedRejectionKafkaTopic, intervalBetweenRetries);
    }

}
