/*
 * Processes one contract message. It checks the mandatory fields through the contract sub-service,
 * loads the account's detailed subscription from the receiver service, then runs three updates in
 * a fixed order. Any failure becomes a PENDING RejectionU3 that holds the message as JSON and the
 * topic name "contract"; this is returned rather than thrown, and a successful run returns empty.
 * The three-argument overload runs the same processing and turns such a rejection into a
 * Replay.RejectMessage through the injected builder.
 */
package fr.mivaro.colis.opencell.u3.business.service.contract;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.u3.business.constant.Constants;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u3.business.service.spi.ContractSubServiceInterface;
import fr.mivaro.colis.opencell.u3.business.service.spi.ReceiverServiceInterface;
import fr.mivaro.colis.opencell.u3.data.jpa.model.RejectionU3;
import fr.mivaro.colis.opencell.u3.data.kafka.builder.RejectionMessageBuilder;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;
import fr.mivaro.colis.protobuf.replay.Replay;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.HashMap;
import java.util.Optional;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Contract workflow service.
 */
@Service
public class ContractWorkflowService {

    /**
     * Contract workflow service logger.
     */
    private static final Logger log = LogManager.getLogger(ContractWorkflowService.class);

    /**
     * Injected on the field, unlike the two services injected through the constructor; only the
     * replay overload uses it.
     */
    @Autowired
    private RejectionMessageBuilder rejectionMessageBuilder;

    /**
     * Contract sub-service.
     */
    private final ContractSubServiceInterface contractSubService;

    /**
     * Receiver service.
     */
    private final ReceiverServiceInterface receiverService;

    @Autowired
    public ContractWorkflowService(final ContractSubServiceInterface contractSubService,
                                   final ReceiverServiceInterface receiverService) {
        this.contractSubService = contractSubService;
        this.receiverService = receiverService;
    }

    /**
     * Process contract
     *
     * @param contractMessage protobuf contract
     *
     * @return an optional rejection
     */
    public Optional<RejectionU3> processContract(final Contract.ContractMessage contractMessage) {

        log.debug("Début du traitement du contrat du compte {}", contractMessage.getAccountNumber());
        log.trace("Local date time, début du traitement : {}", LocalDateTime.now());

        // Every failure inside this block, managed or not, ends in a returned rejection or an
        // empty result, so nothing is rethrown to the caller.
        try {

            /* Controls */
            if (!this.contractSubService.areMandatoryFieldsNotNull(contractMessage)) {
                log.debug("Rejet des charges : {}", Errors.E330.getMessage());
                // Missing mandatory fields reject with E330 before any remote lookup, so nothing
                // is updated for such a message.
                throw new OpenCellException(Errors.E330, Errors.E330.getMessage());
            }

            /* Does the subscription exist */
            SubscriptionV2DTO subscription = this.receiverService.getDetailedSubscription("" + contractMessage.getAccountNumber());
            // A null subscription stops processing with E342 before the updates, and those updates
            // need this subscription.
            if (subscription == null) {
                log.debug("Rejet des charges : {}", Errors.E342.getMessage());
                throw new OpenCellException(Errors.E342, Errors.E342.getMessage());
            }

            /* Update */
            this.contractSubService.updateBillingAccountAndSubscription(contractMessage, subscription);
            // The updates run in this order, and a failure in one skips the later ones. Updates
            // already sent are not undone by this method, and the whole message is still rejected.
            this.contractSubService.updateOilAdjustmentTable(contractMessage);
            this.contractSubService.createOrUpdateContracts(contractMessage, subscription);

        } catch (OpenCellException e) {
            try {
                /* Reject to re-cycling table */
                log.error("Erreur gérée, code {} : {}", e.getErrorCode().getCode(), e.getMessage());
                // For a managed error, the rejection keeps the exception's own code and message,
                // cut to the first 255 characters. It stores the whole protobuf message as JSON so
                // it can be replayed later.
                RejectionU3 reject = RejectionU3.builder().id(UUID.randomUUID())
                        .status(ReplayStatus.PENDING)
                        .accountNumber("" + contractMessage.getAccountNumber())
                        .errorDate(new Date())
                        .errorCode(e.getErrorCode().getCode())
                        .errorMessage(StringUtils.left(e.getMessage(), 255))
                        .kafkaMessage(JsonFormat.printer().print(contractMessage))
                        .topicName("contract")
                        .build();
                return Optional.of(reject);
            } catch (InvalidProtocolBufferException exception) {
                // JSON printing failed, so no rejection can be built, and the caller receives
                // empty, the same result as a successful run.
                log.error("Erreur gérée, code {} : {}", Errors.E397, Errors.E397.getMessage() + exception.getMessage());
                return Optional.empty();
            }
        } catch (Exception e) {
            try {
                /* Reject to re-cycling table */
                log.error("Erreur technique ou non gérée, code {} : {}", Errors.E399.getCode(), e.getMessage());
                // Any other exception is recorded under E399 with the stack trace as its message.
                // The prefix takes 32 characters, so only the first 223 characters of the stack
                // trace survive the 255-character cut.
                RejectionU3 reject = RejectionU3.builder().id(UUID.randomUUID())
                        .status(ReplayStatus.PENDING)
                        .accountNumber("" + contractMessage.getAccountNumber())
                        .errorDate(new Date())
                        .errorCode(Errors.E399.getCode())
                        .errorMessage(StringUtils.left("Erreur technique ou non gérée : " + ExceptionUtils.getStackTrace(e), 255))
                        .kafkaMessage(JsonFormat.printer().print(contractMessage))
                        .topicName("contract")
                        .build();
                return Optional.of(reject);
            } catch (InvalidProtocolBufferException exception) {
                log.error("Erreur gérée, code {} : {}", Errors.E397, Errors.E397.getMessage() + exception.getMessage());
                return Optional.empty();
            }
        }

        // Reached only on success, since every catch branch returns.
        log.trace("Local date time, fin du traitement : {}", LocalDateTime.now());
        log.debug("Fin du traitement du contrat du compte {}", contractMessage.getAccountNumber());

        return Optional.empty();
    }

    /**
     * Form used by the Kafka rejection replay: the same processing, a rejection being returned as a
     * Replay.RejectMessage built by the RejectionMessageBuilder.
     */
    public Optional<Replay.RejectMessage> processContract(String topic, String key, Contract.ContractMessage contractMessage) {
        // A present rejection is mapped back to an OpenCellException whose Errors constant is
        // named by prefixing E to the stored code; an empty result stays empty. The reject message
        // gets the caller's key, the stored JSON, the contract topic constant, the incoming topic
        // and an empty map.
        return processContract(contractMessage).map(rejection -> rejectionMessageBuilder.buildRejectMessageFromSpecificException(
            new OpenCellException(Errors.valueOf("E" + rejection.getErrorCode()), rejection.getErrorMessage()),
            key, rejection.getKafkaMessage(), Constants.TOPIC_CONTRACT, topic, new HashMap<>()));
    }
}
