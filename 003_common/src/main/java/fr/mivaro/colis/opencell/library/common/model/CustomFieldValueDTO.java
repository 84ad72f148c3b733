/*
 * Holds a custom field value typed as a date, a double, a long or a string; unused boxed fields
 * stay null, so Jackson omits them.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.ZonedDateTime;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CustomFieldValueDTO {
    private ZonedDateTime dateValue;
    private Double doubleValue;
    private Long longValue;
    private String stringValue;
}
