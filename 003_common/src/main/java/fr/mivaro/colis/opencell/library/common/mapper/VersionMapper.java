/*
 * Converts version-two billing account data into the version-one DTOs, using only static methods
 * behind a private constructor. toBillingAccountV1 is the entry point: it copies codes out of the
 * nested customer account and billing cycle, sets a fixed country and language, and hands the
 * payment method, address and custom fields to the helpers below. It reads the customer account
 * code for the account and passes it into toPaymentMethodV1, so both V1 objects carry the same
 * value. No state is shared, and each call builds new objects through builders.
 */
package fr.mivaro.colis.opencell.library.common.mapper;

import static fr.mivaro.colis.opencell.library.common.constant.Constants.CF_BILLINGACCOUNT_ETABLISSEMENT_DESTINATAIRE;
import static fr.mivaro.colis.opencell.library.common.constant.Constants.CF_BILLINGACCOUNT_FACTURE_SEPAREE;
import static fr.mivaro.colis.opencell.library.common.constant.Constants.CF_BILLINGACCOUNT_INVOICEPERIODICITY;
import static fr.mivaro.colis.opencell.library.common.constant.Constants.CF_BILLINGACCOUNT_NUM_ADRESSE_FACTURATION;
import static fr.mivaro.colis.opencell.library.common.constant.Constants.CF_BILLINGACCOUNT_NUM_BON_CMD_CLIENT;
import static fr.mivaro.colis.opencell.library.common.constant.Constants.CF_BILLINGACCOUNT_NUM_MARCHE;
import static fr.mivaro.colis.opencell.library.common.constant.Constants.CF_BILLINGACCOUNT_REF_SITE1_CLIENT;
import static fr.mivaro.colis.opencell.library.common.constant.Constants.CF_BILLINGACCOUNT_SUPPORT_FACTURATION;

import fr.mivaro.colis.opencell.library.common.constant.CustomFieldTypeEnum;
import fr.mivaro.colis.opencell.library.common.model.AddressDTO;
import fr.mivaro.colis.opencell.library.common.model.BankCoordinatesDTO;
import fr.mivaro.colis.opencell.library.common.model.BillingAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomFieldDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomFieldsDTO;
import fr.mivaro.colis.opencell.library.common.model.PaymentMethodDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.AddressV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.BillingAccountV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.CustomFieldsV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.PaymentMethodV2DTO;

import java.util.ArrayList;
import java.util.List;

public class VersionMapper {
    /**
     * Every V1 billing account gets these fixed values whatever country its address holds;
     * toAddressV1 maps the address country separately.
     */
    public static final String LANGUAGE = "FRA";
    public static final String COUNTRY = "FR";

    private VersionMapper() {
    }

    /**
     * Only cfValues is checked for null here. A null customer account, payment method, billing
     * cycle or address throws NullPointerException. When the custom fields are absent, the V1
     * account gets null customFields and not an empty list.
     */
    public static BillingAccountDTO toBillingAccountV1(BillingAccountV2DTO billingAccount) {
        return BillingAccountDTO.builder()
                .customerAccount(billingAccount.getCustomerAccount().getCode())
                .code(billingAccount.getCode())
                .country(COUNTRY)
                .language(LANGUAGE)
                .paymentMethod(
                        toPaymentMethodV1(billingAccount.getPaymentMethod(), billingAccount.getCustomerAccount().getCode()))
                .billingCycle(billingAccount.getBillingCycle().getCode())
                .address(toAddressV1(billingAccount.getAddress()))
                .customFields(null != billingAccount.getCfValues() ? toBillingAccountCustomFieldsV1(billingAccount.getCfValues()) : null)
                .build();
    }

    /**
     * Copies the five address lines, the zip code and the city unchanged, and reduces the nested
     * country object to its code, so a null country throws NullPointerException.
     */
    public static AddressDTO toAddressV1(AddressV2DTO addressV2DTO) {
        return AddressDTO.builder()
                .address1(addressV2DTO.getAddress1())
                .address2(addressV2DTO.getAddress2())
                .address3(addressV2DTO.getAddress3())
                .address4(addressV2DTO.getAddress4())
                .address5(addressV2DTO.getAddress5())
                .zipCode(addressV2DTO.getZipCode())
                .city(addressV2DTO.getCity())
                .country(addressV2DTO.getCountry().getCode())
                .build();
    }

    /**
     * The customer account code comes from the caller, not from the payment method. Bank
     * coordinates are built only when the V2 method has them and otherwise stay null, while the
     * mandate and the four info fields are copied unchanged.
     */
    private static PaymentMethodDTO toPaymentMethodV1(PaymentMethodV2DTO paymentMethod, String customerAccountCode) {
        return PaymentMethodDTO.builder()
                .paymentMethodType(paymentMethod.getPaymentType())
                .customerAccountCode(customerAccountCode)
                .bankCoordinates(null == paymentMethod.getBankCoordinates() ? null : BankCoordinatesDTO.builder()
                        .accountOwner(paymentMethod.getBankCoordinates().getAccountOwner())
                        .bankName(paymentMethod.getBankCoordinates().getBankName())
                        .iban(paymentMethod.getBankCoordinates().getIban())
                        .bic(paymentMethod.getBankCoordinates().getBic())
                        .build())
                .mandateIdentification(paymentMethod.getMandateIdentification())
                .info1(paymentMethod.getInfo1())
                .info2(paymentMethod.getInfo2())
                .info3(paymentMethod.getInfo3())
                .info4(paymentMethod.getInfo4())
                .build();
    }

    /**
     * Copies only eight known billing account codes from valuesByCode and drops every other key.
     * For each code present, it takes the first entry of the value list, ignores later entries,
     * and throws IndexOutOfBoundsException on an empty list. The output follows the order of the
     * if chain, not the map: a map holding CF_BA_NUM_MARCHE -> ["M1"] and CF_BA_FACTURE_SEPAREE ->
     * [true] gives FACTURE_SEPAREE (BOOLEAN, true) first, then NUM_MARCHE (STRING, "M1").
     */
    private static CustomFieldsDTO toBillingAccountCustomFieldsV1(CustomFieldsV2DTO cfValues) {
        List<CustomFieldDTO> customFields = new ArrayList<>();
        // The String cast throws ClassCastException when the stored value is of another type; this
        // field is tagged LIST although its value is stored as a string.
        if (cfValues.getValuesByCode().containsKey(CF_BILLINGACCOUNT_SUPPORT_FACTURATION)) {
            customFields.add(CustomFieldDTO.builder().code(CF_BILLINGACCOUNT_SUPPORT_FACTURATION)
                    .stringValue((String) cfValues.getValuesByCode().get(CF_BILLINGACCOUNT_SUPPORT_FACTURATION).get(0).getValue())
                    .fieldType(CustomFieldTypeEnum.LIST).build());
        }
        // The cast to primitive boolean unboxes, so a null or non-Boolean stored value throws
        // rather than becoming false.
        if (cfValues.getValuesByCode().containsKey(CF_BILLINGACCOUNT_FACTURE_SEPAREE)) {
            customFields.add(CustomFieldDTO.builder().code(CF_BILLINGACCOUNT_FACTURE_SEPAREE)
                    .booleanValue((boolean) cfValues.getValuesByCode().get(CF_BILLINGACCOUNT_FACTURE_SEPAREE).get(0).getValue())
                    .fieldType(CustomFieldTypeEnum.BOOLEAN).build());
        }
        // The address number, purchase order number, site reference and market number all go
        // through the same pattern and are tagged STRING.
        if (cfValues.getValuesByCode().containsKey(CF_BILLINGACCOUNT_NUM_ADRESSE_FACTURATION)) {
            customFields.add(CustomFieldDTO.builder().code(CF_BILLINGACCOUNT_NUM_ADRESSE_FACTURATION)
                    .stringValue((String) cfValues.getValuesByCode().get(CF_BILLINGACCOUNT_NUM_ADRESSE_FACTURATION).get(0).getValue())
                    .fieldType(CustomFieldTypeEnum.STRING).build());
        }
        if (cfValues.getValuesByCode().containsKey(CF_BILLINGACCOUNT_NUM_BON_CMD_CLIENT)) {
            customFields.add(CustomFieldDTO.builder().code(CF_BILLINGACCOUNT_NUM_BON_CMD_CLIENT)
                    .stringValue((String) cfValues.getValuesByCode().get(CF_BILLINGACCOUNT_NUM_BON_CMD_CLIENT).get(0).getValue())
                    .fieldType(CustomFieldTypeEnum.STRING).build());
        }
        if (cfValues.getValuesByCode().containsKey(CF_BILLINGACCOUNT_REF_SITE1_CLIENT)) {
            customFields.add(CustomFieldDTO.builder().code(CF_BILLINGACCOUNT_REF_SITE1_CLIENT)
                    .stringValue((String) cfValues.getValuesByCode().get(CF_BILLINGACCOUNT_REF_SITE1_CLIENT).get(0).getValue())
                    .fieldType(CustomFieldTypeEnum.STRING).build());
        }
        if (cfValues.getValuesByCode().containsKey(CF_BILLINGACCOUNT_NUM_MARCHE)) {
            customFields.add(CustomFieldDTO.builder().code(CF_BILLINGACCOUNT_NUM_MARCHE)
                    .stringValue((String) cfValues.getValuesByCode().get(CF_BILLINGACCOUNT_NUM_MARCHE).get(0).getValue())
                    .fieldType(CustomFieldTypeEnum.STRING).build());
        }
        // The second LIST-tagged field, which, like support facturation, is still cast to and
        // stored as a string.
        if (cfValues.getValuesByCode().containsKey(CF_BILLINGACCOUNT_INVOICEPERIODICITY)) {
            customFields.add(CustomFieldDTO.builder().code(CF_BILLINGACCOUNT_INVOICEPERIODICITY)
                    .stringValue((String) cfValues.getValuesByCode().get(CF_BILLINGACCOUNT_INVOICEPERIODICITY).get(0).getValue())
                    .fieldType(CustomFieldTypeEnum.LIST).build());
        }
        // The recipient establishment is the last of the eight codes, so it always comes last in
        // the output list when it is present.
        if (cfValues.getValuesByCode().containsKey(CF_BILLINGACCOUNT_ETABLISSEMENT_DESTINATAIRE)) {
            customFields.add(CustomFieldDTO.builder().code(CF_BILLINGACCOUNT_ETABLISSEMENT_DESTINATAIRE)
                    .stringValue((String) cfValues.getValuesByCode().get(CF_BILLINGACCOUNT_ETABLISSEMENT_DESTINATAIRE).get(0).getValue())
                    .fieldType(CustomFieldTypeEnum.STRING).build());
        }
        // When none of the eight codes is present, the result is a CustomFieldsDTO holding an
        // empty list, never null.
        return CustomFieldsDTO.builder().customField(customFields).build();
    }
}
