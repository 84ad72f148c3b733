/*
 * Holds one cell value for a price plan matrix column, with a slot per value type and from/to
 * pairs for ranges; unset slots are omitted from JSON.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PricePlanMatrixValueDTO {

    private String ppmColumnCode;

    /**
     * Boxed types let every unused slot stay null, so NON_NULL drops it from the output.
     */
    private Long longValue;

    private Double doubleValue;

    private String stringValue;

    private String dateValue;

    private Boolean booleanValue;

    private String fromDateValue;

    private String toDateValue;

    private Double fromDoubleValue;

    private Double toDoubleValue;
}
