/*
 * Lombok-built bean holding a product code, quantity, description and delivery date; Jackson
 * leaves null fields out when writing JSON.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProductInstanceDTO {
  private String productCode;
  /**
   * Primitive, so the NON_NULL rule never drops it; an unset quantity is written as 0.0.
   */
  private double quantity;
  private String description;
  private String deliveryDate;
}
