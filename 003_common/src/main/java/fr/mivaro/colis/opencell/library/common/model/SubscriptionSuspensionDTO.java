/*
 * Carries a subscription code with its validity and action dates, all kept as plain strings, so no
 * date format is parsed or checked here.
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
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class SubscriptionSuspensionDTO {
    private String subscriptionCode;
    private String subscriptionValidityDate;
    private String actionDate;
}
