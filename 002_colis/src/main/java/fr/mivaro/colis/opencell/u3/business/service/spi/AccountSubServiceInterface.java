package fr.mivaro.colis.opencell.u3.business.service.spi;

import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.protobuf.customer.account.Account;

/**
 * Account service
 * Create,Update,duplicate etc...
 */
public interface AccountSubServiceInterface {
	/**
	 * Method to check if all mandatoryfields of a messageAccount are not null
	 * 
	 * @param messageAccount : Account.AccountMessage
	 * @return true if all mandatory fields are not null
	 * false if not
	 */
	boolean areMandatoryFieldsNotNull(Account.AccountMessage messageAccount);

	/**
	 * create the customer, billing, subscription, access point, user account and payment method
	 * 
	 * @param messageAccount : Account.AccountMessage
	 * @return void
	 */
	void createHierarchy(Account.AccountMessage messageAccount) throws OpenCellException;

	/**
	 * Update the customer, billing, subscription, access point, user account and payment method
	 * 
	 * @param messageAccount : Account.AccountMessage
	 * @return void
	 */
	void updateHierarchy(Account.AccountMessage messageAccount) throws OpenCellException;

	/**
	 * create the subscription
	 * 
	 * @param messageAccount : Account.AccountMessage
	 * @return void
	 */
	void createSubscription(Account.AccountMessage messageAccount) throws OpenCellException;

	/**
	 * Update the subscription
	 * 
	 * @param messageAccount : Account.AccountMessage
	 * @param existingSubscription : SubscriptionV2DTO
	 * @return void
	 */
	void updateSubscription(final Account.AccountMessage messageAccount, SubscriptionV2DTO existingSubscription) throws OpenCellException;

	/**
	 * Duplicate a contract if it exists and is active
	 * 
	 * @param messageAccount : Account.AccountMessage
	 * @return void
	 */
	void duplicateContractIfExistingAndActive(Account.AccountMessage messageAccount) throws OpenCellException;
}
