/*
 * Builds the objects sent to OpenCell for one customer account from an account protobuf message: a
 * new subscription with its products, an update of an existing subscription, an access point and a
 * service activation request. The subscription code, its user account and the access point all use
 * the account number converted to text, so they refer to the same subscription, while toServices
 * takes that code as a caller-supplied string. Both subscription methods derive the billing cycle
 * and the optional dates the same way, but only creation falls back to the current time for the
 * subscription date and lists products.
 */
package fr.mivaro.colis.opencell.u3.mapper.account;

import fr.mivaro.colis.opencell.library.common.constant.CustomFieldTypeEnum;
import fr.mivaro.colis.opencell.library.common.model.ActivateServicesRequestDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomFieldDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomFieldsDTO;
import fr.mivaro.colis.opencell.library.common.model.PartialAccess;
import fr.mivaro.colis.opencell.library.common.model.ProductInstanceDTO;
import fr.mivaro.colis.opencell.library.common.model.ServiceToActivateDTO;
import fr.mivaro.colis.opencell.library.common.model.ServicesToActivateDTO;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.u3.business.constant.BillingCyclesEnum;
import fr.mivaro.colis.protobuf.customer.account.Account;

import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Static helpers only; each method builds a fresh DTO from its arguments and logs it at trace
 * level.
 */
public class SubscriptionMapper {

  private static final Logger log = LogManager.getLogger(SubscriptionMapper.class);

  /**
   * Permet de mapper une {@link Account.AccountMessage} obtenu à partir du topic 1 dans une {@link SubscriptionDTO} à créer dans OpenCell
   *
   * @param accountMessage le message client à partir duquel il faut créer la subscription
   * @return l'objet subscription à créer
   */
  public static SubscriptionDTO toSubscription(Account.AccountMessage accountMessage, List<String> productToActivate) {
    // Each product code becomes one instance with quantity 1.0 and a delivery date equal to the
    // current moment as a UTC ISO-8601 instant. A null list throws, and an empty list yields no
    // products.
    List<ProductInstanceDTO> productsToActivate = productToActivate.stream().map(productInformation -> {
      try {
        return ProductInstanceDTO.builder()
            .productCode(productInformation)
            .quantity(1.0)
            .deliveryDate(new Date().toInstant().toString())
            .build();
      } catch (Exception e) {
        // Any exception from the builder is rethrown unchecked, which aborts the stream and the
        // whole mapping.
        throw new RuntimeException(e);
      }
    }).collect(Collectors.toList());

    // The billing frequency is looked up as a cycle code, and the next line replaces a null result
    // with BillingCyclesEnum.getDefault().
    String billingCycleCode = BillingCyclesEnum.findByCode(accountMessage.getBilling().getBillingFrequency());
    billingCycleCode = billingCycleCode == null ? BillingCyclesEnum.getDefault() : billingCycleCode;

    // Date priority is the signing date if not blank, otherwise the renewal date if present and
    // not blank, otherwise now. The split applies only to the parenthesised fallback and cuts a
    // ZonedDateTime zone suffix such as +01:00[Europe/Paris] down to +01:00, while a signing date
    // is passed on unchanged.
    String subscriptionDate = !accountMessage.getSubscription().getContractSigningDate().isBlank() ?
        accountMessage.getSubscription().getContractSigningDate() :
        (accountMessage.getSubscription().hasContractRenewalDate() && !accountMessage.getSubscription().getContractRenewalDate().getValue().isBlank() ?
            accountMessage.getSubscription().getContractRenewalDate().getValue() : ZonedDateTime.now().toString()).split("\\[")[0];

    // The end date and the CF_SUB_DATE_RECONDUCTION custom field stay null unless the termination
    // or renewal date is present and not blank.
    SubscriptionDTO subscription = SubscriptionDTO.builder()
        .userAccount("" + accountMessage.getAccountNumber())
        .offerTemplate("OFFRE_STANDARD")
        .subscriptionDate(subscriptionDate)
        .endAgreementDate(accountMessage.getSubscription().hasContractTerminationDate() && !accountMessage.getSubscription().getContractTerminationDate().getValue().isBlank() ?
            accountMessage.getSubscription().getContractTerminationDate().getValue() : null)
        .billingCycle(billingCycleCode)
        .productToInstantiateDto(productsToActivate)
        .customFields(CustomFieldsDTO.builder().customField(
            List.of(CustomFieldDTO.builder().code("CF_SUB_DATE_RECONDUCTION").stringValue(
                    accountMessage.getSubscription().hasContractRenewalDate() && !accountMessage.getSubscription().getContractRenewalDate().getValue().isBlank() ?
                        accountMessage.getSubscription().getContractRenewalDate().getValue() : null).fieldType(
                    CustomFieldTypeEnum.STRING)
                .build())).build())
        .build();
    // The code is set after build to the account number, the same value used for userAccount and
    // as the access point's subscription reference.
    subscription.setCode("" + accountMessage.getAccountNumber());
    log.trace("Topic 1 : Subscription obtenue pour création à partir du message du client {} : {}", accountMessage.getAccountNumber(), subscription.toString());
    return subscription;
  }

  /**
   * Permet de mapper une {@link Account.AccountMessage} obtenu à partir du topic 1
   * et la {@link SubscriptionV2DTO} déjà existante dans une {@link SubscriptionDTO} modifiée à mettre à jour dans OpenCell
   *
   * @param accountMessage        le message client à partir duquel les champs modifiables doivent être copiées
   * @param existingSubscription la subscription déjà existante à mettre à jour
   * @return l'objet subscription à mettre à jour
   */
  public static SubscriptionDTO toUpdatedSubscription(Account.AccountMessage accountMessage, SubscriptionV2DTO existingSubscription) {

    // Same billing cycle fallback as in toSubscription.
    String billingCycleCode = BillingCyclesEnum.findByCode(accountMessage.getBilling().getBillingFrequency());
    billingCycleCode = billingCycleCode == null ? BillingCyclesEnum.getDefault() : billingCycleCode;

    // Only the id comes from the existing subscription, cast to long; every other field is rebuilt
    // from the message. Unlike creation, a blank signing date gives a null subscription date, and
    // no products are listed.
    SubscriptionDTO subscription = SubscriptionDTO.builder()
        .id((long) existingSubscription.getId())
        .userAccount("" + accountMessage.getAccountNumber())
        .code("" + accountMessage.getAccountNumber())
        .offerTemplate("OFFRE_STANDARD")
        .subscriptionDate(!accountMessage.getSubscription().getContractSigningDate().isBlank() ?
            accountMessage.getSubscription().getContractSigningDate() : null)
        .endAgreementDate(accountMessage.getSubscription().hasContractTerminationDate() && !accountMessage.getSubscription().getContractTerminationDate().getValue().isBlank() ?
            accountMessage.getSubscription().getContractTerminationDate().getValue() : null)
        .billingCycle(billingCycleCode)
        .customFields(CustomFieldsDTO.builder().customField(
            List.of(CustomFieldDTO.builder().code("CF_SUB_DATE_RECONDUCTION").stringValue(
                    accountMessage.getSubscription().hasContractRenewalDate() && !accountMessage.getSubscription().getContractRenewalDate().getValue().isBlank() ?
                        accountMessage.getSubscription().getContractRenewalDate().getValue() : null).fieldType(
                    CustomFieldTypeEnum.STRING)
                .build())).build())
        .build();

    log.trace("Topic 1 : Subscription obtenue pour mise à jour à partir du message du client {} : {}", accountMessage.getAccountNumber(), subscription.toString());
    return subscription;
  }

  /**
   * Permet de mapper une {@link Account.AccountMessage} obtenu à partir du topic 1 dans une {@link PartialAccess} à créer dans OpenCell
   *
   * @param accountMessage le message client à partir duquel il faut créer l'accès
   * @return l'objet access point à créer
   */
  public static PartialAccess toAccessPoint(Account.AccountMessage accountMessage) {
    // The access point code and its subscription reference are both the account number, which
    // links it to the subscription created with that code.
    PartialAccess access = PartialAccess.builder()
        .code("" + accountMessage.getAccountNumber())
        .subscription("" + accountMessage.getAccountNumber())
        .build();
    log.trace("Topic 1 : Access Point obtenu à partir du message du client {} : {}", accountMessage.getAccountNumber(), access.toString());
    return access;
  }

  /**
   * Builds the request that activates each given code as a service of subscription accountCode,
   * with quantity 1.0 and the subscription date set to the current UTC instant.
   */
  public static ActivateServicesRequestDTO toServices(List<String> productToActivate, String accountCode) {
    List<ServiceToActivateDTO> servicesToActivate = productToActivate.stream().map(productInformation ->
        ServiceToActivateDTO.builder()
            .code(productInformation)
            .quantity(1.0)
            .subscriptionDate(new Date().toInstant().toString())
            .build()).collect(Collectors.toList());
    // The list is wrapped twice, first in ServicesToActivateDTO and then in the request that
    // carries the subscription code.
    ServicesToActivateDTO services = ServicesToActivateDTO.builder().service(servicesToActivate).build();
  ActivateServicesRequestDTO servicesRequest = ActivateServicesRequestDTO.builder().subscription(accountCode).servicesToActivate(services).build();
  log.trace("Topic 1 : Services obtenus à partir du message du client {} : {}", accountCode, servicesRequest.toString());
  return servicesRequest;
  }

}
