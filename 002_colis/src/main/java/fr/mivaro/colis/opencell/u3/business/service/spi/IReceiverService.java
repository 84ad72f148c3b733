package fr.mivaro.colis.opencell.u3.business.service.spi;

import fr.mivaro.colis.opencell.library.common.model.ContractDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableDataDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomerAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.BillingAccountV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.ContractV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.PagingAndFilteringV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.protobuf.customer.account.Account;

import java.util.List;

/**
 * Lookups are grouped here, and the writes are in ISenderService. isSamePayInfo returns a String
 * array rather than a boolean, so the outcome of the SIRET and BIC comparison is carried in its
 * elements. isExistingPricePlan returns the PricePlanDTO itself despite its is- prefix.
 * getBillingAccountsV2 returns a List, but getSubscriptionV2 returns a single DTO from the same
 * kind of paging filter. Contracts come back as ContractDTO from the code and account-number
 * lookups, but as ContractV2DTO from getDetailedContract.
 */
public interface IReceiverService {
    /**
     * Initial step : compares SIRET and BIC data from the DTO and what is coming from the incoming message.
     * @param incomingAccountMessage        The account message.
     * @throws OpenCellException
     */
    public String[] isSamePayInfo(Account.AccountMessage incomingAccountMessage) throws OpenCellException;

    /**
     * Return a course for the given paginated page of results, with its quantity of items.
     * Builds the paginated URL from the given PagingAndFiltering in order to be added to the GET request for paginated.
     *
     * @param paging : paging and filtering objects, containing paging pattern.
     * @throws OpenCellException
     */
    public List<BillingAccountV2DTO> getBillingAccountsV2(PagingAndFilteringV2DTO paging) throws OpenCellException;

    /**
     * Return the subscription matching the given paging and filtering.
     *
     * @param paging : paging and filtering objects, containing paging pattern.
     * @throws OpenCellException
     */
    public SubscriptionV2DTO getSubscriptionV2(PagingAndFilteringV2DTO paging) throws OpenCellException;

    /**
     * Get a contract DTO from its code.
     * @param code The contract's code
     * @throws OpenCellException
     */
    public ContractDTO getContractByCode(String code) throws OpenCellException;

    /**
     * Return the contracts of the given account number.
     * @param accountNumber : account number of the Decentralized contract.
     * @throws OpenCellException
     */
    public List<ContractDTO> getContractsByAccountNumber(String accountNumber) throws OpenCellException;

    /**
     * Returns a detailed customer account from its AN.
     * @param accountNumber accountNumber of the account
     * @throws OpenCellException
     */
    public CustomerAccountDTO getCustomerAccount(String accountNumber) throws OpenCellException;

    /**
     * Return the price plan with the given code, if existing.
     * @param code     price plan's code
     * @param chargeLines whether the charge lines are included
     * @throws OpenCellException
     */
    public PricePlanDTO isExistingPricePlan(String code, boolean chargeLines) throws OpenCellException;

    /**
     * Get Custom Table Data (not the Record).
     * @param tableCode Custom table's code
     * @param filters DTO's filters condition, with a variable size
     * @throws OpenCellException
     */
    public CustomTableDataDTO getCustomTableData(String tableCode, FiltersDTO filters) throws OpenCellException;

    /**
     * Return the detailed contract for the given contract number.
     * @param contractNumber : contract's Code
     * @throws OpenCellException
     */
    public ContractV2DTO getDetailedContract(String contractNumber) throws OpenCellException;
}
