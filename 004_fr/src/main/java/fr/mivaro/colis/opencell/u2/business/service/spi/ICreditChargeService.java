package fr.mivaro.colis.opencell.u2.business.service.spi;

import fr.mivaro.colis.opencell.u2.business.exception.OpenCellException;
import fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation;

/**
 * Credit compensation flow. It takes the parsed Avro body, checks its mandatory fields, then sends
 * the credit charges to OpenCell.
 */
public interface ICreditChargeService {

    /**
     * @param creditCompensation le body de l'avro entrant
     * @return if mandatory fields null
     */
    boolean areMandatoryFieldsNotNull(CreditCompensation creditCompensation);

    /**
     * Envoie a OpenCell les credits charges pour un envoi.
     *
     * @param creditCompensation le body de l'avro entrant
     * @throws OpenCellException the opencell exception.
     */
    void sendCreditCharge(CreditCompensation creditCompensation) throws OpenCellException;
}
