/*
 * Payment method in the v2 models: a payment type, a mandate identification, four free info
 * strings and bank coordinates. The bank coordinates reuse BankCoordinatesDTO from the non-v2
 * model package, so both payment method shapes share that nested type; null members are omitted
 * from JSON.
 */
package fr.mivaro.colis.opencell.library.common.model.v2;

import com.fasterxml.jackson.annotation.JsonInclude;

import fr.mivaro.colis.opencell.library.common.model.BankCoordinatesDTO;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@JsonInclude(JsonInclude.Include.NON_NULL)
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@ToString
@Getter
@Setter
@Builder
public class PaymentMethodV2DTO {
    private String paymentType;
    private String mandateIdentification;
    private String info1;
    private String info2;
    private String info3;
    private String info4;
    private BankCoordinatesDTO bankCoordinates;
}
