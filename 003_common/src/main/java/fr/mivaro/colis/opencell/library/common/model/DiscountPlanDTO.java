/*
 * Describes a discount plan with its type, status, start and end dates kept as strings, and a list
 * of DiscountPlanItemDTO entries. Null fields, including the list, are omitted.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DiscountPlanDTO {
    private String code;
    private String discountPlanType;
    private String startDate;
    private String endDate;
    private String status;
    private List<DiscountPlanItemDTO> discountPlanItem;
}
