/*
 * Holds billing account data as a mutable bean; Lombok generates its constructors, accessors,
 * equality, string form and builder, and it nests other v2 objects.
 */
package fr.mivaro.colis.opencell.library.common.model.v2;

import com.fasterxml.jackson.annotation.JsonInclude;

import fr.mivaro.colis.opencell.library.common.model.DiscountPlanInstanceDTO;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Every field is a reference type, so any field that the builder or the no-argument constructor
 * leaves unset stays null and is left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@ToString
@Getter
@Setter
@Builder
public class BillingAccountV2DTO {
    private String code;
    private CustomFieldsV2DTO cfValues;
    private AddressV2DTO address;
    private CustomerAccountV2DTO customerAccount;
    private BillingCycleV2DTO billingCycle;
    private PaymentMethodV2DTO paymentMethod;
    private String registrationNo;
    private List<DiscountPlanInstanceDTO> discountPlanInstances;
    private String description;
}
