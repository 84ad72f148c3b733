/*
 * Jackson DTO for one price plan column: a matrix code and version, plus the attribute, position,
 * type and range flag.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
@Getter
@Setter
@ToString
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PricePlanColumnDTO {
    private String code;
    private String pricePlanMatrixCode;
    private long pricePlanMatrixVersion;
    private String attributeCode;
    private String position;
    private String type;
    /**
     * Lombok names this boolean's getter isRange(), which Jackson would map to "range"; this
     * annotation keeps the JSON key as isRange.
     */
    @JsonProperty("isRange")
    private boolean isRange;
}
