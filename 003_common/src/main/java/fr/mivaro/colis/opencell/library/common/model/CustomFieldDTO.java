/*
 * Represents one custom field as a code plus one slot per value type and a CustomFieldTypeEnum.
 * The boxed types let unused slots stay null, so they are dropped from the JSON.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import fr.mivaro.colis.opencell.library.common.constant.CustomFieldTypeEnum;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CustomFieldDTO {
    private String code;
    private String stringValue;
    private Boolean booleanValue;
    private Double doubleValue;
    private Long longValue;
    private CustomFieldTypeEnum fieldType;
}
