package fr.mivaro.colis.opencell.u3.business.service.spi;

import fr.mivaro.colis.opencell.library.common.model.ContractDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.ContractV2DTO;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.protobuf.customer.hierarchy.Hierarchy;

/**
 * updateCentralizedContract and updateDecentralizedContract each receive the recorded contract
 * twice, once as ContractDTO and once as ContractV2DTO. Both must describe the same contract.
 * IReceiverService offers getContractByCode for the first and getDetailedContract for the second.
 * The two checks return boolean with no checked exception, while all four update methods declare
 * OpenCellException. Whether the centralized or decentralized path runs follows from
 * isCentralizedAccount.
 */
public interface IHierarchySubService {

    /**
     * Determines if the accountData sent by the destinatorOnly matches the mandatory fields
     * to create the DTO.
     * @param hierarchyMessage  hierarchy of protobuf.
     * @return                  True if all conditions are valid, false if not.
     */
    boolean areMandatoryFieldsNotNull(Hierarchy.HierarchyMessage hierarchyMessage);

    /**
     * Determines If the given account is centralized or not.
     * @param hierarchyMessage  hierarchy of protobuf.
     * @return                  True if the account is centralized, false if not.
     */
    boolean isCentralizedAccount(Hierarchy.HierarchyMessage hierarchyMessage);


    /**
     * Performs verifications on the priority of subsequent and parent account numbers
     * in the case where the contract is related to a destinatorOnly.
     * If not existing, marks the DTO between remaining DTOs to update.
     * @param hierarchyMessage      hierarchy of protobuf.
     */
    void updateBillingAccount(Hierarchy.HierarchyMessage hierarchyMessage) throws OpenCellException;


    /**
     * Performs verifications on the priority of subsequent and parent account numbers, carries several checks
     * such as prio not null, account state to liquid, and contract not null. Shares the logic between 2 specific methods
     * when the contract is centralized or not.
     * @param hierarchyMessage      hierarchy of protobuf.
     */
    void updateContract(Hierarchy.HierarchyMessage hierarchyMessage) throws OpenCellException;

    /**
     * First if the account is a centralized hierarchy : if the account number from the incoming message is lower than the complete account number on the already created message,
     * we are not coping with the parent contract, now if they are equal and with a different function code, we have to move the contract
     * to the new account and rearrange both accounts, finally we have to monitor as well if the child contract number is different from the parent contract number.
     * If everything is ok, we just update the contract with the business code and the parent account number associated.
     * @param hierarchyMessage      hierarchy of protobuf.
     * @param recordedContractDTO   the already existing contract for a centralized contract.
     * @param recordedContractDTOV2 the already existing contract for a centralized contract, for V2 services.
     */
    void updateCentralizedContract(Hierarchy.HierarchyMessage hierarchyMessage,
                                          ContractDTO recordedContractDTO, ContractV2DTO recordedContractDTOV2) throws OpenCellException;

    /**
     * First if the account is not a centralized hierarchy : if the account number from the incoming message is lower than complete account number on the already created contract message,
     * we are not coping with the parent contract, now if they are equal and with a different function code, we have to move the contract
     * to the new account and rearrange both accounts, finally if everything is ok, we just update the contract with the business code.
     * @param hierarchyMessage      hierarchy of protobuf.
     * @param recordedContractDTO   the already existing contract for a decentralized contract.
     * @param recordedContractDTOV2 the already existing contract for a decentralized contract, for V2 services.
     */
    void updateDecentralizedContract(Hierarchy.HierarchyMessage hierarchyMessage,
                                             ContractDTO recordedContractDTO, ContractV2DTO recordedContractDTOV2) throws OpenCellException;

}
