/*
 * Static helpers turn a customer `Hierarchy.HierarchyMessage` into the partial billing account,
 * partial customer account and contract objects for that account, each keyed by the message's
 * account number written as a decimal string. The customer account takes its address and currency
 * custom field from a root customer account passed in by the caller. `toNewContract` builds a
 * contract at the billing-account level. `addBillingRule`, `removeBillingRules` and
 * `toUpdatedContract` then change that contract object in place rather than returning a new one.
 * No state is kept between calls.
 */
package fr.mivaro.colis.opencell.u3.mapper.hierarchy;

import fr.mivaro.colis.opencell.library.common.constant.CustomFieldTypeEnum;
import fr.mivaro.colis.opencell.library.common.model.AddressDTO;
import fr.mivaro.colis.opencell.library.common.model.BillingRuleDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomFieldDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomFieldsDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomerAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.PartialBillingAccountTopic2And3;
import fr.mivaro.colis.opencell.library.common.model.PartialCustomerAccountDTO;
import fr.mivaro.colis.protobuf.customer.hierarchy.Hierarchy;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HierarchyMapper {
    private static final Logger log = LogManager.getLogger(HierarchyMapper.class);

    /**
     * Conversion d'un message hiérarchie en partialBillingAccount
     */
    public static PartialBillingAccountTopic2And3 toPartialBillingAccount(Hierarchy.HierarchyMessage hierarchyMessage) {
        // Each of the three custom fields is always in the list. Its value is null when the
        // wrapper field is absent or holds 0, and is the decimal string otherwise. For example,
        // `accountNumberForBilling` 0 gives `CF_BA_COMPTE_PARENT_CENT` null, while 4521 gives
        // "4521". The `List.of` result is immutable, so callers cannot add fields to it later.
        PartialBillingAccountTopic2And3 partialBillingAccount = PartialBillingAccountTopic2And3.builder()
                .code("" + hierarchyMessage.getAccountNumber())
                .isCompany(true)
                .customFields(CustomFieldsDTO.builder().customField(
                        List.of(
                                CustomFieldDTO.builder().code("CF_BA_COMPTE_PARENT_CENT").stringValue(
                                        hierarchyMessage.hasAccountNumberForBilling()
                                                && hierarchyMessage.getAccountNumberForBilling().getValue() != 0 ? "" + hierarchyMessage
                                                .getAccountNumberForBilling()
                                                .getValue() : null)
                                        .fieldType(CustomFieldTypeEnum.STRING).build(),
                                CustomFieldDTO.builder().code("CF_BA_COMPTE_PARENT_DECENT")
                                        .stringValue(hierarchyMessage.hasParentAccountNumber()
                                                && hierarchyMessage.getParentAccountNumber().getValue() != 0 ? ""
                                                        + hierarchyMessage.getParentAccountNumber()
                                                                .getValue() : null)
                                        .fieldType(CustomFieldTypeEnum.STRING).build(),
                                CustomFieldDTO.builder().code("CF_BA_COMPTE_PARRAIN").stringValue(
                                        hierarchyMessage.hasAccountNumberOfAfiliateReferrer()
                                                && hierarchyMessage.getAccountNumberOfAfiliateReferrer().getValue() != 0
                                                ? ""
                                                        + hierarchyMessage.getAccountNumberOfAfiliateReferrer()
                                                                .getValue() : null)
                                        .fieldType(CustomFieldTypeEnum.STRING).build()
                        ))
                        .build())
                .build();
        log.trace("Topic 2 : Billing Acccount obtenu pour le message du client {} : {}",
                hierarchyMessage.getAccountNumber(), partialBillingAccount.toString());

        return partialBillingAccount;
    }

    /**
     * Conversion d'un message hiérarchie en partialCustomerAccount, en utilisant celui de la racine
     * pour récupérer certaines données comme l'adresse ou le champ personnalisé "Devise"
     */
    public static PartialCustomerAccountDTO toPartialCustomerAccount(Hierarchy.HierarchyMessage hierarchyMessage,
            CustomerAccountDTO mainCustomerAccount) {
        // Stays null when the main account has no `CF_CA_TYPE_DEVISE` field, and the new customer
        // account then carries that custom field with a null value.
        String deviseType = null;

        // Récupération du type de devise dans le CF du compte principal
        List<CustomFieldDTO> customFieldDTOList = mainCustomerAccount.getCustomFields().getCustomField();
        // `mainCustomerAccount` must have both its custom fields and its address set, because they
        // are dereferenced with no null check.
        for (CustomFieldDTO customFieldDTO : customFieldDTOList) {
            // The loop does not stop at the first match, so if the code appears more than once,
            // the last value wins.
            if (customFieldDTO.getCode().equals("CF_CA_TYPE_DEVISE")) {
                deviseType = customFieldDTO.getStringValue();
            }
        }
        // The address is copied field by field into a new `AddressDTO`, so the hierarchy account
        // gets the root account's address values. The copy holds only the fields shown, and
        // `CF_CA_TYPE_DEVISE` is the only custom field sent.
        PartialCustomerAccountDTO partialCustomerAccount = PartialCustomerAccountDTO.builder()
                .code("" + hierarchyMessage.getAccountNumber())
                .isCompany(true)
                .address(AddressDTO.builder()
                        .address1(mainCustomerAccount.getAddress().getAddress1())
                        .address2(mainCustomerAccount.getAddress().getAddress2())
                        .address3(mainCustomerAccount.getAddress().getAddress3())
                        .zipCode(mainCustomerAccount.getAddress().getZipCode())
                        .city(mainCustomerAccount.getAddress().getCity())
                        .country(mainCustomerAccount.getAddress().getCountry())
                        .build())
                .customFields(CustomFieldsDTO.builder()
                        .customField(
                                List.of(CustomFieldDTO.builder().code("CF_CA_TYPE_DEVISE")
                                        .stringValue(deviseType)
                                        .fieldType(CustomFieldTypeEnum.STRING)
                                        .build()))
                        .build())
                .build();
        log.trace("Topic 2 : Customer Acccount obtenu pour le message du client {} : {}",
                hierarchyMessage.getAccountNumber(), partialCustomerAccount.toString());
        return partialCustomerAccount;
    }

    /**
     * Génération de l'objet contrat à partir d'un message
     */
    public static ContractDTO toNewContract(Hierarchy.HierarchyMessage hierarchyMessage) {
        // The contract code and the account code are both the account number. The
        // `BILLING_ACCOUNT` level points the contract at the billing account with that same code,
        // as built by `toPartialBillingAccount`. The fixed dates make the contract valid from 1970
        // to 2070.
        ContractDTO contract = ContractDTO.builder().code("" + hierarchyMessage.getAccountNumber())
                .accountCode("" + hierarchyMessage.getAccountNumber()).contractAccountLevel("BILLING_ACCOUNT")
                .contractDate("1970-01-01T12:00:00+02:00").beginDate("1970-01-01T12:00:00+02:00")
                .endDate("2070-01-01T12:00:00+02:00").status("ACTIVE")
                .build();
        log.trace("Topic 2 : Contrat obtenu pour le message du client {} : {}", hierarchyMessage.getAccountNumber(),
                contract.toString());
        return contract;
    }

    /**
     * On ajoute une règle de facturation (billingRules) au contrat passé en prenant en compte le Compte Parent
     *
     * @param contractDTO
     */
    public static void addBillingRule(ContractDTO contractDTO) {
        // This replaces any existing rules with a single rule whose criteria is always true. At
        // rating time, the invoiced billing account code comes from the `CF_BA_COMPTE_PARENT_CENT`
        // field of the rated billing account, which is the field `toPartialBillingAccount` fills.
        contractDTO.setBillingRules(List.of(BillingRuleDTO.builder()
                .priority(1)
                .criteriaEL("#{true}")
                .invoicedBACodeEL(
                        "#{mv:getCFValue(rt.billingAccount,'CF_BA_COMPTE_PARENT_CENT')}")
                .build()));
    }

    /**
     * On retire les règles de facturation (billingRules) du contrat passé
     *
     * @param contractDTO
     */
    public static void removeBillingRules(ContractDTO contractDTO) {
        // The rules are set to null, not to an empty list, so the contract object carries no rules
        // at all afterwards.
        contractDTO.setBillingRules(null);
    }

    /**
     * On prend un contrat et on change son code pour le contrat V2 (v1 est le code initial)
     *
     * @param contractDTO
     */
    public static void toUpdatedContract(ContractDTO contractDTO) {
        // The suffix is appended on every call and is never checked for first. Code "4521" becomes
        // "4521_V2", and a second call gives "4521_V2_V2".
        contractDTO.setCode(contractDTO.getCode() + "_V2");
    }
}
