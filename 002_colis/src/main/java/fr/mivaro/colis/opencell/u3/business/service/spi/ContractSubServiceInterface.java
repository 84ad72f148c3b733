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
	 * @param messageContract : ContractMessage
	 * @return true if all mandatory fields are not null false if a mandatory
	 *         field is null
	 */
	boolean areMandatoryFieldsNotNull(Contract.ContractMessage messageContract);

	/**
	 * Update Billing Account and subscription and update the same payment information
	 * 
	 * @param messageContract : ContractMessage
	 * @param existingSubscription : SubscriptionV2DTO
	 * @return void
	 */
	void updateBillingAccountAndSubscription(Contract.ContractMessage messageContract,
			SubscriptionV2DTO existingSubscription) throws OpenCellException;

	/**
	 * Update oil adjustment custom table data
	 * 
	 * @param messageContract : ContractMessage
	 * @return void
	 */
	void updateOilAdjustmentTable(Contract.ContractMessage messageContract) throws OpenCellException;

	/**
	 * Create contract if doesn't exist OR update the existing contract
	 * 
	 * @param messageContract : ContractMessage
	 * @param existingSubscription : SubscriptionV2DTO
	 * @return void
	 */
	void createOrUpdateContracts(Contract.ContractMessage messageContract, SubscriptionV2DTO existingSubscription) throws OpenCellException;

	/**
	 * Create the welcome offer contract
	 * 
	 * @param messageContract : ContractMessage
	 * @param existingSubscription : SubscriptionV2DTO
	 * @param associatedBillingAccount : BillingAccountDTO
	 * @param welcomeOfferCode : String
	 * @return boolean
	 */
	boolean createOrUpdateWelcomeOfferContract(Contract.ContractMessage messageContract, SubscriptionV2DTO existingSubscription,
			BillingAccountDTO associatedBillingAccount, String welcomeOfferCode) throws OpenCellException;

	/**
	 * Close the welcome offer contract. Find the welcome offer contract via
	 * "AssociatedBillingAccount", then close the contract.
	 * 
	 * @param messageContract : ContractMessage
	 */
	void closeWelcomeOfferContractIfExists(Contract.ContractMessage messageContract) throws OpenCellException;

	/**
	 * Close the specific price plan contract. Find the specific price plan
	 * contract via "AssociatedBillingAccount", then close the contract.
	 * 
	 * @param messageContract : ContractMessage
	 */
	void closeSpecificPricesContractIfExists(Contract.ContractMessage messageContract) throws OpenCellException;

	/**
	 * Verify if it is a winemaker account
	 * 
	 * @param messageContract : ContractMessage
	 * @param contractCode : String
	 * @param contractDescription : String
	 */
	boolean isWinemakerSyndicatedAccount(Contract.ContractMessage messageContract, final String contractCode, final String contractDescription);

	/**
	 * Create the specific price plan contract associated to a
	 * syndicated_wine_maker account
	 * 
	 * @param messageContract : ContractMessage
	 * @param existingSubscription : SubscriptionV2DTO
	 * @param associatedBillingAccount : BillingAccountDTO
	 * @param winemakerId : String
	 * @param isActive : boolean
	 */
	void createOrUpdateSpecificPricesContract(Contract.ContractMessage messageContract, final SubscriptionV2DTO existingSubscription,
			final BillingAccountDTO associatedBillingAccount, final String winemakerId, boolean isActive) throws OpenCellException;

	/**
	 * Create and activate welcome offer contract item
	 * 
	 * @param contractCode : String
	 * @param offerCode : String
	 * @return void
	 */
	void createWelcomeOfferContractItems(String contractCode, String offerCode) throws OpenCellException;

	/**
	 * test condition: if 0 is a valid discount value
	 * 
	 * @param messageProduct : Product
	 * @return boolean
	 */
	boolean checkIfNonNullDiscount(Contract.Product messageProduct);

	/**
	 * Create and activate Contrat_Produits contract item
	 * 
	 * @param messageProduct : Product
	 * @param contractCode: String
	 * @param cctItemCode : String
	 * @param otcItemCode : String
	 * @return void
	 */
	void createPerseusContractItems(Contract.Product messageProduct, String contractCode, final String cctItemCode, String otcItemCode)
			throws OpenCellException;

	// Create a DDP's samples contract item
	void createDDPContractItem(Contract.ContractMessage messageContract, final String contractCode, final String offerCode) throws OpenCellException;

	/**
	 * Create and activate the CnQuality contract item
	 * 
	 * @param messageContract : ContractMessage
	 * @param itemCode : String
	 * @param contractCode : String
	 * @return void
	 */
	void createCnQualityContractItem(Contract.ContractMessage messageContract, String itemCode, final String contractCode) throws OpenCellException;

	/**
	 * Create and activate the regular collection contract item
	 * 
	 * @param messageContract : ContractMessage
	 * @param offerCode : String
	 * @param contractCode : String
	 * @return void
	 */
	void createRegularCollectionContractItem(Contract.ContractMessage messageContract, String offerCode, final String contractCode) throws OpenCellException;

	/**
	 * Create and activate the out of general sales conditions contract item
	 * 
	 * @param messageContract : ContractMessage
	 * @param itemCode : String
	 * @param contractCode : String
	 * @return void
	 */
	void createOutOfGeneralSalesConditionsContractItem(Contract.ContractMessage messageContract, String itemCode, final String contractCode)
			throws OpenCellException;

	/**
	 * Create and activate the customs non-compliance contract item
	 * 
	 * @param messageContract : ContractMessage
	 * @param itemCode : String
	 * @param contractCode : String
	 * @return void
	 */
	void createCustomsNonComplianceContractItem(Contract.ContractMessage messageContract, String itemCode, final String contractCode)
			throws OpenCellException;

	/**
	 * create and activate general contract item
	 * 
	 * @param messageContract : ContractMessage
	 * @param messageProduct : Product
	 * @param contractCode : String
	 * @param itemCode : String
	 * @param offerCode : String
	 * @param discountPlanCode : String
	 * @param itemDescription : String
	 * @param chargeCurrency : String
	 * @param discountParameterValue : String
	 * @return void
	 */
	void createGeneralContractItem(Contract.ContractMessage messageContract, Contract.Product messageProduct, String contractCode, final String itemCode,
			String offerCode, String discountPlanCode, final String itemDescription, String chargeCurrency, String discountParameterValue)
			throws OpenCellException;

	/**
	 * Redirects the mapper according to the offer type (3-Max, 3-Flex or 2-Flex)
	 *
	 * @param messageContract : The message from Account containing all the informations
	 * @param messageProduct  : The message for the product of 3-Max
	 * @param pricePlan       : The PricePlan containing all the price plan lines
	 * @param priceVersion    : The latest version of the price in the PricePlan
	 * @param contractCode    : The contract code
	 * @param itemCode        : The code of the product
	 * @param offerCode       : The offer code
	 * @return : Everything is in a pricePlanVersionDTO and all the differences between the offers are in the offerModeMapper
	 */
	PricePlanVersionDTO redirectToCorrectMapper(Contract.ContractMessage messageContract, Contract.Product messageProduct, final PricePlanDTO pricePlan,
			final long priceVersion, String contractCode, String itemCode, String offerCode);

	/**
	 * Update the winemaker custom table data with fmr unit
	 * 
	 * @param messageContract : ContractMessage
	 * @throws OpenCellException
	 */
	void updateSpecificPricePlanTable(Contract.ContractMessage messageContract) throws OpenCellException;

	/**
	 * Despite "List" in the name, this returns a map from string to string rather than a list.
	 * Unlike the other specific price plan methods, it declares no OpenCellException. Callers must
	 * not rely on that exception to learn that the lookup failed. It takes the whole contract
	 * message, so it reads only data the message carries.
	 */
	HashMap<String, String> findProductsListForSpecificPricePlan(Contract.ContractMessage messageContract);

	/**
	 * Looks up by customer account code rather than by contract message, so callers must already
	 * know that code. It returns the custom table response type, not a contract or offer DTO.
	 * Deciding which row counts as valid at the subscription date is left to the implementation.
	 * It declares OpenCellException, unlike the product map lookup above.
	 */
	CustomTableDataResponseDTO findValidWelcomeOfferAtSubscriptionDate(String customerAccountCode) throws OpenCellException;

}
