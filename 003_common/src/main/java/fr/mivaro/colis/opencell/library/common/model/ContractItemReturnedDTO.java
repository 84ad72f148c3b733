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
public class ContractItemReturnedDTO {
	// last code erp ( SERV ONE SHOT also ) + some types
	private String code;
	private String description;
	// imported from ERP
	private ContractDTO contract;
	// from SAP/PIE
	private ProductDTO product;
	private OfferTemplateDTO offerTemplate;
	// recurrent tarif cpl
	private PricePlanDTO pricePlan;
	// code ERP auto
	private ChargeTemplateDTO chargeTemplate;
	// SUBSCRIPTION / ABSOLUTE_DISCOUNT_RATE
	private String contractRateType;
	private Double rate;
	/**
	 * Kept as text, unlike the numeric rate.
	 */
	private String amountWithoutTax;
	/**
	 * This serializes as separateDiscount, a different key from seperateDiscountLine in
	 * ContractItemDTO, so copying between the two needs explicit mapping.
	 */
	private Boolean separateDiscount;
}
