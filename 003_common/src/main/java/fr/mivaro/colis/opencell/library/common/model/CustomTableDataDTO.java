/*
 * Pairs a custom table code with its records for JSON exchange, and null fields are dropped.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.util.List;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
@ToString
public class CustomTableDataDTO {
    private String customTableCode;
    /**
     * A primitive, so it is never dropped from the JSON and is false unless set.
     */
    private boolean overwrite;
    private List<CustomTableRecordDTO> record;
}
