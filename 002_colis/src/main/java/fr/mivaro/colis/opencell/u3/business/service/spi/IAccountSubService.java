package fr.mivaro.colis.opencell.u3.business.service.spi;

import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.protobuf.customer.account.Account;

/**
 * The two checks return a plain boolean and declare no checked exception, while every processing
 * method declares OpenCellException. createSubscription works from the message alone, whereas
 * updateSubscription also needs the subscription already read from Opencell.
 * getContractsAndDuplicateIfExistingAndActive takes the account number and the contract number as
 * two adjacent Strings, so swapped arguments still compile.
 */
public interface IAccountSubService {

    /**
     * Determines if the given message corresponds to an account that the U3 has to take up.
     * @param accountMessage   account in protobuf format.
     * @return                 true if the account has to be taken up, false otherwise.
     */
    boolean isAnAccountToTakeUp(Account.AccountMessage accountMessage);

    /**
     * Verifies if the mandatory fields of the given account's data message are not null.
     * @param accountMessage   account in protobuf format.
     * @return                 true if the mandatory fields are not null, false otherwise.
     */
    boolean areMandatoryFieldsNotNull(Account.AccountMessage accountMessage);

    /**
     * Processes the account management for a creation message.
     * @param accountMessage     account in protobuf format.
     * @throws OpenCellException
     */
    void createHierarchy(Account.AccountMessage accountMessage) throws OpenCellException;

    /**
     * Processes the account management for an update message.
     * @param accountMessage     account in protobuf format.
     * @throws OpenCellException
     */
    void updateHierarchy(Account.AccountMessage accountMessage) throws OpenCellException;

    /**
     * After taking up an account, the module creates the corresponding subscription.
     * @param accountMessage     account in protobuf format.
     * @throws OpenCellException
     */
    void createSubscription(Account.AccountMessage accountMessage) throws OpenCellException;

    /**
     * Carrying on with the account message management, in a second pass we have to update the subscription.
     * @param accountMessage           account in protobuf format.
     * @param existingSubscriptionDTO  the related subscription.
     * @throws OpenCellException
     */
    void updateSubscription(Account.AccountMessage accountMessage, SubscriptionV2DTO existingSubscriptionDTO) throws OpenCellException;

    /**
     * After checking the message, we get the relevant contracts and duplicate them if they are either
     * the contractDevis related to the contractQuote, or the existing not closed contracts.
     * If so we will close, cancel and then recreate a copy contract according with the Contract flow sequence.
     * @param accountNumber      account number in a String format.
     * @param contractNumber     contract number in a String format.
     * @throws OpenCellException
     */
    void getContractsAndDuplicateIfExistingAndActive(String accountNumber, String contractNumber) throws OpenCellException;

}
