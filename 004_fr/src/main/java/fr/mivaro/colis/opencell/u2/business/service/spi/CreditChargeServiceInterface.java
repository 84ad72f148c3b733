package fr.mivaro.colis.opencell.u2.business.service.spi;

import fr.mivaro.colis.opencell.u2.business.exception.CreditChargeException;
import fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation;

/**
 * <b>CreditChargeServiceInterface Interface de CreditChargeService</b>.
 */
public interface CreditChargeServiceInterface {
    /**
     * Verifie si la valeur des champs obligatoires de la charge ne sont pas nuls
     * @param creditCompensation crédit compense
     * @return boolean si les champs sont non nuls
     */
    boolean areMandatoryFieldsNotNull(CreditCompensation creditCompensation);

    /**
     * Envoie la charge de recyclage
     * @param creditCompensation crédit compense
     * @throws CreditChargeException si l'appel OpenCell ne se passe pas bien
     */
    void sendCreditCharge(CreditCompensation creditCompensation) throws CreditChargeException;

}
