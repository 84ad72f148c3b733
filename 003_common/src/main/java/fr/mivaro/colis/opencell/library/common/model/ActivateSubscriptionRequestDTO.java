/*
 * Request payload holding a single subscription code, with Lombok generating accessors,
 * constructors and a builder.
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
public class ActivateSubscriptionRequestDTO {
    /**
     * Left out of the serialized JSON when null, because of the class-level NON_NULL inclusion
     * rule.
     */
    private String subscriptionCode;
}
