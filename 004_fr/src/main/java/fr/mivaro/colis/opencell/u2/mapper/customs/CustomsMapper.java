/*
 * Turns a parcel customs-charges billing message into a one-shot charge DTO for the billing
 * system. toOneShotCharge fills the DTO with fixed charge and product codes, uses the client code
 * as the subscription, and takes three criteria strings from the two helpers. toParameter1
 * identifies the parcel, and toParameters2and3 packs the charge amounts and rates into
 * pipe-separated strings. Every method is static and keeps no state.
 */
package fr.mivaro.colis.opencell.u2.mapper.customs;

import fr.mivaro.colis.opencell.library.common.model.OneShotChargeDTO;
import fr.mivaro.colis.protobuf.customs.billing.Billing;

public class CustomsMapper {

    private CustomsMapper() {
    }

    /**
     * Returns the parcel UUID, followed by "|" and the parcel number when the message has one,
     * e.g. "u1|123", or just "u1" otherwise.
     */
    static String toParameter1(final Billing.ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage) {
        StringBuilder parameter1 = new StringBuilder(parcelCustomsChargesBillingMessage.getBody().getParcel().getUuid());
        if(parcelCustomsChargesBillingMessage.getBody().getParcel().hasParcelNumber()){
            parameter1.append("|").append(parcelCustomsChargesBillingMessage.getBody().getParcel().getParcelNumber().getValue());
        }
        return parameter1.toString();
    }

    /**
     * Index 0 holds total, customs duties, overseas amount, other duties, clearance amount and
     * total VAT; index 1 holds "RDI", the overseas percentage, the clearance tax and the VAT
     * figure. A missing part becomes "0.0", so each value keeps its position.
     */
    static String[] toParameters2and3(final Billing.ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage){
        // Divisor for the VAT figure below; with a zero total, the double division gives infinity
        // or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        double totalAmount = parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getTotalIncludingVAT().getValue();
        String parameter2 = parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getTotalIncludingVAT().getValue() + "|";
        String parameter3 = "RDI|";
        if (parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasCustomsDuties()) {
            parameter2 += parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getCustomsDuties().getValue() + "|";
        } else {
            parameter2 += "0.0|";
        }
        if (parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasOverseasDuties()) {
            parameter2 += parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getOverseasDuties().getAmount().getValue() + "|";
            parameter3 += parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getOverseasDuties().getPercentage().getValue() + "|";
        } else {
            parameter2 += "0.0|";
            parameter3 += "0.0|";
        }
        if (parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasOtherDuties()) {
            parameter2 += parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getOtherDuties().getValue() + "|";
        } else {
            parameter2 += "0.0|";
        }
        if (parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasPostalCustomsClearance()) {
            parameter2 += parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getPostalCustomsClearance().getAmount().getValue() + "|";
            parameter3 += parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getPostalCustomsClearance().getTax().getValue() + "|";
        } else {
            parameter2 += "0.0|";
            parameter3 += "0.0|";
        }
        if (parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().hasTotalVAT()) {
            // The last value of each string gets no trailing pipe.
            parameter2 += parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getTotalVAT().getValue();
            // Gives ten times the VAT share of the total, truncated to two decimals: VAT 20 on
            // total 120 gives 20000 / 120 = 166.66, which is cast to 166 and divided to give 1.66.
            parameter3 += ((int) (10 * 100 * parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getTotalVAT().getValue() /
                    totalAmount)) / 100.0;
        } else {
            parameter2 += "0.0";
            parameter3 += "0.0";
        }
        return new String[]{parameter2, parameter3};
    }

    public static OneShotChargeDTO toOneShotCharge(final String clientCode, final Billing.ParcelCustomsChargesBillingMessage parcelCustomsChargesBillingMessage) {
        // The parcel number is preferred over the UUID, and this value is used only in the
        // description text.
        String parcelId = parcelCustomsChargesBillingMessage.getBody().getParcel().hasParcelNumber() ? parcelCustomsChargesBillingMessage.getBody().getParcel().getParcelNumber()
                .getValue() : parcelCustomsChargesBillingMessage.getBody().getParcel().getUuid();
        String[] parameters = toParameters2and3(parcelCustomsChargesBillingMessage);
        // amountWithoutTax carries the VAT-inclusive total while amountWithTax is fixed at "0";
        // the criteria fields take the helper strings in order.
        return OneShotChargeDTO.builder().subscription(clientCode).oneShotCharge("CH_DOUANE").productCode("P_DOUANE").createWallet(true).generateRTs(false)
                .quantity(1).description("Frais de douane - Colis " + parcelId)
                .operationDate(parcelCustomsChargesBillingMessage.getBody().getParcel().getReferenceDate())
                .amountWithoutTax("" + parcelCustomsChargesBillingMessage.getBody().getCustomsCharges().getTotalIncludingVAT().getValue())
                .amountWithTax("0").criteria1(toParameter1(parcelCustomsChargesBillingMessage)).criteria2(parameters[0])
                .criteria3(parameters[1]).build();
    }

}
