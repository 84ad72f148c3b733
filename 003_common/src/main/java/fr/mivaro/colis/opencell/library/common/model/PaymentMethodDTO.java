/*
 * Describes one payment method of a customer account: its type, alias, mandate data, four free
 * info strings and nested BankCoordinatesDTO. Lombok generates accessors and builder, and null
 * fields are omitted from JSON.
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
public class PaymentMethodDTO {
    private Integer id;
    /**
     * Primitive boolean: it is never null, so NON_NULL never drops it, and it stays false when
     * incoming JSON lacks it.
     */
    private boolean preferred;
    private String alias;
    private String customerAccountCode;
    private String mandateIdentification;
    /**
     * Kept as a String, so Jackson does no date parsing and passes the text through as received.
     */
    private String mandateDate;
    private String paymentMethodType;
    private String info1;
    private String info2;
    private String info3;
    private String info4;
    private BankCoordinatesDTO bankCoordinates;
}
