/*
 * Three integer counters in a Lombok data class; as primitives they default to zero and are always
 * written to JSON despite NON_NULL.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
@NoArgsConstructor
@AllArgsConstructor
public class Statistics {
    private int total;
    private int success;
    private int fail;
}
