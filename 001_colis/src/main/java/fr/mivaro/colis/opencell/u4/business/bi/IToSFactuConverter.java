package fr.mivaro.colis.opencell.u4.business.bi;

import fr.mivaro.colis.opencell.u4.model.bi.BIReport;
import fr.mivaro.colis.opencell.u4.model.bi.OCExtraction;

/**
 * Interface permettant de lire un fichier Opencell de rapport de BI et de le
 * transformer au format SFactuXX
 */
public interface IToSFactuConverter {

    /**
     * Ajout des données d'un extraction Opencell au format JAVA par Mapping sur un
     * report BIReport
     *
     * @param <T>           La classe générique du BI dérivant de BIReport
     * @param ocExtraction  La lecture de l'extraction Opencell
     * @param biReport      Le report de BI
     * @return Ajout des données de l'extraction au report SFactuXX
     */
    <T extends BIReport> T convertToSFactu(OCExtraction ocExtraction, T biReport);

    /**
     * Création d'un agregat de données d'un extraction Opencell au format JAVA par
     * Mapping sur un report BIReport. L'agregat servira de clé d'agrégation.
     *
     * @param <T>           La classe générique du BI dérivant de BIReport
     * @param ocExtraction  La lecture de l'extraction Opencell
     * @param biReport      Le report de BI
     * @return Le report de BI dédié à l'agrégation.
     */
    <T extends BIReport> T convertToAggregat(OCExtraction ocExtraction, T biReport);

    /**
     * Ajouter les données d'un report SFactuXX à un autre de façon à les
     * agréger
     *
     * @param <T>  La classe générique du BI dérivant de BIReport
     * @param sumT La donnée cible aggrégée
     * @param data   La donnée à ajouter
     * @return Le report de BI dédié à l'agrégation des deux reports.
     */
    <T extends BIReport> T addAggregationData(T sumT, T data);
}
