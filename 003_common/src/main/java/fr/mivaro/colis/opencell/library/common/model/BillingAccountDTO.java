/*
 * Billing account data as a Jackson-mapped value object, with Lombok supplying accessors,
 * equality, constructors and a builder.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * Null references are left out of the JSON, but id and isCompany are primitives, so they are
 * always written, as 0 and false when unset.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BillingAccountDTO implements BillingAccountInterface {
    private int id;
    private List<AuditableFieldDTO> auditableField;
    private String code;
    private String customerAccount;
    private String description;
    private String externalRef1;
    private String externalRef2;
    private String country;
    private String language;
    private String vatNo;
    private String registrationNo;
    private String paymentMethodType;
    private PaymentMethodDTO paymentMethod;
    private BankCoordinatesDTO bankCoordinates;
    private String billingCycle;
    /**
     * Lombok names this getter isCompany(), from which Jackson would infer "company"; the
     * annotation keeps the key isCompany.
     */
    @JsonProperty("isCompany")
    private boolean isCompany;
    /**
     * Boxed, so an unset threshold stays null and is omitted instead of appearing as 0.0.
     */
    private Double invoicingThreshold;
    private String phone;
    private String email;
    private NameDTO name;
    private ContactInformationDTO contactInformation;
    private AddressDTO address;
    private CustomFieldsDTO customFields;
    private List<DiscountPlanInstanceDTO> discountPlanInstance;
    private List<DiscountPlanDTO> discountPlanForInstantiation;
}
