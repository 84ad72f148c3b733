/*
 * Jackson DTO for a price plan with its code, event code, disabled flag, priority and nested
 * versions.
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
public class PricePlanDTO {
    /**
     * NON_NULL drops only nulls, so primitive fields are always written; an id that was never set
     * goes out as 0.
     */
    private long id;
    private String code;
    private String eventCode;
    private String description;
    private boolean disabled;
    private int priority;
    private List<PricePlanVersionDTO> versions;
}
