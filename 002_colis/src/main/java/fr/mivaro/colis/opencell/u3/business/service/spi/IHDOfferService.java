package fr.mivaro.colis.opencell.u3.business.service.spi;

import fr.mivaro.colis.opencell.library.common.model.CustomTableDataDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableRecordDTO;
import fr.mivaro.colis.opencell.library.common.model.ValidityDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.BillingAccountV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;

import java.time.ZonedDateTime;

/**
 * preliminaryChecks returns a boxed Boolean. Using it directly in an if throws
 * NullPointerException if an implementation returns null, whereas Boolean.TRUE.equals(...) treats
 * null as false. clientType is a String here, unlike the boolean flag that
 * IFrameworkAgreementService takes. The offer dates depend on the moment of the day, so the zone
 * carried by subscriptionDate decides the result. For example, 23:30 at UTC and 00:30 the next day at
 * UTC+1 are the same instant. computeHDOfferDates declares no checked exception, while the lookups
 * that reach the custom table do.
 */
public interface IHDOfferService {

    /**
     * Carries the preliminary checks on the incoming contractMessage (null data, existing data)
     * and on the billing account before the HD offer is applied.
     * @param contractMessage          the contract Message.
     * @param billingAccountV2         DTO coming from opencell, for the query.
     * @param subscription             DTO coming from opencell, linked with the subscription for the query.
     * @param clientType               The client type of the account.
     * @return                         True if everything went fine, false if not.
     */
    public Boolean preliminaryChecks(Contract.ContractMessage contractMessage, BillingAccountV2DTO billingAccountV2,
                                     SubscriptionV2DTO subscription, String clientType)
                                     throws OpenCellException;

    /**
     * Creates or updates the HD Essentiel discount plans of the subscription.
     * @param contractMessage          the contract Message.
     * @param subscription             DTO coming from opencell, for the query.
     * @param billingAccountV2         DTO coming from opencell, linked with the subscription for the query.
     * @param clientType               The client type of the account.
     */
    void createOrUpdateHDEssentielDiscountPlans(Contract.ContractMessage contractMessage,
                                                SubscriptionV2DTO subscription,
                                                BillingAccountV2DTO billingAccountV2,
                                                String clientType)
                                                throws OpenCellException;


    /**
     * Filters and finds out the right HD offer's row among the others,
     * it then fetches the corresponding values from the row.
     * @param subscription           subscription to get the warehouse information through the balises.
     * @return                       The HD offer row with its entries : 1st level warehouse (balise), 2nd level warehouse(balise), flag.
     */
    CustomTableRecordDTO findHDOfferForSubscription(SubscriptionV2DTO subscription) throws OpenCellException;

    /**
     * Retrieves the HD Offer custom table and apply a filter with a query on
     * the "Caisse/Warehouse" PA/CDC and the PB/compound code and returns them in the same row.
     * @param subscriptionDate          Date of the subscription.
     * @param subscriptionDateAsString  Date of the subscription, in OC format.
     * @return                          The HD offer row with its entries : 1st level warehouse, 2nd level warehouse, flag.
     */
    CustomTableDataDTO searchHDOfferInCustomTable(ZonedDateTime subscriptionDate, String subscriptionDateAsString)
                                                      throws OpenCellException;

    /**
     * Computes the different necessary dates for the HD offer, depending on the moment of the day where it is launched:
     * the suitable start date and end date for the validity of the offer.
     * @param validHDOffer              the custom table record with all its information.
     * @param subscriptionDate          the subscription Date & Time.
     * @return                          the set of dates that enable it to be applied.
     */
    ValidityDTO computeHDOfferDates(CustomTableRecordDTO validHDOffer, ZonedDateTime subscriptionDate);

}
