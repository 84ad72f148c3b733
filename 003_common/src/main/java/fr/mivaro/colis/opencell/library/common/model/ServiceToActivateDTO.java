/*
 * Describes one service to activate as a Lombok builder bean; Jackson leaves out its null fields.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServiceToActivateDTO {
	private String code;
	private String overrideCode;
	private String description;
	/**
	 * As a primitive, this is always serialized; left unset it is 0.0.
	 */
	private double quantity;
	private String subscriptionDate;


}
