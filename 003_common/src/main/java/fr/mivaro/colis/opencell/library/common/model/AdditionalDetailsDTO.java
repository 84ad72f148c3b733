/*
 * Holds three optional text details about a contact. Lombok generates the accessors, builder and
 * constructors, and Jackson leaves out any field that is null.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdditionalDetailsDTO {
	private String companyName;
	private String position;
	private String instantMessengers;
}
