/*
 * Charge data holder; @Data generates accessors, equals, hashCode and toString.
 */
package fr.mivaro.colis.opencell.u2.business.model;

import lombok.Data;

@Data
public class ChargeDTO {
  private String code ;
  private long   version ;
  private int    quantity ;
  private String information ;
}
