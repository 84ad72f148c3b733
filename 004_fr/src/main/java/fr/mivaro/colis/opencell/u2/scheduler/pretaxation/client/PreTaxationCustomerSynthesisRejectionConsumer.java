/*
 * Replays rejected customer-synthesis pre-taxation messages whenever the pretaxation customer cron
 * property fires. It sends the label "preTaxationCOD", the pretaxation-client pending topic, the
 * common ended topic and the customer interval to the shared RejectionConsumer. The class holds no
 * other logic of its own.
 */
package fr.mivaro.colis.opencell.u2.scheduler.pretaxation.client;

import fr.mivaro.colis.opencell.u2.scheduler.RejectionConsumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class PreTaxationCustomerSynthesisRejectionConsumer {

    private static final Logger log = LogManager.getLogger(PreTaxationCustomerSynthesisRejectionConsumer.class);

    private final RejectionConsumer rejectionConsumer;

    @Value("${u2.rejection.kafka.topic.pretaxation-client.pending}")
    private String pendingRejectionKafkaTopic;
    @Value("${u2.rejection.kafka.topic.ended}")
    private String endedRejectionKafkaTopic;

    /**
     * Uses the customer-specific interval property, separate from the parcel one that
     * PreTaxationSynthesisRejectionConsumer reads.
     */
    @Value("${colis.u2.rejection.pretaxation.customer.interval}")
    private int intervalBetweenRetries;

    @Autowired
    public PreTaxationCustomerSynthesisRejectionConsumer(RejectionConsumer rejectionConsumer) {
        this.rejectionConsumer = rejectionConsumer;
    }

    @Scheduled(cron = "${colis.u2.rejection.pretaxation.customer.cron}")
    void replayPreTaxationCustomerSynthesis() throws InterruptedException {
        // Any InterruptedException from replay propagates and ends this scheduled run.
        rejectionConsumer.replay("preTaxationCOD", pendingRejectionKafkaTopic, endedRejectionKafkaTopic, intervalBetweenRetries);
    }

}
