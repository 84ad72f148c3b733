/*
 * Consumes customer pre-taxation synthesis events from Kafka. Each record's byte value is decoded
 * as a protobuf PreTaxationCustomerSynthesisMessage and passed to the synthesis service, and any
 * reject that service returns is persisted through Reject.save. The record is acknowledged by hand
 * as the final step, so a record is acknowledged only when decoding, processing and the reject
 * save all return without throwing.
 */
package fr.mivaro.colis.opencell.u2.listeners.pretaxation.client;

import com.google.protobuf.InvalidProtocolBufferException;

import fr.mivaro.colis.opencell.u2.business.service.pretaxation.client.PreTaxationCustomerSynthesisService;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.pretaxation.customer.CustomerOuterClass;

import lombok.val;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.kafka.support.Acknowledgment;

public class PreTaxationCustomerSynthesisTopicKafkaListener {

    private static final Logger log = LogManager.getLogger(PreTaxationCustomerSynthesisTopicKafkaListener.class);
    private final PreTaxationCustomerSynthesisService preTaxationCustomerSynthesisService;
    private final Reject rejectService;

    public PreTaxationCustomerSynthesisTopicKafkaListener(final PreTaxationCustomerSynthesisService preTaxationCustomerSynthesisService,
                                                          final Reject rejectService) {
        this.preTaxationCustomerSynthesisService = preTaxationCustomerSynthesisService;
        this.rejectService = rejectService;
    }

    @KafkaListener(containerFactory = "preTaxationCustomerSynthesisListenerContainerFactory",
            topics = "${laposte.kafka.topics.pretaxation.client}",
            groupId = "${spring.kafka.consumer.group-id}")
    public void listen(final ConsumerRecord<String, byte[]> record, final Acknowledgment ack) throws InvalidProtocolBufferException {
        log.debug("Evènement reçu : {}", record);
        // An InvalidProtocolBufferException here is declared on listen and propagates, which skips
        // processing, the reject save and the acknowledgment.
        val preTaxationCustomerSynthesisMessage = CustomerOuterClass.PreTaxationCustomerSynthesisMessage.parseFrom(record.value());
        // The service reports a rejected message as a present Optional, and an empty one means
        // nothing is stored.
        preTaxationCustomerSynthesisService.processPreTaxationSynthesisCustomer(preTaxationCustomerSynthesisMessage)
                .ifPresent(rejectService::save);
        ack.acknowledge();
    }
}
