package fr.mivaro.colis.opencell.u3.business.service.spi;

import fr.mivaro.colis.opencell.library.common.model.PricePlanDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionDTO;
import fr.mivaro.colis.opencell.library.common.model.ValidityDTO;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.protobuf.customer.subscription.pricing.Pricing;

import java.util.HashMap;
import java.util.List;

/**
 * The ValidityDTO built by determineValidity is also taken by checkPreceding,
 * createNewPricePlanVersion and completeNewPricePlanVersion, so one set of dates has to travel
 * through all three. createNewPricePlanVersion returns nothing, so the version passed to
 * completeNewPricePlanVersion must be obtained separately. It still has no lines at that point.
 * Its lines are added and it is then published, matching ISenderService's sendPricePlanMatrixLines
 * followed by publishPricePlanMatrixVersion. increaseReference and accountNumberLabel are adjacent
 * Strings in three signatures, so swapping them compiles. getLastPublishedVersion declares no
 * checked exception and works only on the list it is given. The HashMap returned by
 * getProductsListAndOffer has no defined order.
 */
public interface IPricingSubService {

    /**
     * Verifies if the mandatory fields of the given pricing's data message are not null.
     * @param pricingMessage   pricing in protobuf format.
     * @return                 true if the mandatory fields are not null, false otherwise.
     */
    public boolean areMandatoryFieldsNotNull(Pricing.PricingMessage pricingMessage);

    /**
     * Return a course for the given paginated page of results.
     * @param clientType client type which is input to find the code of the Client Price Plan table.
     * @param maxResults the number of results per page.
     * @param increaseLabel the existing CPP Code.
     * @throws OpenCellException
     */
    public HashMap<String, List<String>> getProductsListAndOffer(String clientType, int maxResults, String increaseLabel) throws OpenCellException;


    /**
     * We start by checking each product one by one among the offers to determine its price dates and apply
     * the right date for each one.
     * @param pricingMessage   pricing in protobuf format.
     * @throws OpenCellException
     */
    public void createOrUpdateSpecificPricePlan(Pricing.PricingMessage pricingMessage) throws OpenCellException;

    /**
     * Determines the start and end dates for the new Price Plan Version.
     * @param pricingMessage   pricing in protobuf format.
     * @param recordedPricePlan    the current DTO.
     * @return validityDTO         the corresponding DTO dates.
     */
    public ValidityDTO determineValidity(Pricing.PricingMessage pricingMessage, PricePlanDTO recordedPricePlan) throws OpenCellException;


    /**
     * Verify whether another price plan exists for the account number and services at the date of price plan creation,
     * which would precede the new price plan creation.
     * @param recordedPricePlan    the current DTO.
     * @param increaseReference    the kind of increase to find out the Price Plan : AR vs RR
     * @param accountNumberLabel   reference for the billing account label (VPC, VPB, GsmBor)
     * @param validityDTO          the new validity DTO.
     * @return                     the preceding price plan.
     * @throws OpenCellException
     */
    public PricePlanDTO checkPreceding(PricePlanDTO recordedPricePlan, String increaseReference,
                                          String accountNumberLabel, ValidityDTO validityDTO) throws OpenCellException;


    /**
     * Creates a new price plan version, which will then have to be published
     * @param pricingMessage   pricing in protobuf format.
     * @param pricePlanVersions    the list of price plan versions.
     * @param recordedPricePlan    the current DTO.
     * @param increaseReference    the kind of increase to find out the Price Plan : AR vs RR
     * @param accountNumberLabel   reference for the billing account label (VPC, VPB, GsmBor)
     * @param subscriptionId       business code of the subscription
     * @param validityDTO          the new validity DTO.
     */
    public void createNewPricePlanVersion(Pricing.PricingMessage pricingMessage, List<PricePlanVersionDTO> pricePlanVersions,
                                 PricePlanDTO recordedPricePlan, String increaseReference, String accountNumberLabel,
                                 String subscriptionId, ValidityDTO validityDTO) throws OpenCellException;

    /**
     * We create full lines with the full DTO mapper, and create the lines on the PPV and we publish them.
     * Else if there is no specific PPV for these products (including subscription code to check that it repairs each instance)
     * We create the PPV, PPM and PP from scratch.
     * @param pricingMessage   pricing in protobuf format.
     * @param fullPricePlanVersion    the new price plan version (only created w/o lines, finally for the PP and the PPM parent)
     * @param recordedPricePlan    the current DTO.
     * @param increaseReference    the kind of increase to find out the Price Plan : AR vs RR
     * @param accountNumberLabel   reference for the billing account label (VPC, VPB, GsmBor)
     * @param subscriptionId       business code of the subscription
     * @param validityDTO          the new validity DTO.
     */
    public void completeNewPricePlanVersion(Pricing.PricingMessage pricingMessage,  PricePlanVersionDTO fullPricePlanVersion,
                                            PricePlanDTO recordedPricePlan, String increaseReference, String accountNumberLabel,
                                            String subscriptionId, ValidityDTO validityDTO) throws OpenCellException;

    /**
     * If there is a PPV for these products, get the last published version.
     * @param pricePlanVersions     The list of all price plan versions.
     * @return                      the last published price plan version.
     */
    public PricePlanVersionDTO getLastPublishedVersion(List<PricePlanVersionDTO> pricePlanVersions);



    /**
     * For each rate increase, manage the price plans if they exist, and create or update them.
     * @param pricingMessage   pricing in protobuf format.
     * @throws OpenCellException
     */
    public void updateSpecificPricePlanIncreaseTable(Pricing.PricingMessage pricingMessage) throws OpenCellException;
}
