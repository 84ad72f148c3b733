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
 * isTheAccountEligibleToWelcomeOffer. isSyndicated is a String here, as in IHDOfferService.
 */
public interface IWelcomeOfferService {

    /**
     * Carries the preliminary checks on the incoming contractMessage (null data, existing data)
     * and checks the billing account to find out if it is eligible to the welcome offer or not.
     * @param incomingContractMessage  the contract Message.
     * @param billingAccountDTO        DTO coming from opencell, for the query.
     * @param isSyndicated             Determines if the account is registered as syndicated.
     * @return                         True if everything went fine, false if not.
     */
    Boolean preliminaryChecks(Contract.ContractMessage incomingContractMessage, BillingAccountV2DTO billingAccountDTO,
                              String isSyndicated) throws OpenCellException;

    /**
     * Finds Out if the account is eligible to the Welcome Offer
     * via a query on the balises "Magasin Départ", "Balise_Code_no_site" and "Balise_Date_Creation_Compte_Client"
     * And in that case, returns true.
     * @param billingAccountDTO        DTO coming from opencell, linked with the subscription for the query.
     * @return                         True if the billingAccount is eligible, false if not.
     */
    boolean isTheAccountEligibleToWelcomeOffer(BillingAccountV2DTO billingAccountDTO) throws OpenCellException;

    /**
     * Manages the welcome offer balises for the contract by retrieving the data from the incoming contractMessage,
     * parsing it and mapping it with the corresponding new attributes, then it creates or updates the welcome offer contract.
     * @param incomingContractMessage  the contract Message.
     * @param subscriptionDTO          DTO coming from opencell, for the query.
     * @param billingAccountDTO        DTO coming from opencell, linked with the subscription.
     * @param isSyndicated             Determines if the account is registered as syndicated.
     * @return                         True if everything went fine, false if not.
     */
    boolean createOrUpdateWelcomeOfferContract(Contract.ContractMessage incomingContractMessage, SubscriptionV2DTO subscriptionDTO,
                                               BillingAccountV2DTO billingAccountDTO, String isSyndicated) throws OpenCellException;

    /**
     * Filters and finds out the right welcome offer's row among the others,
     * it then fetches the corresponding values from the row.
     * @param subscriptionDTO        subscription to get the warehouse information through the balises.
     * @return                       The welcome offer row with its entries : 1st level welcome offer, 2nd level welcome offer, flag.
     */
    CustomTableRecordDTO findWelcomeOfferForSubscription(SubscriptionV2DTO subscriptionDTO) throws OpenCellException;

    /**
     * Retrieves the welcome offer custom table and apply a filter with a query on
     * the "Caisse/Warehouse" PA/CDC and the PB/compound code and returns them in the same row.
     * @param incomingDate              Date of the incoming contract Message.
     * @param compoundWarehouseCode     Code given at the creation of the warehouse's compound as balise.
     * @return                          The welcome offer row with its entries : 1st level warehouse, 2nd level warehouse, flag.
     */
    CustomTableDataDTO searchWelcomeOfferInCustomTable(ZonedDateTime incomingDate, String compoundWarehouseCode)
            throws OpenCellException;

    /**
     * Computes the different necessary dates for the creation of the welcome offer's contract,
     * depending on the moment of the day where it is launched:
     * the suitable start date and end date for the validity of the contract.
     * @param welcomeOfferRecord        the custom table record with all its information.
     * @param currentDate               the current Date & Time.
     * @return                          the set of dates that enable it to be applied at the creation contract.
     */
    ValidityDTO computeWelcomeOfferDates(CustomTableRecordDTO welcomeOfferRecord, ZonedDateTime currentDate);


    /**
     * Creates the welcome offer's items on the contract.
     * @param code              code of customTable Record in order to find out the current contract
     * @param welcomeOfferCode  The welcome offer's reference
     * @param componentToAdd    Whether a component is to add
     * @param itemsList         list of all items codes to create.
     */
    void createWelcomeOfferContractItems(String code, String welcomeOfferCode, boolean componentToAdd,
                                         List<String> itemsList) throws OpenCellException;



    /**
     * After verifying that the contract is registering the welcome offer balises from the incoming contract,
     * and thus that it has been eligible to the welcome offer, we have to mark the contract as inactive as it is now expired.
     * @param incomingContractMessage   the contract Message.
     * @throws OpenCellException        the OpenCell Exception.
     */
    void closeWelcomeOfferContractIfExists(Contract.ContractMessage incomingContractMessage) throws OpenCellException;



}
