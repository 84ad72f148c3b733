/*
 * Carries one invoice sub-category aggregate as JSON: its codes, description and three amounts,
 * plus nested per-tax amount entries and rated transactions; null fields are left out.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
@NoArgsConstructor
@AllArgsConstructor
public class SubCategoryInvoiceAgregateDTO {

    private int itemNumber;
    private String accountingCode;
    private String description;
    private double amountWithoutTax;
    private double amountTax;
    private double amountWithTax;
    private String invoiceSubCategoryCode;
    private String userAccountCode;
    /**
     * Both lists may be null and are then omitted from JSON, while the primitive number fields are
     * always written, zero when unset.
     */
    private List<SubcategoryInvoiceAgregateAmountDTO> amountByTax;
    private List<RatedTransactionDTO> ratedTransaction;
}
