/*
 * Processes one hierarchy message. It checks the mandatory fields through the hierarchy
 * sub-service, confirms through the receiver service that the account has a billing account, then
 * updates the billing account and afterwards the contract. Failures are not thrown: they become a
 * PENDING RejectionU3 that holds the message as JSON under the topic name "hierarchy", while
 * success yields empty. The three-argument overload wraps the same processing for the Kafka replay
 * and converts any rejection into a Replay.RejectMessage with the injected builder.
 */
package fr.mivaro.colis.opencell.u3.business.service.hierarchy;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.u3.business.constant.Constants;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u3.business.service.spi.HierarchySubServiceInterface;
import fr.mivaro.colis.opencell.u3.business.service.spi.ReceiverServiceInterface;
import fr.mivaro.colis.opencell.u3.data.jpa.model.RejectionU3;
import fr.mivaro.colis.opencell.u3.data.kafka.builder.RejectionMessageBuilder;
import fr.mivaro.colis.protobuf.customer.hierarchy.Hierarchy;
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
 * Hierarchy workflow service.
 */
@Service
public class HierarchyWorkflowService {

    /**
     * Hierarchy workflow service logger.
     */
    private static final Logger log = LogManager.getLogger(HierarchyWorkflowService.class);

    /**
     * Injected on the field and used only by the replay overload, which converts a rejection into
     * a reject message.
     */
    @Autowired
    private RejectionMessageBuilder rejectionMessageBuilder;

    /**
     * Hierarchy sub-service.
     */
    private final HierarchySubServiceInterface hierarchySubService;

    /**
     * Receiver service.
     */
    private final ReceiverServiceInterface receiverService;

    /**
     * Both collaborators are final and set once here; processHierarchy calls them for its checks
     * and updates.
     */
    @Autowired
    public HierarchyWorkflowService(final HierarchySubServiceInterface hierarchySubService,
                                    final ReceiverServiceInterface receiverService) {
        this.hierarchySubService = hierarchySubService;
        this.receiverService = receiverService;
    }

    /**
     * Process hierarchy.
     *
     * @param hierarchyMessage protobuf hierarchy
     *
     * @return an optional rejection
     */
    public Optional<RejectionU3> processHierarchy(final Hierarchy.HierarchyMessage hierarchyMessage) {

        log.debug("Début du traitement de la hiérarchie du compte {}", hierarchyMessage.getAccountNumber());
        log.trace("Local date time, début du traitement : {}", LocalDateTime.now());

        // Both catch branches return, so past this block only a successful run reaches the final
        // logs.
        try {

            /* Controls */
            if (!this.hierarchySubService.areMandatoryFieldsNotNull(hierarchyMessage)) {
                log.debug("Rejet des charges : {}", Errors.E320.getMessage());
                // Missing mandatory fields reject with E320 before the receiver service is called
                // at all.
                throw new OpenCellException(Errors.E320, Errors.E320.getMessage());
            }

            /* Does BillingAccount exist */
            if (this.receiverService.isExistingBillingAccount("" + hierarchyMessage.getAccountNumber()) == null) {
                log.debug("Rejet des charges : {}", Errors.E341.getMessage());
                // E341 applies when the receiver returns null for the account number turned into a
                // string, for example 12345 becomes "12345". The updates below never run for such
                // an account.
                throw new OpenCellException(Errors.E341, Errors.E341.getMessage());
            }

            /* Hierarchy update */
            this.hierarchySubService.updateBillingAccount(hierarchyMessage);
            // The contract is updated only after the billing account. If the billing update
            // throws, this call is skipped; if this call throws, the billing account has already
            // been sent and stays updated.
            this.hierarchySubService.updateContract(hierarchyMessage);

        } catch (OpenCellException e) {
            try {
                /* Reject to re-cycling table */
                log.error("Erreur gérée, code {} : {}", e.getErrorCode().getCode(), e.getMessage());
                // For a managed error, its own code is kept and the message is cut to 255
                // characters. The full message is printed as JSON so the record can be replayed.
                RejectionU3 reject = RejectionU3.builder().id(UUID.randomUUID())
                        .status(ReplayStatus.PENDING)
                        .accountNumber("" + hierarchyMessage.getAccountNumber())
                        .errorDate(new Date())
                        .errorCode(e.getErrorCode().getCode())
                        .errorMessage(StringUtils.left(e.getMessage(), 255))
                        .kafkaMessage(JsonFormat.printer().print(hierarchyMessage))
                        .topicName("hierarchy")
                        .build();
                return Optional.of(reject);
            } catch (InvalidProtocolBufferException exception) {
                // When the message cannot be printed as JSON, no rejection exists and the caller
                // gets empty, just as for success.
                log.error("Erreur gérée, code {} : {}", Errors.E397, Errors.E397.getMessage() + exception.getMessage());
                return Optional.empty();
            }
        } catch (Exception e) {
            try {
                /* Reject to re-cycling table */
                log.error("Erreur technique ou non gérée, code {} : {}", Errors.E399.getCode(), e.getMessage());
                // Unmanaged exceptions all share code E399. The message is a 32-character prefix
                // plus the stack trace, cut so that 223 trace characters remain.
                RejectionU3 reject = RejectionU3.builder().id(UUID.randomUUID())
                        .status(ReplayStatus.PENDING)
                        .accountNumber("" + hierarchyMessage.getAccountNumber())
                        .errorDate(new Date())
                        .errorCode(Errors.E399.getCode())
                        .errorMessage(StringUtils.left("Erreur technique ou non gérée : " + ExceptionUtils.getStackTrace(e), 255))
                        .kafkaMessage(JsonFormat.printer().print(hierarchyMessage))
                        .topicName("hierarchy")
                        .build();
                return Optional.of(reject);
            } catch (InvalidProtocolBufferException exception) {
                log.error("Erreur gérée, code {} : {}", Errors.E397, Errors.E397.getMessage() + exception.getMessage());
                return Optional.empty();
            }
        }

        // Runs only when no exception occurred.
        log.trace("Local date time, fin du traitement : {}", LocalDateTime.now());
        log.debug("Fin du traitement de la hiérarchie du compte {}", hierarchyMessage.getAccountNumber());

        return Optional.empty();
    }

    /**
     * Form used by the Kafka rejection replay: the same processing, a rejection being returned as a
     * Replay.RejectMessage built by the RejectionMessageBuilder.
     */
    public Optional<Replay.RejectMessage> processHierarchy(String topic, String key, Hierarchy.HierarchyMessage hierarchyMessage) {
        // Only a present rejection is converted: the Errors constant is looked up by prefixing E
        // to its stored code, and the key, the stored JSON, the hierarchy topic constant, the
        // incoming topic and an empty map complete the reject message.
        return processHierarchy(hierarchyMessage).map(rejection -> rejectionMessageBuilder.buildRejectMessageFromSpecificException(
            new OpenCellException(Errors.valueOf("E" + rejection.getErrorCode()), rejection.getErrorMessage()),
            key, rejection.getKafkaMessage(), Constants.TOPIC_HIERARCHY, topic, new HashMap<>()));
    }
}
