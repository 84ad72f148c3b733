/*
 * Pairs a SubscriptionDTO with an ActionStatus in one object; under NON_NULL, Jackson omits
 * whichever of the two is null.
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
public class SubscriptionResponseDTO {
    private SubscriptionDTO subscription;
    private ActionStatus actionStatus;
}
