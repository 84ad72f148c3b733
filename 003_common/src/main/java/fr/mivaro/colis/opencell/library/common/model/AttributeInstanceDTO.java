/*
 * Carries one attribute's value in typed slots (string, date, double, boolean), with links to a
 * parent value id, assigned value ids and custom fields; Jackson omits null fields.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AttributeInstanceDTO {
	/**
	 * Being a primitive int, id is never null, so NON_NULL never drops it; it defaults to 0 when
	 * the builder leaves it unset.
	 */
	private int id;
	private String attributeCode;
	private Integer parentAttributeValueId;
	private List<Integer> assignedAttributeValueIds;
	private String stringValue;
	private ZonedDateTime dateValue;
	private Double doubleValue;
	private CustomFieldsDTO customFieldDto;
	private Boolean booleanValue;
}
