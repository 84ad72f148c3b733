/*
 * Groups three double amounts with one TaxDTO, built through Lombok and serialized to JSON.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SubcategoryInvoiceAgregateAmountDTO {

    private double amountWithTax;
    private double amountWithoutTax;
    private double amountTax;
    /**
     * The only field dropped from JSON, when null.
     */
    private TaxDTO tax;

}
