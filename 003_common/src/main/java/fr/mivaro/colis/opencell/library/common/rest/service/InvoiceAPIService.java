/*
 * Fetches the billing accounts of a customer account through the V2 billing account query and
 * converts each one to the V1 BillingAccountDTO shape. The flow is: build the filter body, post it
 * through createOrUpdateRest, unwrap data, then map each element with VersionMapper. This keeps
 * callers on the V1 model.
 */
package fr.mivaro.colis.opencell.library.common.rest.service;

import fr.mivaro.colis.opencell.library.common.mapper.VersionMapper;
import fr.mivaro.colis.opencell.library.common.model.BillingAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.BillingAccountResponseV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.BillingAccountV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.PagingAndFilteringV2DTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.InvoiceAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.OpencellAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class InvoiceAPIService implements InvoiceAPI {
    private final OpencellAPI opencellAPIService;

    public InvoiceAPIService(OpencellAPI opencellAPI) {
        this.opencellAPIService = opencellAPI;
    }

    @Override
    public List<BillingAccountDTO> getInvoiceInformation(final String customerAccountCode) {
        // The dotted key filters billing accounts on their parent customer account's code.
        Map<String, Object> filters = new HashMap<>();
        filters.put("customerAccount.code", customerAccountCode);

        // Expands the customer account, billing cycle and payment method, including the payment
        // method's own customer account, so the V1 mapping has these related objects in the
        // response.
        List<String> nestedEntities = new ArrayList<>();
        nestedEntities.add("customerAccount");
        nestedEntities.add("billingCycle");
        nestedEntities.add("paymentMethod");
        nestedEntities.add("paymentMethod.customerAccount");

        PagingAndFilteringV2DTO filtersV2 = PagingAndFilteringV2DTO.builder()
                .filters(filters)
                .nestedEntities(nestedEntities)
                .build();
        List<BillingAccountV2DTO> billingAccountsV2 = opencellAPIService.createOrUpdateRest("getbillingaccounts", filtersV2, BillingAccountResponseV2DTO.class).getData();

        List<BillingAccountDTO> billingAccounts = new ArrayList<>();
        // A null data list gives an empty result rather than an exception. Order follows the
        // server's list, one V1 account per V2 account.
        if (null != billingAccountsV2) {
            billingAccountsV2.forEach(ba -> {
                billingAccounts.add(VersionMapper.toBillingAccountV1(ba));
            });
        }

        return billingAccounts;
    }
}
