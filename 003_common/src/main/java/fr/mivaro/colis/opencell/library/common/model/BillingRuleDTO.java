/*
 * Carries one billing rule as an id, a priority and two EL string fields, mapped to and from JSON
 * by Jackson.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class BillingRuleDTO {
    
    /**
     * Primitive fields can't be null, so NON_NULL never drops id or priority, and unset ones are
     * written as 0.
     */
    private long id;

    private int priority;

    private String criteriaEL;

    private String invoicedBACodeEL;

    
}
