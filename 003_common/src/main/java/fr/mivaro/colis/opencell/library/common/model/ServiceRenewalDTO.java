/*
 * Carries a service's renewal terms as a Lombok bean with builder; Jackson leaves out its null
 * fields.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServiceRenewalDTO {
	private String initialTermType;
	private String renewalTermType;
	/**
	 * Primitives are never null, so NON_NULL still writes them: left unset, this goes out as 0 and
	 * autoRenew as false.
	 */
	private int initialyActiveFor;
	private String initialyActiveForUnit;
	private CalendarDTO calendarInitialyActiveFor;
	private boolean autoRenew;
	private int daysNotifyRenewal;
	private String endOfTermAction;
	private String terminationReasonCode;
	private int renewFor;
	private CalendarDTO calendarRenewFor;
	private String renewForUnit;
	private boolean extendAgreementPeriodToSubscribedTillDate;
	
	

}
