/*
 * Converts a protobuf contract message into the partial payloads sent to the billing platform. The
 * first is a billing account carrying ten typed custom fields. The second is a subscription that
 * keeps the id and dates of an already fetched SubscriptionV2DTO and adds two custom fields. Both
 * methods are static and keep no state, and both read the tax block, the announce list and only
 * the first product of the message. Each uses the account number as text for the entity code and
 * logs its result at trace level before returning it.
 */
package fr.mivaro.colis.opencell.u3.mapper.contract;

import fr.mivaro.colis.opencell.library.common.constant.CustomFieldTypeEnum;
import fr.mivaro.colis.opencell.library.common.model.CustomFieldDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomFieldsDTO;
import fr.mivaro.colis.opencell.library.common.model.PartialBillingAccountTopic2And3;
import fr.mivaro.colis.opencell.library.common.model.PartialSubscriptionDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.u3.business.constant.Constants;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BillingMapper {

    private static final Logger log = LogManager.getLogger(BillingMapper.class);

    /**
     * Every flag is worked out before building, so each custom field receives a plain value.
     * Optional wrapper fields are checked with their has method first, and absent ones become
     * false or null rather than the wrapper's default.
     */
    public static PartialBillingAccountTopic2And3 toPartialBillingAccount(Contract.ContractMessage contractMessage) {
        // True only when the exemption wrapper is present and its value is exactly "O". Any other
        // value, including a lowercase "o", gives false.
        boolean volumetricWeightExemption =
                contractMessage.getTax().hasVolumetricWeightExemption() && contractMessage.getTax().getVolumetricWeightExemption().getValue().equals("O");
        boolean taxPoidsMoyen = contractMessage.getTax().hasAverageWeightTaxWhenMissingData() && contractMessage.getTax().getAverageWeightTaxWhenMissingData().getValue().equals("O");
        // Unlike the flags around it, transport purchase is a plain string with no presence check.
        // An unset field is therefore compared as the protobuf default and yields false.
        boolean achatTransp = contractMessage.getTax().getTransportPurchase().equals("O");
        // The product count guard comes first because getProduct(0) throws on an empty list. Only
        // the first product is looked at: a cash on delivery value of exactly 31 gives "Optique",
        // while a missing wrapper or any other number gives "Non optique".
        String crbt = contractMessage.getProductCount() > 0 && contractMessage.getProduct(0).getProductTax().hasCashOnDelivery()
                && contractMessage.getProduct(0).getProductTax().getCashOnDelivery().getValue() == 31 ? "Optique" : "Non optique";
        // True when the first product has the wrapper and its value is anything but 1, so 0 or 2
        // both give true. No product, or no wrapper, gives false.
        boolean horsCGV = contractMessage.getProductCount() > 0 && contractMessage.getProduct(0).getProductTax().hasOutsideGeneralConditions()
                && contractMessage.getProduct(0).getProductTax().getOutsideGeneralConditions().getValue() != 1;

        Double missingEdiTolerance = null;
        // There is no break, so the last match wins: with announces of quality "I" and tolerances
        // 2.0 then 5.0, the value kept is 5.0. Announces of any other quality type, or without a
        // tolerance, are ignored.
        for (Contract.Announce announceMessage : contractMessage.getAnnounceList()) {
            if (announceMessage.hasQualityType() && announceMessage.getQualityType().getValue().equals("I") && announceMessage.hasTolerance()) {
                missingEdiTolerance = announceMessage.getTolerance().getValue();
            }
        }
        // When no announce matched, the tolerance falls back to
        // Constants.MISSING_EDI_DEFAULT_TOLERANCE, so CF_BA_TOLERANCE_ABSENCE_EDI is never left
        // unset by this method.
        missingEdiTolerance = missingEdiTolerance == null ? Constants.MISSING_EDI_DEFAULT_TOLERANCE : missingEdiTolerance;

        // The account number is turned into text for the code, and isCompany is always true.
        // Fields whose value is null, such as a missing collect tariff or a blank customs
        // supplement exemption, are still sent in the list with only their code and type.
        PartialBillingAccountTopic2And3 partialBillingAccount = PartialBillingAccountTopic2And3.builder()
                .code(contractMessage.getAccountNumber() + "")
                .isCompany(true)
                .customFields(CustomFieldsDTO.builder()
                        .customField(List.of(
                                CustomFieldDTO.builder()
                                        .code("CF_BA_ACHAT_TRANSP")
                                        .booleanValue(achatTransp)
                                        .fieldType(CustomFieldTypeEnum.BOOLEAN)
                                        .build(),
                                CustomFieldDTO.builder()
                                        .code("CF_BA_CRBT")
                                        .stringValue(crbt)
                                        .fieldType(CustomFieldTypeEnum.STRING)
                                        .build(),
                                CustomFieldDTO.builder()
                                        .code("CF_BA_ENGAGEMENT_TOTAL")
                                        .longValue(contractMessage.hasCommitmentTotalAmount() ? contractMessage.getCommitmentTotalAmount().getValue() : null)
                                        .fieldType(CustomFieldTypeEnum.LONG)
                                        .build(),
                                CustomFieldDTO.builder()
                                        .code("CF_BA_EXONERATION_TAX_POIDS_VOL")
                                        .booleanValue(volumetricWeightExemption)
                                        .fieldType(CustomFieldTypeEnum.BOOLEAN)
                                        .build(),
                                CustomFieldDTO.builder()
                                        .code("CF_BA_EXO_SUPP_DOUANE")
                                        .stringValue(!contractMessage.getTax().getCustomsSupplementExemption().isBlank() ? contractMessage.getTax().getCustomsSupplementExemption() : null)
                                        .fieldType(CustomFieldTypeEnum.STRING)
                                        .build(),
                                CustomFieldDTO.builder()
                                        .code("CF_BA_HORS_CGV")
                                        .booleanValue(horsCGV)
                                        .fieldType(CustomFieldTypeEnum.BOOLEAN)
                                        .build(),
                                CustomFieldDTO.builder()
                                        .code("CF_BA_TARIF_CR")
                                        .doubleValue(contractMessage.getTax().hasRegularCollectTariff() ? contractMessage.getTax().getRegularCollectTariff().getValue() : null)
                                        .fieldType(CustomFieldTypeEnum.DOUBLE)
                                        .build(),
                                CustomFieldDTO.builder()
                                        .code("CF_BA_TAX_PDSR_MOY")
                                        .booleanValue(taxPoidsMoyen)
                                        .fieldType(CustomFieldTypeEnum.BOOLEAN)
                                        .build(),
                                CustomFieldDTO.builder()
                                        .code("CF_BA_TOLERANCE_ABSENCE_EDI")
                                        .doubleValue(missingEdiTolerance)
                                        .fieldType(CustomFieldTypeEnum.DOUBLE)
                                        .build(),
                                CustomFieldDTO.builder()
                                        .code("CF_BA_TYPE_COLLECTE")
                                        .stringValue(contractMessage.getTax().hasCollectType() ? contractMessage.getTax().getCollectType().getValue() : null)
                                        .fieldType(CustomFieldTypeEnum.STRING)
                                        .build()))
                        .build())
                .build();
        log.trace("Topic 3 : Billing Account partiel obtenu à partir du message du client {} : {}", contractMessage.getAccountNumber(), partialBillingAccount.toString());
        return partialBillingAccount;
    }

    /**
     * The id, subscription date and end agreement date are copied from the subscription already
     * read from the platform, so a null subscriptionV2DTO fails here. Both custom fields read only
     * the first product and are null when there is no product or its wrapper is absent.
     */
    public static PartialSubscriptionDTO toPartialSubscription(Contract.ContractMessage contractMessage, SubscriptionV2DTO subscriptionV2DTO) {
        PartialSubscriptionDTO partialSubscription = PartialSubscriptionDTO.builder()
                .id(subscriptionV2DTO.getId())
                .code(contractMessage.getAccountNumber() + "")
                .subscriptionDate(subscriptionV2DTO.getSubscriptionDate())
                .endAgreementDate(subscriptionV2DTO.getEndAgreementDate())
                .customFields(CustomFieldsDTO.builder()
                        .customField(List.of(
                                CustomFieldDTO.builder()
                                        .code("CF_SUB_OFFRE_VIN")
                                        .stringValue(contractMessage.getProductCount() > 0 && contractMessage.getProduct(0).hasTypeOfOffer() ? contractMessage.getProduct(0).getTypeOfOffer().getValue() : null)
                                        .fieldType(CustomFieldTypeEnum.STRING)
                                        .build(),
                                CustomFieldDTO.builder()
                                        .code("CF_SUB_PCT_MAX_CLIENT")
                                        .doubleValue(contractMessage.getProductCount() > 0 && contractMessage.getProduct(0).getDiscount().hasMostAdvantageousDiscountPercentage()
                                                ? contractMessage.getProduct(0).getDiscount().getMostAdvantageousDiscountPercentage().getValue() : null)
                                        .fieldType(CustomFieldTypeEnum.DOUBLE)
                                        .build()
                        ))
                        .build())
                .build();
        partialSubscription.setCode(contractMessage.getAccountNumber() + "");
        log.trace("Topic 3 : Subscription partielle obtenue à partir du message du client {} : {}", contractMessage.getAccountNumber(), partialSubscription.toString());
        return partialSubscription;
    }
}
