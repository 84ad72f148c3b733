/*
 * Ties a matching code to an amount, audit data and nested codes, with Lombok accessors and a
 * builder; Jackson omits null references.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
@EqualsAndHashCode
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MatchingAmountDTO {

	private String matchingCode;
	
	/**
	 * A double, so it is always written and reads 0.0 when never set.
	 */
	private double matchingAmount;

	private AuditableFieldDTO auditableField;

	private MatchingCodesDTO matchingCodes;
	
}
