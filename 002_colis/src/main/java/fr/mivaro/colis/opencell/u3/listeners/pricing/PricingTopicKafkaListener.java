/*
 * Consumes pricing-grid messages from the pricing topic: each record's bytes are decoded into a
 * PricingMessage and processed by PricingWorkflowService, and any rejection it returns is stored
 * through Reject. Acknowledgement is manual and comes last, so a failure in an earlier step
 * propagates out of listen and leaves the record unacknowledged.
 */
package fr.mivaro.colis.opencell.u3.listeners.pricing;

import com.google.protobuf.InvalidProtocolBufferException;

import fr.mivaro.colis.opencell.u3.business.service.pricing.PricingWorkflowService;
import fr.mivaro.colis.opencell.u3.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.customer.subscription.pricing.Pricing;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.kafka.support.Acknowledgment;

public class PricingTopicKafkaListener {

    private static final Logger log = LogManager.getLogger(PricingTopicKafkaListener.class);

    private final PricingWorkflowService pricingWorkflowService;

    private final Reject rejectService;

    public PricingTopicKafkaListener(PricingWorkflowService pricingWorkflowService, Reject rejectService) {
        this.pricingWorkflowService = pricingWorkflowService;
        this.rejectService = rejectService;
    }

    @KafkaListener(
            containerFactory = "pricingListenerContainerFactory",
            topics = "${laposte.kafka.topics.pricing}",
            groupId = "${spring.kafka.consumer.group-id}")
    public void listen(ConsumerRecord<String, byte[]> consumerRecord, Acknowledgment ack) throws InvalidProtocolBufferException {

        log.debug("Grille tarifaire reçue : {}", consumerRecord);
        Pricing.PricingMessage pricingMessage = Pricing.PricingMessage.parseFrom(consumerRecord.value());
        // The rejection is saved synchronously inside the listener, before the acknowledgement.
        pricingWorkflowService.processPricing(pricingMessage).ifPresent(rejectService::save);
        // Commits this record's position only after the steps above succeed.
        ack.acknowledge();
    }
}
