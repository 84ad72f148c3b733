/*
 * Data holder for event, parcel, billing, location and size values plus one nested charge; @Data
 * generates accessors, equals, hashCode and toString.
 */
package fr.mivaro.colis.opencell.u2.business.model;

import lombok.Data;

@Data
public class ExtraParameterDTO {
  private String     eventDate ;
  private String     edrUuid ;
  private String     messageVersion ;
  private String     edrDescription ;
  private String     parcelUuid ;
  private String     parcelReference ;
  private String     billingAccountNumber ;
  private String     productCode ;
  private String     deliveryCountryCode ;
  private String     deliveryPostCode ;
  private String     originCountryCode ;
  private String     dept ;
  private String     insee ;
  /**
   * Measurements, like the dates above, are kept as strings; nothing here parses or checks their
   * format.
   */
  private String     weight ;
  private String     volumetricWeight ;
  private String     length ;
  private String     height ;
  private String     width ;
  private String     firstBillableEventDate ;
  private String     networkEntryDate ;
  private String     firstEventDate ;
  private String     referenceDate ;
  /**
   * The generated equals and hashCode include this charge by calling ChargeDTO's own generated
   * versions.
   */
  private ChargeDTO  charge ;
}
