package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * the category invoice agregate DTO.
 */

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CategoryInvoiceAgregateDTO {

    /**
     * code.
     */
    private String categoryInvoiceCode;
    /**
     * description.
     */
    private String description;
    /**
     * user account code.
     */
    private String userAccountCode;
    /**
     * item number.
     */
    private int itemNumber;
    /**
     * amount without tax.
     */
    private double amountWithoutTax;
    /**
     * amount tax.
     */
    private double amountTax;
    /**
     * amount with tax.
     */
    private double amountWithTax;
    /**
     * sub category invoice agregate DTO.
     */
    private List<SubCategoryInvoiceAgregateDTO> subCategoryInvoiceAgregateDto;

    /**
     * discount aggregate DTOs.
     */
    private List<DiscountInvoiceAggregateDTO> discountAggregate;
}
