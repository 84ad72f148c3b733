/*
 * Describes one custom entity instance for JSON exchange, with Lombok-generated accessors, builder
 * and constructors; null reference fields are omitted.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * <p>CustomEntityInstanceDTO class.</p>
 *
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class CustomEntityInstanceDTO {

	/**
	 * Primitive, so NON_NULL never omits it; it is false when built without a value.
	 */
	private boolean disabled;


	private String cetCode;

	private CustomFieldsDTO customFields;

	/**
	 * Likewise always written, and zero when unset.
	 */
	private int id;

	private List<AuditableFieldDTO> auditableField;

	private String code;

	private String description;

	private String updatedCode;


}
