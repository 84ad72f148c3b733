/*
 * Carries a custom field value as a single string, a list or a string map, and Jackson leaves null
 * fields out of the JSON.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;
import java.util.Map;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CustomFieldFormattedValueDTO {
    private String singleValue;
    private List<String> listValue;
    private Map<String, String> mapValue;
    /**
     * A primitive, so it is never omitted and is written as 0 when unset.
     */
    private int id;
    private List<AuditableFieldDTO> auditableField;
    private String code;
    private String description;
    private String updatedCode;
}
