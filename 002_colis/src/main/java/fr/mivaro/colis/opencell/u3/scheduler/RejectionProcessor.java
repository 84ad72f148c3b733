/*
 * Replays a rejected message taken from Kafka and routes the outcome. processRejectionMessage
 * parses the record as a RejectMessage and calls processU3Rejection, which uses the message's
 * topic context entry to pick one of four workflow services and rerun it on the original key and
 * payload. It then increments the replay count in the context. An empty result counts as success
 * and is sent to the ended topic. A new rejection goes back to the pending topic until the count
 * reaches maxRetryNumber, when it goes to the ended topic marked as failed; every send is keyed by
 * the header UUID.
 */
package fr.mivaro.colis.opencell.u3.scheduler;

import com.google.protobuf.InvalidProtocolBufferException;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u3.business.constant.enums.ContextKeysEnum;
import fr.mivaro.colis.opencell.u3.business.service.account.AccountWorkflowService;
import fr.mivaro.colis.opencell.u3.business.service.contract.ContractWorkflowService;
import fr.mivaro.colis.opencell.u3.business.service.hierarchy.HierarchyWorkflowService;
import fr.mivaro.colis.opencell.u3.business.service.pricing.PricingWorkflowService;
import fr.mivaro.colis.opencell.u3.business.service.spi.AAccountSubService;
import fr.mivaro.colis.opencell.u3.business.service.spi.AContractSubService;
import fr.mivaro.colis.opencell.u3.business.service.spi.AHierarchySubService;
import fr.mivaro.colis.opencell.u3.business.service.spi.APricingSubService;
import fr.mivaro.colis.protobuf.customer.account.Account;
import fr.mivaro.colis.protobuf.customer.hierarchy.Hierarchy;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;
import fr.mivaro.colis.protobuf.customer.subscription.pricing.Pricing;
import fr.mivaro.colis.protobuf.replay.Replay;

import java.util.Optional;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Component;

@Component
public class RejectionProcessor {
    private static final Logger log = LogManager.getLogger(RejectionProcessor.class);
    // Injection
    @Value("${colis.u3.rejection.retry.number}")
    private int maxRetryNumber;
    /**
     * The same producer writes to both the pending and the ended topic, with the header UUID as
     * the record key and the serialized RejectMessage as the byte-array value.
     */
    @Autowired
    @Qualifier(value = "rejectionKafkaTemplate")
    private KafkaTemplate<String, byte[]> rejectionProducer;

    // Workflows
    private final AccountWorkflowService accountWorkflowService;
    private final HierarchyWorkflowService hierarchyWorkflowService;
    private final ContractWorkflowService contractWorkflowService;
    private final PricingWorkflowService pricingWorkflowService;

    @Autowired
    public RejectionProcessor(AccountWorkflowService accountWorkflowService,
                              HierarchyWorkflowService hierarchyWorkflowService,
                              ContractWorkflowService contractWorkflowService,
                              PricingWorkflowService pricingWorkflowService) {
        this.accountWorkflowService = accountWorkflowService;
        this.hierarchyWorkflowService = hierarchyWorkflowService;
        this.contractWorkflowService = contractWorkflowService;
        this.pricingWorkflowService = pricingWorkflowService;
    }

    // Traiter le rejected message
    public void processRejectionMessage(
            String pendingTopic,
            String endedTopic,
            ConsumerRecord<String, byte[]> consumerRecord) throws InvalidProtocolBufferException {
        // Parser le message reçu
        Replay.RejectMessage rejectionMessage = Replay.RejectMessage.parseFrom(consumerRecord.value());
        // The parsed message is immutable, so every update below (count, status, error) goes
        // through this builder, and the message is rebuilt from it before each send.
        Replay.RejectMessage.Builder rejectionMessageBuilder = rejectionMessage.toBuilder();

        // Re-lancer le flux U3 si rejet
        Optional<Replay.RejectMessage> rejectionU3KafkaOptional = processU3Rejection(rejectionMessage);

        // A missing count defaults to "0", so a first replay yields 1 and a stored "2" yields 3. A
        // non-numeric value makes Integer.parseInt throw NumberFormatException after the workflow
        // has already run but before anything is sent. The incremented count is written on both
        // the success and the failure path.
        int updatedRetry = 1 + Integer.parseInt(rejectionMessage.getBody()
                .getContextOrDefault(ContextKeysEnum.REPLAY_COUNT.label, "0"));
        // Mettre à jour le nombre de retry dans le message DataSafe
        rejectionMessageBuilder.getBodyBuilder()
                .putContext(ContextKeysEnum.REPLAY_COUNT.label, String.valueOf(updatedRetry));
        // A-t-on eu un rejet ?
        if (rejectionU3KafkaOptional.isPresent()) {
            // The attempt count logged here is read from the builder, so it already shows the
            // incremented value.
            log.error(
                    "Le replay n'a pas marché pour le rejet : [UUID: {}, topic : {}, tentatives: {}]",
                    rejectionMessage.getHeader().getUuid(),
                    rejectionMessage.getBody().getContextOrDefault(ContextKeysEnum.TOPIC.label, ""),
                    rejectionMessageBuilder.getBody().getContextOrDefault(ContextKeysEnum.REPLAY_COUNT.label, ""));

            // Reporter l'erreur du nouveau rejet dans le message DataSafe
            rejectionMessageBuilder.getBodyBuilder().getErrorsBuilder(0)
                    .setDescription(rejectionU3KafkaOptional.get().getBody().getErrors(0).getDescription());
            // Only error entry 0 is carried over, its description above and its code here. Both
            // the stored and the new rejection need at least one error, otherwise the protobuf
            // index accessors throw IndexOutOfBoundsException.
            rejectionMessageBuilder.getBodyBuilder().getErrorsBuilder(0)
                    .setCode(rejectionU3KafkaOptional.get().getBody().getErrors(0).getCode());

            // maxRetryNumber comes from colis.u3.rejection.retry.number. With a limit of 3, a
            // message arriving with count "2" gets updatedRetry 3 and is abandoned, while counts
            // "0" and "1" go back to pending. A limit of 1 or less abandons the message at its
            // first failed replay.
            if (updatedRetry >= maxRetryNumber) {
                log.error("Le replay est abandonné pour le rejet : [UUID: {}, topic : {}, tentatives: {}]",
                        rejectionMessage.getHeader().getUuid(),
                        rejectionMessage.getBody().getContextOrDefault(ContextKeysEnum.TOPIC.label, ""),
                        rejectionMessageBuilder.getBody().getContextOrDefault(ContextKeysEnum.REPLAY_COUNT.label, ""));
                // Ecriture dans le topic datasafe
                rejectionMessageBuilder.getBodyBuilder()
                        .putContext(ContextKeysEnum.REPLAY_STATUS.label, ReplayStatus.FAILED.name());
                // Reassigning from the builder is what makes the sent bytes carry the new count,
                // FAILED status and copied error; the originally parsed message lacks them.
                rejectionMessage = rejectionMessageBuilder.build();
                rejectionProducer.send(
                        endedTopic,
                        rejectionMessage.getHeader().getUuid(),
                        rejectionMessage.toByteArray());
            } else {
                // Ecriture dans le topic kafka dédié au rejet
                rejectionMessage = rejectionMessageBuilder.build();
                // No REPLAY_STATUS entry is added here; the message returns to the pending topic
                // carrying the updated count and the latest error.
                rejectionProducer.send(
                        pendingTopic,
                        rejectionMessage.getHeader().getUuid(),
                        rejectionMessage.toByteArray());
            }
        } else {
            // Reached whenever the workflow returns empty, including any topic value that
            // processU3Rejection does not recognise.
            log.info("Le rejet {} du topic {} a été rejoué avec succès !",
                    rejectionMessage.getHeader().getUuid(),
                    rejectionMessage.getBody().getContextOrDefault(ContextKeysEnum.TOPIC.label, ""));
            // Ecriture dans le topic datasafe
            rejectionMessageBuilder.getBodyBuilder()
                    .putContext(ContextKeysEnum.REPLAY_STATUS.label, ReplayStatus.SUCCESS.name());
            // The description of error 0 is blanked, but its code is left as it was; this again
            // needs at least one error entry.
            rejectionMessageBuilder.getBodyBuilder().getErrorsBuilder(0).setDescription("");
            rejectionMessage = rejectionMessageBuilder.build();
            rejectionProducer.send(
                    endedTopic,
                    rejectionMessage.getHeader().getUuid(),
                    rejectionMessage.toByteArray());
        }
    }

    // Traiter le rejet en fonction du topic
    Optional<Replay.RejectMessage> processU3Rejection(Replay.RejectMessage rejection) {
        // The context key is read as the literal "topic" with an empty default. An empty or
        // unknown value falls to default and returns empty without calling any workflow, so
        // processRejectionMessage treats it as a successful replay.
        String topic = rejection.getBody().getContextOrDefault("topic", "");
        switch (topic) {
            case "account":
                return processAccountRejection(rejection);
            case "hierarchy":
                return processHierarchyRejection(rejection);
            case "contract":
                return processContractRejection(rejection);
            case "pricing":
                return processPricingRejection(rejection);
            default:
                return Optional.empty();
        }
    }

    // Compte
    Optional<Replay.RejectMessage> processAccountRejection(Replay.RejectMessage rejection) {
        // RejectedOriginalMessage body => Utilisé AccountMessage or AAccountSubService::fromByteStringToProtobufMessage
        Account.AccountMessage accountMessage = AAccountSubService.fromByteStringToProtobufMessage(rejection.getBody().getRejectedOriginalMessage().getValueAsBytes());
        // The stored original value bytes are decoded into an AccountMessage. The workflow then
        // reruns it against the replay's default topic name, using the original record key decoded
        // as UTF-8. Its Optional is returned unchanged: empty means success, a RejectMessage means
        // a new rejection.
        return accountWorkflowService.processAccount(rejection.getBody().getReplay().getDefaultTopicName().getValue(),
                rejection.getBody().getRejectedOriginalMessage().getKeyAsBytes().toStringUtf8(), accountMessage);
    }

    // Hiérarchie
    Optional<Replay.RejectMessage> processHierarchyRejection(Replay.RejectMessage rejection) {
        // RejectedOriginalMessage body => Utilisé HierarchyMessage or AHierarchySubService::fromByteStringToProtobufMessage
        Hierarchy.HierarchyMessage hierarchyMessage = AHierarchySubService.fromByteStringToProtobufMessage(rejection.getBody().getRejectedOriginalMessage().getValueAsBytes());
        // Same decode-and-rerun step as for accounts, with the hierarchy decoder and the hierarchy
        // workflow.
        return hierarchyWorkflowService.processHierarchy(
                rejection.getBody().getReplay().getDefaultTopicName().getValue(),
                rejection.getBody().getRejectedOriginalMessage().getKeyAsBytes().toStringUtf8(),
                hierarchyMessage);
    }

    // Contrat
    Optional<Replay.RejectMessage> processContractRejection(Replay.RejectMessage rejection) {
        // Utilisation rejectedOriginalMessage => Utilisé ContractMessage or AContractSubService::fromByteStringToProtobufMessage
        Contract.ContractMessage contractMessage = AContractSubService.fromByteStringToProtobufMessage(rejection.getBody().getRejectedOriginalMessage().getValueAsBytes());
        // Same decode-and-rerun step, with the contract decoder and the contract workflow; the
        // result again passes straight back to the caller.
        return contractWorkflowService.processContract(
                rejection.getBody().getReplay().getDefaultTopicName().getValue(),
                rejection.getBody().getRejectedOriginalMessage().getKeyAsBytes().toStringUtf8(),
                contractMessage);
    }

    // Pricing
    Optional<Replay.RejectMessage> processPricingRejection(Replay.RejectMessage rejection) {
        // Utilisation rejectedOriginalMessage => Utilisé PricingMessage or APricingSubService::fromByteStringToProtobufMessage
        Pricing.PricingMessage pricingMessage = APricingSubService.fromByteStringToProtobufMessage(rejection.getBody().getRejectedOriginalMessage().getValueAsBytes());
        // Same decode-and-rerun step, with the pricing decoder and the pricing workflow.
        return pricingWorkflowService.processPricing(
                rejection.getBody().getReplay().getDefaultTopicName().getValue(),
                rejection.getBody().getRejectedOriginalMessage().getKeyAsBytes().toStringUtf8(),
                pricingMessage);
    }
}
