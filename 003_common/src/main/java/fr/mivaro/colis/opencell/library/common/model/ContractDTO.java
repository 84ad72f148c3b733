/*
 * Jackson-serialized contract record, built via Lombok's builder, grouping account link, status,
 * dates, duration, billing rules and custom fields.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ContractDTO {
    /**
     * Being a primitive, id defaults to 0 and is always written, since NON_NULL only drops nulls;
     * renewal likewise always appears as false.
     */
    private long id;
    private String code;
    private String description;
    private String accountCode;
    private String contractAccountLevel;
    private String status;
    /**
     * These dates stay plain strings, so no format is parsed or checked here.
     */
    private String contractDate;
    private String beginDate;
    private String endDate;
    private boolean renewal;
    /**
     * Boxed, so an unset duration is null and omitted from JSON.
     */
    private Integer contractDuration;
    private List<BillingRuleDTO> billingRules;
    private CustomFieldsDTO customFields;
}
