/*
 * Response holder pairing an action status with one price plan, built through Lombok's builder;
 * Jackson omits any null field.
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
public class PricePlanResponseDTO {

	private ActionStatus actionStatus;

	private PricePlanDTO pricePlan;

}
