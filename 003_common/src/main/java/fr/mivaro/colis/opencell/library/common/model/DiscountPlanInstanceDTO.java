/*
 * Holds one discount plan instance as a Lombok-generated bean with builder and constructors, which
 * Jackson serializes leaving out every null field.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.ZonedDateTime;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DiscountPlanInstanceDTO {
    private DiscountPlanDTO discountPlan;
    private BillingAccountDTO billingAccount;
    private String subscription;
    private ZonedDateTime startDate;
    private ZonedDateTime endDate;
    private CustomFieldsDTO customFields;
    private String status;
    private ZonedDateTime statusDate;
    /**
     * Being a primitive, this is never null, so it is always serialized and defaults to 0 when
     * unset.
     */
    private int applicationCount;
}
