package fr.mivaro.colis.opencell.u3.business.service.spi;

import fr.mivaro.colis.opencell.library.common.model.ActivateServicesRequestDTO;
import fr.mivaro.colis.opencell.library.common.model.BillingAccountInterface;
import fr.mivaro.colis.opencell.library.common.model.BillingRuleDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractItemDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableDataDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomerAccountInterface;
import fr.mivaro.colis.opencell.library.common.model.CustomerDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.model.PartialAccess;
import fr.mivaro.colis.opencell.library.common.model.PaymentMethodDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanLineDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionDTO;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionDTO;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionInterface;
import fr.mivaro.colis.opencell.library.common.model.UserAccountDTO;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;

import java.util.List;

/**
 * Writes to Opencell; every method declares OpenCellException. Only sendPaymentMethod returns
 * Opencell's response, so it is the one call whose result the caller can read back. Price plans
 * follow a fixed order: send the plan, then a matrix version, then its lines, then publish.
 * sendUpdatedPricePlanMatrixVersion applies to a version that is already published.
 */
public interface SenderServiceInterface {
	/**
	 * Create a customer in Opencell
	 * 
	 * @param customerDTO : DTO
	 * @return void
	 */
	void sendCustomer(CustomerDTO customerDTO) throws OpenCellException;

	/**
	 * Create a customer account in Opencell
	 * 
	 * @param customerAccountDTO : DTO
	 * @return void
	 */
	void sendCustomerAccount(CustomerAccountInterface customerAccountDTO) throws OpenCellException;

	/**
	 * Create a payment method in Opencell
	 * 
	 * @param paymentMethodDTO : DTO
	 * @return Opencell Response
	 */
	PaymentMethodDTO sendPaymentMethod(PaymentMethodDTO paymentMethodDTO) throws OpenCellException;

	/**
	 * Change the Default payment method for the customer account in Opencell
	 * 
	 * @param paymentMethodDTO : DTO
	 * @return void
	 */
	void sendUpdatedPaymentMethod(PaymentMethodDTO paymentMethodDTO) throws OpenCellException;

	/**
	 * Create a billing account in Opencell
	 * 
	 * @param billingAccountInterface : DTO
	 * @return void
	 */
	void sendBillingAccount(BillingAccountInterface billingAccountInterface) throws OpenCellException;

	/**
	 * create user account in Opencell
	 *
	 * @param userAccountDTO : DTO
	 * @return void
	 */
	void sendUserAccount(UserAccountDTO userAccountDTO) throws OpenCellException;

	/**
	 * Create a subscription in Opencell
	 *
	 * @param subscriptionDTO : DTO
	 * @return void
	 */
	void sendSubscription(SubscriptionDTO subscriptionDTO) throws OpenCellException;

	/**
	 * Takes the SubscriptionInterface type rather than SubscriptionDTO, so any implementation of
	 * that type can be sent. sendSubscription remains the full create.
	 */
	void sendPartialSubscription(SubscriptionInterface subscriptionDTO) throws OpenCellException;

	/**
	 * Create an access point in Opencell
	 *
	 * @param partialAccessDTO : DTO
	 * @return void
	 */
	void sendAccessPoint(PartialAccess partialAccessDTO) throws OpenCellException;

	/**
	 * Create service template in Opencell with article as single service code
	 *
	 * @param activateServicesRequestDTO : DTO
	 * @return void
	 */
	void sendServices(ActivateServicesRequestDTO activateServicesRequestDTO) throws OpenCellException;

	/**
	 * purge custom table in Opencell
	 *
	 * @param customTableCode : String
	 * @param filters : FiltersDTO
	 * @return void
	 */
	void clearCustomTableData(String customTableCode, FiltersDTO filters) throws OpenCellException;

	/**
	 * Create custom table in Opencell
	 *
	 * @param customTableData : DTO
	 * @return void
	 */
	void sendCustomTableData(CustomTableDataDTO customTableData) throws OpenCellException;

	/**
	 * Create PricePlan in Opencell
	 *
	 * @param pricePlan : DTO
	 * @return void
	 */
	void sendPricePlan(PricePlanDTO pricePlan) throws OpenCellException;

	/**
	 * Create one matrix version in Opencell
	 *
	 * @param pricePlanVersionDTO : DTO
	 * @return void
	 */
	void sendPricePlanMatrixVersion(PricePlanVersionDTO pricePlanVersionDTO) throws OpenCellException;

	/**
	 * create and/or update the price plan lines in Opencell
	 *
	 * @param pricePlanLineDTO : DTO
	 * @return void
	 */
	void sendPricePlanMatrixLines(List<PricePlanLineDTO> pricePlanLineDTO) throws OpenCellException;

	/**
	 * Publish a price plan version in Opencell
	 *
	 * @param pricePlanVersionDTO : DTO
	 * @return void
	 */
	void publishPricePlanMatrixVersion(PricePlanVersionDTO pricePlanVersionDTO) throws OpenCellException;

	/**
	 * Update a published price plan version in Opencell
	 *
	 * @param pricePlanVersionDTO : DTO
	 * @return void
	 */
	void sendUpdatedPricePlanMatrixVersion(PricePlanVersionDTO pricePlanVersionDTO) throws OpenCellException;

	// Create a sample contract.
	void sendContract(ContractDTO parameterContractDTO) throws OpenCellException;

	/**
	 * The contract is identified only by its code, the same code given to sendContract. Contract
	 * lines are added with sendContractLine.
	 */
	void activateContract(String code) throws OpenCellException;

	/**
	 * Closing is separate from deleting. The contract service's closeWelcomeOfferContractIfExists
	 * and closeSpecificPricesContractIfExists describe closing.
	 */
	void closeContract(final String code) throws OpenCellException;

	/**
	 * Deletes by code alone; no other contract data is passed.
	 */
	void deleteContract(final String code) throws OpenCellException;

	// Create a contract line for sample contract.
	void sendContractLine(ContractItemDTO parameterContractItemDTO) throws OpenCellException;

	// Add a billing rule to a subscription
	void sendBillingRule(String contractCode, BillingRuleDTO billingRuleDTO) throws OpenCellException;

	/**
	 * Takes only the billing rule's id, whereas sendBillingRule takes a whole BillingRuleDTO.
	 * Both are scoped to one contract code.
	 */
	void removeBillingRule(String contractCode, String billingRuleId) throws OpenCellException;

}
