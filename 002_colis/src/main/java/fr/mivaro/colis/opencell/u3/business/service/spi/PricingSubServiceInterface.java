package fr.mivaro.colis.opencell.u3.business.service.spi;

import fr.mivaro.colis.opencell.library.common.model.PricePlanDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionDTO;
import fr.mivaro.colis.opencell.library.common.model.ValidityDTO;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.protobuf.customer.subscription.pricing.Pricing;

import java.util.List;

/**
 * Pricing steps for one PricingMessage. The ValidityDTO from determineValidity is passed unchanged
 * into checkPreceding, createNewPricePlanVersion and completeNewPricePlanVersion, so it must be
 * computed first. checkPreceding may send a preceding version and returns a PricePlanDTO. Later
 * steps should take that returned plan rather than the one passed in. The create and complete
 * steps take the same arguments, including the existing versions list. getProductsList takes the
 * record limit as an int and returns price plan codes.
 */
public interface PricingSubServiceInterface {
	/**
	 * Method to check if mandatory field of pricePlanMatrix are not null
	 * @param messagePricePlanMatrix : PricingMessage
	 * @return true if all mandatory fields are not null false if a mandatory field is null
	 */
	boolean areMandatoryFieldsNotNull(Pricing.PricingMessage messagePricePlanMatrix);

	/**
	 * Check presence of product
	 * @param customTableName : String customTableName
	 * @param limit : int limit
	 * @param pricePlanName : String pricePlanName
	 * @return : List<String> pricePlanCodes
	 */
	List<String> getProductsList(String customTableName, int limit, String pricePlanName) throws OpenCellException;

	/**
	 * Creates or Updates one specific price plan
	 * @param messagePricePlanMatrix : PricingMessage
	 * @return void
	 */
	void createOrUpdateSpecificPricePlan(Pricing.PricingMessage messagePricePlanMatrix) throws OpenCellException;

	/**
	 * Determine validity for new or existing price plan version
	 * @param messagePricePlanMatrix : PricingMessage
	 * @param existingPricePlan : PricePlanDTO
	 * @return validity : ValidityDTO
	 */
	ValidityDTO determineValidity(Pricing.PricingMessage messagePricePlanMatrix, PricePlanDTO existingPricePlan) throws OpenCellException;

	/**
	 * Check preceding : send preceding version to opencell if necessary
	 * @param existingPricePlan : PricePlanDTO
	 * @param pricePlanCode : String
	 * @param chargeCode : String
	 * @param validity : ValidityDTO
	 * @return existingPricePlan : PricePlanDTO
	 */
	PricePlanDTO checkPreceding(PricePlanDTO existingPricePlan, String pricePlanCode, String chargeCode, ValidityDTO validity) throws OpenCellException;

	/**
	 * Create NewPricePlanVersion and add it to the PricePlanMatrix
	 * @param messagePricePlanMatrix : PricingMessage
	 * @param existingPricePlanVersions : list<PricePlanVersionDTO>
	 * @param existingPricePlan : PricePlanDTO
	 * @param pricePlanCode : String
	 * @param validity : ValidityDTO
	 * @return void
	 */
	void createNewPricePlanVersion(Pricing.PricingMessage messagePricePlanMatrix,
			List<PricePlanVersionDTO> existingPricePlanVersions, PricePlanDTO existingPricePlan, String pricePlanCode,
			ValidityDTO validity) throws OpenCellException;

	/**
	 * Complete price plan version and send it to opencell
	 * @param messagePricePlanMatrix : PricingMessage
	 * @param existingPricePlanVersions : list<PricePlanVersionDTO>
	 * @param existingPricePlan : PricePlanDTO
	 * @param pricePlanCode : String
	 * @param validity : ValidityDTO
	 * @return void
	 */
	void completeNewPricePlanVersion(Pricing.PricingMessage messagePricePlanMatrix,
			List<PricePlanVersionDTO> existingPricePlanVersions, PricePlanDTO existingPricePlan, String pricePlanCode,
			ValidityDTO validity) throws OpenCellException;

	/**
	 * Complete custom table
	 * @param messagePricePlanMatrix : PricingMessage
	 * @return void
	 */
	void updateSpecificPricePlanIncreaseTable(Pricing.PricingMessage messagePricePlanMatrix) throws OpenCellException;
}
