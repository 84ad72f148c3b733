/*
 * Builds contract and contract item payloads for a billing account from a protobuf contract
 * message and data already read from the platform. toContract dates a rate contract from the
 * subscription and its renewal-date custom field, while the welcome offer variants take dates
 * supplied by the caller. The item builders create lines that attach either a percentage rate or a
 * price plan to a contract code. Every contract built here is ACTIVE, at billing-account level,
 * for the message's account number. It gets one billing rule when the account has a centralizing
 * parent custom field. All methods are static and log their result at trace level.
 */
package fr.mivaro.colis.opencell.u3.mapper.contract;

import fr.mivaro.colis.opencell.library.common.model.BillingAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.BillingRuleDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractItemDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomFieldDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.BillingAccountV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.CustomFieldValueV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.u3.business.constant.ContractRateTypeEnum;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u3.utils.BillingAccountUtils;
import fr.mivaro.colis.opencell.u3.utils.Utils;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ContractMapper {

    private static final Logger log = LogManager.getLogger(ContractMapper.class);

    /**
     * The code joins the account number and the current local time, so two calls for the same
     * account at different moments give different codes. All dates come from the subscription; the
     * message only supplies the account number.
     */
    public static ContractDTO toContract(Contract.ContractMessage contractMessage, BillingAccountDTO billingAccount,
                                         SubscriptionV2DTO subscription) throws OpenCellException {
        /* Code */
        String code = contractMessage.getAccountNumber() + "_" + LocalDateTime.now();

        /* Dates */
        String contractDate = subscription.getSubscriptionDate();
        // A subscription without custom field values gives an empty map, which leaves renewalDate
        // null.
        Map<String, List<CustomFieldValueV2DTO>> subscriptionCustomFieldDTOs = subscription.getCfValues() != null ? subscription.getCfValues().getValuesByCode() : new HashMap<>();
        String renewalDate = null;
        // Only the first value stored under CF_SUB_DATE_RECONDUCTION is read.
        for (Map.Entry<String, List<CustomFieldValueV2DTO>> entry : subscriptionCustomFieldDTOs.entrySet()){
            if(entry.getKey().equals("CF_SUB_DATE_RECONDUCTION")){
                // A null value stays null, so the begin date falls back to the subscription date.
                renewalDate = Objects.toString(entry.getValue().get(0).getValue(), null);
            }
        }
        String terminationDate = subscription.getEndAgreementDate();

        ZonedDateTime contractDateTime = Utils.refactorDate(contractDate);
        // The begin date is the renewal date when it is present and not blank, otherwise the
        // contract date. The end date then falls back to the begin date plus 50 years. With
        // neither a renewal nor a termination date, the contract runs from the subscription date
        // to fifty years and one day later.
        ZonedDateTime renewalDateTime = renewalDate != null && !renewalDate.isBlank() ?  Utils.refactorDate(renewalDate) : contractDateTime;
        ZonedDateTime terminationDateTime =  terminationDate != null && !terminationDate.isBlank()? Utils.refactorDate(terminationDate) : renewalDateTime.plusYears(50);

        terminationDateTime = terminationDateTime.plusDays(1); // the end date is one day after the termination date

        /* Contrat */
        ContractDTO contractDTO = ContractDTO.builder()
                .code(code)
                .accountCode(contractMessage.getAccountNumber() + "")
                .contractAccountLevel("BILLING_ACCOUNT")
                .contractDate(Utils.toZonedDateTimeString(contractDateTime))
                .beginDate(Utils.toZonedDateTimeString(renewalDateTime))
                .endDate(Utils.toZonedDateTimeString(terminationDateTime))
                .status("ACTIVE")
                .build();

        // A null billing account, or one without custom fields, gives an empty list, so no billing
        // rule is added.
        List<CustomFieldDTO> billingAccountCustomFieldDTOs = billingAccount != null && billingAccount.getCustomFields() != null ? billingAccount.getCustomFields().getCustomField() : new ArrayList<>();

        boolean isCentralized = false;
        // The loop stops at the first CF_BA_COMPTE_PARENT_CENT entry with a non-null string value,
        // so at most one rule is set. The rule's criteria is always true, and its expression reads
        // the invoiced account code from that custom field when it is evaluated.
        for (int i = 0; !isCentralized && i < billingAccountCustomFieldDTOs.size(); i++) {
            if (billingAccountCustomFieldDTOs.get(i).getCode().equals("CF_BA_COMPTE_PARENT_CENT") && billingAccountCustomFieldDTOs.get(i).getStringValue() != null) {
                contractDTO.setBillingRules(List.of(BillingRuleDTO.builder()
                        .priority(10)
                        .criteriaEL("#{true}")
                        .invoicedBACodeEL("#{mv:getCFValue(rt.billingAccount,'CF_BA_COMPTE_PARENT_CENT')}")
                        .build()));
                isCentralized = true;
            }
        }

        log.trace("Topic 3 : Contrat de tarifs spécifiques obtenu à partir du message du client {} : {}", contractMessage.getAccountNumber(), contractDTO.toString());

        return contractDTO;
    }

    /**
     * The code ends with the fixed suffix _REMISE_BIENVENUE, so an account always maps to the same
     * welcome offer contract code. The start date is used as both the contract date and the begin
     * date, and both dates pass through unchanged.
     */
    public static ContractDTO toWelcomeOfferContract(Contract.ContractMessage contractMessage, BillingAccountDTO billingAccount, String welcomeOfferContractStartDate, String welcomeOfferContractEndDate) throws OpenCellException {

        /* Contrat */
        ContractDTO contractDTO = ContractDTO.builder()
                .code(contractMessage.getAccountNumber() + "_REMISE_BIENVENUE")
                .accountCode(contractMessage.getAccountNumber() + "")
                .contractAccountLevel("BILLING_ACCOUNT")
                .contractDate(welcomeOfferContractStartDate)
                .beginDate(welcomeOfferContractStartDate)
                .endDate(welcomeOfferContractEndDate)
                .status("ACTIVE")
                .build();

        List<CustomFieldDTO> billingAccountCustomFieldDTOs = billingAccount != null && billingAccount.getCustomFields() != null ? billingAccount.getCustomFields().getCustomField() : new ArrayList<>();

        boolean isCentralized = false;

        // This is the same centralization check as in toContract: the first parent custom field
        // holding a string value adds the single priority 10 billing rule.
        for (int i = 0; !isCentralized && i < billingAccountCustomFieldDTOs.size(); i++) {
            if (billingAccountCustomFieldDTOs.get(i).getCode().equals("CF_BA_COMPTE_PARENT_CENT") && billingAccountCustomFieldDTOs.get(i).getStringValue() != null) {
                contractDTO.setBillingRules(List.of(BillingRuleDTO.builder()
                        .priority(10)
                        .criteriaEL("#{true}")
                        .invoicedBACodeEL("#{mv:getCFValue(rt.billingAccount,'CF_BA_COMPTE_PARENT_CENT')}")
                        .build()));
                isCentralized = true;
            }
        }

        log.trace("Topic 3 : Contrat de remise de bienvenue obtenu à partir du message du client {} : {}", contractMessage.getAccountNumber(), contractDTO.toString());

        return contractDTO;
    }

    /**
     * Same contract from a V2 billing account (WelcomeOfferService); the subscription is not read.
     */
    public static ContractDTO toWelcomeOfferContract(Contract.ContractMessage contractMessage, BillingAccountV2DTO billingAccount, String welcomeOfferContractStartDate, String welcomeOfferContractEndDate, SubscriptionV2DTO subscription) throws OpenCellException {
        // Null is passed as the billing account, so the base builder adds no rule. An identical
        // rule is then added only if the V2 account has a non-null CF_BA_COMPTE_PARENT_CENT value.
        ContractDTO contractDTO = toWelcomeOfferContract(contractMessage, null, welcomeOfferContractStartDate, welcomeOfferContractEndDate);
        if (BillingAccountUtils.getCfValueFromBillingAccountV2(billingAccount, "CF_BA_COMPTE_PARENT_CENT") != null) {
            contractDTO.setBillingRules(List.of(BillingRuleDTO.builder()
                    .priority(10)
                    .criteriaEL("#{true}")
                    .invoicedBACodeEL("#{mv:getCFValue(rt.billingAccount,'CF_BA_COMPTE_PARENT_CENT')}")
                    .build()));
        }
        return contractDTO;
    }

    /**
     * The charge template code is derived from the product code, for example product P1 gives
     * CH_P1, and the offer template is always OFFRE_STANDARD. The rate is stored with the
     * PERCENTAGE rate type.
     */
    public static ContractItemDTO toContractPercentageItem(String itemCode, String productCode, String contractCode, double rate) {
        /* Ligne de contrat de remise en pourcentage */
        ContractItemDTO contractItem = ContractItemDTO.builder()
                .code(itemCode)
                .contractCode(contractCode)
                .offerTemplateCode("OFFRE_STANDARD")
                .productCode(productCode)
                .chargeTemplateCode("CH_" + productCode)
                .rate(rate)
                .contractRateType(ContractRateTypeEnum.PERCENTAGE.toString())
                .build();
        log.trace("Topic 3 : Ligne de contrat avec pourcentage de remise obtenue pour le contrat {} : {}", contractCode, contractItem.toString());
        return contractItem;
    }

    /**
     * Pricing comes from the referenced price plan, so the rate is fixed at 0 and rateType is
     * passed through as given. pricePlanDTO must not be null, because its code is read.
     */
    public static ContractItemDTO toContractPricePlanItem(String itemCode, String productCode, String chargeCode, String contractCode,
                                                          PricePlanDTO pricePlanDTO, String rateType) {
        /* Ligne de contrat avec price Plan */
        ContractItemDTO contractItem = ContractItemDTO.builder()
                .code(itemCode)
                .contractCode(contractCode)
                .offerTemplateCode("OFFRE_STANDARD")
                .productCode(productCode)
                .chargeTemplateCode(chargeCode)
                .pricePlanCode(pricePlanDTO.getCode())
                .contractRateType(rateType)
                .rate(0D)
                .build();
        log.trace("Topic 3 : Ligne de contrat avec grille de tarifs/remises obtenue pour le contrat {} : {}", contractCode, contractItem.toString());
        return contractItem;
    }
}
