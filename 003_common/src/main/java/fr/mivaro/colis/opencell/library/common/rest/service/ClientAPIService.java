/*
 * Spring service that turns each customer, account and bill-cycle operation into one call on the
 * injected OpencellAPI, identified by an endpoint key string. Lookups by code go through getRest
 * with the code as a trailing argument, and writes go through createOrUpdateRest with the DTO as
 * body. The V2 billing-account and bill-cycle queries also use createOrUpdateRest, because they
 * have to send a filter body. The only state is the shared OpencellAPI reference.
 */
package fr.mivaro.colis.opencell.library.common.rest.service;

import fr.mivaro.colis.opencell.library.common.model.ActionStatus;
import fr.mivaro.colis.opencell.library.common.model.BillingAccountInterface;
import fr.mivaro.colis.opencell.library.common.model.BillingAccountResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.BillingAccountResponseV2DTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableDataResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableRecordDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomerAccountInterface;
import fr.mivaro.colis.opencell.library.common.model.CustomerAccountResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomerDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.model.PartialBillingAccountTopic2And3;
import fr.mivaro.colis.opencell.library.common.model.UserAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.BillingAccountV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.PagingAndFilteringV2DTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.ClientAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.OpencellAPI;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ClientAPIService implements ClientAPI {

    /**
     * The single collaborator shared by every method; the first argument of each call selects the
     * endpoint key.
     */
    private final OpencellAPI opencellAPIService;

    public ClientAPIService(OpencellAPI opencellAPI) {
        this.opencellAPIService = opencellAPI;
    }

    @Override
    public CustomerAccountResponseDTO getCustomerAccount(String customerCode) {
        return opencellAPIService.getRest("getcustomeraccount", CustomerAccountResponseDTO.class, customerCode);
    }

    @Override
    public ActionStatus createOrUpdateCustomer(CustomerDTO customer) {
        return opencellAPIService.createOrUpdateRest("createupdatecustomer", customer, ActionStatus.class);
    }

    @Override
    public ActionStatus createOrUpdateCustomerAccount(CustomerAccountInterface customerAccount) {
        return opencellAPIService.createOrUpdateRest("createupdatecustomeraccount", customerAccount, ActionStatus.class);
    }

    @Override
    public ActionStatus createOrUpdateBillingAccount(BillingAccountInterface billingAccount) {
        return opencellAPIService.createOrUpdateRest("createupdatebillingaccount", billingAccount, ActionStatus.class);
    }

    @Override
    public ActionStatus createOrUpdateUserAccount(UserAccountDTO userAccount) {
        return opencellAPIService.createOrUpdateRest("createupdateuseraccount", userAccount, ActionStatus.class);
    }

    @Override
    public BillingAccountResponseDTO getBillingAccount(String billingAccountCode) {
        return opencellAPIService.getRest("getbillingAccount", BillingAccountResponseDTO.class, billingAccountCode);
    }

    @Override
    public List<BillingAccountV2DTO> getBillingAccountV2(PagingAndFilteringV2DTO pagingAndFilteringV2) {
        // Only the data list of the response envelope is handed back, so callers lose any other
        // envelope fields.
        return opencellAPIService.createOrUpdateRest("getbillingAccountV2", pagingAndFilteringV2, BillingAccountResponseV2DTO.class).getData();
    }

    @Override
    public List<CustomTableRecordDTO> getBillCycles(String periodicity, String offerCode) {
        // Requests only the CodeBillcycleOC column of the rows matching both the periodicity and
        // the offer code; Map.of throws NullPointerException if either argument is null.
        FiltersDTO filters = FiltersDTO.builder()
                .fields("CodeBillcycleOC")
                .filters(Map.of("CodeBillcycleLaposte", periodicity, "CodeOffre", offerCode))
                .build();
        CustomTableDataResponseDTO response = opencellAPIService.createOrUpdateRest("getBillCycles", filters, CustomTableDataResponseDTO.class);
        // A null record list becomes an empty immutable list, so callers can iterate without a
        // null check; a null tableData is not guarded and throws here.
        return response.getTableData().getRecord() == null ?
                List.of() :
                response.getTableData().getRecord();
    }

    @Override
    public ActionStatus updateBillingAccount(PartialBillingAccountTopic2And3 billingAccount) {
        // Uses the same createupdatebillingaccount key as createOrUpdateBillingAccount, but sends
        // a partial DTO instead of a full BillingAccountInterface.
        return opencellAPIService.createOrUpdateRest("createupdatebillingaccount", billingAccount, ActionStatus.class);
    }
}
