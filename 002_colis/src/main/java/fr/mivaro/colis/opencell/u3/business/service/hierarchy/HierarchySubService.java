package fr.mivaro.colis.opencell.u3.business.service.hierarchy;

import fr.mivaro.colis.opencell.library.common.model.ContractDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.ContractV2DTO;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u3.business.service.spi.HierarchySubServiceInterface;
import fr.mivaro.colis.opencell.u3.business.service.spi.ReceiverServiceInterface;
import fr.mivaro.colis.opencell.u3.business.service.spi.SenderServiceInterface;
import fr.mivaro.colis.opencell.u3.mapper.hierarchy.HierarchyMapper;
import fr.mivaro.colis.protobuf.customer.hierarchy.Hierarchy;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * HierarchySubService.
 */
@Service
public class HierarchySubService implements HierarchySubServiceInterface {

    /**
     * HierarchySubService logger.
     */
    private static final Logger log = LogManager.getLogger(HierarchySubService.class);

    /**
     * Receiver service.
     */
    private final ReceiverServiceInterface receiverService;

    /**
     * Sender service.
     */
    private final SenderServiceInterface senderService;

    @Autowired
    public HierarchySubService(final ReceiverServiceInterface receiverService, final SenderServiceInterface senderService) {
        this.receiverService = receiverService;
        this.senderService = senderService;
    }

    /**
     * Are mandatory fields not null ?
     *
     * @param hierarchyMessage protobuf hierarchy
     *
     * @return a boolean that indicates if mandatory fields are not null
     */
    @Override
    public boolean areMandatoryFieldsNotNull(final Hierarchy.HierarchyMessage hierarchyMessage) {
        // An unset protobuf integer field reads as 0, so 0 is treated as a missing account number.
        return hierarchyMessage.getAccountNumber() != 0L;
    }

    /**
     * Is it a centralized account ?
     *
     * @param hierarchyMessage protobuf hierarchy
     *
     * @return true if centralized, false otherwise
     */
    @Override
    public boolean isCentralizedAccount(final Hierarchy.HierarchyMessage hierarchyMessage) {
        // Centralized only when the billing account wrapper is present and holds a non-zero value.
        // A present wrapper holding 0 counts as decentralized.
        return hierarchyMessage.hasAccountNumberForBilling() && hierarchyMessage.getAccountNumberForBilling().getValue() != 0L;
    }

    /**
     * Update BillingAccount.
     *
     * @param hierarchyMessage protobuf hierarchy
     *
     * @throws OpenCellException an OpenCellException
     */
    @Override
    public void updateBillingAccount(final Hierarchy.HierarchyMessage hierarchyMessage) throws OpenCellException {
        senderService.sendBillingAccount(HierarchyMapper.toPartialBillingAccount(hierarchyMessage));
        log.debug("BillingAccount mis à jour");
    }

    /**
     * Update contract.
     *
     * @param hierarchyMessage protobuf hierarchy
     *
     * @throws OpenCellException an OpenCellException
     */
    @Override
    public void updateContract(final Hierarchy.HierarchyMessage hierarchyMessage) throws OpenCellException {

        // Lookup by account number; null means the account has no contract yet. The detailed
        // contract is then fetched by the contract code, not the account number.
        ContractDTO contract = receiverService.isExistingContractByAccountNumber("" + hierarchyMessage.getAccountNumber());
        if (contract != null) {
            /* Update contract if exists */
            ContractV2DTO contractDetailed = receiverService.getDetailedContract("" + contract.getCode());
            if (isCentralizedAccount(hierarchyMessage)) {
                updateCentralizedContract(hierarchyMessage, contract, contractDetailed);
            } else {
                updateDecentralizedContract(hierarchyMessage, contract, contractDetailed);
            }
        } else {
            /* Create contract only if account is centralized */
            if (isCentralizedAccount(hierarchyMessage)) {
                // A new contract is created only for centralized accounts. The billing rule is
                // attached before sending, and activation uses the code of the sent contract. A
                // decentralized account with no contract is left unchanged.
                ContractDTO contractDTO = HierarchyMapper.toNewContract(hierarchyMessage);
                HierarchyMapper.addBillingRule(contractDTO);
                senderService.sendContract(contractDTO);
                senderService.activateContract(contractDTO.getCode());
            }
        }
    }

    /**
     * Update centralized contract.
     *
     * @param hierarchyMessage protobuf hierarchy
     * @param contract         Contract
     * @param contractDetailed Detailed contract
     *
     * @throws OpenCellException an OpenCellException
     */
    @Override
    public void updateCentralizedContract(final Hierarchy.HierarchyMessage hierarchyMessage,
                                          final ContractDTO contract,
                                          final ContractV2DTO contractDetailed) throws OpenCellException {
        /* Add billing rule */
        if (contractDetailed.getBillingRules() == null || contractDetailed.getBillingRules().isEmpty()) {
            // Runs only when the existing contract has no billing rules. It relies on
            // addBillingRule leaving a rule at index 0, and sends only that first rule.
            HierarchyMapper.addBillingRule(contract);
            senderService.sendBillingRule(contract.getCode(), contract.getBillingRules().get(0));
        }
    }

    /**
     * Update decentralized contract.
     *
     * @param hierarchyMessage protobuf hierarchy
     * @param contract         Contract
     * @param contractDetailed Detailed contract
     *
     * @throws OpenCellException an OpenCellException
     */
    @Override
    public void updateDecentralizedContract(final Hierarchy.HierarchyMessage hierarchyMessage,
                                            final ContractDTO contract,
                                            final ContractV2DTO contractDetailed) throws OpenCellException {
        /* Delete billing rule if exists */
        if (contractDetailed.getBillingRules() != null && !contractDetailed.getBillingRules().isEmpty()) {
            // Runs only when rules exist. Only the first rule is removed, identified by its id
            // converted to text.
            senderService.removeBillingRule(contract.getCode(), "" + contractDetailed.getBillingRules().get(0).getId());
        }
    }
}
