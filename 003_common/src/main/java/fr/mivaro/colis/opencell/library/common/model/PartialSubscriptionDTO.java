/*
 * Carries a reduced subscription as a Lombok data and builder class; Jackson omits null fields.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PartialSubscriptionDTO implements SubscriptionInterface{
	/**
	 * Primitive, so an unset id is 0 and still serialized, since NON_NULL drops only nulls.
	 */
	private long id;
	private String code;
	private String description;
	private String subscriptionDate;
	private String endAgreementDate;
	private CustomFieldsDTO customFields;
}
