/*
 * Postal address for the v2 models: five free address lines, a zip code, a city and a nested
 * CountryV2DTO that carries only a code. The Lombok annotations, listed one by one, give getters,
 * setters, equals, hashCode, toString and a builder, and null parts are omitted from JSON.
 */
package fr.mivaro.colis.opencell.library.common.model.v2;

import com.fasterxml.jackson.annotation.JsonInclude;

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
public class AddressV2DTO {
    private String address1;
    private String address2;
    private String address3;
    private String address4;
    private String address5;
    private String zipCode;
    private String city;
    private CountryV2DTO country;
}
