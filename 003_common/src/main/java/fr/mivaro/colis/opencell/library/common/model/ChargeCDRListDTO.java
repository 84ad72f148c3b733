package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * the Charge CDR list DTO.
 */

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChargeCDRListDTO {

    /**
     * is rate triggered edr.
     */
    @JsonProperty("isRateTriggeredEdr")
    private boolean isRateTriggeredEdr;
    /**
     * max depth.
     */
    private int maxDepth;
    /**
     * mode.
     */
    private String mode;

    /**
     * cdrs.
     */
    private List<String> cdrs;
}
