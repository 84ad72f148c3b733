/*
 * Groups bank account number, owner, bank name, IBAN and BIC as plain strings. Lombok builds
 * accessors and a builder, and Jackson omits any null field.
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
public class BankCoordinatesDTO {
    private String accountNumber;
    private String accountOwner;
    private String bankName;
    private String iban;
    private String bic;
}
