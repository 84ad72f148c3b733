/*
 * Describes a customer account that implements CustomerAccountInterface, with an address and
 * custom fields. isCompany is a primitive boolean, so it is never null and is always written, as
 * false by default. @JsonProperty fixes its key as "isCompany".
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CustomerAccountDTO implements CustomerAccountInterface {
    private String code;
    private String customer;
    private String currency;
    private String language;
    @JsonProperty("isCompany")
    private boolean isCompany;
    private AddressDTO address;
    private CustomFieldsDTO customFields;
}
