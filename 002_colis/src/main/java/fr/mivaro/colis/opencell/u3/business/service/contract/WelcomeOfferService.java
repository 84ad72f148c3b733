package fr.mivaro.colis.opencell.u3.business.service.contract;

import fr.mivaro.colis.opencell.library.common.model.ContractDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractItemDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableDataDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableRecordDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.model.ValidityDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.BillingAccountV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.PagingAndFilteringV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.u3.business.batch.DeactivatedProducts;
import fr.mivaro.colis.opencell.u3.business.batch.ProductCodes;
import fr.mivaro.colis.opencell.u3.business.constant.Constants;
import fr.mivaro.colis.opencell.u3.business.constant.CustomTables;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.constant.enums.StatusEnum;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u3.business.service.spi.IReceiverService;
import fr.mivaro.colis.opencell.u3.business.service.spi.ISenderService;
import fr.mivaro.colis.opencell.u3.business.service.spi.IWelcomeOfferService;
import fr.mivaro.colis.opencell.u3.mapper.contract.ContractMapper;
import fr.mivaro.colis.opencell.u3.utils.Utils;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;

import io.micrometer.core.instrument.util.StringUtils;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Creates, activates and closes the per-account welcome offer contract, coded as the account
 * number plus "_REMISE_BIENVENUE", from the ct_welcome_offer custom table.
 */
@Service
public class WelcomeOfferService implements IWelcomeOfferService {

    private static final Logger log = LogManager.getLogger(WelcomeOfferService.class);

    private final ISenderService senderService;
    private final IReceiverService receiverService;

    @Autowired
    public WelcomeOfferService(ISenderService senderService, IReceiverService receiverService) {
        this.senderService = senderService;
        this.receiverService = receiverService;
    }

    /**
     * Check whether the welcome offer contract has to be created.
     *
     * @return false if the client is not concerned or not eligible, true if an active welcome offer contract
     * already exists, null if the contract has to be created
     * @throws OpenCellException
     */
    @Override
    public Boolean preliminaryChecks(Contract.ContractMessage contractMessage, BillingAccountV2DTO billingAccountV2, String clientType) throws OpenCellException {
        // Only "FACILITE" clients are concerned
        if (!"FACILITE".equals(clientType)) {
            return Boolean.FALSE;
        }

        // First check if the welcome offer have not already been sent (we have to check in the DB for an existing
        // ACTIVE contract having the suffix "_REMISE_BIENVENUE")
        ContractDTO welcomeOfferContract = receiverService.getContractByCode(contractMessage.getAccountNumber() + "_REMISE_BIENVENUE");

        // then it's an update
        if (welcomeOfferContract != null && welcomeOfferContract.getStatus().equals(StatusEnum.ACTIVE.name())) {
            return true;
        }

        // The existing-contract check comes first, so an active contract is reported as true even
        // if the account is no longer eligible. Either way, the billing account search is then
        // skipped.
        if (!isTheAccountEligibleToWelcomeOffer(billingAccountV2)) {
            return false;
        }

        // then it's a creation
        return null;
    }

    /**
     * Check the eligibility to a welcome offer. To be eligible the SIRET (registrationNo in OC) should be associated to a unique billingAccount
     *
     * @param currentBillingAccountV2
     * @return
     * @throws OpenCellException
     */
    @Override
    public boolean isTheAccountEligibleToWelcomeOffer(BillingAccountV2DTO currentBillingAccountV2) throws OpenCellException {
        // An account is eligible when it is the only billing account carrying its SIRET. An empty
        // search result also counts as eligible, since allMatch holds on an empty list.
        final String siret = currentBillingAccountV2.getRegistrationNo();

        // A customer without SIRET always be eligible
        if (siret == null) {
            return true;
        }

        // Only the code field is requested, because only codes are compared below.
        PagingAndFilteringV2DTO pagingAndFilteringV2 = PagingAndFilteringV2DTO.builder()
            .filters(Map.of("registrationNo", siret))
            .genericFields(List.of("code"))
            .build();

        List<BillingAccountV2DTO> billingAccountsV2 = receiverService.getBillingAccountsV2(pagingAndFilteringV2);

        final boolean isEligible = billingAccountsV2.stream().allMatch(billingAccountV2 -> currentBillingAccountV2.getCode().equals(billingAccountV2.getCode()));
        log.debug("isTheAccountEligibleToWelcomeOffer(code={}): {}", currentBillingAccountV2.getCode(), isEligible);

        return isEligible;
    }

    /**
     * Create, send and activate the opencell welcome offer contract
     * @param contractMessage
     * @param subscription
     * @param billingAccountV2
     * @param clientType
     * @throws OpenCellException
     */
    @Override
    public boolean createOrUpdateWelcomeOfferContract(Contract.ContractMessage contractMessage,
                                                      SubscriptionV2DTO subscription,
                                                      BillingAccountV2DTO billingAccountV2,
                                                      String clientType) throws OpenCellException {

        // False or true is returned as is, so true means either an active contract already existed
        // or one was just created.
        Boolean preliminaryChecksResults = preliminaryChecks(contractMessage, billingAccountV2, clientType);
        if (preliminaryChecksResults != null) {
            return preliminaryChecksResults;
        }

        String subscriptionDateAsTimestamp = subscription.getSubscriptionDate();
        ZonedDateTime subscriptionDate = Utils.refactorDate(subscriptionDateAsTimestamp);

        // Search for valid welcome offer in CT
        CustomTableRecordDTO validWelcomeOffer = findWelcomeOfferForSubscription(subscription);

        if (validWelcomeOffer != null && validWelcomeOffer.getValues() != null) {

            // Compute contract dates (valid from <=> valid to)
            ValidityDTO welcomeOfferValidity = computeWelcomeOfferDates(validWelcomeOffer, subscriptionDate);
            String welcomeOfferContractStartDate = welcomeOfferValidity.getFrom();
            String welcomeOfferContractEndDate = welcomeOfferValidity.getTo();

            // Extract values from custom table fields
            String welcomeOfferPercentage = null;
            // The percentage is taken only when it is non-blank. Without it, no contract is
            // created and false is returned.
            if (validWelcomeOffer.getValues().get(CustomTables.ct_welcome_offer.PERCENTAGE.label) != null
                && StringUtils.isNotBlank(String.valueOf(validWelcomeOffer.getValues().get(CustomTables.ct_welcome_offer.PERCENTAGE.label)))) {
                welcomeOfferPercentage = String.valueOf(validWelcomeOffer.getValues().get(CustomTables.ct_welcome_offer.PERCENTAGE.label));
            }

            boolean isHDEssential = Constants.hd.ESSENTIEL.label.equals(contractMessage.getTypeOfDeliveryOfferInPickUpPoint().getValue());
            List<String> excludedProducts = getExcludedProducts(validWelcomeOffer);

            if (welcomeOfferContractStartDate != null && welcomeOfferContractEndDate != null && welcomeOfferPercentage != null) {
                // The contract is sent, then its lines, and only then activated. A failure while
                // sending lines leaves the contract sent but not activated.
                ContractDTO woContract = ContractMapper.toWelcomeOfferContract(contractMessage, billingAccountV2, welcomeOfferContractStartDate, welcomeOfferContractEndDate, subscription);

                senderService.sendContract(woContract);
                createWelcomeOfferContractItems(woContract.getCode(), welcomeOfferPercentage, isHDEssential, excludedProducts);
                senderService.activateContract(woContract.getCode());
                return true;
            }
        }
        // Reached when no offer record matches, or a date or the percentage is missing.
        return false;
    }

    /**
     * Search the custom table and return the valid welcome offer record
     *
     * @param subscription
     * @return the valid welcome offer for the subscription
     * @throws OpenCellException
     */
    @Override
    public CustomTableRecordDTO findWelcomeOfferForSubscription(SubscriptionV2DTO subscription) throws OpenCellException {
        // Exactly one matching record is returned. Several matching records raise E395. No table
        // data or no record gives null.
        String subscriptionDateAsTimestamp = subscription.getSubscriptionDate();
        ZonedDateTime subscriptionDate = Utils.refactorDate(subscriptionDateAsTimestamp);
        String subscriptionDateAsString = Utils.fromTimestampToOCDateFormat(subscriptionDateAsTimestamp);

        CustomTableDataDTO customTableDataDTO = searchWelcomeOfferInCustomTable(subscriptionDate, subscriptionDateAsString);

        // Here we process the response from the database request
        if (customTableDataDTO != null) {
            log.debug("Custom table obtained, searching for a valid welcome offer in process...");
            log.debug("Result of the database request : {}", customTableDataDTO.toString());
            List<CustomTableRecordDTO> recordDTOList = customTableDataDTO.getRecord();
            if (recordDTOList != null && recordDTOList.size() == 1) {
                return recordDTOList.get(0);
            } else if (recordDTOList != null && recordDTOList.size() > 1) {
                throw new OpenCellException(Errors.E395, Errors.E395.getMessage());
            } else {
                log.debug("No valid welcome offer found for date {}", subscriptionDateAsString);
            }
        }
        return null;
    }

    @Override
    public CustomTableDataDTO searchWelcomeOfferInCustomTable(ZonedDateTime subscriptionDate, String subscriptionDateAsString) throws OpenCellException {
        // These are the same filters as the HD Essentiel search: the record period must include
        // the subscription day.
        String subscriptionStartDateComparator = Utils.toZonedDateTimeString(subscriptionDate.plusDays(1));

        FiltersDTO filters = FiltersDTO.builder()
            .filters(Map.of(
                "fromRange ".concat(CustomTables.ct_welcome_offer.END_DATE.label), subscriptionDateAsString,
                "toRange ".concat(CustomTables.ct_welcome_offer.START_DATE.label), subscriptionStartDateComparator))
            .fields(CustomTables.ct_welcome_offer.DURATION.label
                .concat(",")
                .concat(CustomTables.ct_welcome_offer.PERCENTAGE.label)
                .concat(",")
                .concat(CustomTables.ct_welcome_offer.EXCLUSION_PRODUCT.label))
            .build();

        // Any failure of the custom table call is reported as E394, with the cause kept.
        try {
            // OC call to check data in custom table
            return receiverService.getCustomTableData(CustomTables.ct_welcome_offer.TABLE.label, filters);
        } catch (Exception e) {
            log.debug("{} : {}", Errors.E394.getMessage(), e.getMessage());
            throw new OpenCellException(Errors.E394, e.getMessage(), e);
        }
    }
    /**
     * Same rules as the HD Essentiel dates: from is the 1st of the subscription month at midnight,
     * and to is the 1st of the month after adding the duration. Both stay null when the duration
     * is blank.
     */
    @Override
    public ValidityDTO computeWelcomeOfferDates(CustomTableRecordDTO validWelcomeOffer, ZonedDateTime subscriptionDate) {
        ValidityDTO validity = new ValidityDTO(null, null);

        if (validWelcomeOffer.getValues().get(CustomTables.ct_welcome_offer.DURATION.label) != null
            && StringUtils.isNotBlank(String.valueOf(validWelcomeOffer.getValues().get(CustomTables.ct_welcome_offer.DURATION.label)))) {
            // compute custom table contract start date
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
            String duration = String.valueOf(validWelcomeOffer.getValues().get(CustomTables.ct_welcome_offer.DURATION.label));
            ZonedDateTime subscriptionDateWithDuration = subscriptionDate.plusMonths(Long.parseLong(duration));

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
     * One line is sent per code in ProductCodes.allProductCodes, except no-perseus, deactivated and
     * excluded codes. Each line is coded contractCode + "_" + productCode. A non-numeric percentage throws
     * before the first line is sent.
     */
    @Override
    public void createWelcomeOfferContractItems(String contractCode, String welcomeOfferPercentage, boolean isHDEssential, List<String> excludedProducts) throws OpenCellException {
        // retrieve opencell codes involved in welcome offer contract items (excluding no-perseus and deactivated products)
        List<String> opencellProductCodes = ProductCodes.allProductCodes.stream()
                .filter(productCode -> !ProductCodes.noPerseusProductCodes.contains(productCode))
                .filter(productCode -> !DeactivatedProducts.opencellCodes.contains(productCode))
                .filter(productCode -> excludedProducts == null || !excludedProducts.contains(productCode))
                .collect(Collectors.toList());

        // Create the contract lines and send them
        for (String opencellProductCode : opencellProductCodes) {
            ContractItemDTO contractItem = ContractMapper.toContractPercentageItem(contractCode + "_" + opencellProductCode, opencellProductCode, contractCode, Double.parseDouble(welcomeOfferPercentage));
            senderService.sendContractLine(contractItem);
        }
    }

    /**
     * An active contract is closed and a draft is deleted. Any other status, or no contract,
     * leaves things unchanged.
     */
    @Override
    public void closeWelcomeOfferContractIfExists(Contract.ContractMessage contractMessage) throws OpenCellException {
        // Get contract by code in OC
        ContractDTO welcomeOfferContract = receiverService.getContractByCode(contractMessage.getAccountNumber() + "_REMISE_BIENVENUE");

        if (welcomeOfferContract != null) {
            // if the contract is active, we have to close it
            if (welcomeOfferContract.getStatus().equals(StatusEnum.ACTIVE.name())) {
                senderService.closeContract(welcomeOfferContract.getCode());
            }
            // else if the contract is  in draft status, we have to delete it
            else if (welcomeOfferContract.getStatus().equals(StatusEnum.DRAFT.name())) {
                senderService.deleteContract(welcomeOfferContract.getCode());
            }
        }
    }

    /**
     * Returns null when the exclusion field is absent. Otherwise returns the comma-split list,
     * untrimmed.
     */
    public List<String> getExcludedProducts(CustomTableRecordDTO validWelcomeOffer) {
        return validWelcomeOffer.getValues().get(CustomTables.ct_welcome_offer.EXCLUSION_PRODUCT.label) != null ? List.of(String.valueOf(validWelcomeOffer.getValues().get(CustomTables.ct_welcome_offer.EXCLUSION_PRODUCT.label)).split(",")) : null;
    }
}
