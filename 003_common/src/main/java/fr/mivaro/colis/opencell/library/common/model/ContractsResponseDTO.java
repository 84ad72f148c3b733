/*
 * Holds an action status with a list of contracts for JSON exchange; Lombok generates accessors, a
 * builder and constructors.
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
 * <p>ContractsResponseDTO class.</p>
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class ContractsResponseDTO {

	private ActionStatus actionStatus;
	/**
	 * Omitted from JSON only when null; an empty list is still written.
	 */
	private List<ContractDTO> contracts;


}
