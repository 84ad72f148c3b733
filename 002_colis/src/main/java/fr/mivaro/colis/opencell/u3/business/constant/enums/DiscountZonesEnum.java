/*
 * Translates the discount zone labels into enum constant names. findByCode checks each constant's
 * label in declaration order and returns the first match's name, or throws OpenCellException with
 * E373 when none matches.
 */
package fr.mivaro.colis.opencell.u3.business.constant.enums;

import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;

/**
 * discount_zones from elit.
 */
public enum DiscountZonesEnum {

    PCT_NAT("Produit"),
    PCT_ZONE1("Zone 1"),
    PCT_ZONE2("Zone 2"),
    PCT_ZONE3("Zone 3"),
    PCT_ZONE4("Zone 4"),
    PCT_ZONE5("Zone 5"),
    PCT_ZONE6("Zone 6");

    private final String value;

    DiscountZonesEnum(final String value) {
        this.value = value;
    }

    public static String findByCode(String code) throws OpenCellException {
        for (DiscountZonesEnum discountZonesEnum : values()) {
            // The match is case-sensitive and a null code matches nothing: "Zone 3" returns
            // "PCT_ZONE3", while "zone 3" ends in E373.
            if (discountZonesEnum.getElitDiscountZone().equals(code)) {
                return discountZonesEnum.toString();
            }
        }
        throw new OpenCellException(Errors.E373, Errors.E373.getMessage());
    }

    public String getElitDiscountZone() {
        return this.value;
    }
}
