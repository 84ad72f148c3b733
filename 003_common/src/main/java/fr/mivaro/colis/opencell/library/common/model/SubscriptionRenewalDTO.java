/*
 * Holds a subscription's renewal settings: initial and renewal terms as counts, units or
 * calendars, plus auto-renew, notice and end-of-term options, with Lombok accessors, builder and
 * constructors.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SubscriptionRenewalDTO {

    private String initialTermType;
    private String renewalTermType;
    /**
     * These int and boolean fields default to 0 and false and are never null, so NON_NULL still
     * writes them; only unset String and CalendarDTO fields are dropped.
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
