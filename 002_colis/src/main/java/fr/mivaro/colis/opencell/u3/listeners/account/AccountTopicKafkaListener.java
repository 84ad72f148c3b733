/*
 * Consumes account messages from a Kafka topic, decodes each protobuf payload and hands it to
 * AccountWorkflowService. When the workflow returns a rejection, it is stored through the Reject
 * port. The offset is acknowledged manually, and only once the record has been parsed and
 * processed and any rejection saved.
 */
package fr.mivaro.colis.opencell.u3.listeners.account;

import com.google.protobuf.InvalidProtocolBufferException;

import fr.mivaro.colis.opencell.u3.business.service.account.AccountWorkflowService;
import fr.mivaro.colis.opencell.u3.data.jpa.spi.Reject;
import fr.mivaro.colis.protobuf.customer.account.Account;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.kafka.support.Acknowledgment;

public class AccountTopicKafkaListener {

  private static final Logger log = LogManager.getLogger(AccountTopicKafkaListener.class);

  private final AccountWorkflowService accountWorkflowService;
  private final Reject rejectService;

  public AccountTopicKafkaListener(AccountWorkflowService accountWorkflowService, Reject rejectService) {
    this.accountWorkflowService = accountWorkflowService;
    this.rejectService = rejectService;
  }

  @KafkaListener(
      containerFactory = "accountListenerContainerFactory",
      topics = "${laposte.kafka.topics.account}",
      groupId = "${spring.kafka.consumer.group-id}")
  public void listen(ConsumerRecord<String, byte[]> consumerRecord, Acknowledgment ack) throws InvalidProtocolBufferException {
    log.debug("Compte reçu : {}", consumerRecord);
    // A malformed payload throws InvalidProtocolBufferException here, so the method exits before
    // acknowledging.
    Account.AccountMessage accountMessage = Account.AccountMessage.parseFrom(consumerRecord.value());
    // An empty Optional stores nothing; a failing save also prevents the acknowledgement below.
    accountWorkflowService.processAccount(accountMessage).ifPresent(rejectService::save);
    ack.acknowledge();
  }
}
