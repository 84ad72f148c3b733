/*
 * Jackson DTO for one price plan line: a numeric value, a matrix code and version, a priority and
 * the matrix values.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PricePlanLineDTO {
    /**
     * This primitive double defaults to 0.0 and is always serialized, while a null
     * pricePlanMatrixValues list is omitted.
     */
    private double value;
    private String pricePlanMatrixCode;
    private long pricePlanMatrixVersion;
    private int priority;
    private List<PricePlanMatrixValueDTO> pricePlanMatrixValues;
}
