/*
 * Holds five free-form address lines plus zip code, city and country as strings. With NON_NULL
 * inclusion, unset lines are left out of the JSON rather than written as null.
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
public class AddressDTO {
    private String address1;
    private String address2;
    private String address3;
    private String address4;
    private String address5;
    private String zipCode;
    private String city;
    private String country;
}
