/*
 * Builds a one-shot charge request from a credit compensation record. The subscription is the
 * account number, and the charge code is the section code behind a fixed "CH_I_" prefix. The
 * compensation amount becomes a negative amount without tax, with the amount with tax fixed at
 * "0". Ticket number, parcel id with parcel number, and section code go into the three criteria
 * fields.
 */
package fr.mivaro.colis.opencell.u2.mapper.scoresc;

import fr.mivaro.colis.opencell.library.common.model.OneShotChargeDTO;
import fr.mivaro.colis.opencell.u2.business.exception.CreditChargeException;
import fr.mivaro.colis.opencell.u2.utils.Utils;
import fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation;

public class CreditMapper {

    public static OneShotChargeDTO toOneShotCharge(CreditCompensation creditCompensation) throws CreditChargeException {
        return OneShotChargeDTO.builder()
                .subscription(creditCompensation.getAccountNumber())
                .oneShotCharge("CH_I_" + creditCompensation.getSectionCode())
                .productCode("P_INDEMNISATIONS")
                .createWallet(true)
                .generateRTs(false)
                .quantity(1)
                .description("Indemnisation en provenance de Score SC")
                .operationDate(Utils.refactorDate(creditCompensation.getTicketCDate()))
                .amountWithoutTax("-" + Double.parseDouble(creditCompensation.getAmount()) / 100.0)
                .amountWithTax("0")
                .criteria1(creditCompensation.getTicketNumber())
                .criteria2(creditCompensation.getParcelId() + "|" + creditCompensation.getParcelNumber())
                .criteria3(creditCompensation.getSectionCode())
                .build();
    }
}
