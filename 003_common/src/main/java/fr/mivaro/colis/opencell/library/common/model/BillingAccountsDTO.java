/*
 * Wraps a list of billing account DTOs for JSON mapping, with Lombok supplying the accessors,
 * builder and constructors.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class BillingAccountsDTO {
    
    /**
     * A null list is left out of the JSON entirely rather than written as null.
     */
    private List<BillingAccountDTO> billingAccount;
    
}
