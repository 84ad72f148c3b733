/*
 * Carries a filter map keyed by name, a limit and a fields string, with Lombok accessors and a
 * builder; Jackson skips null members.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
@EqualsAndHashCode
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FiltersDTO {
    Map<String, Object> filters;
    /**
     * Being primitive, NON_NULL never drops it, so an unset limit is written as 0.
     */
    int limit;
    String fields;
}
