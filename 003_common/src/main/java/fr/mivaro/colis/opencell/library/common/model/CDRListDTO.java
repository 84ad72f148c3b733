/*
 * Pairs a mode string with a list of CDR strings for JSON transfer, with Lombok generating the
 * accessors, builder and constructors.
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
public class CDRListDTO {

    
    private String mode;
    /**
     * A null list is omitted from the output, while an empty list is serialized as [].
     */
    private List<String> cdrs;
    
}
