/*
 * Groups custom fields into two lists, own and inherited, and a null list is left out of the JSON.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CustomFieldsDTO {
    private List<CustomFieldDTO> customField;
    private List<CustomFieldDTO> inheritedCustomField;
}
