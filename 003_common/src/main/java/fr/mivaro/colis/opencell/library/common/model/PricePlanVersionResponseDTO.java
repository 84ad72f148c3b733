/*
 * Response holder pairing an action status with one price plan version; null fields are dropped
 * from the Jackson output.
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
public class PricePlanVersionResponseDTO {

	private ActionStatus actionStatus;

	private PricePlanVersionDTO pricePlanVersion;

}
