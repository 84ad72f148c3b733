package fr.mivaro.colis.opencell.u3.business.service.contract;

import fr.mivaro.colis.opencell.library.common.model.BillingAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractItemDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomFieldDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableDataDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableDataResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableRecordDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.PrestationAPI;
import fr.mivaro.colis.opencell.u3.business.batch.ProductCodes;
import fr.mivaro.colis.opencell.u3.business.constant.ContractRateTypeEnum;
import fr.mivaro.colis.opencell.u3.business.constant.CustomTables;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u3.business.service.spi.ContractSubServiceInterface;
import fr.mivaro.colis.opencell.u3.business.service.spi.ReceiverServiceInterface;
import fr.mivaro.colis.opencell.u3.business.service.spi.SenderServiceInterface;
import fr.mivaro.colis.opencell.u3.mapper.contract.BillingMapper;
import fr.mivaro.colis.opencell.u3.mapper.contract.ContractMapper;
import fr.mivaro.colis.opencell.u3.mapper.contract.PricePlanMapper;
import fr.mivaro.colis.opencell.u3.utils.Utils;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;

import io.micrometer.core.instrument.util.StringUtils;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service that turns a Contract message into contracts, contract lines, price plans and
 * custom table rows on the OC side. Reads go through receiverService and writes through
 * senderService. prestationAPI is used only for the welcome offer lookup.
 */
@Service
public class ContractSubService implements ContractSubServiceInterface {

    private static final Logger log = LogManager.getLogger(ContractSubService.class);
    /**
     * Static, but it is assigned from the constructor, so every new instance replaces the value
     * used by all instances.
     */
    private static PrestationAPI prestationAPI;
    private final SenderServiceInterface senderService;
    private final ReceiverServiceInterface receiverService;

    @Autowired
    public ContractSubService(SenderServiceInterface senderService, ReceiverServiceInterface receiverService, PrestationAPI prestationAPI) {
        this.senderService = senderService;
        this.receiverService = receiverService;
        ContractSubService.prestationAPI = prestationAPI;
    }

    /**
     * Validates that mandatory fields of a contract message are not null:
     * @param contractMessage the Contract message
     * @return the boolean value of verification
     */
    @Override
    public boolean areMandatoryFieldsNotNull(Contract.ContractMessage contractMessage) {
        // Proto3 numeric fields default to 0, so 0 means the account number was not set. No other
        // field is checked here.
        return contractMessage.getAccountNumber() != 0;
    }

    /**
     * Update and sends to OC the partial BillingAccount and the partial Subscription:
     * @param contractMessage the Contract message
     * @param subscriptionV2DTO the Subscription object from OpenCell
     * @throws OpenCellException
     */
    @Override
    public void updateBillingAccountAndSubscription(Contract.ContractMessage contractMessage, SubscriptionV2DTO subscriptionV2DTO) throws OpenCellException {
        // The billing account is sent before the subscription. If the first send throws, the
        // subscription is not touched.
        senderService.sendBillingAccount(BillingMapper.toPartialBillingAccount(contractMessage));
        log.debug("BillingAccount mis à jour");
        senderService.sendPartialSubscription(BillingMapper.toPartialSubscription(contractMessage, subscriptionV2DTO));
        log.debug("Subscription mise à jour");
    }

    /**
     * Updates CF ct_tauxcap with new values of oil adjustment rates if fields are not null
     * @param contractMessage the Contract message
     * @throws OpenCellException
     */
    @Override
    public void updateOilAdjustmentTable(Contract.ContractMessage contractMessage) throws OpenCellException {
        // Runs only when the start month is present and non-empty. Otherwise the table is left
        // exactly as it was.
        if (contractMessage.getTax().hasStartMonthToApplyOilAdjustmentRate() && !contractMessage.getTax().getStartMonthToApplyOilAdjustmentRateOrBuilder().getValue().equals("")) {
            HashMap<String, Object> filters = new HashMap<>();
            filters.put("COD_TIERS", "" + contractMessage.getAccountNumber());
            // Keeps only the first 10 characters of the start month. A shorter value throws
            // StringIndexOutOfBoundsException.
            filters.put("MOIS", contractMessage.getTax().getStartMonthToApplyOilAdjustmentRate().getValue().substring(0, 10));
            FiltersDTO filtersDTO = FiltersDTO.builder().limit(CustomTables.CT_RECORD_LIMIT).filters(filters).build();
            // Existing rows for this account and month are deleted first. The insert below appends
            // (overwrite false), so without this clear a resend would duplicate the row.
            senderService.clearCustomTableData("CT_TAUXCAP", filtersDTO);
            HashMap<String, Object> values = new HashMap<>();
            values.put("MOIS", contractMessage.getTax().getStartMonthToApplyOilAdjustmentRate().getValue().substring(0, 10));
            values.put("COD_TIERS", "" + contractMessage.getAccountNumber());
            values.put("CAP_NAT", contractMessage.getTax().getOilAdjustmentRateForNationalTraffic().getValue());
            values.put("CAP_OM", contractMessage.getTax().getOilAdjustmentRateForOverseasTraffic().getValue());
            values.put("CAP_MAR", contractMessage.getTax().getOilAdjustmentRateForMaritimeTraffic().getValue());
            values.put("CAP_INT", "RA");
            CustomTableDataDTO customTableDataDTO = CustomTableDataDTO.builder()
                    .customTableCode("CT_TAUXCAP")
                    .overwrite(false)
                    .record(List.of(CustomTableRecordDTO.builder().values(values).build()))
                    .build();
            senderService.sendCustomTableData(customTableDataDTO);
        }
    }

    /**
     * Creates contract in OC or updates it if it already exists
     * @param contractMessage the contract message
     * @param subscription the Subscription object from OpenCell
     * @throws OpenCellException
     */
    @Override
    public void createOrUpdateContracts(Contract.ContractMessage contractMessage, SubscriptionV2DTO subscription) throws OpenCellException {
        BillingAccountDTO billingAccount = receiverService.isExistingBillingAccount("" + contractMessage.getAccountNumber());
        List<CustomFieldDTO> customFieldDTOS = billingAccount.getCustomFields().getCustomField();
        String clientType = null;
        String winemakerSyndicatedAccount = null;
        // Stops as soon as both values are non-null. A code that is absent leaves its variable
        // null, and a null clientType is treated as not FACILITE.
        for (int index = 0; (clientType == null || winemakerSyndicatedAccount == null) && index < customFieldDTOS.size(); index++) {
            if (customFieldDTOS.get(index).getCode().equals("CF_BA_TYPE_CLIENT")) {
                clientType = customFieldDTOS.get(index).getStringValue();
            }
            if (customFieldDTOS.get(index).getCode().equals("CF_BA_COMPTE_PARRAIN")) {
                winemakerSyndicatedAccount = customFieldDTOS.get(index).getStringValue();
            }
        }
        // Winemaker syndicated accounts lose any welcome offer and get a fresh specific prices
        // contract. Other accounts get a welcome offer if one applies, and a specific prices
        // contract only when none was created or kept.
        boolean isWinemakerSyndicatedContract = isWinemakerSyndicatedAccount(contractMessage, clientType, winemakerSyndicatedAccount);
        if (isWinemakerSyndicatedContract) {
            // Both old contracts are closed or deleted before the new specific prices contract is
            // sent.
            closeWelcomeOfferContractIfExists(contractMessage);
            closeSpecificPricesContractIfExists(contractMessage);
            createOrUpdateSpecificPricesContract(contractMessage, subscription, billingAccount, clientType, true);
        } else {
            closeSpecificPricesContractIfExists(contractMessage);
            boolean createdContract = createOrUpdateWelcomeOfferContract(contractMessage, subscription, billingAccount, clientType);
            if (!createdContract) {
                // With isWinemakerSyndicated false, this does nothing for FACILITE accounts. Such
                // an account can therefore end with no contract when no welcome offer applies.
                createOrUpdateSpecificPricesContract(contractMessage, subscription, billingAccount, clientType, false);
            }
        }

    }

    /**
     * Checks if contract has to be the special winemaker syndicated contract
     * @param contractMessage the contract message
     * @param clientType the clientType of contracted account
     * @param winemakerSyndicatedAccount mandatory field for winemaker syndicated contract
     * @return the boolean value of the check
     */
    @Override
    public boolean isWinemakerSyndicatedAccount(Contract.ContractMessage contractMessage, String clientType, String winemakerSyndicatedAccount) {
        boolean hasSpecificPricePlan = false;
        if (contractMessage.getProductCount() > 0) {
            // A product counts only if it has a price list name that is not in the generic Perseus
            // list. With no products, the result is false.
            hasSpecificPricePlan = contractMessage.getProductList().stream()
                    .anyMatch(product -> product.hasPriceListName() &&
                            !ProductCodes.perseusGenericPricePlanName.contains(product.getPriceListName().getValue()));
        }
        // The expression is true exactly when clientType is FACILITE, the winemaker account value
        // is set and not blank, and hasSpecificPricePlan holds.
        return "FACILITE".equals(clientType) &&
                (winemakerSyndicatedAccount != null && !winemakerSyndicatedAccount.isBlank() && hasSpecificPricePlan);
    }

    /**
     * If the WO contract exists, closes it (if active) or deletes it (if in draft status)
     * @param contractMessage the contract message
     * @throws OpenCellException
     */
    @Override
    public void closeWelcomeOfferContractIfExists(Contract.ContractMessage contractMessage) throws OpenCellException {
        // The welcome offer contract code is the account number followed by _REMISE_BIENVENUE.
        ContractDTO welcomeOfferContract = receiverService.isExistingContract(contractMessage.getAccountNumber() + "_REMISE_BIENVENUE");
        if (welcomeOfferContract != null) {
            // Only ACTIVE contracts are closed and only DRAFT ones are deleted. Any other status
            // is left untouched.
            if (welcomeOfferContract.getStatus().equals("ACTIVE")) {
                senderService.closeContract(welcomeOfferContract.getCode());
            } else if (welcomeOfferContract.getStatus().equals("DRAFT")) {
                senderService.deleteContract(welcomeOfferContract.getCode());
            }
        }
    }

    /**
     * If the special prices contract exists, closes it (if active) or deletes it (if in draft status)
     * @param contractMessage the contract message
     * @throws OpenCellException
     */
    @Override
    public void closeSpecificPricesContractIfExists(Contract.ContractMessage contractMessage) throws OpenCellException {
        ContractDTO existingContract = receiverService.isExistingContractByAccountNumber("" + contractMessage.getAccountNumber());
        // The lookup by account number can return the welcome offer contract. The suffix test
        // keeps it from being closed here.
        if (existingContract != null && !existingContract.getCode().contains("_REMISE_BIENVENUE")) {
            if (existingContract.getStatus().equals("ACTIVE")) {
                senderService.closeContract(existingContract.getCode());
            } else if (existingContract.getStatus().equals("DRAFT")) {
                senderService.deleteContract(existingContract.getCode());
            }
        }
    }

    /**
     * Creates or updates the welcome offer contract if account if of type FACILITE
     * @param contractMessage the contract message
     * @param subscription subscription
     * @param billingAccount billing account
     * @param clientType the value of clientType field
     * @throws OpenCellException
     */
    @Override
    public boolean createOrUpdateWelcomeOfferContract(Contract.ContractMessage contractMessage, SubscriptionV2DTO subscription, BillingAccountDTO billingAccount, String clientType) throws OpenCellException {
        // Returns false for non-FACILITE accounts or messages without products, so the caller may
        // fall through to the specific prices contract.
        if ("FACILITE".equals(clientType) && contractMessage.getProductCount() > 0) {
            ContractDTO welcomeOfferContract = receiverService.isExistingContract(contractMessage.getAccountNumber() + "_REMISE_BIENVENUE");
            // A DRAFT welcome offer is deleted and rebuilt below. An ACTIVE one is kept unchanged.
            if (welcomeOfferContract != null && welcomeOfferContract.getStatus().equals("DRAFT")) {
                senderService.deleteContract(welcomeOfferContract.getCode());
            }
            if (welcomeOfferContract == null || (welcomeOfferContract != null && welcomeOfferContract.getStatus().equals("DRAFT"))) {
                String subscriptionDateAsTimestamp = subscription.getSubscriptionDate();
                String subscriptionDateAsString = Utils.fromTimestampToOCDateFormat(subscriptionDateAsTimestamp);
                CustomTableDataResponseDTO customTableDataResponseDTO = findValidWelcomeOfferAtSubscriptionDate(subscriptionDateAsString);
                // A non-SUCCESS status or missing table data creates nothing and falls through to
                // the return below.
                if (customTableDataResponseDTO.getTableData() != null && customTableDataResponseDTO.getActionStatus() != null && customTableDataResponseDTO.getActionStatus().getStatus().equals("SUCCESS")) {
                    log.debug("Custom table obtenue, recherche d'une offre de bienvenue valide en cours...");
                    log.debug("Résultat de la requête en base : {}", customTableDataResponseDTO.getTableData().toString());
                    List<CustomTableRecordDTO> recordDTOList = customTableDataResponseDTO.getTableData().getRecord();
                    // Exactly one matching offer is required. More than one raises E395, and none
                    // is only logged.
                    if (recordDTOList != null && recordDTOList.size() == 1) {
                        CustomTableRecordDTO recordDTO = recordDTOList.get(0);
                        String welcomeOfferContractStartDate = null;
                        String welcomeOfferContractEndDate = null;
                        if (recordDTO.getValues() != null && recordDTO.getValues().get("duration") != null && !StringUtils.isBlank(String.valueOf(recordDTO.getValues().get("duration")))) {
                            ZonedDateTime subscriptionDate = Utils.refactorDate(subscriptionDateAsTimestamp);
                            // The start is the first day of the subscription month at midnight, in
                            // the zone of ZonedDateTime.now(). The day is set to 1 before the
                            // month so that the current day cannot be clamped by a shorter month.
                            welcomeOfferContractStartDate = Utils.toZonedDateTimeString(ZonedDateTime.now().
                                    withDayOfMonth(1).withMonth(subscriptionDate.getMonthValue()).withYear(subscriptionDate.getYear())
                                    .withHour(0).withMinute(0).withSecond(0).withNano(0));
                            String duration = String.valueOf(recordDTO.getValues().get("duration"));
                            // Duration is a whole number of months, and a non-integer value throws
                            // NumberFormatException. Example: a subscription on day 15 of month 11
                            // with duration 3 gives an end on day 1 of month 2 of the next year at
                            // 00:00.
                            ZonedDateTime subscriptionDateWithDuration = subscriptionDate.plusMonths(Long.parseLong(duration));
                            welcomeOfferContractEndDate = Utils.toZonedDateTimeString(ZonedDateTime.now().
                                    withDayOfMonth(1).withMonth(subscriptionDateWithDuration.getMonthValue()).withYear(subscriptionDateWithDuration.getYear())
                                    .withHour(0).withMinute(0).withSecond(0).withNano(0));
                        }
                        String welcomeOfferPercentage = null;
                        if (recordDTO.getValues() != null && recordDTO.getValues().get("percentage") != null && !StringUtils.isBlank(String.valueOf(recordDTO.getValues().get("percentage")))) {
                            welcomeOfferPercentage = String.valueOf(recordDTO.getValues().get("percentage"));
                        }
                        // All three values are needed. If any is missing, no contract is sent and
                        // the method falls through to the return below.
                        if (welcomeOfferContractStartDate != null && welcomeOfferContractEndDate != null && welcomeOfferPercentage != null) {
                            ContractDTO woContract = ContractMapper.toWelcomeOfferContract(contractMessage, billingAccount, welcomeOfferContractStartDate, welcomeOfferContractEndDate);
                            // Order matters: the contract must exist before its lines are sent,
                            // and activation comes last.
                            senderService.sendContract(woContract);
                            createWelcomeOfferContractItems(woContract.getCode(), welcomeOfferPercentage);
                            senderService.activateContract(woContract.getCode());
                            return true;
                        }
                    } else if (recordDTOList != null && recordDTOList.size() > 1) {
                        throw new OpenCellException(Errors.E395, Errors.E395.getMessage());
                    } else {
                        log.debug("Aucune offre de bienvenue valide à la date du {}", subscriptionDateAsString);
                    }
                }
            }
            // Also true when a contract was found but not recreated, including a DRAFT one deleted
            // above. The caller then skips the specific prices contract.
            return welcomeOfferContract != null;
        }
        return false;
    }

    /**
     * Finds a valid welcome offer at subscription date, available as a resource in the CT_WELCOME_OFFER CF table
     * @param subscriptionDate subscription date in OC format
     * @throws OpenCellException
     */
    @Override
    public CustomTableDataResponseDTO findValidWelcomeOfferAtSubscriptionDate(String subscriptionDate) throws OpenCellException {
        try {
            // The filter key concatenates to "minmaxRange startdate enddate", matching the
            // subscription date against those two columns. Only duration and percentage are
            // requested.
            FiltersDTO filters = FiltersDTO.builder()
                    .filters(
                            Map.of(
                                    "minmaxRange ".concat("startdate").concat(" ")
                                            .concat("enddate"), subscriptionDate))
                    .fields("duration".concat(",")
                            .concat("percentage")).build();
            return prestationAPI.getCustomTable("ct_welcome_offer", filters);
        } catch (Exception e) {
            log.debug("{} : {}", Errors.E394.getMessage(), e.getMessage());
            throw new OpenCellException(Errors.E394, e.getMessage());
        }
    }

    /**
     * Creates or updates the special price contract for the customer, with all described charge price plan :
     * PPM (+ Add items), PPM global items, Price plans, Price plans items (if needed)
     * @param contractMessage the contract message
     * @param subscription subscription
     * @param billingAccount billing account
     * @param clientType the value of clientType field
     * @throws OpenCellException
     */
    @Override
    public void createOrUpdateSpecificPricesContract(Contract.ContractMessage contractMessage, SubscriptionV2DTO subscription, BillingAccountDTO billingAccount, String clientType, boolean isWinemakerSyndicated) throws OpenCellException {
        // Acts for every non-FACILITE account, and for FACILITE accounts only when they are
        // winemaker syndicated.
        if (!"FACILITE".equals(clientType) || isWinemakerSyndicated) {
            ContractDTO contract = ContractMapper.toContract(contractMessage, billingAccount, subscription);
            senderService.sendContract(contract);
            // The contract begin date becomes the start date of every price plan version created
            // for its lines.
            String renewalDate = contract.getBeginDate();
            // Each of these five calls adds a line only when its own condition in the message
            // holds.
            createDDPContractItem(contractMessage, contract.getCode(), renewalDate);
            createCnQualityContractItem(contractMessage, contract.getCode(), renewalDate);
            createRegularCollectionContractItem(contractMessage, contract.getCode(), renewalDate);
            createOutOfGeneralSalesConditionsContractItem(contractMessage, contract.getCode(), renewalDate);
            createCustomsNonComplianceContractItem(contractMessage, contract.getCode(), renewalDate);
            if (contractMessage.getProductCount() > 0) {
                // Clears and rewrites ct_tarifs_specifiques for this account before the Perseus
                // lines are added.
                updateSpecificPricePlanTable(contractMessage);
            }
            if (contractMessage.getProductCount() > 0) {
                for (Contract.Product productMessage : contractMessage.getProductList()) {
                    createPerseusContractItems(productMessage, "" + contractMessage.getAccountNumber(), contract.getCode(), renewalDate);
                }
            }
            // Activation happens only after every line has been sent. A failure on any line leaves
            // the contract unactivated.
            senderService.activateContract(contract.getCode());
        }
    }

    /**
     * Creates all welcome offer contract items: one percentage item per perseus product
     * @param welcomeOfferPercentage welcome offer percentage value
     * @throws OpenCellException
     */
    @Override
    public void createWelcomeOfferContractItems(String contractCode, String welcomeOfferPercentage) throws OpenCellException {
        // Perseus codes are all product codes minus the non-Perseus ones. Each gets a line coded
        // contractCode_productCode on that product code.
        List<String> perseusProductCodes = ProductCodes.allProductCodes
                .stream()
                .filter(
                        productCode -> !ProductCodes.noPerseusProductCodes.contains(productCode))
                .collect(Collectors.toList());
        for (String perseusProductCode : perseusProductCodes) {
            ContractItemDTO contractItem = ContractMapper.toContractPercentageItem(contractCode + "_"
                    + perseusProductCode, perseusProductCode,
                    contractCode, Double.parseDouble(welcomeOfferPercentage));
            senderService.sendContractLine(contractItem);

        }
    }

    /**
     * Checks whether any discount percentage associated with a product, either global or detailed per country, is not 0
     * @param productMessage the product message
     * @return the boolean result of the test
     */
    @Override
    public boolean checkIfNonNullDiscount(Contract.Product productMessage) {
        // Compares exactly against 0.0, so any non-zero zone value counts, including a negative
        // one.
        if (productMessage.hasDiscount() &&
                (productMessage.getDiscount().getProductDiscountPercentageForZone1() != 0.0
                        || productMessage.getDiscount().getProductDiscountPercentageForZone2() != 0.0
                        || productMessage.getDiscount().getProductDiscountPercentageForZone3() != 0.0
                        || productMessage.getDiscount().getProductDiscountPercentageForZone4() != 0.0
                        || productMessage.getDiscount().getProductDiscountPercentageForZone5() != 0.0
                        || productMessage.getDiscount().getProductDiscountPercentageForZone6() != 0.0)) {
            return true;
        }
        if (productMessage.getDiscountPerCountryCount() > 0) {
            for (Contract.DiscountPerCountry discountPerCountry : productMessage.getDiscountPerCountryList()) {
                // Country entries without a percentage are skipped.
                if (discountPerCountry.hasProductDiscountPercentageByCountry() && discountPerCountry.getProductDiscountPercentageByCountry().getValue() != 0.0)
                    return true;
            }
        }
        return false;
    }

    /**
     * Creates all contract items, Pricelist + Pricelist matrix version, for a perseus or non-perseus customer
     * @param productMessage the product message description
     * @param accountNumber customer account number
     * @param contractCode the contract code in OC
     * @throws OpenCellException
     */
    @Override
    public void createPerseusContractItems(Contract.Product productMessage, String accountNumber, String contractCode, String contractStartDate) throws OpenCellException {
        final String chargeCode = "CH_P_" + productMessage.getProductCode();
        // A non-zero discount takes precedence: a product with both a discount and a price list
        // name gets only the discount line. A product with neither gets no line.
        if (checkIfNonNullDiscount(productMessage)) {
            // The _REMISES suffix is what sends this code to the discount mapper in
            // redirectToCorrectMapper.
            final String discountPricePlanCode = "PPM_" + chargeCode + "_" + accountNumber + "_REMISES";
            createGeneralContractItem(null, productMessage, accountNumber, contractCode, "P_" + productMessage.getProductCode(), chargeCode, discountPricePlanCode, contractStartDate, ContractRateTypeEnum.PERCENTAGE.toString());
        } else if (productMessage.hasPriceListName() && !productMessage.getPriceListName().getValue().equals("") ) {
            // Example: price list name G on product code 42 gives plan code G_42.
            final String specificPricePlanCode = productMessage.getPriceListName().getValue() + "_" + productMessage.getProductCode();
            PricePlanDTO pricePlan = receiverService.isExistingPricePlan(specificPricePlanCode, false);
            // The plan is created only when missing. An existing plan is linked as is, with no
            // version handling.
            if (pricePlan == null) {
                pricePlan = PricePlanMapper.toPricePlan(specificPricePlanCode, chargeCode);
                senderService.sendPricePlan(pricePlan);
            }
            senderService.sendContractLine(ContractMapper.toContractPricePlanItem(contractCode + "_" + chargeCode, "P_" + productMessage.getProductCode(), chargeCode, contractCode, pricePlan, ContractRateTypeEnum.FIXED.toString()));
        }
    }


    /**
     * If DDP tax is enacted, creates PPM item, PP and PP item
     * @param contractMessage the contract message
     * @param contractCode the contract code (in OC)
     * @throws OpenCellException
     */
    @Override
    public void createDDPContractItem(Contract.ContractMessage contractMessage, String contractCode, String startDate) throws OpenCellException {
        if (contractMessage.getDdpTaxCount() > 0) {
            // Example: account 12345 gives PPM_CH_O_FTDDDP_DOUANEMARCHANDISE_12345. One plan per
            // account and charge.
            final String pricePlanCode = "PPM_" + "CH_O_FTDDDP_DOUANEMARCHANDISE" + "_" + contractMessage.getAccountNumber();
            createGeneralContractItem(contractMessage, null, "" + contractMessage.getAccountNumber(), contractCode, "P_OPTION", "CH_O_FTDDDP_DOUANEMARCHANDISE", pricePlanCode, startDate, ContractRateTypeEnum.FIXED.toString());
        }
    }

    /**
     * If CN quality is enacted, creates PPM item, PP and PP item
     * @param contractMessage the contract message
     * @param contractCode the contract code (in OC)
     * @throws OpenCellException
     */
    @Override
    public void createCnQualityContractItem(Contract.ContractMessage contractMessage, String contractCode, String startDate) throws OpenCellException {
        if (contractMessage.getAnnounceCount() > 0) {
            final String pricePlanCode = "PPM_" + "CH_S_QA_QUALITEANNONCE" + "_" + contractMessage.getAccountNumber();
            createGeneralContractItem(contractMessage, null, "" + contractMessage.getAccountNumber(), contractCode, "P_SUPPLEMENT", "CH_S_QA_QUALITEANNONCE", pricePlanCode, startDate, ContractRateTypeEnum.FIXED.toString());
        }
    }


    /**
     * If regular collection is enacted, creates PPM item, PP and PP item
     * @param contractMessage the contract message
     * @param contractCode the contract code (in OC)
     * @throws OpenCellException
     */
    @Override
    public void createRegularCollectionContractItem(Contract.ContractMessage contractMessage, String contractCode, String startDate) throws OpenCellException {
        if (contractMessage.getTax().hasRegularCollectTariff() && contractMessage.getTax().getRegularCollectTariff().getValue() != 0.0) {
            final String pricePlanCode = "PPM_" + "CH_C_R_REGULIERE" + "_" + contractMessage.getAccountNumber();
            createGeneralContractItem(contractMessage, null, "" + contractMessage.getAccountNumber(), contractCode, "P_COLLECTE", "CH_C_R_REGULIERE", pricePlanCode, startDate, ContractRateTypeEnum.FIXED.toString());
        }
    }

    /**
     * If a product is not authorized or out of general conditions, creates PPM item, PP and PP item
     * @param contractMessage the contract message
     * @param contractCode the contract code (in OC)
     * @throws OpenCellException
     */
    @Override
    public void createOutOfGeneralSalesConditionsContractItem(Contract.ContractMessage contractMessage, String contractCode, String startDate) throws OpenCellException {
        // Only the first product's tax is checked. Any value other than 1 adds the line.
        if (contractMessage.getProductCount() > 0 && contractMessage.getProduct(0).getProductTax().hasOutsideGeneralConditions() &&
                contractMessage.getProduct(0).getProductTax().getOutsideGeneralConditions().getValue() != 1) {
            final String pricePlanCode = "PPM_" + "CH_S_NA_NONADMIS" + "_" + contractMessage.getAccountNumber();
            createGeneralContractItem(contractMessage, null, "" + contractMessage.getAccountNumber(), contractCode, "P_SUPPLEMENT", "CH_S_NA_NONADMIS", pricePlanCode, startDate, ContractRateTypeEnum.FIXED.toString());
        }
    }


    /**
     * If a product is not complying with customs specifications, creates PPM item, PP and PP item
     * @param contractMessage the contract message
     * @param contractCode the contract code (in OC)
     * @throws OpenCellException
     */
    @Override
    public void createCustomsNonComplianceContractItem(Contract.ContractMessage contractMessage, String contractCode, String startDate) throws OpenCellException {
        // The match is against "O" exactly, and is case-sensitive.
        if (contractMessage.hasTax() && contractMessage.getTax().getCustomsSupplementExemption().equals("O")) {
            final String pricePlanCode = "PPM_" + "CH_S_NCD_NONCONFORMITEDOUANIERE" + "_" + contractMessage.getAccountNumber();
            createGeneralContractItem(contractMessage, null, "" + contractMessage.getAccountNumber(), contractCode, "P_SUPPLEMENT", "CH_S_NCD_NONCONFORMITEDOUANIERE", pricePlanCode, startDate, ContractRateTypeEnum.FIXED.toString());
        }
    }

    /**
     * Creates price plan contract item (product or option with param priceplan)
     * @param contractMessage the contract message
     * @param contractCode the contract code (in OC)
     * @throws OpenCellException
     */
    @Override
    public void createGeneralContractItem(Contract.ContractMessage contractMessage, Contract.Product productMessage, String accountNumber, String contractCode, String productCode, String chargeCode, String pricePlanCode, String startDate, String contractRateType) throws OpenCellException {
        // Dates are compared as strings on their first 10 characters. This orders correctly only
        // when both use the same zero-padded year-month-day layout.
        PricePlanDTO specificPricePlan = receiverService.isExistingPricePlan(pricePlanCode, true);
        if (specificPricePlan == null) {
            specificPricePlan = PricePlanMapper.toPricePlan(pricePlanCode, chargeCode);
            senderService.sendPricePlan(specificPricePlan);
        } else if (specificPricePlan.getVersions() != null && startDate.substring(0, 10).compareTo(specificPricePlan.getVersions().get(specificPricePlan.getVersions().size() - 1).getValidity().getFrom().substring(0, 10)) > 0) {
            senderService.sendUpdatedPricePlanMatrixVersion(PricePlanMapper.toClosedPricePlanVersion(specificPricePlan.getVersions().get(specificPricePlan.getVersions().size() - 1), startDate));
        }
        List<PricePlanVersionDTO> previousVersions = specificPricePlan.getVersions();
        long version;
        if (previousVersions != null) {
            // Example: the last version 3 gives version 4. A plan without versions starts at 1.
            version = previousVersions.get(previousVersions.size() - 1).getVersion() + 1;
        } else {
            version = 1;
        }
        if (previousVersions == null) {
            // A new plan takes its grid from the generic plan PPM_chargeCode.
            PricePlanDTO generalPricePlan = receiverService.isExistingPricePlan("PPM_" + chargeCode, true);
            PricePlanVersionDTO pricePlanVersion = redirectToCorrectMapper(contractMessage, productMessage, generalPricePlan, version, chargeCode, pricePlanCode, startDate);
            senderService.sendPricePlanMatrixVersion(pricePlanVersion);
            senderService.publishPricePlanMatrixVersion(pricePlanVersion);
        } else if (startDate.substring(0, 10).compareTo(previousVersions.get(previousVersions.size() - 1).getValidity().getFrom().substring(0, 10)) > 0) {
            // A newer start date builds the next version from this account's own plan.
            PricePlanVersionDTO pricePlanVersion = redirectToCorrectMapper(contractMessage, productMessage, specificPricePlan, version, chargeCode, pricePlanCode, startDate);
            senderService.sendPricePlanMatrixVersion(pricePlanVersion);
            senderService.publishPricePlanMatrixVersion(pricePlanVersion);
        } else if (startDate.substring(0, 10).compareTo(previousVersions.get(previousVersions.size() - 1).getValidity().getFrom().substring(0, 10)) == 0 &&
                previousVersions.get(previousVersions.size() - 1).getStatusEnum().equals("DRAFT")) {
            senderService.publishPricePlanMatrixVersion(previousVersions.get(previousVersions.size() - 1));
        }
        // The contract line is sent in every branch, coded contractCode_chargeCode.
        senderService.sendContractLine(ContractMapper.toContractPricePlanItem(contractCode + "_" + chargeCode, productCode, chargeCode, contractCode, specificPricePlan, contractRateType));
    }

    /**
     * Redirects request towards the correct mapper according to the type of contract (of price plan matrix version) to create
     * @param contractMessage the contract message definition
     * @param productMessage the product message definition
     * @param preexistingPricePlan the price plan already existing on OC to be added
     * @param version the price plan matrix version
     * @param chargeCode the charge code of the price plan
     * @param pricePlanCode the code of the price plan matrix to be created on OC
     * @return a PricePlanMatrixVersion DTO, to be sent to OC
     */
    @Override
    public PricePlanVersionDTO redirectToCorrectMapper(Contract.ContractMessage contractMessage, Contract.Product productMessage, PricePlanDTO preexistingPricePlan, long version, String chargeCode, String pricePlanCode, String startDate) {
        // Options and supplements have fixed charge codes. Every CH_P_ product charge falls to the
        // default branch.
        switch (chargeCode) {
            case "CH_S_QA_QUALITEANNONCE" -> {
                return PricePlanMapper.toCnQualityPricePlanVersion(contractMessage, preexistingPricePlan, pricePlanCode, startDate, version);
            }
            case "CH_O_FTDDDP_DOUANEMARCHANDISE" -> {
                return PricePlanMapper.toDDPPricePlanVersion(contractMessage, preexistingPricePlan, pricePlanCode, startDate, version);
            }
            case "CH_C_R_REGULIERE" -> {
                return PricePlanMapper.toUniqueAmountPricePlanVersion(pricePlanCode, startDate, contractMessage.getTax().getRegularCollectTariff().getValue(), version);
            }
            case "CH_S_NA_NONADMIS", "CH_S_NCD_NONCONFORMITEDOUANIERE" -> {
                // These two charges are priced at a single amount of 0.00.
                return PricePlanMapper.toUniqueAmountPricePlanVersion(pricePlanCode, startDate, 0.00, version);
            }
            default -> {
                // Chosen by the _REMISES suffix added in createPerseusContractItems.
                if (pricePlanCode.contains("_REMISES")) {
                    return PricePlanMapper.toPerseusDiscountPricePlanVersion(productMessage, preexistingPricePlan, pricePlanCode, startDate, version);
                } else {
                    return PricePlanMapper.toPerseusGenericPricePlanVersion(preexistingPricePlan, pricePlanCode, startDate, version);
                }
            }
        }
    }

    /**
     * Updates CF ct_tarifs_specifiques with new values of specific price plans for a specific account if fields are not null
     * @param contractMessage the contract message
     * @throws OpenCellException
     */
    @Override
    public void updateSpecificPricePlanTable(Contract.ContractMessage contractMessage) throws OpenCellException {
        HashMap<String, Object> filters = new HashMap<>();
        filters.put("cod_tiers", "" + contractMessage.getAccountNumber());
        FiltersDTO filtersDTO = FiltersDTO.builder().limit(CustomTables.CT_RECORD_LIMIT).filters(filters).build();
        // All rows of this account are removed first. The insert below appends, so stale price
        // lists would otherwise remain.
        senderService.clearCustomTableData("ct_tarifs_specifiques", filtersDTO);
        HashMap<String, String> pricePlanHashmap = findProductsListForSpecificPricePlan(contractMessage);
        List<CustomTableRecordDTO> record = new ArrayList<>();
        for (Map.Entry<String, String> entry : pricePlanHashmap.entrySet()) {
            HashMap<String, Object> values = new HashMap<>();
            values.put("cod_tiers", "" + contractMessage.getAccountNumber());
            values.put("nom_grille", entry.getKey());
            values.put("list_produits", entry.getValue());
            record.add(CustomTableRecordDTO.builder().values(values).build());
        }
        CustomTableDataDTO customTableDataDTO = CustomTableDataDTO.builder()
                .customTableCode("ct_tarifs_specifiques")
                .overwrite(false)
                .record(record)
                .build();
        // One record per distinct price list name. Record order follows HashMap iteration and is
        // not fixed.
        senderService.sendCustomTableData(customTableDataDTO);
    }

    /**
     * Concatenates list of products if some have the same specific price list name
     * @param contractMessage the contract message
     * @return a HashMap of price list names and associated list of products
     */
    @Override
    public HashMap<String, String> findProductsListForSpecificPricePlan(Contract.ContractMessage contractMessage) {
        // Products without a price list name are skipped. An empty name is still used as a key.
        HashMap<String, String> pricePlanHashmap = new HashMap<>();
        for (Contract.Product productMessage : contractMessage.getProductList()) {
            if (productMessage.hasPriceListName()) {
                if (pricePlanHashmap.containsKey(productMessage.getPriceListName().getValue())) {
                    String value = pricePlanHashmap.get(productMessage.getPriceListName().getValue());
                    // Codes sharing a name are joined with "|" in message order. Example: products
                    // A and B on list X give X -> "A|B".
                    pricePlanHashmap.replace(productMessage.getPriceListName().getValue(), value, value + "|" + productMessage.getProductCode());
                } else {
                    pricePlanHashmap.put(productMessage.getPriceListName().getValue(), productMessage.getProductCode());
                }
            }
        }
        return pricePlanHashmap;
    }
}
