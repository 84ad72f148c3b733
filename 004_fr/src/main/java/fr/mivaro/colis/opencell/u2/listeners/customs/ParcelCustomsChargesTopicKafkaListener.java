/*
 * Consumes customs-charges billing events from Kafka. Each record's byte payload is decoded as a
 * protobuf ParcelCustomsChargesBillingMessage and handed to the billing service, and any result
 * that service returns is stored through the reject service. The record is acknowledged manually,
 * and only after both steps return, so a decode failure or an exception from either service leaves
 * it unacknowledged.
 */
package fr.mivaro.colis.opencell.u2.listeners.customs;

import com.google.protobuf.InvalidProtocolBufferException;

import fr.mivaro.colis.opencell.u2.business.service.customs.ParcelCustomsChargesBillingService;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.customs.billing.Billing;

import lombok.val;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.kafka.support.Acknowledgment;

public class ParcelCustomsChargesTopicKafkaListener {

    private static final Logger log = LogManager.getLogger(ParcelCustomsChargesTopicKafkaListener.class);
    private final ParcelCustomsChargesBillingService parcelCustomsChargesBillingService;
    private final Reject rejectService;

    public ParcelCustomsChargesTopicKafkaListener(final ParcelCustomsChargesBillingService parcelCustomsChargesBillingService,
                                                  final Reject rejectService) {
        this.parcelCustomsChargesBillingService = parcelCustomsChargesBillingService;
        this.rejectService = rejectService;
    }

    @KafkaListener(containerFactory = "parcelCustomsChargesListenerContainerFactory",
            topics = "${laposte.kafka.topics.douane}",
            groupId = "${spring.kafka.consumer.group-id}")
    public void listen(final ConsumerRecord<String, byte[]> record, final Acknowledgment ack) throws InvalidProtocolBufferException {
        log.debug("Evènement reçu : {}", record);
        // parseFrom throws InvalidProtocolBufferException on bytes that are not a valid message,
        // and the exception propagates out of listen before any service call or acknowledgment.
        val parcelCustomsChargesBillingMessage = Billing.ParcelCustomsChargesBillingMessage.parseFrom(record.value());
        // An empty Optional means there is nothing to reject, and a present value is persisted
        // with save.
        parcelCustomsChargesBillingService.processParcelCustomsCharges(parcelCustomsChargesBillingMessage)
                .ifPresent(rejectService::save);
        ack.acknowledge();
    }
}
