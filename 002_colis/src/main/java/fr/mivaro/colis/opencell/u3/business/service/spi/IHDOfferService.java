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
 * null as false. isSyndicated is a String here, unlike the boolean flag that
 * IFrameworkAgreementService takes. The offer dates depend on the moment of the day, so the zone
 * carried by currentDate decides the result. For example, 23:30 at UTC and 00:30 the next day at
 * UTC+1 are the same instant. computeHDOfferDates declares no checked exception, while the lookups
 * that reach the custom table do.
 */
public interface IHDOfferService {

    /**
     * Carries the preliminary checks on the incoming contractMessage (null data, existing data)
     * and on the billing account before the HD offer is applied.
     * @param incomingContractMessage  the contract Message.
     * @param billingAccountDTO        DTO coming from opencell, for the query.
     * @param subscriptionDTO          DTO coming from opencell, linked with the subscription for the query.
     * @param isSyndicated             Determines if the account is registered as syndicated.
     * @return                         True if everything went fine, false if not.
     */
    public Boolean preliminaryChecks(Contract.ContractMessage incomingContractMessage, BillingAccountV2DTO billingAccountDTO,
                                     SubscriptionV2DTO subscriptionDTO, String isSyndicated)
                                     throws OpenCellException;

    /**
     * Creates or updates the HD Essentiel discount plans of the subscription.
     * @param incomingContractMessage  the contract Message.
     * @param subscriptionDTO          DTO coming from opencell, for the query.
     * @param billingAccountDTO        DTO coming from opencell, linked with the subscription for the query.
     * @param isSyndicated             Determines if the account is registered as syndicated.
     */
    void createOrUpdateHDEssentielDiscountPlans(Contract.ContractMessage incomingContractMessage,
                                                SubscriptionV2DTO subscriptionDTO,
                                                BillingAccountV2DTO billingAccountDTO,
                                                String isSyndicated)
                                                throws OpenCellException;


    /**
     * Filters and finds out the right HD offer's row among the others,
     * it then fetches the corresponding values from the row.
     * @param subscriptionDTO        subscription to get the warehouse information through the balises.
     * @return                       The HD offer row with its entries : 1st level warehouse (balise), 2nd level warehouse(balise), flag.
     */
    CustomTableRecordDTO findHDOfferForSubscription(SubscriptionV2DTO subscriptionDTO) throws OpenCellException;

    /**
     * Retrieves the HD Offer custom table and apply a filter with a query on
     * the "Caisse/Warehouse" PA/CDC and the PB/compound code and returns them in the same row.
     * @param incomingDate              Date of the incoming contract Message.
     * @param compoundWarehouseCode     Code given at the creation of the warehouse's compound as balise.
     * @return                          The HD offer row with its entries : 1st level warehouse, 2nd level warehouse, flag.
     */
    CustomTableDataDTO searchHDOfferInCustomTable(ZonedDateTime incomingDate, String compoundWarehouseCode)
                                                      throws OpenCellException;

    /**
     * Computes the different necessary dates for the HD offer, depending on the moment of the day where it is launched:
     * the suitable start date and end date for the validity of the offer.
     * @param hdOfferRecord             the custom table record with all its information.
     * @param currentDate               the current Date & Time.
     * @return                          the set of dates that enable it to be applied.
     */
    ValidityDTO computeHDOfferDates(CustomTableRecordDTO hdOfferRecord, ZonedDateTime currentDate);

}
