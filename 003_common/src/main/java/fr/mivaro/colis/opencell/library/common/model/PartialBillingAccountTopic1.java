/*
 * Lombok data class carrying a billing account's fields, built through its builder or either
 * constructor. Jackson leaves out null fields when writing it.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PartialBillingAccountTopic1 implements BillingAccountInterface {

    /**
     * Primitive, so it is never null and is always written, with 0 when unset.
     */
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
    private String billingCycle;

    /**
     * Without this, Jackson would name the property "company" from Lombok's isCompany() getter.
     */
    @JsonProperty(value = "isCompany")
    private boolean isCompany;

    /**
     * Boxed, so it is omitted when unset.
     */
    private Double invoicingThreshold;
    private String phone;
    private String email;
    private NameDTO name;
    private ContactInformationDTO contactInformation;
    private AddressDTO address;
    private CustomFieldsDTO customFields;
}
