/*
 * Jackson-mapped price plan version carrying a price, validity and matrix columns and lines;
 * version, isMatrix and priority are primitives, so NON_NULL never drops them and they default to
 * zero or false.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PricePlanVersionDTO {

	private String pricePlanMatrixCode;
	private String statusEnum;
	private long version;
	private String versionDate;
	private Double price;
	private String label;
	private ValidityDTO validity;

	/**
	 * Keeps the JSON key isMatrix, which Jackson would otherwise derive as matrix from Lombok's
	 * isMatrix getter.
	 */
	@JsonProperty("isMatrix")
	private boolean isMatrix;
	private int priority;

	private List<PricePlanColumnDTO> columns;
	private List<PricePlanLineDTO> lines;

}
