/*
 * Lombok-built holder for a price plan matrix code and version with its line data as text; Jackson
 * leaves null fields out of the JSON.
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
public class PricePlanMatrixLinesDTO {

    private String pricePlanMatrixCode;

    /**
     * Being a primitive, it defaults to 0 and is always written, since NON_NULL drops only null
     * values.
     */
    private long pricePlanMatrixVersion;

    private String data;

}
