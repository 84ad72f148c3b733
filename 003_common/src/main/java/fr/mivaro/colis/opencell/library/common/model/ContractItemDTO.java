package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Represents a contract item from ERP ( PIE )
 *
 */
@JsonInclude(Include.NON_NULL)
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ContractItemDTO {
	// 3lettres code contract + code erp (service)
	private String code;
	/**
	 * Like every field here, this is left out of the JSON when null, so a missing key and a null
	 * value read the same.
	 */
	private String description;
	/**
	 * This is a plain code; ContractItemReturnedDTO carries the contract as a nested object
	 * instead.
	 */
	private String contractCode;
	// Mapped on formule SAP code
	private String productCode;
	// Mapped on dictFormule part 1
	private String offerTemplateCode;
	// Mapped on dictFormule part 2
	private String pricePlanCode;
	// Mapped on code erp
	private String chargeTemplateCode;
	//Mapped to serviceTemplate from subscription template
	private String serviceTemplateCode;
	// SUBSCRIPTION / ABSOLUTE_DISCOUNT_RATE
	private String contractRateType;
	// Used when subscription / ABSOLUTE_DISCOUNT_RATE
	private Double rate;
	// Charge amount when no subscription / ABSOLUTE_DISCOUNT_RATE
	private String amountWithoutTax;
	// If true, the subscription / absolute discount rate defined higher will be applied on subscription directly
	private Boolean seperateDiscountLine;
}
