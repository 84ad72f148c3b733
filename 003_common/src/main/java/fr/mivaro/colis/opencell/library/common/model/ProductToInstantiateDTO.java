/*
 * Lombok-built bean naming a product code, quantity, delivery date and attribute list; Jackson
 * skips any null field when writing JSON.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProductToInstantiateDTO {
  private String productCode;
  /**
   * Primitive int, so it is always written, as 0 when never set.
   */
  private int quantity;
  /**
   * Holds a zoned date-time object rather than the plain string used in ProductInstanceDTO.
   */
  private ZonedDateTime deliveryDate;
  private List<OrderAttributeDTO> attributeInstances;
}
