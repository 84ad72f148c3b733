/*
 * Lombok-built request body that the services here fill with a filter map keyed by field path and
 * a list of nested entity paths, then send to the V2 query endpoints.
 */
package fr.mivaro.colis.opencell.library.common.model.v2;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * With NON_NULL, any field left unset, such as limit or genericFields in the services here, is
 * left out of the JSON.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PagingAndFilteringV2DTO {

    private Map<String, Object> filters;
    private List<String> genericFields;
    private List<String> nestedEntities;
    private Long limit;

}
