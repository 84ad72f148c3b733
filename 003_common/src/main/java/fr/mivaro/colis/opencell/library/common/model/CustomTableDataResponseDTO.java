/*
 * Pairs custom table data with an action status, and Jackson omits either one when it is null.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CustomTableDataResponseDTO {
    private CustomTableDataDTO tableData;
    private ActionStatus actionStatus;
}
