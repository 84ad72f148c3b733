/*
 * Duplicates a billing-account contract. pickLatestActiveContract chooses the source contract.
 * duplicateContract then fetches that contract's details and sends a new draft copy ending at the
 * termination date. It next sends the copy's lines and a default billing rule, closes the old
 * contract if it is active, and activates the copy. The receiver and sender services are static
 * fields filled by the Spring constructor or by the static setters, so the static methods depend
 * on one of those having run first.
 */
package fr.mivaro.colis.opencell.u3.business.service;

import fr.mivaro.colis.opencell.library.common.model.BillingRuleDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractItemDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractItemReturnedDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.ContractV2DTO;
import fr.mivaro.colis.opencell.u3.business.constant.enums.StatusEnum;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u3.business.service.spi.IReceiverService;
import fr.mivaro.colis.opencell.u3.business.service.spi.ISenderService;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ContractUtils {

    private static final Logger log = LogManager.getLogger(ContractUtils.class);

    /**
     * These are static so the static methods can reach the beans; the last constructor or setter
     * call applies to every caller.
     */
    private static IReceiverService receiverService;
    private static ISenderService senderService;

    /**
     * Spring injects the concrete service classes, and the constructor stores them in the shared
     * static fields.
     */
    @Autowired
    ContractUtils(ReceiverService receiverService, SenderService senderService) {
        ContractUtils.receiverService = receiverService;
        ContractUtils.senderService = senderService;
    }

    /**
     * The setters replace the shared service for all callers at once, because the fields are
     * static.
     */
    public static void setReceiverService(IReceiverService receiverService) {
        ContractUtils.receiverService = receiverService;
    }

    public static void setSenderService(ISenderService senderService) {
        ContractUtils.senderService = senderService;
    }

    public static ContractDTO pickLatestActiveContract(List<ContractDTO> contracts, String contractRenewalDate) {
        // Filtering on the active contracts but without the REMISE_BIENVENUE one
        contracts = contracts.stream().filter(contract -> StatusEnum.ACTIVE.name().equals(contract.getStatus()))
                .filter(contract -> !contract.getCode().contains("_REMISE_BIENVENUE")).collect(Collectors.toList());
        // Reassigning contracts to the filtered list leaves the caller's list unsorted; when no
        // contract remains, the method returns null.
        if (!contracts.isEmpty()) {
            // Sort the remaining ones on the endDate field;
            contracts.sort(Comparator.comparing(ContractDTO::getEndDate));
            // Sorting compares endDate strings in ascending order, so the last element has the
            // greatest endDate text; a null endDate makes the sort throw.
            ContractDTO latestContract = contracts.get(contracts.size() - 1);
            // Keep it only if the renewal date falls strictly within its period
            if (contractRenewalDate == null || (latestContract.getBeginDate().substring(0,10).compareTo(contractRenewalDate.substring(0,10)) < 0
                    && latestContract.getEndDate().substring(0, 10).compareTo(contractRenewalDate.substring(0, 10)) > 0)) {
                // Only the first 10 characters of each date are compared, as text, and both bounds
                // are strict, so a renewal on the exact begin or end day returns null; a null
                // renewal date skips the check.
                return latestContract;
            }
        }
        // This is also reached when the latest contract does not cover the renewal date, because
        // earlier contracts are not tried.
        return null;
    }

    public static void duplicateContract(ContractDTO contractToDuplicate, String contractTerminationDate) throws OpenCellException {
        // Building the mandatory data
        ContractV2DTO detailedParentContract = receiverService.getDetailedContract(contractToDuplicate.getCode());
        ContractDTO updatedContract = toContract(contractToDuplicate, contractTerminationDate);
        // The contract is sent before its lines and rule, since those refer to updatedContract's
        // code. An OpenCellException at any step stops the later steps.
        senderService.sendContract(updatedContract);
        // Adding the contract lines
        if (detailedParentContract.getContractItems() != null && !detailedParentContract.getContractItems().isEmpty()) {
            for (ContractItemReturnedDTO contractItemReturnedDTO : detailedParentContract.getContractItems()) {
                // Each line code is the new contract code plus the charge template code, so line
                // codes are distinct only if the parent's charge template codes are distinct.
                ContractItemDTO newContractItem = toContractItem(updatedContract.getCode(), contractItemReturnedDTO);
                senderService.sendContractLine(newContractItem);
            }
        }
        // Adding the billing rule
        if (detailedParentContract.getBillingRules() != null && !detailedParentContract.getBillingRules().isEmpty()) {
            // The parent's rules are not copied. If it had any, addBillingRule replaces the copy's
            // rules with one priority-1 rule, so get(0) sends that rule.
            addBillingRule(updatedContract);
            senderService.sendBillingRule(updatedContract.getCode(), updatedContract.getBillingRules().get(0));
        }
        // Close the old contract
        if(StatusEnum.ACTIVE.name().equals(contractToDuplicate.getStatus())) {
            // The old contract is closed before the copy is activated, and a contract that is not
            // ACTIVE, such as DRAFT, is not closed.
            senderService.closeContract(contractToDuplicate.getCode());
        }
        // Activate the new contract
        senderService.activateContract(updatedContract.getCode());
    }

    static ContractDTO toContract(ContractDTO contractReturned, String cancellationDate) {
        // The code joins the account code, the first 10 characters of the begin date and a random
        // UUID, giving a fresh code on each call. The begin and contract dates are kept, the end
        // date becomes cancellationDate, and the status is DRAFT.
        ContractDTO contract = ContractDTO.builder()
                    .code(contractReturned.getAccountCode() + "_" + contractReturned.getBeginDate().substring(0, 10) + "_" + UUID.randomUUID())
                    .accountCode(contractReturned.getAccountCode())
                    .contractAccountLevel("BILLING_ACCOUNT")
                    .contractDate(contractReturned.getContractDate())
                    .beginDate(contractReturned.getBeginDate())
                    .endDate(cancellationDate)
                    .status(StatusEnum.DRAFT.name())
                    .build();
        log.trace("Topic 1 : Contract recreated from the client contract {} : {}", contract.getAccountCode(), contract.toString());
        return contract;
    }

    static ContractItemDTO toContractItem(String contractCode, ContractItemReturnedDTO contractItemReturned) {
        // The offer template, product and charge template must be non-null because their codes are
        // read directly; a missing price plan yields a null price plan code instead.
        ContractItemDTO contractItem = ContractItemDTO.builder()
                .code(contractCode + "_" + contractItemReturned.getChargeTemplate().getCode())
                .contractCode(contractCode)
                .offerTemplateCode(contractItemReturned.getOfferTemplate().getCode())
                .productCode(contractItemReturned.getProduct().getCode())
                .chargeTemplateCode(contractItemReturned.getChargeTemplate().getCode())
                .pricePlanCode(contractItemReturned.getPricePlan() != null ? contractItemReturned.getPricePlan().getCode() : null)
                .rate(contractItemReturned.getRate())
                .contractRateType(contractItemReturned.getContractRateType())
                .seperateDiscountLine(contractItemReturned.getSeparateDiscount())
                .build();
        log.trace("Topic 1 : Contract Line built from the client contract {} : {}", contractItem.getContractCode(), contractItem.toString());
        return contractItem;
    }

    /**
     * Adds the default billing rule.
     */
    public static void addBillingRule(final ContractDTO contractDTO) {
        // Add the default billing rule
        contractDTO.setBillingRules(List.of(BillingRuleDTO.builder()
                .priority(1)
                .criteriaEL("#{true}") // Default value for all contract lines
                .invoicedBACodeEL("#{mv:getCFValue(rt.billingAccount,'CF_BA_COMPTE_PARENT_CENT')}")
                .build()));
    }

}
