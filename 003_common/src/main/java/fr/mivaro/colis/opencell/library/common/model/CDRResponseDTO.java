/*
 * Jackson-serialized carrier for a CDR processing outcome: status and action status, mode,
 * statistics, the charged CDR list and textual details and causes.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * Null fields, including unset lists, are left out of the JSON output entirely.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CDRResponseDTO {

    private ActionStatus actionStatus;
    private String mode;
    private Statistics statistics;
    private List<ChargedCDR> chargedCDRs;
    private String status;
    private String details;
    private List<String> causes;
}
