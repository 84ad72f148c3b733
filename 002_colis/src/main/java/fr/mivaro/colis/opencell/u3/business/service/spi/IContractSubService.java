package fr.mivaro.colis.opencell.u3.business.service.spi;

import fr.mivaro.colis.opencell.library.common.model.v2.BillingAccountV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;

/**
 * The client type and the syndicate information leave findClientTypeAndWinemakerSyndicated as one
 * String array. They enter isWinemakerSyndicatedAccount as two separate Strings, so the element
 * order of that array binds the two methods together. Syndication then reaches
 * IFrameworkAgreementService as a boolean, but reaches IHDOfferService and IWelcomeOfferService as
 * a String named isSyndicated. Only the three update methods declare OpenCellException. The four
 * checks and the client-type lookup do not.
 */
public interface IContractSubService {

    /**
     * Determines if the data needed to create a consistent contract are corresponding to an expected configuration
     * (billingDate not null for old B2C account and partnerships, accountCloseDate null for old accounts for old B2C and partnerships,
     * force offline signature for mandate for B2C accounts, account type production or services for all account).
     * @param incomingContractMessage the contract Message.
     * @return                        true if the product is compliant, false if not.
     */
    boolean areContractDataProperToConsumption(Contract.ContractMessage incomingContractMessage);

    /**
     * Verifies if the mandatory fields of the given contract's data message are not null.
     * @param incomingContractMessage  the contract Message.
     * @return                         true if the mandatory fields are not null, false otherwise.
     */
    boolean areMandatoryFieldsNotNull(Contract.ContractMessage incomingContractMessage);

    /**
     * Determines if the contract application date of a given subscription is not null.
     * @param subscriptionDTO   the subscription with which the contracts are related.
     * @return                  true if the contract application date is filled in a contract item, false otherwise.
     */
    boolean isContractApplicationDateNotNull(SubscriptionV2DTO subscriptionDTO);

    /**
     * Finds out the clientType (VPC, VPB, domiciliation) and if the client is a winemaker syndicated.
     * @param billingAccountDTO  the billing account with which the contracts are related.
     * @return                   the array with the clientType and the info of the syndicate.
     */
    String[] findClientTypeAndWinemakerSyndicated(BillingAccountV2DTO billingAccountDTO);

    /**
     * Finds out if the customer is registered as a winemaker syndicated account,
     * and confirm it with the info in the CustomTableData.
     * @param incomingContractMessage  the contract Message.
     * @param clientType               the client type of customer : VPC, VPB, Domiciliation
     * @param syndicate                reused later to check if the account is syndicated via the RIA code.
     * @return                         true if the winemaker account is syndicated, false if not.
     */
    public boolean isWinemakerSyndicatedAccount(Contract.ContractMessage incomingContractMessage, String clientType, String syndicate);

    /**
     * Updates the mandating and dunning date in the billing account from the current update date,
     * and updates the subscription's code and label with the new contract number.
     * @param incomingContractMessage   the contract Message.
     * @param subscriptionDTO           the subscription to update.
     * @throws OpenCellException
     */
    void updateBillingAccountAndSubscription(Contract.ContractMessage incomingContractMessage, SubscriptionV2DTO subscriptionDTO) throws OpenCellException;

    /**
     * Updates the ProductCodeAdjustmentTable for Oil.
     * @param incomingContractMessage   the contract Message.
     * @throws OpenCellException
     */
    void updateOilAdjustmentTable(Contract.ContractMessage incomingContractMessage) throws OpenCellException;


    /**
     * Creates the Filters to send the request with the right conditions according if it's a contractDevis or a current contract,
     * then it gets a paginated page of results out thanks to it, each item having its own information.
     * Next, if the possible contract is already existing on Opencell, we then update it.
     * Finally, if the customer owns a contract, we first update the contract master,
     * then create the missing contractItems or update the ones matching with the incoming contractLines.
     * @param incomingContractMessage   the contract Message.
     * @param subscriptionDTO           the related subscription in Opencell.
     * @throws OpenCellException
     */
    void createOrUpdateContracts(Contract.ContractMessage incomingContractMessage, SubscriptionV2DTO subscriptionDTO) throws OpenCellException;

}
