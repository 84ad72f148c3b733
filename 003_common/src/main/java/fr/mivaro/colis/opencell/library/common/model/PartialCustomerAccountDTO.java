/*
 * Carries a reduced customer account (code, address, custom fields, company flag) as a Lombok data
 * and builder class; Jackson omits null fields when writing JSON.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PartialCustomerAccountDTO implements CustomerAccountInterface{
	private String code;
	private AddressDTO address;
	private CustomFieldsDTO customFields;

	/**
	 * Keeps the JSON key "isCompany"; Lombok's isCompany() getter would otherwise map to
	 * "company". Being primitive, it is always written, defaulting to false.
	 */
	@JsonProperty("isCompany")
	private boolean isCompany;
}
