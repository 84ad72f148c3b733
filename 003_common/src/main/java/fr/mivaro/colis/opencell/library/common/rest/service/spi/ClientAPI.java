package fr.mivaro.colis.opencell.library.common.rest.service.spi;

import fr.mivaro.colis.opencell.library.common.model.ActionStatus;
import fr.mivaro.colis.opencell.library.common.model.BillingAccountInterface;
import fr.mivaro.colis.opencell.library.common.model.BillingAccountResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableRecordDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomerAccountInterface;
import fr.mivaro.colis.opencell.library.common.model.CustomerAccountResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomerDTO;
import fr.mivaro.colis.opencell.library.common.model.PartialBillingAccountTopic2And3;
import fr.mivaro.colis.opencell.library.common.model.UserAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.BillingAccountV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.PagingAndFilteringV2DTO;

import java.util.List;

/**
 * The Interface ClientAPI.
 */
public interface ClientAPI {

    /**
     * Get customer account by customer account code.
     * 
     * @param customerAccountCode
     *            the customer account code
     * @return the customer account
     */
    CustomerAccountResponseDTO getCustomerAccount(String customerAccountCode);

    /**
     * Create or update a customer.
     * @param createCustomer 
     *            the customer
     * @return the action status
     */
    ActionStatus createOrUpdateCustomer(CustomerDTO createCustomer);

    /**
     * Create or update customer account.
     * 
     * @param createCustomerAccount
     *            the customer account
     * @return the action status
     */
    ActionStatus createOrUpdateCustomerAccount(CustomerAccountInterface createCustomerAccount);

    /**
     * Create or update billing account. The input object is billing account and the response is an action status.
     * 
     * @param billingAccount
     *            the billing account
     * @return the action status
     */
    ActionStatus createOrUpdateBillingAccount(BillingAccountInterface billingAccount);

    /**
     * Create or update user account.
     * 
     * @param createUserAccount
     *            the user account
     * @return the action status
     */
    ActionStatus createOrUpdateUserAccount(UserAccountDTO createUserAccount);

    /**
     * Get billing account by code.
     * 
     * @param billingAccountCode
     *            the billing account code
     * @return BillingAccountResponseDTO {@link BillingAccountResponseDTO}
     */
    BillingAccountResponseDTO getBillingAccount(String billingAccountCode);

    /**
     * Get billing accounts :
     * 
     * <li> using a filter
     * <li> using API V2 with Filtering, pagination and sorting capabilities.
     * 
     * @param object
     *            the query
     * @return billing accounts list
     */
    List<BillingAccountV2DTO> getBillingAccountV2(PagingAndFilteringV2DTO object);

    /**
     * Get bill cycles.
     * 
     * @param tableCode
     *            the table code
     * @param filterCode
     *            the filter code
     * @return custom table records list of {@link CustomTableRecordDTO}
     */
    List<CustomTableRecordDTO> getBillCycles(String tableCode, String filterCode);

    /**
     * Update partial billing account.
     * 
     * @param billingAccount
     *            the partial billing account
     * @return the action status
     */
    ActionStatus updateBillingAccount(PartialBillingAccountTopic2And3 billingAccount);

}
