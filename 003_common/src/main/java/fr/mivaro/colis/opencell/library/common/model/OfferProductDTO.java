/*
 * Pairs an offer template code with one product for JSON exchange. Null fields are left out when
 * serialized, and Lombok generates the accessors, builder and constructors.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OfferProductDTO {

    private String offerTemplateCode;
    private ProductDTO product;
}
