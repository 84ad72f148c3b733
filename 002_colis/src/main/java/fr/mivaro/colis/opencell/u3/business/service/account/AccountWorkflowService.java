/*
 * Runs one account message through the whole processing chain and turns any failure into a
 * rejection record instead of an exception. processAccount checks the mandatory fields. It then
 * asks receiverService whether a billing account exists, to choose between updating and creating
 * the hierarchy, and whether a detailed subscription exists, to choose between updating and
 * creating the subscription; both go through accountSubService. The hierarchy step always runs
 * before the subscription lookup. The three-argument overload turns a returned rejection into a
 * Replay.RejectMessage.
 */
package fr.mivaro.colis.opencell.u3.business.service.account;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.library.common.constant.ReplayStatus;
import fr.mivaro.colis.opencell.library.common.model.BillingAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.u3.business.constant.Constants;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u3.business.service.spi.AccountSubServiceInterface;
import fr.mivaro.colis.opencell.u3.business.service.spi.ReceiverServiceInterface;
import fr.mivaro.colis.opencell.u3.data.jpa.model.RejectionU3;
import fr.mivaro.colis.opencell.u3.data.kafka.builder.RejectionMessageBuilder;
import fr.mivaro.colis.protobuf.customer.account.Account;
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
 * accountSubService and receiverService come through the constructor, while
 * rejectionMessageBuilder is field-injected and used only by the three-argument overload.
 */
@Service
public class AccountWorkflowService {

  private static final Logger log = LogManager.getLogger(AccountWorkflowService.class);

  @Autowired
  private RejectionMessageBuilder rejectionMessageBuilder;
  
  AccountSubServiceInterface accountSubService;
  ReceiverServiceInterface receiverService;

  
  @Autowired
  public AccountWorkflowService(AccountSubServiceInterface accountSubService, ReceiverServiceInterface receiverService) {
    this.accountSubService = accountSubService;
    this.receiverService = receiverService;
  }
  
  
  /**
   * Traitement du message.
   * 
   * @param AccountMessage accountMessage : le message du topic à traiter
   * @return Optional<RejectionU3> : sera présent dans le cas d'une erreur, géré ou pas
   */
  public Optional<RejectionU3> processAccount(Account.AccountMessage accountMessage) {
    // An empty result means success, and a present one means the message was rejected. Every catch
    // branch returns, so the closing trace and debug lines run only on success.
    log.debug("Début du traitement du compte {}", accountMessage.getAccountNumber());
    log.trace("Local date time, début du traitement : {}", LocalDateTime.now());
    try {
      /*
       * ************************************************************************
       * **************************** A - VERIFICATION **************************
       * ************************************************************************
       */
      /*
       * Vérifie que les champs indispensables au traitement ne sont pas nulls
       */
      if (!accountSubService.areMandatoryFieldsNotNull(accountMessage)) {
        log.debug("Rejet des charges : {}", Errors.E310.getMessage());
        // A failed check is raised as an OpenCellException with E310, so it is handled by the
        // first catch below and keeps that code.
        throw new OpenCellException(Errors.E310, Errors.E310.getMessage());
      }
      /*
       * ************************************************************************
       * ********************************* B - IF *******************************
       * ************************************************************************
       */
      /*
       * Si le billingAccount existe : il s'agit d'une MAJ
       */
      log.trace("Local date time, avant récupération du Billing Account : {}", LocalDateTime.now());
      // The account number as a decimal string is the lookup key; a non-null billing account
      // selects the update path.
      BillingAccountDTO existingBillingAccount = receiverService.isExistingBillingAccount(accountMessage.getAccountNumber() + "");
      log.trace("Local date time, après récupération du Billing Account : {}", LocalDateTime.now());
      if (existingBillingAccount != null) {
        accountSubService.updateHierarchy(accountMessage);
      }
      /*
       * Si le billingAccount n'existe pas : il s'agit de la création
       */
      else {
        accountSubService.createHierarchy(accountMessage);
      }
      /*
       * ************************************************************************
       * ******************************** C - 1ST IF ****************************
       * ************************************************************************
       */
      /*
       * Si la subscription existe : il s'agit d'une MAJ
       */
      log.trace("Local date time, avant récupération de la Subscription : {}", LocalDateTime.now());
      // The subscription is looked up only after the hierarchy step returned; an exception there
      // skips this lookup entirely.
      SubscriptionV2DTO subscription = receiverService.getDetailedSubscription(accountMessage.getAccountNumber() + "");
      log.trace("Local date time, après récupération de la Subscription : {}", LocalDateTime.now());
      if (subscription != null) {
        accountSubService.updateSubscription(accountMessage, subscription);
      }
      /*
       * Si la subscription n'existe pas : il s'agit de la création
       */
      else {
        accountSubService.createSubscription(accountMessage);
      }
    } catch (OpenCellException e) {
      // Erreur traitée
      try {
        // Handled errors keep their own code. The message is cut to its first 255 characters by
        // StringUtils.left, which returns null for a null message. The message is stored as JSON
        // under topic "account", and the overload passes that text on.
        log.error("Erreur gérée, code {} : {}", e.getErrorCode().getCode(), e.getMessage());
        // crée un rejet avec le code erreur de l'exception
        RejectionU3 reject = RejectionU3.builder().id(UUID.randomUUID())
            .status(ReplayStatus.PENDING).accountNumber(accountMessage.getAccountNumber() + "")
            .errorDate(new Date()).status(ReplayStatus.PENDING).errorCode(e.getErrorCode().getCode())
            .errorMessage(StringUtils.left(e.getMessage(), 255))
            .kafkaMessage(JsonFormat.printer().print(accountMessage)).topicName("account").build();
        return Optional.of(reject);
      } catch (InvalidProtocolBufferException exception) {
        // If JSON printing fails, no rejection is returned and only this line is logged, so the
        // caller gets the same empty Optional as on success.
        log.error("Erreur gérée, code {} : {}", Errors.E397,
            Errors.E397.getMessage() + exception.getMessage());
        return Optional.empty();
      }
    } catch (Exception e) {
      // Erreur non traitée
      try {
        // Any other exception, including a NumberFormatException from parsing the payment id, is
        // recorded as E399. The stored text is the prefix plus the full stack trace cut to 255
        // characters, so a long trace is truncated.
        log.error("Erreur technique ou non gérée, code {} : {}", Errors.E399.getCode(),
            e.getMessage());
        // crée un rejet avec code erreur E399
        RejectionU3 reject = RejectionU3.builder().id(UUID.randomUUID())
            .status(ReplayStatus.PENDING).accountNumber(accountMessage.getAccountNumber() + "")
            .errorDate(new Date()).status(ReplayStatus.PENDING).errorCode(Errors.E399.getCode())
            .errorMessage(
                StringUtils.left("Erreur technique ou non gérée : " + ExceptionUtils.getStackTrace(e),
                    255))
            .kafkaMessage(JsonFormat.printer().print(accountMessage)).topicName("account").build();
        return Optional.of(reject);
      } catch (InvalidProtocolBufferException exception) {
        log.error("Erreur gérée, code {} : {}", Errors.E397,
            Errors.E397.getMessage() + exception.getMessage());
        return Optional.empty();
      }
    }
    log.trace("Local date time, fin du traitement : {}", LocalDateTime.now());
    log.debug("Fin du traitement du compte {}", accountMessage.getAccountNumber());
    return Optional.empty();
  }

  /**
   * Form used by the Kafka rejection replay: the same processing, a rejection being returned as a
   * Replay.RejectMessage built by the RejectionMessageBuilder.
   */
  public Optional<Replay.RejectMessage> processAccount(String topic, String key, Account.AccountMessage accountMessage) {
    // Turns a present rejection back into an OpenCellException, using the Errors constant named
    // "E" followed by the stored code, so a stored code of 310 resolves to Errors.E310. The
    // builder also gets the stored JSON, the key, the account topic constant, the source topic and
    // an empty header map. An empty result stays empty.
    return processAccount(accountMessage).map(rejection -> rejectionMessageBuilder.buildRejectMessageFromSpecificException(
      new OpenCellException(Errors.valueOf("E" + rejection.getErrorCode()), rejection.getErrorMessage()),
      key, rejection.getKafkaMessage(), Constants.TOPIC_ACCOUNT, topic, new HashMap<>()));
  }
}
