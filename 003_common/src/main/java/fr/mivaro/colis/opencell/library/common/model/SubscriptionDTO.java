/*
 * Holds one subscription's fields as a Lombok-generated data object with a builder and both
 * constructors; Jackson omits any null field when serializing, so unset properties are left out of
 * the JSON.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SubscriptionDTO implements SubscriptionInterface {

	private Long id;
	private String code;
    private String userAccount;
    private String description;
    private String offerTemplate;
    /**
     * Dates stay plain strings; nothing here parses or checks their format.
     */
    private String subscriptionDate;
    private String terminationDate;
    private String endAgreementDate;
    private AccessesDTO accesses;
    private String billingCycle;
    private ServicesInstancesDTO services;
	private List<ProductInstanceDTO> productToInstantiateDto;
    private CustomFieldsDTO customFields;

}
