/*
 * Lombok-built data holder for a billing account's code, company flag, tax category and custom
 * fields, which Jackson serializes without its null fields.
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
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PartialBillingAccountTopic2And3 implements BillingAccountInterface {

    private String code;
    /**
     * Keeps the JSON key "isCompany"; a primitive is never null, so false is still written.
     */
    @JsonProperty("isCompany")
    private boolean isCompany;
    private String taxCategoryCode;
    private CustomFieldsDTO customFields;
}
