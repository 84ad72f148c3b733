/*
 * Response holder pairing an action status with the price plan matrixes; Jackson leaves out
 * whichever field is null when serializing.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PricePlanMatrixesResponseDTO {

	private ActionStatus actionStatus;

	private PricePlanMatrixesDTO pricePlanMatrixes;

}
