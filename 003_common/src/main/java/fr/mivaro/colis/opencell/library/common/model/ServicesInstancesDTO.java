/*
 * Wraps a list of service instances for JSON; when the list is null, Jackson omits the
 * serviceInstance key.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServicesInstancesDTO {
	private List<ServiceInstanceDTO> serviceInstance;
}
