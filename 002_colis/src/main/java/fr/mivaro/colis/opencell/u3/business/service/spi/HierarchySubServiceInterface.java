package fr.mivaro.colis.opencell.u3.business.service.spi;

import fr.mivaro.colis.opencell.library.common.model.ContractDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.ContractV2DTO;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.protobuf.customer.hierarchy.Hierarchy;

/**
 * Hierarchy service
 */
public interface HierarchySubServiceInterface {
	/**
	 * Method to check if all mandatoryfields of a hierarchy message object are not null
	 * @param hierarchy : HierarchyMessage
	 * @return true if all mandatory fields are not null false if not
	 */
	boolean areMandatoryFieldsNotNull(Hierarchy.HierarchyMessage hierarchy);

	/**
	 * Declares no OpenCellException, unlike the update methods in this interface. The contract
	 * updates below are split on the same centralized and decentralized distinction. The
	 * centralized update changes the parents' account code and the decentralized one changes the
	 * access point code.
	 */
	boolean isCentralizedAccount(Hierarchy.HierarchyMessage hierarchy);
	
	/**
	 * Update the Opencell Billing Account if different otherwise just access point code
	 * @param hierarchy : HierarchyMessage
	 * @return void
	 */
	void updateBillingAccount(Hierarchy.HierarchyMessage hierarchy) throws OpenCellException;

	/**
	 * Update the opencell Contract if necessary
	 * @param hierarchy : HierarchyMessage
	 * @return void
	 */
	void updateContract(Hierarchy.HierarchyMessage hierarchy) throws OpenCellException;

	/**
	 * Updates the parents account code
	 * @param hierarchy : HierarchyMessage
	 * @param contract : Opencell contract V1 API
	 * @param contractV2 : Opencell contract V2 API
	 */
	void updateCentralizedContract(Hierarchy.HierarchyMessage hierarchy, ContractDTO contract, ContractV2DTO contractV2)
			throws OpenCellException;

	/**
	 * Updates the access point code
	 * @param hierarchy : HierarchyMessage
	 * @param contract : Opencell contract V1 API
	 * @param contractV2 : Opencell contract V2 API
	 */
	void updateDecentralizedContract(Hierarchy.HierarchyMessage hierarchy, ContractDTO contract, ContractV2DTO contractV2)
			throws OpenCellException;
}
