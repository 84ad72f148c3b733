/*
 * Replays rejected online-order messages on a property-driven cron schedule. Each run hands the
 * label "onlineOrders", the online-orders pending topic, the shared ended topic and the configured
 * interval to the shared RejectionConsumer, which does all of the work.
 */
package fr.mivaro.colis.opencell.u2.scheduler.onlineorders;

import fr.mivaro.colis.opencell.u2.scheduler.RejectionConsumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class OnlineOrdersRejectionConsumer {

    private static final Logger log = LogManager.getLogger(OnlineOrdersRejectionConsumer.class);

    private final RejectionConsumer rejectionConsumer;

    @Value("${u2.rejection.kafka.topic.online-orders.pending}")
    private String pendingRejectionKafkaTopic;
    @Value("${u2.rejection.kafka.topic.ended}")
    private String endedRejectionKafkaTopic;
    /**
     * Read from the orders interval property and passed unchanged as the last argument of replay.
     */
    @Value("${colis.u2.rejection.orders.interval}")
    private int intervalBetweenRetries;

    @Autowired
    public OnlineOrdersRejectionConsumer(RejectionConsumer rejectionConsumer) {
        this.rejectionConsumer = rejectionConsumer;
    }

    @Scheduled(cron = "${colis.u2.rejection.orders.cron}")
    void replayOnlineOrders() throws InterruptedException {
        // The label is the only value here that is not read from properties.
        rejectionConsumer.replay("onlineOrders", pendingRejectionKafkaTopic, endedRejectionKafkaTopic, intervalBetweenRetries);
    }

}
