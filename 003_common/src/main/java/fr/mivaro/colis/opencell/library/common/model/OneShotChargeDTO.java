/*
 * Holds a one-shot charge's fields as a Jackson-serializable value object, with accessors and
 * builder generated by Lombok.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Null fields are left out of the JSON, but the primitive flags and quantity are always written,
 * defaulting to false and 0.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OneShotChargeDTO {

    private String oneShotCharge;
    private String subscription;
    private String productCode;
    private String wallet;
    /**
     * Fixes the JSON key to the field name rather than a name derived from Lombok's is-prefixed
     * getter.
     */
    @JsonProperty("createWallet")
    private boolean createWallet;
    @JsonProperty("generateRTs")
    private boolean generateRTs;
    private int quantity;
    private String description;
    private String operationDate;
    private String amountWithoutTax;
    private String amountWithTax;
    private String criteria1;
    private String criteria2;
    private String criteria3;
}
