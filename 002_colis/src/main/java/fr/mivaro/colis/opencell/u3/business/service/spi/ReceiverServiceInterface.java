package fr.mivaro.colis.opencell.u3.business.service.spi;

import fr.mivaro.colis.opencell.library.common.model.BillingAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableDataDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomerAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanDTO;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.ContractV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.protobuf.customer.account.Account;

/**
 * Read-only lookups against Opencell. The isExisting methods return the found object rather than a
 * boolean, so one call gives both the existence test and the data. How absence is reported is left
 * to implementations. isSamePayInfo also returns a string array, not a boolean.
 * isExistingPricePlan takes a flag that asks for the price plan's charge lines.
 */
public interface ReceiverServiceInterface {
	/**
	 * First get the customerAccount's payment method in Opencell Test if Payment
	 * Method corresponds PartyIdentification
	 * 
	 * @param responseAccount : AccountMessage
	 * @return String[]
	 */
	String[] isSamePayInfo(Account.AccountMessage responseAccount) throws OpenCellException;

	// Get a billingAccount if it already exists in OpenCell.
	BillingAccountDTO isExistingBillingAccount(final String billingAccountCode) throws OpenCellException;

	// Get a subscription if it already exists in OpenCell.
	SubscriptionDTO isExistingSubscription(final String subscriptionCode) throws OpenCellException;

	// Get a subscription details if needed to get data from code
	SubscriptionV2DTO getDetailedSubscription(final String subscriptionCode) throws OpenCellException;

	// Get a contract if it already exists in OpenCell.
	ContractDTO isExistingContract(final String contractCode) throws OpenCellException;

	// Get a contract if it already exists in OpenCell.
	ContractDTO isExistingContractByAccountNumber(final String accountNumber) throws OpenCellException;

	// Get a customer account from OpenCell by its code.
	CustomerAccountDTO getCustomerAccount(final String code) throws OpenCellException;

	// Tests if an instance of PricePlanMatrix already exists in OpenCell.
	PricePlanDTO isExistingPricePlan(String pricePlanName, boolean chargeLines) throws OpenCellException;

	// Get a PricePlanMatrix if it already exists in OpenCell.
	PricePlanDTO[] getPricePlansByCharge(String chargeCode, String pricePlanName) throws OpenCellException;

	// get custom table if it already exists in OpenCell.
	CustomTableDataDTO getCustomTableData(String tableName, FiltersDTO filters) throws OpenCellException;

	//Get a contract detailled informations
	ContractV2DTO getDetailedContract(final String contractCode) throws OpenCellException;
}
