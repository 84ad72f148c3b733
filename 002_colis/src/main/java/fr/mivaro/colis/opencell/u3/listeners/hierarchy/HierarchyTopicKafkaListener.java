/*
 * Listens on the hierarchy topic and feeds each decoded protobuf HierarchyMessage to
 * HierarchyWorkflowService. Any rejection the workflow yields is saved through the Reject port
 * before the record is acknowledged by hand, so acknowledgement happens only after processing ends
 * without an exception.
 */
package fr.mivaro.colis.opencell.u3.listeners.hierarchy;

import com.google.protobuf.InvalidProtocolBufferException;

import fr.mivaro.colis.opencell.u3.business.service.hierarchy.HierarchyWorkflowService;
import fr.mivaro.colis.opencell.u3.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.customer.hierarchy.Hierarchy;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.kafka.support.Acknowledgment;

public class HierarchyTopicKafkaListener {

    private static final Logger log = LogManager.getLogger(HierarchyTopicKafkaListener.class);

    private final HierarchyWorkflowService hierarchyWorkflowService;

    private final Reject rejectService;

    public HierarchyTopicKafkaListener(HierarchyWorkflowService hierarchyWorkflowService, Reject rejectService) {
        this.hierarchyWorkflowService = hierarchyWorkflowService;
        this.rejectService = rejectService;
    }

    @KafkaListener(
            containerFactory = "hierarchyListenerContainerFactory",
            topics = "${laposte.kafka.topics.hierarchy}",
            groupId = "${spring.kafka.consumer.group-id}")
    public void listen(ConsumerRecord<String, byte[]> consumerRecord, Acknowledgment ack) throws InvalidProtocolBufferException {

        log.debug("Hiérarchie reçu : {}", consumerRecord);
        // The record value is the raw protobuf byte array; undecodable bytes raise
        // InvalidProtocolBufferException and skip the acknowledgement.
        Hierarchy.HierarchyMessage hierarchyMessage = Hierarchy.HierarchyMessage.parseFrom(consumerRecord.value());
        // processHierarchy returns an Optional rejection, and only a present value is written.
        hierarchyWorkflowService.processHierarchy(hierarchyMessage).ifPresent(rejectService::save);
        ack.acknowledge();
    }
}
