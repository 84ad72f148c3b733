/*
 * Consumes online-order events from Kafka, decoding each byte payload as a protobuf OrderMessage
 * and passing it to the online-orders service. When the service returns a reject, it is saved
 * before the record is acknowledged.
 */
package fr.mivaro.colis.opencell.u2.listeners.onlineorders;

import com.google.protobuf.InvalidProtocolBufferException;

import fr.mivaro.colis.opencell.u2.business.service.onlineorders.OnlineOrdersService;
import fr.mivaro.colis.opencell.u2.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.onlineorder.Onlineorder;

import lombok.val;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.kafka.support.Acknowledgment;

public class OnlineOrdersTopicKafkaListener {

    private static final Logger log = LogManager.getLogger(OnlineOrdersTopicKafkaListener.class);
    private final OnlineOrdersService onlineOrdersService;
    private final Reject rejectService;

    public OnlineOrdersTopicKafkaListener(final OnlineOrdersService onlineOrdersService,
                                          final Reject rejectService) {
        this.onlineOrdersService = onlineOrdersService;
        this.rejectService = rejectService;
    }


    /**
     * Topic and group id come from Spring property placeholders, which are resolved from
     * configuration when the listener is registered.
     */
    @KafkaListener(containerFactory = "onlineOrdersListenerContainerFactory",
            topics = "${laposte.kafka.topics.online.orders}",
            groupId = "${spring.kafka.consumer.group-id}")
    public void listen(final ConsumerRecord<String, byte[]> record, final Acknowledgment ack) throws InvalidProtocolBufferException {
        log.debug("Evènement reçu : {}", record);
        // A malformed payload makes parseFrom throw, so the method exits without saving or
        // acknowledging.
        val orderMessage = Onlineorder.OrderMessage.parseFrom(record.value());
        onlineOrdersService.processOnlineOrders(orderMessage).ifPresent(rejectService::save);
        // Acknowledging last means any exception from processing or saving leaves the record
        // unacknowledged.
        ack.acknowledge();
    }
}
