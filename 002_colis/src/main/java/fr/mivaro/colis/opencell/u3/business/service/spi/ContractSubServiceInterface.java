package fr.mivaro.colis.opencell.u3.business.service.spi;

import fr.mivaro.colis.opencell.library.common.model.BillingAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableDataResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;

import java.util.HashMap;

/**
 * Contract operations driven by a ContractMessage. Call areMandatoryFieldsNotNull before creating
 * or updating; its own doc asks for that check first. Methods that change Opencell declare
 * OpenCellException. The checks and lookups that only read the message or compute a value do not:
 * areMandatoryFieldsNotNull, isWinemakerSyndicatedAccount, checkIfNonNullDiscount,
 * redirectToCorrectMapper and findProductsListForSpecificPricePlan. Several methods take the
 * existing subscription as a SubscriptionV2DTO, the type returned by getDetailedSubscription in
 * ReceiverServiceInterface, not the SubscriptionDTO returned by isExistingSubscription. Callers
 * must fetch the detailed form before calling them. The contract item creators take the contract
 * code as a plain string, so the contract they attach to must already exist under that code.
 */
public interface ContractSubServiceInterface {
	/**
	 * Method to check mandatory contract before creation OR Update
	 * 
	 * @param contractMessage : ContractMessage
	 * @return true if all mandatory fields are not null false if a mandatory
	 *         field is null
	 */
	boolean areMandatoryFieldsNotNull(Contract.ContractMessage contractMessage);

	/**
	 * Update Billing Account and subscription and update the same payment information
	 * 
	 * @param contractMessage : ContractMessage
	 * @param subscriptionV2DTO : SubscriptionV2DTO
	 * @return void
	 */
	void updateBillingAccountAndSubscription(Contract.ContractMessage contractMessage,
			SubscriptionV2DTO subscriptionV2DTO) throws OpenCellException;

	/**
	 * Update oil adjustment custom table data
	 * 
	 * @param contractMessage : ContractMessage
	 * @return void
	 */
	void updateOilAdjustmentTable(Contract.ContractMessage contractMessage) throws OpenCellException;

	/**
	 * Create contract if doesn't exist OR update the existing contract
	 * 
	 * @param contractMessage : ContractMessage
	 * @param subscription : SubscriptionV2DTO
	 * @return void
	 */
	void createOrUpdateContracts(Contract.ContractMessage contractMessage, SubscriptionV2DTO subscription) throws OpenCellException;

	/**
	 * Create the welcome offer contract
	 * 
	 * @param contractMessage : ContractMessage
	 * @param subscription : SubscriptionV2DTO
	 * @param billingAccount : BillingAccountDTO
	 * @param clientType : String
	 * @return boolean
	 */
	boolean createOrUpdateWelcomeOfferContract(Contract.ContractMessage contractMessage, SubscriptionV2DTO subscription,
			BillingAccountDTO billingAccount, String clientType) throws OpenCellException;

	/**
	 * Close the welcome offer contract. Find the welcome offer contract via
	 * "AssociatedBillingAccount", then close the contract.
	 * 
	 * @param contractMessage : ContractMessage
	 */
	void closeWelcomeOfferContractIfExists(Contract.ContractMessage contractMessage) throws OpenCellException;

	/**
	 * Close the specific price plan contract. Find the specific price plan
	 * contract via "AssociatedBillingAccount", then close the contract.
	 * 
	 * @param contractMessage : ContractMessage
	 */
	void closeSpecificPricesContractIfExists(Contract.ContractMessage contractMessage) throws OpenCellException;

	/**
	 * Verify if it is a winemaker account
	 * 
	 * @param contractMessage : ContractMessage
	 * @param clientType : String
	 * @param winemakerSyndicatedAccount : String
	 */
	boolean isWinemakerSyndicatedAccount(Contract.ContractMessage contractMessage, final String clientType, final String winemakerSyndicatedAccount);

	/**
	 * Create the specific price plan contract associated to a
	 * syndicated_wine_maker account
	 * 
	 * @param contractMessage : ContractMessage
	 * @param subscription : SubscriptionV2DTO
	 * @param billingAccount : BillingAccountDTO
	 * @param clientType : String
	 * @param isWinemakerSyndicated : boolean
	 */
	void createOrUpdateSpecificPricesContract(Contract.ContractMessage contractMessage, final SubscriptionV2DTO subscription,
			final BillingAccountDTO billingAccount, final String clientType, boolean isWinemakerSyndicated) throws OpenCellException;

	/**
	 * Create and activate welcome offer contract item
	 * 
	 * @param contractCode : String
	 * @param welcomeOfferPercentage : String
	 * @return void
	 */
	void createWelcomeOfferContractItems(String contractCode, String welcomeOfferPercentage) throws OpenCellException;

	/**
	 * test condition: if 0 is a valid discount value
	 * 
	 * @param productMessage : Product
	 * @return boolean
	 */
	boolean checkIfNonNullDiscount(Contract.Product productMessage);

	/**
	 * Create and activate Contrat_Produits contract item
	 * 
	 * @param productMessage : Product
	 * @param accountNumber: String
	 * @param contractCode : String
	 * @param contractStartDate : String
	 * @return void
	 */
	void createPerseusContractItems(Contract.Product productMessage, String accountNumber, final String contractCode, String contractStartDate)
			throws OpenCellException;

	// Create a DDP's samples contract item
	void createDDPContractItem(Contract.ContractMessage contractMessage, final String contractCode, final String startDate) throws OpenCellException;

	/**
	 * Create and activate the CnQuality contract item
	 * 
	 * @param contractMessage : ContractMessage
	 * @param contractCode : String
	 * @param startDate : String
	 * @return void
	 */
	void createCnQualityContractItem(Contract.ContractMessage contractMessage, String contractCode, final String startDate) throws OpenCellException;

	/**
	 * Create and activate the regular collection contract item
	 * 
	 * @param contractMessage : ContractMessage
	 * @param contractCode : String
	 * @param startDate : String
	 * @return void
	 */
	void createRegularCollectionContractItem(Contract.ContractMessage contractMessage, String contractCode, final String startDate) throws OpenCellException;

	/**
	 * Create and activate the out of general sales conditions contract item
	 * 
	 * @param contractMessage : ContractMessage
	 * @param contractCode : String
	 * @param startDate : String
	 * @return void
	 */
	void createOutOfGeneralSalesConditionsContractItem(Contract.ContractMessage contractMessage, String contractCode, final String startDate)
			throws OpenCellException;

	/**
	 * Create and activate the customs non-compliance contract item
	 * 
	 * @param contractMessage : ContractMessage
	 * @param contractCode : String
	 * @param startDate : String
	 * @return void
	 */
	void createCustomsNonComplianceContractItem(Contract.ContractMessage contractMessage, String contractCode, final String startDate)
			throws OpenCellException;

	/**
	 * create and activate general contract item
	 * 
	 * @param contractMessage : ContractMessage
	 * @param productMessage : Product
	 * @param accountNumber : String
	 * @param contractCode : String
	 * @param productCode : String
	 * @param chargeCode : String
	 * @param pricePlanCode : String
	 * @param startDate : String
	 * @param contractRateType : String
	 * @return void
	 */
	void createGeneralContractItem(Contract.ContractMessage contractMessage, Contract.Product productMessage, String accountNumber, final String contractCode,
			String productCode, String chargeCode, final String pricePlanCode, String startDate, String contractRateType)
			throws OpenCellException;

	/**
	 * Redirects the mapper according to the offer type (3-Max, 3-Flex or 2-Flex)
	 *
	 * @param contractMessage : The message from Account containing all the informations
	 * @param productMessage  : The message for the product of 3-Max
	 * @param preexistingPricePlan : The PricePlan containing all the price plan lines
	 * @param version         : The latest version of the price in the PricePlan
	 * @param chargeCode      : The charge code
	 * @param pricePlanCode   : The code of the price plan
	 * @param startDate       : The start date
	 * @return : Everything is in a pricePlanVersionDTO and all the differences between the offers are in the offerModeMapper
	 */
	PricePlanVersionDTO redirectToCorrectMapper(Contract.ContractMessage contractMessage, Contract.Product productMessage, final PricePlanDTO preexistingPricePlan,
			final long version, String chargeCode, String pricePlanCode, String startDate);

	/**
	 * Update the winemaker custom table data with fmr unit
	 * 
	 * @param contractMessage : ContractMessage
	 * @throws OpenCellException
	 */
	void updateSpecificPricePlanTable(Contract.ContractMessage contractMessage) throws OpenCellException;

	/**
	 * Despite "List" in the name, this returns a map from string to string rather than a list.
	 * Unlike the other specific price plan methods, it declares no OpenCellException. Callers must
	 * not rely on that exception to learn that the lookup failed. It takes the whole contract
	 * message, so it reads only data the message carries.
	 */
	HashMap<String, String> findProductsListForSpecificPricePlan(Contract.ContractMessage contractMessage);

	/**
	 * Looks up by subscription date rather than by contract message, so callers must already
	 * know that date. It returns the custom table response type, not a contract or offer DTO.
	 * Deciding which row counts as valid at the subscription date is left to the implementation.
	 * It declares OpenCellException, unlike the product map lookup above.
	 */
	CustomTableDataResponseDTO findValidWelcomeOfferAtSubscriptionDate(String subscriptionDate) throws OpenCellException;

}
