package fr.mivaro.colis.opencell.library.common.rest.service.spi;

import fr.mivaro.colis.opencell.library.common.model.ActionStatus;
import fr.mivaro.colis.opencell.library.common.model.BillingRuleDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractItemDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractsResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.OfferTemplateDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.ContractV2DTO;

/**
 * Contract and offer operations. Contracts are looked up either by number (getContract,
 * getContractByAccount) or by code (getDetailedContract and every write). Creating a contract, a
 * contract line or a billing rule answers with an ActionStatus. Publishing, closing or deleting a
 * contract and deleting a billing rule return nothing, so callers get no status to inspect from
 * those.
 */
public interface ContractAPI {
    /**
     * Get the offer template informations.
     *
     * @param offerCode The offer code
     * @return The offer template information
     */
    OfferTemplateDTO getOfferTemplate(String offerCode);

    /**
     * Get all contract information by contract number.
     *
     * @param contractNumber The contract number
     * @return The contract information
     */
    ContractResponseDTO getContract(String contractNumber);

    /**
     * Get all contract information by billing account code.
     *
     * @param billingAccountCode The billing account code
     * @param contractNumber     The contract number
     * @return The list of contracts response
     */
    ContractsResponseDTO getContractByAccount(String billingAccountCode, String contractNumber);

    /**
     * Get the detailed contract information.
     *
     * @param contractCode The contract code
     * @return The detailed contract information
     */
    ContractV2DTO getDetailedContract(String contractCode);

    /**
     * Create a new contract.
     *
     * @param param The contract information to create
     * @return The action status
     */
    ActionStatus createContract(ContractDTO param);

    /**
     * Publish a contract.
     *
     * @param contractCode The contract code to publish
     */
    void publishContract(String contractCode);

    /**
     * Create a new contract line.
     *
     * @param param The contract line information to create
     * @return The action status
     */
    ActionStatus createContractLine(ContractItemDTO param);

    /**
     * Add a billing rule to a contract.
     *
     * @param contractCode The contract code
     * @param param        The billing rule information to add
     * @return The action status
     */
    ActionStatus addBillingRule(String contractCode, BillingRuleDTO param);

    /**
     * Delete a billing rule from a contract.
     *
     * @param contractCode    The contract code
     * @param billingRuleId   The billing rule id to delete
     */
    void deleteBillingRule(String contractCode, String billingRuleId);

    /**
     * Close a contract.
     *
     * @param contractCode The contract code to close
     */
    void closeContract(String contractCode);

    /**
     * Delete a contract.
     *
     * @param contractCode The contract code to delete
     */
    void deleteContract(String contractCode);

}
