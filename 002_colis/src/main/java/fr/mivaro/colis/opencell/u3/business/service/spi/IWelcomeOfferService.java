package fr.mivaro.colis.opencell.u3.business.service.spi;

import fr.mivaro.colis.opencell.library.common.model.CustomTableDataDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableRecordDTO;
import fr.mivaro.colis.opencell.library.common.model.ValidityDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.BillingAccountV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;

import java.time.ZonedDateTime;
import java.util.List;

/**
 * preliminaryChecks returns a boxed Boolean, while createOrUpdateWelcomeOfferContract returns a
 * primitive boolean. Boolean.TRUE.equals(...) treats a null from the former as false instead of
 * throwing NullPointerException on unboxing. Unlike IHDOfferService.preliminaryChecks, this one
 * takes no subscription, and eligibility is decided from the billing account alone through
 * isTheAccountEligibleToWelcomeOffer. clientType is a String here, as in IHDOfferService.
 */
public interface IWelcomeOfferService {

    /**
     * Carries the preliminary checks on the incoming contractMessage (null data, existing data)
     * and checks the billing account to find out if it is eligible to the welcome offer or not.
     * @param contractMessage          the contract Message.
     * @param billingAccountV2         DTO coming from opencell, for the query.
     * @param clientType               The client type of the account.
     * @return                         True if everything went fine, false if not.
     */
    Boolean preliminaryChecks(Contract.ContractMessage contractMessage, BillingAccountV2DTO billingAccountV2,
                              String clientType) throws OpenCellException;

    /**
     * Finds Out if the account is eligible to the Welcome Offer
     * via a query on the balises "Magasin Départ", "Balise_Code_no_site" and "Balise_Date_Creation_Compte_Client"
     * And in that case, returns true.
     * @param currentBillingAccountV2  DTO coming from opencell, linked with the subscription for the query.
     * @return                         True if the billingAccount is eligible, false if not.
     */
    boolean isTheAccountEligibleToWelcomeOffer(BillingAccountV2DTO currentBillingAccountV2) throws OpenCellException;

    /**
     * Manages the welcome offer balises for the contract by retrieving the data from the incoming contractMessage,
     * parsing it and mapping it with the corresponding new attributes, then it creates or updates the welcome offer contract.
     * @param contractMessage          the contract Message.
     * @param subscription             DTO coming from opencell, for the query.
     * @param billingAccountV2         DTO coming from opencell, linked with the subscription.
     * @param clientType               The client type of the account.
     * @return                         True if everything went fine, false if not.
     */
    boolean createOrUpdateWelcomeOfferContract(Contract.ContractMessage contractMessage, SubscriptionV2DTO subscription,
                                               BillingAccountV2DTO billingAccountV2, String clientType) throws OpenCellException;

    /**
     * Filters and finds out the right welcome offer's row among the others,
     * it then fetches the corresponding values from the row.
     * @param subscription           subscription to get the warehouse information through the balises.
     * @return                       The welcome offer row with its entries : 1st level welcome offer, 2nd level welcome offer, flag.
     */
    CustomTableRecordDTO findWelcomeOfferForSubscription(SubscriptionV2DTO subscription) throws OpenCellException;

    /**
     * Retrieves the welcome offer custom table and apply a filter with a query on
     * the "Caisse/Warehouse" PA/CDC and the PB/compound code and returns them in the same row.
     * @param subscriptionDate          Date of the subscription.
     * @param subscriptionDateAsString  Date of the subscription, in OC format.
     * @return                          The welcome offer row with its entries : 1st level warehouse, 2nd level warehouse, flag.
     */
    CustomTableDataDTO searchWelcomeOfferInCustomTable(ZonedDateTime subscriptionDate, String subscriptionDateAsString)
            throws OpenCellException;

    /**
     * Computes the different necessary dates for the creation of the welcome offer's contract,
     * depending on the moment of the day where it is launched:
     * the suitable start date and end date for the validity of the contract.
     * @param validWelcomeOffer         the custom table record with all its information.
     * @param subscriptionDate          the subscription Date & Time.
     * @return                          the set of dates that enable it to be applied at the creation contract.
     */
    ValidityDTO computeWelcomeOfferDates(CustomTableRecordDTO validWelcomeOffer, ZonedDateTime subscriptionDate);


    /**
     * Creates the welcome offer's items on the contract.
     * @param contractCode      code of the contract
     * @param welcomeOfferPercentage The welcome offer's percentage
     * @param isHDEssential     Whether the offer is HD Essentiel
     * @param excludedProducts  list of the product codes to exclude.
     */
    void createWelcomeOfferContractItems(String contractCode, String welcomeOfferPercentage, boolean isHDEssential,
                                         List<String> excludedProducts) throws OpenCellException;



    /**
     * After verifying that the contract is registering the welcome offer balises from the incoming contract,
     * and thus that it has been eligible to the welcome offer, we have to mark the contract as inactive as it is now expired.
     * @param contractMessage           the contract Message.
     * @throws OpenCellException        the OpenCell Exception.
     */
    void closeWelcomeOfferContractIfExists(Contract.ContractMessage contractMessage) throws OpenCellException;



}
