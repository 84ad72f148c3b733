/*
 * Builds and maintains a client's specific-price contract in the billing platform from an incoming
 * contract message. The main entry point sends the contract header, then adds one contract line
 * for each applicable surcharge or option, for each active product with a discount or a named
 * price list, and for each tax discount. Every line goes through the same price-plan routine,
 * which creates the plan if it is missing, closes or publishes versions by start date, and picks a
 * version mapper from the charge code. A shared map of tax discounts is filled first from
 * client-level entries, then from each product, and only after that is it turned into lines. A
 * separate routine tidies an account's earlier contracts around the subscription's application
 * date.
 */
package fr.mivaro.colis.opencell.u3.business.service.contract;

import fr.mivaro.colis.opencell.library.common.model.ContractDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableDataDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableRecordDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.BillingAccountV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.ContractV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.u3.business.batch.DeactivatedProducts;
import fr.mivaro.colis.opencell.u3.business.batch.ProductCodes;
import fr.mivaro.colis.opencell.u3.business.batch.RegularPrices;
import fr.mivaro.colis.opencell.u3.business.constant.Constants;
import fr.mivaro.colis.opencell.u3.business.constant.CustomTables;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.constant.enums.ChargesEnum;
import fr.mivaro.colis.opencell.u3.business.constant.enums.ContractRateTypeEnum;
import fr.mivaro.colis.opencell.u3.business.constant.enums.ProductsEnum;
import fr.mivaro.colis.opencell.u3.business.constant.enums.StatusEnum;
import fr.mivaro.colis.opencell.u3.business.constant.enums.TaxSupplementsEnum;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u3.business.service.ContractUtils;
import fr.mivaro.colis.opencell.u3.business.service.spi.IFrameworkAgreementService;
import fr.mivaro.colis.opencell.u3.business.service.spi.IReceiverService;
import fr.mivaro.colis.opencell.u3.business.service.spi.ISenderService;
import fr.mivaro.colis.opencell.u3.mapper.contract.ContractMapper;
import fr.mivaro.colis.opencell.u3.mapper.contract.PricePlanMapper;
import fr.mivaro.colis.opencell.u3.utils.SubscriptionUtils;
import fr.mivaro.colis.opencell.u3.utils.Utils;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;

import io.micrometer.core.instrument.util.StringUtils;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Spring singleton that holds no per-call state: the tax-discount map is created by the caller and
 * passed through the methods, so concurrent calls do not share data.
 */
@Service
public class FrameworkAgreementService implements IFrameworkAgreementService {

  private static final Logger log = LogManager.getLogger(FrameworkAgreementService.class);


    /**
     * Outbound client used for every create, update, publish, activate, close and delete sent to
     * the billing platform.
     */
    private final ISenderService senderService;
    /**
     * Read client used to look up existing price plans and contracts before deciding what to send.
     */
    private final IReceiverService receiverService;

    /**
     * Both collaborators are injected through the constructor and never reassigned.
     */
    @Autowired
    public FrameworkAgreementService(ISenderService senderService, IReceiverService receiverService) {
        this.senderService = senderService;
        this.receiverService = receiverService;
    }

    @Override
    public void createOrUpdateSpecificPricesContract(Contract.ContractMessage contractMessage, SubscriptionV2DTO subscription,
                                                     BillingAccountV2DTO billingAccountV2, String clientType,
                                                     boolean isWinemakerSyndicated) throws OpenCellException {

        // Create contract only if client type does not match 'FACILITE', or matches but is a syndicated winemaker
        if(!("FACILITE".equals(clientType)) || isWinemakerSyndicated){

            // Create contract
            ContractDTO contract = ContractMapper.toContract(contractMessage, billingAccountV2, subscription);
            // The contract header must exist before any contract line references its code, so it
            // is sent before all item creation below.
            senderService.sendContract(contract);
            // The contract's begin date becomes the start date of every price plan version created
            // below, which ties version validity to the contract period.
            String renewalDate = contract.getBeginDate();

            // General price plans

            // DDP tax
            createDDPContractItem(contractMessage, contract.getCode(), renewalDate);

            // CN Quality signage tax
            createCnQualityContractItem(contractMessage, contract.getCode(), renewalDate);

            // Regular collection tax
            createRegularCollectionContractItem(contractMessage, contract.getCode(), renewalDate);

            // Out of general sales conditions tax
            createOutOfGeneralSalesConditionsContractItem(contractMessage, contract.getCode(), renewalDate);

            // Customs non-compliance tax
            createCustomsNonComplianceContractItem(contractMessage, contract.getCode(), renewalDate);

            // Non machinable surcharge
            createNonMachinableContractItem(contractMessage, contract.getCode(), renewalDate);

            // Specific price plans

            // Perseus products

            // Update specific price plan table opencell side if needed
            if(contractMessage.getProductCount() > 0) updateSpecificPricePlanTable(contractMessage);

            // Create price plans and add products to the contract
            Map<String, Map<String, Double>> discountOnTaxes = new HashMap<>();
            // Client-level tax discounts go in first under the empty-string key, so product-level
            // entries added during the product loop sit beside them in the same inner maps and are
            // all turned into lines afterwards.
            addDiscountOnTaxesForClient(discountOnTaxes, contractMessage);


            // Each product may add its own tax discounts to the shared map, so this loop must
            // finish before createDiscountOnTaxesItems reads the map.
            if (contractMessage.getProductCount() > 0)
                for (Contract.Product productMessage : contractMessage.getProductList())
                    createPerseusContractItem(productMessage, "" + contractMessage.getAccountNumber(), contract.getCode(), renewalDate, discountOnTaxes);



            // Percentage discounts on taxes
            createDiscountOnTaxesItems(contractMessage, discountOnTaxes, "" + contractMessage.getAccountNumber(), contract.getCode(), renewalDate);


            // Send contract for activation if no active contract exists yet with a begin date
            // that is the same as our contract's begin date.
            // Else delete our contract.
            List<ContractDTO> contracts = receiverService.getContractsByAccountNumber(contract.getAccountCode());

            // Only the first ten characters of each begin date are compared, so two contracts
            // starting on the same calendar day match even if their times differ; a contract
            // matches only when its status is ACTIVE.
            Optional<ContractDTO> contractPublishedWithTheSameDate = contracts.stream().filter(contractDTO -> contractDTO.getBeginDate().substring(0, 10)
                    .equals(contract.getBeginDate().substring(0, 10)) && StatusEnum.ACTIVE.name().equals(contractDTO.getStatus())).findFirst();

            // An active contract already covering this day wins: the contract just built is
            // deleted rather than activated, and its lines and price plan versions already sent
            // stay in place.
            if (contractPublishedWithTheSameDate.isPresent()) {
                senderService.deleteContract(contract.getCode());
            } else {
                // No active contract starts on this day, so the new contract is activated.
                senderService.activateContract(contract.getCode());
            }

        }

    }

    /**
     * Returns true when the product has a non-zero global discount, a non-zero discount on any of
     * the six zones, or a non-zero per-country discount; the zone checks only run when a discount
     * block is present. For example, a discount block with only zone 3 at 5.0 yields true, while a
     * product whose per-country entries are all 0.0 yields false.
     */
    @Override
    public boolean checkIfNonNullDiscount(Contract.Product productMessage) {

        // Check global discount for the current product
        if(productMessage.hasDiscount()
                && ((productMessage.getDiscount().hasProductDiscountPercentage()
                && productMessage.getDiscount().getProductDiscountPercentage().getValue() != 0)
                // Discounts per zone
                || productMessage.getDiscount().getProductDiscountPercentageForZone1() != 0.0
                || productMessage.getDiscount().getProductDiscountPercentageForZone2() != 0.0
                || productMessage.getDiscount().getProductDiscountPercentageForZone3() != 0.0
                || productMessage.getDiscount().getProductDiscountPercentageForZone4() != 0.0
                || productMessage.getDiscount().getProductDiscountPercentageForZone5() != 0.0
                || productMessage.getDiscount().getProductDiscountPercentageForZone6() != 0.0
        )) {
            // A single non-zero global or zone value is enough, so the per-country list is not
            // read in this case.
            return true;

        } else if(productMessage.getDiscountPerCountryCount() > 0) {
            // Check if there are detailed discounts
            for(Contract.DiscountPerCountry discountPerCountry : productMessage.getDiscountPerCountryList())
                if(discountPerCountry.hasProductDiscountPercentageByCountry() && discountPerCountry.getProductDiscountPercentageByCountry().getValue() != 0.0)
                    return true;
        }

        // Reached for a product with no discount block, one whose values are all zero, or one with
        // no non-zero per-country entry.
        return false;

    }

    @Override
    public boolean isPerseusProductActive(Contract.Product productMessage) throws OpenCellException {
        // Catalogue codes carry a "P_" prefix, so a product code X becomes "P_X" before the
        // lookup.
        String productCode = "P_"+ productMessage.getProductCode();

        // Throw error if product is neither already existing or deactivated in our data
        boolean existingProduct = ProductCodes.allProductCodes.stream().anyMatch(opencellCode-> opencellCode.equals(productCode));
        // Both lists are scanned in full on each call.
        boolean deactivatedProduct = DeactivatedProducts.opencellCodes.stream().anyMatch(opencellCode-> opencellCode.equals(productCode));

        // Deactivation is checked first, so a code present in both lists counts as inactive.
        if(deactivatedProduct) return false;
        // A code found only in the active catalogue is accepted.
        if(existingProduct) return true;

        // A code in neither list stops the whole contract build with error E364, whose message
        // gets the prefixed code appended.
        throw new OpenCellException(Errors.E364, Errors.E364.getMessage()+productCode);
    }

    /**
     * Fills the shared map of tax type name to (product code to percentage) with client-wide
     * discounts. Zero percentages are skipped, so a tax type appears only if some discount on it
     * is non-zero. Two client entries for the same type leave the last percentage under the
     * empty-string key.
     */
    @Override
    public void addDiscountOnTaxesForClient(Map<String, Map<String, Double>> discountOnTaxes, Contract.ContractMessage contractMessage) {

        if (contractMessage.getDiscountOnTaxCount() > 0)
            for (Contract.DiscountOnTax discountOnTax : contractMessage.getDiscountOnTaxList()) {
                String name = discountOnTax.getType();
                double percentage = discountOnTax.getPercentage();

                if (percentage != 0) {
                    // Reusing the existing inner map keeps discounts already stored for this tax
                    // type, such as ones from other products.
                    Map<String, Double> currentTaxDiscounts = discountOnTaxes.containsKey(name) ? discountOnTaxes.get(name) : new HashMap<>();
                    // If the discounts are for the client (no related product) we put empty string
                    currentTaxDiscounts.put("", percentage);
                    discountOnTaxes.put(name, currentTaxDiscounts);

                }

            }

    }

    /**
     * Same as the client version, but entries are keyed by the product's code. If the same product
     * code occurs twice with the same tax type, the later percentage replaces the earlier one.
     */
    @Override
    public void addDiscountOnTaxesForOneProduct(Map<String, Map<String, Double>> discountOnTaxes, Contract.Product productMessage) {

        if (productMessage.getDiscountOnTaxCount() > 0)
            for (Contract.DiscountOnTax discountOnTax : productMessage.getDiscountOnTaxList()) {
                String name = discountOnTax.getType();
                double percentage = discountOnTax.getPercentage();

                if (percentage != 0) {
                    Map<String, Double> currentTaxDiscounts = discountOnTaxes.containsKey(name) ? discountOnTaxes.get(name) : new HashMap<>();
                    // Discounts related to a product are keyed by its product code
                    currentTaxDiscounts.put(productMessage.getProductCode(), percentage);
                    discountOnTaxes.put(name, currentTaxDiscounts);

                }

            }

    }


    /**
     * Adds the contract line for one product, and does nothing for a deactivated product. A
     * non-zero discount takes priority over a named price list. For product code X on account 123,
     * the discount plan code is "PPM_CH_P_X_123_REMISES" with a percentage rate. Otherwise, a
     * non-blank price list name L selects plan "L_X" with a fixed rate. A product with neither
     * adds no line.
     */
    @Override
    public void createPerseusContractItem(Contract.Product productMessage, String accountNumber, String contractCode,
                                           String contractStartDate, Map<String, Map<String, Double>> discountOnTaxes) throws OpenCellException {

        if(isPerseusProductActive(productMessage)) {

            // This charge code is what redirectToCorrectMapper later receives; it matches no named
            // charge and reaches the default branch.
            String chargeCode = "CH_P_" + productMessage.getProductCode();

            // Only active products reach this point, so tax discounts of deactivated products are
            // never added to the shared map.
            addDiscountOnTaxesForOneProduct(discountOnTaxes, productMessage);

            if (checkIfNonNullDiscount(productMessage)) {
                // The "_REMISES" part of this code is what later sends version building to the
                // Perseus discount mapper.
                String discountPricePlanCode = "PPM_" + chargeCode + "_" + accountNumber + "_REMISES";
                // No contract message or discount map is passed; the discount values are read from
                // the product message itself.
                createGeneralContractItem(null, productMessage, null, accountNumber, contractCode, "P_" + productMessage.getProductCode(),
                        chargeCode, discountPricePlanCode, contractStartDate, ContractRateTypeEnum.PERCENTAGE.toString());
            } else if (productMessage.hasPriceListName() && !StringUtils.isBlank(productMessage.getPriceListName().getValue())) {
                // This plan is not versioned here; the code matches the price list names written
                // to the specific price table by updateSpecificPricePlanTable.
                String specificPricePlanCode = productMessage.getPriceListName().getValue() + "_" + productMessage.getProductCode();
                // The second argument is false here, unlike the lookup of the general plan in
                // createGeneralContractItem, which passes true.
                PricePlanDTO pricePlan = receiverService.isExistingPricePlan(specificPricePlanCode, false);
                // A missing plan is created empty from its code and charge; an existing one is
                // reused as is, with no version check.
                if (pricePlan == null) {
                    pricePlan = PricePlanMapper.toPricePlan(specificPricePlanCode, chargeCode);
                    // Create price plan
                    senderService.sendPricePlan(pricePlan);
                }
                // Add product to contract
                senderService.sendContractLine(ContractMapper
                        .toContractPricePlanItem(contractCode + "_" + chargeCode, "P_" + productMessage.getProductCode(), chargeCode, contractCode,
                                pricePlan, ContractRateTypeEnum.FIXED.toString()));

            }
        }

    }

    /**
     * Turns each tax type in the shared map into one percentage-rate contract line whose plan
     * holds all of that tax's client and product discounts. For tax type T on account 123 whose
     * charge code is C, the plan code is "PPM_C_REMISES_123". The account comes after "_REMISES"
     * here, the reverse of the product discount code.
     */
    @Override
    public void createDiscountOnTaxesItems(Contract.ContractMessage contractMessage, Map<String, Map<String, Double>> discountOnTaxes,
                                           String accountNumber, String contractCode, String startDate) throws OpenCellException {
        // Percentage discounts on taxes
        if (!discountOnTaxes.isEmpty()) {
            // The map is filled only by the two add methods, which skip zero percentages, so each
            // inner map normally holds at least one entry.
            for (Map.Entry<String, Map<String, Double>> taxEntry : discountOnTaxes.entrySet()) {
                if (!taxEntry.getValue().isEmpty()) {

                    // The tax type name from the message is turned into a charge code, and that
                    // charge into its product code, through TaxSupplementsEnum.
                    String chargeCode = TaxSupplementsEnum.findByValue(taxEntry.getKey());
                    String productCode = TaxSupplementsEnum.findProduct(chargeCode);

                    // Because this charge code is one of the TaxSupplementsEnum names, the mapper
                    // switch picks the tax-discount mapper before it tests for "_REMISES".
                    String pricePlanCode = "PPM_" + chargeCode + "_REMISES_" + accountNumber;
                    // The whole inner map is passed as discountsPerProduct, so one plan version
                    // carries the client-wide entry under the empty key together with every
                    // product-specific entry.
                    createGeneralContractItem(null, null, taxEntry.getValue(), accountNumber, contractCode, productCode, chargeCode, pricePlanCode, startDate, ContractRateTypeEnum.PERCENTAGE.toString());
                }
            }
        }

    }

    /**
     * A fixed-rate DDP option line, added only when the message has at least one DDP tax entry;
     * its plan code is "PPM_CH_O_FTDDDP_DOUANEMARCHANDISE_" followed by the account number.
     */
    @Override
    public void createDDPContractItem(Contract.ContractMessage contractMessage, String contractCode, String startDate) throws OpenCellException {
        if(contractMessage.getDdpTaxCount() > 0) {
            String pricePlanCode = "PPM_" + ChargesEnum.CH_O_FTDDDP_DOUANEMARCHANDISE.name() + "_" + contractMessage.getAccountNumber();
            createGeneralContractItem(contractMessage, null, null, ""+contractMessage.getAccountNumber(), contractCode, ProductsEnum.OPTION.label,
                    ChargesEnum.CH_O_FTDDDP_DOUANEMARCHANDISE.name(), pricePlanCode, startDate, ContractRateTypeEnum.FIXED.toString());
        }
    }

    /**
     * A fixed-rate quality announcement supplement line, added only when the message has at least
     * one announce entry.
     */
    @Override
    public void createCnQualityContractItem(Contract.ContractMessage contractMessage, String contractCode, String startDate) throws OpenCellException {
        if(contractMessage.getAnnounceCount() > 0) {
            String pricePlanCode = "PPM_" + ChargesEnum.CH_S_QA_QUALITEANNONCE.name() + "_" + contractMessage.getAccountNumber();
            createGeneralContractItem(contractMessage, null, null, ""+contractMessage.getAccountNumber(), contractCode, ProductsEnum.SUPPLEMENT.label,
                    ChargesEnum.CH_S_QA_QUALITEANNONCE.name(), pricePlanCode, startDate, ContractRateTypeEnum.FIXED.toString());
        }
    }

    /**
     * A regular collection line, added only when the tariff is present and not zero; the tariff
     * becomes the single amount of the new plan version.
     */
    @Override
    public void createRegularCollectionContractItem(Contract.ContractMessage contractMessage, String contractCode, String startDate) throws OpenCellException {

        // Reading the tax block does not check hasTax first; getRegularCollectTariff is tested for
        // presence before its value is read.
        if(contractMessage.getTax().hasRegularCollectTariff() && contractMessage.getTax().getRegularCollectTariff().getValue() != 0) {
            String pricePlanCode = "PPM_" + ChargesEnum.CH_C_R_REGULIERE.name() + "_" + contractMessage.getAccountNumber();
            createGeneralContractItem(contractMessage, null, null, ""+contractMessage.getAccountNumber(), contractCode, ProductsEnum.COLLECT.label,
                    ChargesEnum.CH_C_R_REGULIERE.name(), pricePlanCode, startDate, ContractRateTypeEnum.FIXED.toString());
        }

    }

    /**
     * Only the first product's tax block is consulted. The line is added when the
     * outside-general-conditions value is present and differs from 1, and the resulting plan
     * version always carries an amount of 0.
     */
    @Override
    public void createOutOfGeneralSalesConditionsContractItem(Contract.ContractMessage contractMessage, String contractCode, String startDate) throws OpenCellException {

        // The product count check runs first so that getProduct(0) is never called on an empty
        // product list.
        if(contractMessage.getProductCount() > 0 && contractMessage.getProduct(0).getProductTax().hasOutsideGeneralConditions() && contractMessage.getProduct(0).getProductTax().getOutsideGeneralConditions().getValue() != 1L) {
            String pricePlanCode = "PPM_" + ChargesEnum.CH_S_NA_NONADMIS.name() + "_" + contractMessage.getAccountNumber();
            createGeneralContractItem(contractMessage, null, null, ""+contractMessage.getAccountNumber(), contractCode, ProductsEnum.SUPPLEMENT.label,
                    ChargesEnum.CH_S_NA_NONADMIS.name(), pricePlanCode, startDate, ContractRateTypeEnum.FIXED.toString());

        }

    }

    /**
     * A customs non-compliance supplement line, added when a tax block is present and its
     * exemption field equals "O"; the plan version amount is 0.
     */
    @Override
    public void createCustomsNonComplianceContractItem(Contract.ContractMessage contractMessage, String contractCode, String startDate) throws OpenCellException {

        if(contractMessage.hasTax() && contractMessage.getTax().getCustomsSupplementExemption().equals("O")) {
            String pricePlanCode = "PPM_" + ChargesEnum.CH_S_NCD_NONCONFORMITEDOUANIERE.name() + "_" + contractMessage.getAccountNumber();
            createGeneralContractItem(contractMessage, null, null, ""+contractMessage.getAccountNumber(), contractCode, ProductsEnum.SUPPLEMENT.label,
                    ChargesEnum.CH_S_NCD_NONCONFORMITEDOUANIERE.name(), pricePlanCode, startDate, ContractRateTypeEnum.FIXED.toString());
        }

    }

    /**
     * A non-machinable surcharge line, driven by the first product's outsize value; it is added
     * only when that value is present and differs from RegularPrices.nonMachineable, and that
     * value becomes the plan amount.
     */
    @Override
    public void createNonMachinableContractItem(Contract.ContractMessage contractMessage, String contractCode, String startDate) throws OpenCellException {

        if(contractMessage.getProductCount() > 0 && contractMessage.getProduct(0).getProductTax().hasOutsize()
                && contractMessage.getProduct(0).getProductTax().getOutsize().getValue() != RegularPrices.nonMachineable) {
            String pricePlanCode = "PPM_" + ChargesEnum.CH_S_NM_NONMECANISABLE.name() + "_" + contractMessage.getAccountNumber();
            createGeneralContractItem(contractMessage, null, null, ""+contractMessage.getAccountNumber(), contractCode, ProductsEnum.SUPPLEMENT.label,
                    ChargesEnum.CH_S_NM_NONMECANISABLE.name(), pricePlanCode, startDate, ContractRateTypeEnum.FIXED.toString());
        }

    }

    /**
     * Shared routine behind every contract line. It works on plan pricePlanCode for charge
     * chargeCode, starting on startDate. With latest version n starting on day D: a later start
     * closes n and creates and publishes n+1. A start on D publishes n if it is still DRAFT. An
     * earlier start adds nothing. A missing plan is created and receives version 1. In all cases
     * the contract line is sent with the given rate type.
     */
    @Override
    public void createGeneralContractItem(Contract.ContractMessage contractMessage, Contract.Product productMessage,
                                          Map<String, Double> discountsPerProduct, String accountNumber, String contractCode,
                                          String productCode, String chargeCode, String pricePlanCode, String startDate,
                                          String contractRateType) throws OpenCellException {

        // A null result means the plan does not exist yet; the lookup does not load the general
        // plan.
        PricePlanDTO specificPricePlan = receiverService.isExistingPricePlan(pricePlanCode, false);

        // The versions are copied so that sorting them never reorders the list held by the fetched
        // plan; a missing plan or version list gives an empty list.
        List<PricePlanVersionDTO> previousVersions = (specificPricePlan != null && specificPricePlan.getVersions() != null)? new ArrayList<>(specificPricePlan.getVersions()) : new ArrayList<>();
        // After sorting by version number, the last element is treated as the latest; the date
        // checks below assume higher versions start no earlier.
        previousVersions.sort(Comparator.comparing(PricePlanVersionDTO::getVersion));

        // Create price plan if none existing
        if(specificPricePlan == null){
            // A freshly created plan has no versions, so the later branches see an empty list,
            // version becomes 1, and a first version is built.
            specificPricePlan = PricePlanMapper.toPricePlan(pricePlanCode, chargeCode);
            senderService.sendPricePlan(specificPricePlan);
        }

        // If the start date is after the start of the latest existing version, close that version
        else if(!CollectionUtils.isEmpty(previousVersions) && startDate.substring(0, 10)
                .compareTo(previousVersions.get(previousVersions.size() - 1).getValidity().getFrom().substring(0, 10)) > 0) {
            // The latest version is closed at the new start date before a newer one is published,
            // so the two validity periods do not overlap.
            senderService.sendUpdatedPricePlanMatrixVersion(
                    PricePlanMapper.toClosedPricePlanVersion(previousVersions.get(previousVersions.size() - 1), startDate));
        }

        // Computed before the branches: one past the highest existing version, or 1 for a plan
        // with no versions.
        long version = !CollectionUtils.isEmpty(previousVersions) ? previousVersions.get(previousVersions.size() - 1).getVersion() + 1 : 1;

        // If the start date is not after the latest version, no new version is created;
        // if it is the same date and that version is a DRAFT then PUBLISH it

        if(!CollectionUtils.isEmpty(previousVersions) &&
                startDate.substring(0, 10)
                        .compareTo(previousVersions.get(previousVersions.size() - 1).getValidity().getFrom().substring(0, 10))  <= 0 ){
            // Dates are compared by their first ten characters as text, which sorts correctly only
            // for zero-padded year-month-day prefixes.
            if(startDate.substring(0, 10)
                    .compareTo(previousVersions.get(previousVersions.size() - 1).getValidity().getFrom().substring(0, 10))  == 0 && previousVersions.get(previousVersions.size() - 1).getStatusEnum().equals(
                    StatusEnum.DRAFT.name())){
                // A draft that starts on the same day is published instead of being duplicated; an
                // already published version on that day is left unchanged.
                senderService.publishPricePlanMatrixVersion(previousVersions.get(previousVersions.size() - 1));
            }

            // Else create and publish a new price plan version
        } else {
            // Retrieve price plan for more recent details
            PricePlanDTO generalPricePlan = receiverService.isExistingPricePlan("PPM_" + chargeCode, true);

            // The general plan "PPM_" plus the charge code supplies the reference grid or details
            // that some mappers copy into the client version.
            PricePlanVersionDTO pricePlanVersion = redirectToCorrectMapper(contractMessage, productMessage,
                    generalPricePlan, discountsPerProduct, version, chargeCode, pricePlanCode, startDate);
            // The version is created first and then published; publishing before creation would
            // refer to a version that does not exist.
            senderService.sendPricePlanMatrixVersion(pricePlanVersion);
            senderService.publishPricePlanMatrixVersion(pricePlanVersion);
        }

        // The contract line is sent in all cases
        senderService.sendContractLine(ContractMapper
                .toContractPricePlanItem(contractCode + "_" + chargeCode, productCode, chargeCode, contractCode,
                        specificPricePlan, contractRateType));

    }

    /**
     * Chooses how a new version is built from the charge code. Five named charges have their own
     * mappers; the others fall to the default branch. For example, charge CH_C_R_REGULIERE yields
     * a single-amount version equal to the regular collection tariff.
     */
    @Override
    public PricePlanVersionDTO redirectToCorrectMapper(Contract.ContractMessage contractMessage, Contract.Product productMessage,
                                                       PricePlanDTO preexistingPricePlan, Map<String, Double> discountsPerProduct,
                                                       long version, String chargeCode, String pricePlanCode, String startDate) {

        // ChargesEnum.findByName turns the text charge code into the enum value used by the
        // switch.
        ChargesEnum correspondingCharge = ChargesEnum.findByName(chargeCode);
        switch (correspondingCharge) {
            // Uses the contract message and the general plan to build the quality announcement
            // version.
            case CH_S_QA_QUALITEANNONCE: // CN Quality option charge
                return PricePlanMapper.toCnQualityPricePlanVersion(contractMessage, preexistingPricePlan, pricePlanCode, startDate,
                        version);

            // The DDP mapper also reads the contract message's DDP entries.
            case CH_O_FTDDDP_DOUANEMARCHANDISE: // DDP option charge
                return PricePlanMapper.toDDPPricePlanVersion(contractMessage, preexistingPricePlan, pricePlanCode, startDate, version);

            // The tariff was already checked to be present and non-zero by
            // createRegularCollectionContractItem.
            case CH_C_R_REGULIERE: // Regular amount charge
                return PricePlanMapper.toUniqueAmountPricePlanVersion(pricePlanCode, startDate, contractMessage.getTax()
                        .getRegularCollectTariff().getValue(), version);

            // This reads the first product's outsize value again, so it relies on the same product
            // that createNonMachinableContractItem checked.
            case CH_S_NM_NONMECANISABLE: // Outsize surcharge
                return PricePlanMapper.toUniqueAmountPricePlanVersion(pricePlanCode, startDate,
                        contractMessage.getProduct(0).getProductTax().getOutsize().getValue(), version);

            // Both charges share a zero-amount single-value version.
            case CH_S_NA_NONADMIS: // Out of general sales conditions charge
            case CH_S_NCD_NONCONFORMITEDOUANIERE: // Customs compliance charge
                // The amount of these charges is always 0
                return PricePlanMapper.toUniqueAmountPricePlanVersion(pricePlanCode, startDate, 0D, version);

            // Tax-discount charge codes are tested before "_REMISES", because tax discount plan
            // codes also contain "_REMISES" and would otherwise be handled as product discounts.
            default:
                // Discount on taxes
                if (Arrays.stream(TaxSupplementsEnum.values()).anyMatch(
                        taxSupplementsEnum -> taxSupplementsEnum.name().equals(chargeCode))) {
                    // discountsPerProduct is only non-null on this path, where it comes from
                    // createDiscountOnTaxesItems.
                    return PricePlanMapper.toTaxDiscountPricePlanVersion(discountsPerProduct, pricePlanCode, startDate, version);
                }

                // Discount for a single product
                else if(pricePlanCode.contains("_REMISES")) {
                    // The product message carries the global, zone and per-country discounts for
                    // this version.
                    return PricePlanMapper.toPerseusDiscountPricePlanVersion(productMessage, preexistingPricePlan, pricePlanCode, startDate, version);
                }

                // Generic price plan for the product
                else{
                    // Reached by a product charge whose plan code has no "_REMISES".
                    return PricePlanMapper.toPerseusGenericPricePlanVersion(preexistingPricePlan, pricePlanCode, startDate, version);
                }

        }

    }


    /**
     * Replaces the account's rows in the specific price custom table: rows matching the account
     * number are cleared first, then one row per price list name is inserted. Called only when the
     * message has products, so an account without products keeps its old rows.
     */
    @Override
    public void updateSpecificPricePlanTable(Contract.ContractMessage contractMessage) throws OpenCellException {
        HashMap<String, Object> filters = new HashMap<>();
        filters.put(CustomTables.ct_tarifs_specifiques.COD_TIERS.label, ""+contractMessage.getAccountNumber());
        // The filter keeps the account number as text and carries a limit of 1000, which the clear
        // request receives together with the filter.
        FiltersDTO filtersDTO = FiltersDTO.builder().limit(1000).filters(filters).build();

        // Deletion here is done with the accountNumber as filter
        senderService.clearCustomTableData(CustomTables.ct_tarifs_specifiques.TABLE.label, filtersDTO);

        // Returns one entry per distinct non-blank price list name, holding the offer and the
        // "|"-joined product codes.
        HashMap<String, HashMap<String, String>> pricePlanHashmap = findProductsListForSpecificPricePlan(contractMessage);

        // Posting here can be done in bulk thanks to the CustomTableDataDTO object
        List<CustomTableRecordDTO> records  = new ArrayList<>();
        for(Map.Entry<String, HashMap<String, String>> entry : pricePlanHashmap.entrySet()) {

            // Each row stores the account, the price list name, the offer and the product list
            // under the table's column labels.
            HashMap<String, Object> values = new HashMap<>();
            values.put(CustomTables.ct_tarifs_specifiques.COD_TIERS.label, ""+contractMessage.getAccountNumber());
            values.put(CustomTables.ct_tarifs_specifiques.NOM_GRILLE.label, entry.getKey());
            values.put(CustomTables.ct_tarifs_specifiques.OFFRE.label, entry.getValue().get(Constants.SPECIFIC_PRICE_PLAN_KEYS.OFFER.name()));
            values.put(CustomTables.ct_tarifs_specifiques.LIST_PRODUITS.label, entry.getValue().get(Constants.SPECIFIC_PRICE_PLAN_KEYS.PRODUCT_LIST.name()));
            records.add(CustomTableRecordDTO.builder().values(values).build());

        }

        // Sending nothing when no product names a price list leaves the table empty for this
        // account after the clear above.
        if(!records.isEmpty()) {
            // overwrite is false, so the bulk insert adds rows instead of replacing the table;
            // stale rows were removed by the clear above.
            CustomTableDataDTO customTableDataDTO = CustomTableDataDTO.builder().customTableCode(CustomTables.ct_tarifs_specifiques.TABLE.label).overwrite(false).record(records).build();

            senderService.sendCustomTableData(customTableDataDTO);
        }

    }

    /**
     * Groups products by price list name, joins their codes with "|" in message order, and keeps
     * the first non-blank offer type. For example, A in list G with a blank offer, then B in list
     * G with offer O, gives G mapped to offer O and products "A|B". Products without a non-blank
     * list name are skipped.
     */
    @Override
    public HashMap<String, HashMap<String, String>> findProductsListForSpecificPricePlan(Contract.ContractMessage contractMessage) {

        // The result is unordered, so the rows built from it are not sent in any set order.
        HashMap<String, HashMap<String, String>> pricePlanHashmap = new HashMap<>();

        // Gathering products to add to the specific price plan table
        for (Contract.Product productMessage : contractMessage.getProductList()) {

            if (productMessage.hasPriceListName() && !StringUtils.isBlank(productMessage.getPriceListName().getValue())) {
                HashMap<String, String> values ;

                if(pricePlanHashmap.containsKey(productMessage.getPriceListName().getValue())){
                    values = pricePlanHashmap.get(productMessage.getPriceListName().getValue());
                    values.put(Constants.SPECIFIC_PRICE_PLAN_KEYS.PRODUCT_LIST.name(), values.get(Constants.SPECIFIC_PRICE_PLAN_KEYS.PRODUCT_LIST.name())+"|"+productMessage.getProductCode());
                     // An offer that was blank for the first product of a list is filled in by the
                     // next product whose offer is given.
                     if(values.get(Constants.SPECIFIC_PRICE_PLAN_KEYS.OFFER.name()).isBlank()){
                         values.put(Constants.SPECIFIC_PRICE_PLAN_KEYS.OFFER.name(), productMessage.getTypeOfOffer().getValue());
                     }

                } else {
                    values = new HashMap<>();
                    values.put(Constants.SPECIFIC_PRICE_PLAN_KEYS.OFFER.name(), productMessage.getTypeOfOffer().getValue());
                    values.put(Constants.SPECIFIC_PRICE_PLAN_KEYS.PRODUCT_LIST.name(), productMessage.getProductCode());
                }

                // Putting the same map back for an existing name changes nothing; it matters only
                // for a new name.
                pricePlanHashmap.put(productMessage.getPriceListName().getValue(), values);

            }
        }

        return pricePlanHashmap;
    }

    /**
     * Prepares an account before its new contract is built, keyed on the subscription's
     * application date. Active contracts starting that day are closed and the others kept as
     * candidates. Drafts created over a day ago are deleted, newer ones kept. The latest candidate
     * is then copied with the application date unless it already starts on that day.
     */
    @Override
    public void manageExistingSpecificPricesContracts(Contract.ContractMessage contractMessage,
                                                      SubscriptionV2DTO subscription) throws OpenCellException {


                // Look for preexisting contracts
        List<ContractDTO> existingContracts = receiverService.getContractsByAccountNumber(String.valueOf(contractMessage.getAccountNumber()));

        log.debug("Found {} contracts for client {}", existingContracts.size(), contractMessage.getAccountNumber());


        // The application date comes from the subscription custom field CF_SUB_DATE_APPLICATION
        // and is turned into a zoned date-time string, whose first ten characters are compared
        // below.
        String contractRenewalDate = Utils.toZonedDateTimeString(Utils.refactorDate((String) SubscriptionUtils.getCfValueFromSubscriptionV2(subscription, "CF_SUB_DATE_APPLICATION")));
        log.debug("Will check existing contract of client {} with contract renewal date {}", contractMessage.getAccountNumber(), contractRenewalDate);
        List<ContractDTO> eligibleContracts = new ArrayList<>();

        // An account with no contracts is left as it is and nothing is copied.
        if(!existingContracts.isEmpty()){
                // We close active contracts with the same date as ours.
                // We delete DRAFT contracts created more than 1 day ago.


                for (ContractDTO contract : existingContracts) {
                    // Opened contracts
                    if (StatusEnum.ACTIVE.name().equals(contract.getStatus())) {
                        log.trace("Active contract : {}", contract.getCode());

                        // Contracts with the same date become closed and are not added to eligible list
                        if(contract.getBeginDate().substring(0, 10).equals(contractRenewalDate.substring(0, 10))){
                            // Closing instead of deleting keeps the active contract's history, and
                            // closed contracts are not offered for copying.
                            senderService.closeContract(contract.getCode());

                        } else {
                            // Only active contracts on other days are candidates for copying;
                            // drafts never are.
                            eligibleContracts.add(contract);
                        }
                        // Delete existing DRAFT contracts
                    } else if (StatusEnum.DRAFT.name().equals(contract.getStatus())) {
                        log.trace("Draft contract : {}", contract.getCode());

                        // The short listing carries no creation time, so each draft's detailed
                        // contract is fetched to read it.
                        ContractV2DTO detailedContract = receiverService.getDetailedContract(contract.getCode());
                        ZonedDateTime creationDate = Utils.refactorDate(String.valueOf(detailedContract.getCreated()));

                        // A draft is deleted only once a full day has passed since its creation; a
                        // draft created less than a day ago stays.
                        if(creationDate.plusDays(1).compareTo(ZonedDateTime.now()) < 0) {

                            senderService.deleteContract(contract.getCode());
                        }
                    }
                }

                // ContractUtils.pickLatestActiveContract receives the candidates and the
                // application date and returns the contract to copy, or null.
                ContractDTO latestContract = ContractUtils.pickLatestActiveContract(eligibleContracts, contractRenewalDate);

                // Duplicate the latest active contract with the renewal date if it does not already start on it
                if(latestContract != null && !contractRenewalDate.substring(0, 10)
                        .equals(latestContract.getBeginDate().substring(0, 10)))
                {

                    // The copy is skipped when the chosen contract already starts on the
                    // application date.
                    ContractUtils.duplicateContract(latestContract, contractRenewalDate);
                }

            }


    }
}
