package fr.mivaro.colis.opencell.u2.business.service.spi;

import fr.mivaro.colis.opencell.u2.business.exception.OpenCellException;
import fr.mivaro.colis.protobuf.pretaxation.synthesis.Synthesis.PreTaxationSynthesisMessage;

import java.util.List;

/**
 * Service de gestion des cdr : collecte et rating
 */
public interface ICDRService {

    /**
     * @param preTaxationSynthesisMessage les donnees d'entree deserialisees
     * @return une liste de chaines detaillant les champs obligatoires manquants
     */
    List<String> getMissingMandatoryFields(PreTaxationSynthesisMessage preTaxationSynthesisMessage);

    /**
     * @param preTaxationSynthesisMessage les donnees d'entree deserialisees
     * @return la derniere version du messageId
     */
    int getMessageVersion(PreTaxationSynthesisMessage preTaxationSynthesisMessage);

    /**
     * Enregistre une liste de cdr a partir des données élémentaire contenues dans le message
     *
     * @param preTaxationSynthesisMessage les données détaillées des cdr
     * @param lastMessageVersion          la dernière version du messageId
     * @throws OpenCellException
     */
    void registerCdrList(PreTaxationSynthesisMessage preTaxationSynthesisMessage, int lastMessageVersion) throws OpenCellException;

    /**
     * Facture une liste de cdr a partir des données élémentaire contenues dans le message.
     *
     * @param preTaxationSynthesisMessage les données détaillées des cdr
     * @param lastMessageVersion          la dernière version du messageId
     * @return la dernière date de traitement de la file Kafka
     * @throws OpenCellException
     */
    long chargeCdrList(PreTaxationSynthesisMessage preTaxationSynthesisMessage, int lastMessageVersion) throws OpenCellException;

    /**
     * Enregistre la version d'un PreTaxationSynthesisMessage
     *
     * @param preTaxationSynthesisMessage les données d'entree deserialisees
     */
    void putMessageVersion(PreTaxationSynthesisMessage preTaxationSynthesisMessage);
}
