/*
 * Replays rejected parcel pre-taxation synthesis messages on the parcel cron schedule, with the
 * label "preTaxation". It reads the same pretaxation-colis pending topic property as
 * PreTaxationRejectionDispatcher and delegates the run to the shared RejectionConsumer with the
 * parcel retry interval.
 */
package fr.mivaro.colis.opencell.u2.scheduler.pretaxation.colis;

import fr.mivaro.colis.opencell.u2.scheduler.RejectionConsumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class PreTaxationSynthesisRejectionConsumer {

    private static final Logger log = LogManager.getLogger(PreTaxationSynthesisRejectionConsumer.class);

    private final RejectionConsumer rejectionConsumer;

    @Value("${u2.rejection.kafka.topic.pretaxation-colis.pending}")
    private String pendingRejectionKafkaTopic;
    @Value("${u2.rejection.kafka.topic.ended}")
    private String endedRejectionKafkaTopic;

    /**
     * Uses the parcel interval property, separate from the customer pre-taxation interval.
     */
    @Value("${colis.u2.rejection.pretaxation.parcel.interval}")
    private int intervalBetweenRetries;

    @Autowired
    public PreTaxationSynthesisRejectionConsumer(RejectionConsumer rejectionConsumer) {
        this.rejectionConsumer = rejectionConsumer;
    }

    @Scheduled(cron = "${colis.u2.rejection.pretaxation.parcel.cron}")
    void replayPreTaxationSynthesis() throws InterruptedException {
        // One delegated call per cron tick, and an InterruptedException from replay fails the run.
        rejectionConsumer.replay("preTaxation", pendingRejectionKafkaTopic, endedRejectionKafkaTopic, intervalBetweenRetries);
    }

}
