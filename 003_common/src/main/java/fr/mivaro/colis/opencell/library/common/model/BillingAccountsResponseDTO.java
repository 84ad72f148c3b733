/*
 * Holds one response made of paging info, the wrapped billing accounts and an action status, each
 * omitted from the JSON when null.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class BillingAccountsResponseDTO {
    
    private PagingAndFiltering paging;
    /**
     * Because this is a nested wrapper, the account list sits one level down, under
     * billingAccounts then billingAccount.
     */
    private BillingAccountsDTO billingAccounts;
    private ActionStatus actionStatus;
    
}
