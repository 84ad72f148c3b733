package fr.mivaro.colis.opencell.u2.business.service.spi;

import fr.mivaro.colis.opencell.u2.business.exception.CDRException;
import fr.mivaro.colis.protobuf.pretaxation.synthesis.Synthesis;

/**
 * <b>CDRServiceInterface Interface de CDRService</b>.
 */
public interface CDRServiceInterface {


    /**
     * Vérifie si les champs obligatoires de la charge ne sont pas nuls.
     *
     * @param parcelCDRMessage CDRMessage
     * @return boolean si les champs sont non nuls
     */
    boolean areMandatoryFieldsNotNull(Synthesis.PreTaxationSynthesisMessage parcelCDRMessage);

    /**
     * Retourne la version du message
     *
     * @param parcelCDRMessage message Proto
     * @return version
     */
    int getMessageVersion(Synthesis.PreTaxationSynthesisMessage parcelCDRMessage);

    /**
     * Envoie et enregistre les CDR
     *
     * @param parcelCDRMessage message Proto
     * @param version version du message
     * @throws CDRException Exception
     */
    void registerCdrList(Synthesis.PreTaxationSynthesisMessage parcelCDRMessage, int version) throws CDRException;

    /**
     * Appelle l'api OpenCEll pour charger un ou des Cdr
     *
     * @param parcelCDRMessage Message Proto
     * @param version version du message
     * @throws CDRException Exception
     */
    void chargeCdrList(Synthesis.PreTaxationSynthesisMessage parcelCDRMessage, int version) throws CDRException;
	
	/**
     * publier la version du message dans le topic d'erreurs
     *
     * @param parcelCDRMessage message Proto
     */
	void putMessageVersion(Synthesis.PreTaxationSynthesisMessage parcelCDRMessage);

}
