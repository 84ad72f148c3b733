/*
 * Pushes one account message into the billing platform as a chain of sends: a check of the
 * required fields, then the customer hierarchy, then the subscription with its services, and, on
 * update, a possible contract duplication. Each step maps the message through AccountMapper,
 * SubscriptionMapper or AgreementMapper into a DTO and hands it to senderService. receiverService
 * is asked what already exists, such as payment info or contracts, so each step can choose between
 * create, update and reuse. Within a hierarchy call the payment method is resolved before the
 * billing account, because on creation its id feeds the billing account mapping. No state is kept
 * between calls besides the two injected services, and the caller decides create or update and
 * runs the hierarchy before the subscription.
 */
package fr.mivaro.colis.opencell.u3.business.service.account;

import fr.mivaro.colis.opencell.library.common.model.ActivateServicesRequestDTO;
import fr.mivaro.colis.opencell.library.common.model.BillingAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractItemDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractItemReturnedDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomerAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomerDTO;
import fr.mivaro.colis.opencell.library.common.model.PartialAccess;
import fr.mivaro.colis.opencell.library.common.model.PartialBillingAccountTopic1;
import fr.mivaro.colis.opencell.library.common.model.PaymentMethodDTO;
import fr.mivaro.colis.opencell.library.common.model.ServiceInstanceDTO;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionDTO;
import fr.mivaro.colis.opencell.library.common.model.UserAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.ContractV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.u3.business.batch.ProductCodes;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u3.business.service.spi.AccountSubServiceInterface;
import fr.mivaro.colis.opencell.u3.business.service.spi.ReceiverServiceInterface;
import fr.mivaro.colis.opencell.u3.business.service.spi.SenderServiceInterface;
import fr.mivaro.colis.opencell.u3.mapper.account.AccountMapper;
import fr.mivaro.colis.opencell.u3.mapper.account.AgreementMapper;
import fr.mivaro.colis.opencell.u3.mapper.account.SubscriptionMapper;
import fr.mivaro.colis.opencell.u3.utils.Utils;
import fr.mivaro.colis.protobuf.customer.account.Account;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring bean implementing AccountSubServiceInterface; no method here catches anything, so a
 * failing send or lookup propagates to the caller as an exception.
 */
@Service
public class AccountSubService implements AccountSubServiceInterface {

  private static final Logger log = LogManager.getLogger(AccountSubService.class);

  /**
   * Write side: every create, update, contract line and contract activation in this class goes
   * through this service.
   */
  private final SenderServiceInterface senderService;
  /**
   * Read side: reports existing payment info, contracts and detailed contracts so the methods can
   * pick create, update or reuse.
   */
  private final ReceiverServiceInterface receiverService;

  @Autowired
  public AccountSubService(
      SenderServiceInterface senderService, ReceiverServiceInterface receiverService) {
    this.senderService = senderService;
    this.receiverService = receiverService;
  }

  /**
   * All five flags are computed before they are combined, so the debug line reports each one even
   * when an early one already fails. An account number of 0 counts as missing, and an empty string
   * counts as an absent TVA code or signing date. Example: a message with a non-zero number, a TVA
   * code, country, department and postal code, but customer type PRIVILEGE and an empty signing
   * date gives contractSigningDate false, so the method returns false and processAccount rejects
   * it with E310.
   */
  @Override
  /**
   * Vérifie que les champs indispensables au traitement ne sont pas nulls
   *
   * @param accountMessage
   * @return ok ou ko
   */
  public boolean areMandatoryFieldsNotNull(Account.AccountMessage accountMessage) {
    // accountNumber
    boolean accountNumber = (accountMessage.getAccountNumber() != 0);
    // tvaCode (vide vaut null)
    boolean tvaCode = !accountMessage.getBilling().getTvaCode().equals("");
    // countryCode
    boolean countryCode = accountMessage.getContact().hasCountryCode();
    // department + postalCode
    boolean postalCode =
        accountMessage.getContact().hasDepartment() && accountMessage.getContact().hasPostalCode();
    // contractSigningDate (vide vaut null) si le customerType est PRIVILEGE
    boolean contractSigningDate = true;
    // The signing date is checked only when a customer type is present and equals PRIVILEGE; for
    // any other type, or none, the flag stays true.
    if (accountMessage.getSubscription().hasCustomerType()
        && accountMessage.getSubscription().getCustomerType().getValue().equals("PRIVILEGE"))
      contractSigningDate = !accountMessage.getSubscription().getContractSigningDate().equals("");
    log.debug("areMandatoryFieldsNotNull : accountNumber {} ; tvaCode {} ; countryCode {} ; postalCode {} ; contractSigningDate {}", accountNumber, tvaCode, countryCode, postalCode, contractSigningDate);
    return accountNumber && tvaCode && countryCode && postalCode && contractSigningDate;
  }

  /**
   * Sends the five levels in a fixed order: customer, customer account, payment method, billing
   * account, user account. Nothing here undoes earlier sends when a later one throws; the
   * exception goes straight to the caller.
   */
  @Override
  /**
   * Crée la hiérarchie (customer, customerAccount, paymentMethod, billingAccount et
   * userAccount).
   *
   * @param accountMessage
   * @throws OpenCellException
   */
  public void createHierarchy(Account.AccountMessage accountMessage) throws OpenCellException {
    /*
     * **********************************************************************
     * ***************************** CUSTOMER *******************************
     * **********************************************************************
     */
    CustomerDTO customerDTO = AccountMapper.toCustomer(accountMessage);
    senderService.sendCustomer(customerDTO);
    log.debug("Customer créé");
    /*
     * **********************************************************************
     * ************************* CUSTOMER ACCOUNT ***************************
     * **********************************************************************
     */
    CustomerAccountDTO customerAccountDTO = AccountMapper.toCustomerAccount(accountMessage);
    senderService.sendCustomerAccount(customerAccountDTO);
    log.debug("CustomerAccount créé");
    /*
     * **********************************************************************
     * ************************* PAYMENT METHOD *****************************
     * **********************************************************************
     */
    /*
     * gestion des 3 cas suivants : - aucune payInfo existe : création - payInfo existe &
     * payKey identique : rien - payInfo existe & payKey différent : màj
     */
    String[] payInfoStatus = receiverService.isSamePayInfo(accountMessage);
    // The DTO is mapped before the branch, so each of the three cases only has to attach an id to
    // it.
    PaymentMethodDTO paymentMethod = AccountMapper.toPaymentMethod(accountMessage);
    // payInfoStatus[0] picks the case. "absent" creates the method and takes the returned id.
    // "present" sends an update under the existing id. Any other value reuses that id and sends
    // nothing. In the last two cases element 1 is parsed as an int, so a non-numeric value throws
    // NumberFormatException.
    if (payInfoStatus[0].equals("absent")) {
      PaymentMethodDTO createdPaymentMethod = senderService.sendPaymentMethod(paymentMethod);
      // The returned id is copied onto the mapped DTO because that object, not the returned one,
      // is handed to the billing account mapping below.
      paymentMethod.setId(createdPaymentMethod.getId());
      log.debug("PaymentMethod créée");
    } else if (payInfoStatus[0].equals("present")) {
      paymentMethod.setId(Integer.parseInt(payInfoStatus[1]));
      senderService.sendUpdatedPaymentMethod(paymentMethod);
      log.debug("PaymentMethod mise à jour");
    } else {
      paymentMethod.setId(Integer.parseInt(payInfoStatus[1]));
      log.debug("PaymentMethod identique");
    }
    /*
     * **********************************************************************
     * ************************* BILLING ACCOUNT ****************************
     * **********************************************************************
     */
    BillingAccountDTO billingAccountDTO = AccountMapper.toBillingAccount(accountMessage, paymentMethod);
    // The billing account is mapped with the payment method whose id was just resolved, which is
    // why this block must come after the payment method block.
    senderService.sendBillingAccount(billingAccountDTO);
    log.debug("BillingAccount créé");
    /*
     * **********************************************************************
     * ************************** USER ACCOUNT ******************************
     * **********************************************************************
     */
    UserAccountDTO userAccountDTO = AccountMapper.toUserAccount(accountMessage);
    senderService.sendUserAccount(userAccountDTO);
    log.debug("UserAccount créé");
  }

  /**
   * Follows the same path as createHierarchy up to the payment method. No user account is sent,
   * and the billing account goes out as a PartialBillingAccountTopic1 built from the message
   * alone, so the payment method id resolved here is not passed to it.
   */
  @Override
  /**
   * Met à jour la hiérarchie (customer, customerAccount, paymentMethod et billingAccount)
   *
   * @param accountMessage
   * @throws OpenCellException
   */
  public void updateHierarchy(Account.AccountMessage accountMessage) throws OpenCellException {
    /*
     * **********************************************************************
     * ***************************** CUSTOMER *******************************
     * **********************************************************************
     */
    CustomerDTO customerDTO = AccountMapper.toCustomer(accountMessage);
    senderService.sendCustomer(customerDTO);
    log.debug("Customer mis à jour");
    /*
     * **********************************************************************
     * ************************* CUSTOMER ACCOUNT ***************************
     * **********************************************************************
     */
    CustomerAccountDTO customerAccountDTO = AccountMapper.toCustomerAccount(accountMessage);
    senderService.sendCustomerAccount(customerAccountDTO);
    log.debug("CustomerAccount mis à jour");
    /*
     * **********************************************************************
     * ************************* PAYMENT METHOD *****************************
     * **********************************************************************
     */
    /*
     * gestion des 3 cas suivants : - aucune payInfo existe : création - payInfo existe &
     * payKey identique : rien - payInfo existe & payKey différent : màj
     */
    String[] payInfoStatus = receiverService.isSamePayInfo(accountMessage);
    PaymentMethodDTO paymentMethod = AccountMapper.toPaymentMethod(accountMessage);
    // Same three-way choice on payInfoStatus as in createHierarchy: "absent" creates, "present"
    // updates, any other value only reuses the id in element 1.
    if (payInfoStatus[0].equals("absent")) {
      PaymentMethodDTO createdPaymentMethod = senderService.sendPaymentMethod(paymentMethod);
      paymentMethod.setId(createdPaymentMethod.getId());
      log.debug("PaymentMethod créée");
    } else if (payInfoStatus[0].equals("present")) {
      paymentMethod.setId(Integer.parseInt(payInfoStatus[1]));
      senderService.sendUpdatedPaymentMethod(paymentMethod);
      log.debug("PaymentMethod mise à jour");
    } else {
      paymentMethod.setId(Integer.parseInt(payInfoStatus[1]));
      log.debug("PaymentMethod identique");
    }
    /*
     * **********************************************************************
     * ************************* BILLING ACCOUNT ****************************
     * **********************************************************************
     */
    PartialBillingAccountTopic1 partialBillingAccountTopic1 = AccountMapper.toPartialBillingAccountTopic1(accountMessage);
    senderService.sendBillingAccount(partialBillingAccountTopic1);
    log.debug("BillingAccount mis à jour");
  }

  /**
   * Subscribes to every code in ProductCodes.allProductCodes. The same list feeds both the
   * subscription and the service activation, which is attached to the code the mapper put on the
   * subscription DTO.
   */
  @Override
  /**
   * Crée la Subscription et l'Access Point.
   *
   * @param accountMessage
   * @throws OpenCellException
   */
  public void createSubscription(Account.AccountMessage accountMessage) throws OpenCellException {
    /*
     * **********************************************************************
     * ************************** SUBSCRIPTION ******************************
     * **********************************************************************
     */
    List<String> productCodes = ProductCodes.allProductCodes;
    SubscriptionDTO subscription = SubscriptionMapper.toSubscription(accountMessage, productCodes);
    senderService.sendSubscription(subscription);
    log.debug("Subscription créée");
    /*
     * **********************************************************************
     * ************************** ACCESS POINT ******************************
     * **********************************************************************
     */
    PartialAccess access = SubscriptionMapper.toAccessPoint(accountMessage);
    senderService.sendAccessPoint(access);
    log.debug("Access Point créé");
    /*
     * **********************************************************************
     * ************************** SERVICES **********************************
     * **********************************************************************
     */
    ActivateServicesRequestDTO activateServicesRequestDTO = SubscriptionMapper.toServices(productCodes, subscription.getCode());
    // An activation request is sent only when the mapper produced at least one service; an empty
    // list sends nothing.
    if (!activateServicesRequestDTO.getServicesToActivate().getService().isEmpty()) {
      senderService.sendServices(activateServicesRequestDTO);
      log.debug("Services pour la Subscription activées (nombre total : {})", activateServicesRequestDTO.getServicesToActivate().getService().size());
    }
  }

  /**
   * Only product codes without an existing service instance are activated. Contract duplication
   * runs only when the message has a non-empty termination date whose first 10 characters differ
   * from the day of the existing subscription's end agreement date (epoch milliseconds or ISO text).
   */
  @Override
  /**
   * Met à jour la Subscription.
   *
   * @param accountMessage
   * @param existingSubscription
   * @throws OpenCellException
   */
  public void updateSubscription(Account.AccountMessage accountMessage,
      SubscriptionV2DTO existingSubscription) throws OpenCellException {
    /*
     * **********************************************************************
     * ************************** SUBSCRIPTION ******************************
     * **********************************************************************
     */
    SubscriptionDTO subscription = SubscriptionMapper.toUpdatedSubscription(accountMessage,
        existingSubscription);
    // The update DTO is mapped from both the message and the existing subscription; its code is
    // what the service activation below is attached to.
    senderService.sendPartialSubscription(subscription);
    log.debug("Subscription mise à jour");
    /*
     * **********************************************************************
     * ************************** SERVICES **********************************
     * **********************************************************************
     */
    List<ServiceInstanceDTO> serviceInstances =
        existingSubscription.getServiceInstances() != null ? existingSubscription.getServiceInstances() : List.of();
    // Keeps only product codes that match no existing service instance code, so services already
    // on the subscription are not activated again. Example: codes A, B and C with one instance B
    // give A and C. A null instance list was replaced by an empty one just above, so in that case
    // all codes are kept.
    List<String> openCellProductCodes = ProductCodes.allProductCodes.stream()
        .filter(productInformation -> serviceInstances.stream()
            .noneMatch(serviceInstance -> serviceInstance.getCode().equals(productInformation)))
        .collect(Collectors.toList());
    ActivateServicesRequestDTO activateServicesRequestDTO = SubscriptionMapper.toServices(openCellProductCodes, subscription.getCode());
    // When every code already has an instance the request is empty and nothing is sent.
    if (!activateServicesRequestDTO.getServicesToActivate().getService().isEmpty()) {
      senderService.sendServices(activateServicesRequestDTO);
      log.debug("Services pour la Subscription mis à jour (nombre total : {})", activateServicesRequestDTO.getServicesToActivate().getService().size());
    }
    /*
     * **********************************************************************
     * ************************** CONTRACT TERMINATION DATE *****************
     * **********************************************************************
     */
    if (accountMessage.getSubscription().hasContractTerminationDate()
        && !accountMessage.getSubscription().getContractTerminationDate().getValue().equals("")
        && !accountMessage.getSubscription().getContractTerminationDate().getValue().substring(0, 10)
            .equals(existingSubscription.getEndAgreementDate() == null ? "" : Utils.refactorDate(existingSubscription.getEndAgreementDate()).toLocalDate().toString())) {
      // la date de fin a changé : on duplique le contrat avec la contractTerminationDate
      // actualisée si besoin
      duplicateContractIfExistingAndActive(accountMessage);
      // When the existing end agreement date is null the comparison is against the empty string,
      // so any non-empty termination date triggers duplication. The termination value needs at
      // least 10 characters, or substring throws. This line is logged even when
      // duplicateContractIfExistingAndActive found no active contract to copy.
      log.debug("Contrat actualisé avec la nouvelle date de fin");
    }
  }

  /**
   * Copies an active contract under a new end date. The detailed parent contract is read first for
   * its items, then the new contract is sent, each parent item is sent again against the new
   * contract code, and activation comes last once all lines exist.
   */
  @Override
  /**
   * Duplique le contrat s'il existe et qu'il est ACTIVE.
   *
   * @param accountMessage
   * @throws OpenCellException
   */
  public void duplicateContractIfExistingAndActive(Account.AccountMessage accountMessage) throws OpenCellException {
    // The account number is turned into its decimal string for the lookup; a null result means no
    // contract, and the method returns without sending anything.
    ContractDTO existingContract = receiverService.isExistingContractByAccountNumber(accountMessage.getAccountNumber() + "");
    // Contracts whose status is not ACTIVE, or whose code contains _REMISE_BIENVENUE, are left
    // untouched.
    if (existingContract != null
        && existingContract.getStatus().equals("ACTIVE")
        && !existingContract.getCode().contains("_REMISE_BIENVENUE")) {
      ContractV2DTO detailedParentContract = receiverService.getDetailedContract(existingContract.getCode());
      // The new end date is the first 10 characters of the message's termination date, so that
      // value must be at least that long or substring throws.
      ContractDTO updatedContract = AgreementMapper.toContract(existingContract, accountMessage.getSubscription().getContractTerminationDate().getValue().substring(0, 10));
      senderService.sendContract(updatedContract);
      // Each line carries the code of updatedContract, so the contract has to be sent before them;
      // a parent with no items sends no lines but is still activated.
      for (ContractItemReturnedDTO contractItemReturnedDTO : detailedParentContract.getContractItems()) {
        ContractItemDTO newContractItem = AgreementMapper.toContractItem(updatedContract.getCode(), contractItemReturnedDTO);
        senderService.sendContractLine(newContractItem);
      }
      senderService.activateContract(updatedContract.getCode());
    }
  }
}
