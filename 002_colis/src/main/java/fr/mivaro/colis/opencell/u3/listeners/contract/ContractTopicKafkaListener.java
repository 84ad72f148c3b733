/*
 * Receives contract messages from the configured contract topic, parses the protobuf bytes and
 * runs them through ContractWorkflowService. A rejection returned by the workflow is persisted
 * through Reject. The record is acknowledged manually at the end, so an exception in parsing,
 * processing or saving leaves it unacknowledged.
 */
package fr.mivaro.colis.opencell.u3.listeners.contract;

import com.google.protobuf.InvalidProtocolBufferException;

import fr.mivaro.colis.opencell.u3.business.service.contract.ContractWorkflowService;
import fr.mivaro.colis.opencell.u3.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.kafka.support.Acknowledgment;

public class ContractTopicKafkaListener {

    private static final Logger log = LogManager.getLogger(ContractTopicKafkaListener.class);

    private final ContractWorkflowService contractWorkflowService;

    private final Reject rejectService;

    public ContractTopicKafkaListener(ContractWorkflowService contractWorkflowService, Reject rejectService) {
        this.contractWorkflowService = contractWorkflowService;
        this.rejectService = rejectService;
    }

    @KafkaListener(
            containerFactory = "contractListenerContainerFactory",
            topics = "${laposte.kafka.topics.contract}",
            groupId = "${spring.kafka.consumer.group-id}")
    public void listen(ConsumerRecord<String, byte[]> consumerRecord, Acknowledgment ack) throws InvalidProtocolBufferException {

        log.debug("Contrat reçu : {}", consumerRecord);
        // Parsing comes first, and InvalidProtocolBufferException propagates to the listener
        // container instead of being caught.
        Contract.ContractMessage contractMessage = Contract.ContractMessage.parseFrom(consumerRecord.value());
        contractWorkflowService.processContract(contractMessage).ifPresent(rejectService::save);
        // Reached only after the rejection, if any, has been saved.
        ack.acknowledge();
    }
}
