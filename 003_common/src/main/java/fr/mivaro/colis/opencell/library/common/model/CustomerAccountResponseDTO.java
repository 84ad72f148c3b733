/*
 * Pairs a customer account with an action status in one response object; either part left null is
 * omitted from the JSON, and equality compares both.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
* <p>Description: CustomerAccountResponseDTO.</p>
* 
*/
@Builder
@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(Include.NON_NULL)
public class CustomerAccountResponseDTO{
	private CustomerAccountDTO customerAccount;
	private ActionStatus actionStatus;
}
