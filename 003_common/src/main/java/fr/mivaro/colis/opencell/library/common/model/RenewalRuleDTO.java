/*
 * Holds one renewal rule as a Lombok data object, with accessors, builder and both constructors
 * generated, for Jackson to turn into or read from JSON.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Null String fields are left out of the JSON, but the primitive autoRenew is always written, as
 * false when never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public @Data @Builder @NoArgsConstructor @AllArgsConstructor class RenewalRuleDTO {


    private String  initialTermType ;
    private String  renewalTermType ;
    private String  initialyActiveFor ;
    private String  initialyActiveForUnit ;
    private String  calendarInitialyActiveFor ;
    /**
     * Lombok names this getter isAutoRenew, which Jackson still maps to the property autoRenew.
     */
    private boolean autoRenew ;
    private String  daysNotifyRenewal ;
    private String  endOfTermAction ;
    private String  terminationReasonCode ;
    private String  renewFor ;
    private String  calendarRenewFor ;
    private String  renewForUnit ;
    private String  extendAgreementPeriodToSubscribedTillDate ;

}
