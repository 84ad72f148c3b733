/*
 * Lombok generates accessors, constructors, a builder, equality and toString over the three string
 * fields, and Jackson leaves out any field that is null, so unset parts of the reference produce
 * no key.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Reference to an entity by its class name and code.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
@EqualsAndHashCode
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EntityReferenceDTO {

	private String classname;
	
	private String classnameCode;
	
	private String code;
}
