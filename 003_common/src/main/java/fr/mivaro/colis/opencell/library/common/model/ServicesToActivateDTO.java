/*
 * Lists the services to activate as ServiceToActivateDTO entries under the JSON key "service",
 * which holds an array despite the singular name.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServicesToActivateDTO {
    private List<ServiceToActivateDTO> service;
}
