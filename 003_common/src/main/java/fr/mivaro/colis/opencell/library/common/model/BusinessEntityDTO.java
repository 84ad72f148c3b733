/*
 * Describes a business entity by id, code, description, updated code and auditable fields, and
 * leaves null fields out of the JSON.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class BusinessEntityDTO {
    
    /**
     * As a primitive int, id is always written, and is written as 0 when never set.
     */
    private int id;

    /**
     * A null list is omitted, but an empty list is still written as [].
     */
    private List<AuditableFieldDTO> auditableField;

    private String code;

    private String description;

    private String updatedCode;

    
}
