/*
 * Pairs an action status with a single contract for JSON exchange; Lombok generates accessors, a
 * builder and constructors.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * <p>ContractResponseDTO class.</p>
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class ContractResponseDTO {

	private ActionStatus actionStatus;
	/**
	 * Left out of the serialized JSON when null.
	 */
	private ContractDTO contract;


}
