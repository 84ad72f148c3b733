/*
 * Creates, activates and attaches HD Essentiel discount plans for a billing account, one plan per
 * product listed in the matching HD Essentiel custom table row.
 * createOrUpdateHDEssentielDiscountPlans first calls preliminaryChecks, which returns null only
 * when the work should go ahead. It then looks up the single custom table row valid at the
 * subscription date and derives the plan validity window with computeHDOfferDates. It builds one
 * plan per included product, sends every plan and its items, activates them all, and finally sends
 * the billing account with the plans to instantiate. The offer row is fetched twice per call: once
 * inside the checks and once afterwards.
 */
package fr.mivaro.colis.opencell.u3.business.service.contract;

import fr.mivaro.colis.opencell.library.common.model.BillingAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableDataDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableRecordDTO;
import fr.mivaro.colis.opencell.library.common.model.DiscountPlanDTO;
import fr.mivaro.colis.opencell.library.common.model.DiscountPlanInstanceDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.model.ValidityDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.BillingAccountV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.u3.business.constant.Constants;
import fr.mivaro.colis.opencell.u3.business.constant.CustomTables;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.constant.enums.StatusEnum;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u3.business.service.spi.IHDOfferService;
import fr.mivaro.colis.opencell.u3.business.service.spi.IReceiverService;
import fr.mivaro.colis.opencell.u3.business.service.spi.ISenderService;
import fr.mivaro.colis.opencell.u3.mapper.contract.DiscountPlanMapper;
import fr.mivaro.colis.opencell.u3.utils.Utils;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;

import io.micrometer.core.instrument.util.StringUtils;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HDOfferService implements IHDOfferService {

    private static final Logger log = LogManager.getLogger(HDOfferService.class);

    /**
     * Used for every write this class makes: plans, plan items, activations and the billing
     * account update.
     */
    private final ISenderService senderService;
    /**
     * Used only to query the HD Essentiel custom table.
     */
    private final IReceiverService receiverService;

    @Autowired
    public HDOfferService(ISenderService senderService, IReceiverService receiverService) {
        this.senderService = senderService;
        this.receiverService = receiverService;
    }


    /**
     * Create the HD discount plans (one per included product) for clients with a HD Essentiel offer,
     * send and activate them, then attach them to the billing account.
     *
     * @param contractMessage
     * @param subscription
     * @param billingAccountV2
     * @param clientType
     * @throws OpenCellException
     */
    @Override
    public void createOrUpdateHDEssentielDiscountPlans(
            Contract.ContractMessage contractMessage,
            SubscriptionV2DTO subscription,
            BillingAccountV2DTO billingAccountV2,
            String clientType) throws OpenCellException {

        // Three outcomes: null means proceed, while both false (not concerned) and true (plans
        // already cover the offer) stop here, so the same log line covers both cases.
        Boolean preliminaryChecksResults = preliminaryChecks(contractMessage, billingAccountV2, subscription, clientType);
        if (preliminaryChecksResults != null) {
            log.info("Client non eligible à l'offre HD Essentiel");
            return;
        }

        String subscriptionDateAsTimestamp = subscription.getSubscriptionDate();
        // This parsed date drives the validity window; findHDOfferForSubscription parses the
        // timestamp again for the table query.
        ZonedDateTime subscriptionDate = Utils.refactorDate(subscriptionDateAsTimestamp);

        // Search for valid HD Essentiel offer in CT
        CustomTableRecordDTO validHDOffer = findHDOfferForSubscription(subscription);

        // With no matching row, or a row without values, nothing is sent and the method returns
        // normally.
        if (validHDOffer != null && validHDOffer.getValues() != null) {

            // Compute discount plan dates (valid from <=> valid to)
            ValidityDTO hdOfferValidity = computeHDOfferDates(validHDOffer, subscriptionDate);
            String HDOfferDiscountPlanStartDate = hdOfferValidity.getFrom();
            String HDOfferDiscountPlanEndDate = hdOfferValidity.getTo();
            // String.valueOf accepts a numeric or a text cell; the value is parsed as a double at
            // plan building, so a non-numeric percentage throws before any plan is sent.
            String hdOfferPercentage = validHDOffer.getValues().get(CustomTables.ct_hd_essentiel.PERCENTAGE.label) != null ? String.valueOf(validHDOffer.getValues().get(CustomTables.ct_hd_essentiel.PERCENTAGE.label)) : null;
            // Codes come from a plain comma split with no trimming, so "A, B" yields "A" and " B".
            List<String> inclusionProducts = getIncludedProducts(validHDOffer);

            // Dates are null when the row's duration is missing or blank, and then nothing is
            // created.
            if (HDOfferDiscountPlanStartDate != null && HDOfferDiscountPlanEndDate != null && hdOfferPercentage != null && inclusionProducts != null && !inclusionProducts.isEmpty()) {
                List<DiscountPlanDTO> hdDiscountPlans = new ArrayList<>();
                inclusionProducts.forEach(productCode -> {
                    // Every plan shares the same window and percentage and differs only by product
                    // code.
                    hdDiscountPlans.add(DiscountPlanMapper.toDiscountPlan(contractMessage, HDOfferDiscountPlanStartDate, HDOfferDiscountPlanEndDate, productCode, Double.parseDouble(hdOfferPercentage)));
                });

                // All plans and their items are sent before any activation starts, so activation
                // only runs on plans whose items already exist.
                hdDiscountPlans.forEach(discountPlan -> {
                    // Send discount plan and related items
                    try {
                        senderService.sendDiscountPlan(discountPlan);
                    } catch (OpenCellException e) {
                        // The checked exception is wrapped because the lambda cannot throw it, so
                        // callers see a RuntimeException, and plans sent before the failure stay
                        // sent.
                        throw new RuntimeException(e);
                    }

                    discountPlan.getDiscountPlanItem().forEach(discountPlanItem -> {
                        log.debug("discount plan item : {}", discountPlanItem);
                        try {
                            senderService.sendDiscountPlanItem(discountPlanItem);
                        } catch (OpenCellException e) {
                            throw new RuntimeException(e);
                        }
                    });
                });

                // Activate discount plans
                hdDiscountPlans.forEach(discountPlan -> {
                    try {
                        senderService.activateDiscountPlan(discountPlan);
                    } catch (OpenCellException e) {
                        throw new RuntimeException(e);
                    }
                });

                // The billing account is sent with only its code, description and the new plans.
                senderService.sendBillingAccount(BillingAccountDTO.builder()
                        .code(billingAccountV2.getCode())
                        .discountPlanForInstantiation(hdDiscountPlans)
                        .description(billingAccountV2.getDescription())
                        .build());
            }
        }

        }

    /**
     * Returns false when the client type is not FACILITE, the offer type is not ESSENTIEL, no row
     * matches or the inclusion list is blank. Returns true when the active or in-use HD plans
     * already cover the table's codes, and null otherwise, including when the row has no inclusion
     * entry at all.
     */
    @Override
    public Boolean preliminaryChecks(
            Contract.ContractMessage contractMessage,
            BillingAccountV2DTO billingAccountV2,
            SubscriptionV2DTO subscription,
            String clientType) throws OpenCellException {

        // Only "FACILITE" clients are concerned
        if (!"FACILITE".equals(clientType)) {
            return false;
        }

        // If the client subscribed to HD Essentiel offer, check whether its discount plans are already active / in use
        if (Constants.hd.ESSENTIEL.label.equals(contractMessage.getTypeOfDeliveryOfferInPickUpPoint().getValue())) {
            // Can throw E401 when several rows match the subscription date.
            CustomTableRecordDTO hdOffer = findHDOfferForSubscription(subscription);
            if (hdOffer == null) {
                return false;
            }
            // The cell is cast, so it must hold a String or null.
            String productCodesInvolvedString = (String) hdOffer.getValues()
                .get(CustomTables.ct_hd_essentiel.INCLUSION_PRODUCT.label);

            if (productCodesInvolvedString != null && productCodesInvolvedString.isBlank()) {
                return false;
            }

            if (productCodesInvolvedString != null) {
                // Codes are split without trimming and compared exactly against the suffixes taken
                // from plan codes.
                List<String> availableProductCodes = List.of(productCodesInvolvedString.split(","));

                if (billingAccountV2.getDiscountPlanInstances() != null) {
                    // The product code is the text after "_REMISE_HD_ESSENTIEL_P_":
                    // "X_REMISE_HD_ESSENTIEL_P_ABC" gives "ABC". Active or in-use plan codes
                    // without that marker are ignored.
                    List<String> discountPlanDTOProductsCodes = billingAccountV2.getDiscountPlanInstances().stream()
                        .map(DiscountPlanInstanceDTO::getDiscountPlan)
                        .filter(discountPlanDTO -> StatusEnum.ACTIVE.name().equals(discountPlanDTO.getStatus()) || StatusEnum.IN_USE.name().equals(discountPlanDTO.getStatus()))
                        .filter(dpDTO -> dpDTO.getCode().contains("_REMISE_HD_ESSENTIEL".concat("_P_")))
                        .map(dpDTO -> dpDTO.getCode().split("_REMISE_HD_ESSENTIEL".concat("_P_"))[1])
                        .collect(Collectors.toList());

                    // Set equality ignores order and duplicates, so the active plans must cover
                    // the same codes as the table.
                    if (!discountPlanDTOProductsCodes.isEmpty() && new HashSet<>(discountPlanDTOProductsCodes).equals(new HashSet<>(availableProductCodes))) {
                        // Example: with table "A,B", active plans ending in _P_A and _P_B give
                        // true. If only _P_A is active the result falls through to null, and plans
                        // for both A and B are created.
                        return true;
                    }
                }
            }
            // Null signals the caller to create the plans.
            return null;
        }

        return false;
    }


    @Override
    public CustomTableRecordDTO findHDOfferForSubscription(SubscriptionV2DTO subscription) throws OpenCellException {
        String subscriptionDateAsTimestamp = subscription.getSubscriptionDate();
        ZonedDateTime subscriptionDate = Utils.refactorDate(subscriptionDateAsTimestamp);
        // The date is kept in two forms: the parsed value bounds the start-date filter, and the
        // formatted string bounds the end-date filter.
        String subscriptionDateAsString = Utils.fromTimestampToOCDateFormat(subscriptionDateAsTimestamp);

        CustomTableDataDTO customTableDataDTO = searchHDOfferInCustomTable(subscriptionDate, subscriptionDateAsString);

        // Here we process the response from the database request
        if (customTableDataDTO != null) {
            log.debug("Custom table obtained, searching for a valid hd essentiel offer in process...");
            log.debug("Result of the database request : {}", customTableDataDTO.toString());
            List<CustomTableRecordDTO> recordDTOList = customTableDataDTO.getRecord();
            // Exactly one row is the only accepted match. Several rows raise E401, and an empty or
            // missing list returns null after logging.
            if (recordDTOList != null && recordDTOList.size() == 1) {
                return recordDTOList.get(0);
            } else if (recordDTOList != null && recordDTOList.size() > 1) {
                throw new OpenCellException(Errors.E401, Errors.E401.getMessage());
            } else {
                log.debug("No valid hd essentiel offer found for date {}", subscriptionDateAsString);
            }
        }
        return null;
    }

    @Override
    public CustomTableDataDTO searchHDOfferInCustomTable(ZonedDateTime subscriptionDate, String subscriptionDateAsString) throws OpenCellException {
        // Define the custom table filters to search for the most adapted HD Essentiel Offer
        String subscriptionStartDateComparator = Utils.toZonedDateTimeString(subscriptionDate.plusDays(1));

        // Keeps rows whose end date is not before the subscription date and whose start date is
        // before the next day, so an offer starting on the subscription day itself matches. Only
        // duration, percentage and inclusion products are requested.
        FiltersDTO filters = FiltersDTO.builder()
            .filters(Map.of(
                "fromRange ".concat(CustomTables.ct_hd_essentiel.END_DATE.label), subscriptionDateAsString,
                "toRange ".concat(CustomTables.ct_hd_essentiel.START_DATE.label), subscriptionStartDateComparator))
            .fields(CustomTables.ct_hd_essentiel.DURATION.label
                .concat(",")
                .concat(CustomTables.ct_hd_essentiel.PERCENTAGE.label)
                .concat(",")
                .concat(CustomTables.ct_hd_essentiel.INCLUSION_PRODUCT.label))
            .build();

        // Any failure of the query, checked or not, becomes an OpenCellException E400 that keeps
        // the original cause.
        try {
            // OC call to check data in custom table
            return receiverService.getCustomTableData(CustomTables.ct_hd_essentiel.TABLE.label, filters);
        } catch (Exception e) {
            log.debug("{} : {}", Errors.E400.getMessage(), e.getMessage());
            throw new OpenCellException(Errors.E400, e.getMessage(), e);
        }
    }


    @Override
    public ValidityDTO computeHDOfferDates(CustomTableRecordDTO validHDOffer, ZonedDateTime subscriptionDate) {
        // Both dates stay null when the duration is missing or blank, and the caller then skips
        // plan creation.
        ValidityDTO validity = new ValidityDTO(null, null);
        if (validHDOffer.getValues().get(CustomTables.ct_hd_essentiel.DURATION.label) != null && StringUtils.isNotBlank(String.valueOf(validHDOffer.getValues().get(CustomTables.ct_hd_essentiel.DURATION.label)))) {
            // compute (valid from) date: first day of the subscription month
            validity.setFrom(Utils.toZonedDateTimeString(
                    ZonedDateTime.now()
                            .withDayOfMonth(1)
                            .withMonth(subscriptionDate.getMonthValue())
                            .withYear(subscriptionDate.getYear())
                            .withHour(0)
                            .withMinute(0)
                            .withSecond(0)
                            .withNano(0)));

            // compute (valid to) date based on subscription date and offer duration
            String duration = String.valueOf(validHDOffer.getValues().get(CustomTables.ct_hd_essentiel.DURATION.label));
            // The duration must be an integer string for Long.parseLong. plusMonths handles year
            // rollover, so a subscription in month 11 with duration 3 gives an end in month 2 of
            // the following year.
            ZonedDateTime subscriptionDateWithDuration = subscriptionDate.plusMonths(Long.parseLong(duration));

            // Both ends snap to the first day of a month at midnight, in the zone given by now().
            // Example: a subscription on the 15th of month M with duration 3 gives from the 1st of
            // M and to the 1st of M+3. The day is set to 1 before the month changes so that no
            // day-of-month overflow can occur.
            validity.setTo(Utils.toZonedDateTimeString(
                    ZonedDateTime.now()
                            .withDayOfMonth(1)
                            .withMonth(subscriptionDateWithDuration.getMonthValue())
                            .withYear(subscriptionDateWithDuration.getYear())
                            .withHour(0)
                            .withMinute(0)
                            .withSecond(0)
                            .withNano(0)));
        }
        return validity;
    }



    /**
     * Returns null when the row has no inclusion entry. Otherwise it returns an immutable list
     * from a comma split, and an empty cell yields a single empty code.
     */
    public List<String> getIncludedProducts(CustomTableRecordDTO validHDOffer) {
        return validHDOffer.getValues().get(CustomTables.ct_hd_essentiel.INCLUSION_PRODUCT.label) != null ? List.of(String.valueOf(validHDOffer.getValues().get(CustomTables.ct_hd_essentiel.INCLUSION_PRODUCT.label)).split(",")) : null;
    }

}
