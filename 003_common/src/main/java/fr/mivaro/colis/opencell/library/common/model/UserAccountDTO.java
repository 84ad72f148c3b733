/*
 * User account linked to a billing account by code, with a company flag; null strings are omitted
 * from JSON.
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
public class UserAccountDTO {
    private String code;
    private String billingAccount;
    /**
     * Lombok names the getter isCompany() and the setter setCompany(), from which Jackson would
     * infer the property "company"; the annotation pins the JSON name to "isCompany". Being
     * primitive, the flag is always written.
     */
    @JsonProperty("isCompany")
    private boolean isCompany;
}
