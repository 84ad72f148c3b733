package fr.mivaro.colis.opencell.u4.business.bi.impl;

import fr.mivaro.colis.opencell.u4.business.bi.IToSFactuConverter;
import fr.mivaro.colis.opencell.u4.model.bi.BIReport;
import fr.mivaro.colis.opencell.u4.model.bi.OCExtraction;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * Implémentation permettant de lire un fichier Opencell de rapport de BI et de le
 * transformer au format SFactuXX
 */
@Component
public class ToSFactuConverterImpl implements IToSFactuConverter {

	private static final Logger log = LogManager.getLogger(ToSFactuConverterImpl.class);

	/**
	 * Ajout des données d'un extraction Opencell au format JAVA par Mapping sur un
	 * report BIReport
	 *
	 * @param <T>           La classe générique du BI dérivant de BIReport
	 * @param ocExtraction  La lecture de l'extraction Opencell
	 * @param biReport      Le report de BI
	 * @return Ajout des données de l'extraction au report SFactuXX
	 */
	@Override
	public <T extends BIReport> T convertToSFactu(OCExtraction ocExtraction, T biReport) {
		// The cast is unchecked. It relies on build returning the same report class as biReport.
		return (T) biReport.build(ocExtraction);
	}

	/**
	 * Création d'un agregat de données d'un extraction Opencell au format JAVA par
	 * Mapping sur un report BIReport. L'agregat servira de clé d'agrégation.
	 *
	 * @param <T>           La classe générique du BI dérivant de BIReport
	 * @param ocExtraction  La lecture de l'extraction Opencell
	 * @param biReport      Le report de BI
	 * @return Le report de BI dédié à l'agrégation.
	 */
	@Override
	public <T extends BIReport> T convertToAggregat(OCExtraction ocExtraction, T biReport) {
		// Same unchecked cast. The returned report is the grouping key in BIServiceImpl.
		return (T) biReport.buildAggregat(ocExtraction);
	}

	/**
	 * Ajouter les données d'un report SFactuXX à un autre de façon à les
	 * agréger
	 *
	 * @param <T>  La classe générique du BI dérivant de BIReport
	 * @param sumT La donnée cible aggrégée
	 * @param data   La donnée à ajouter
	 * @return Le report de BI dédié à l'agrégation des deux reports.
	 */
	@Override
	public <T extends BIReport> T addAggregationData(T sumT, T data) {
		// sumT receives the data and its addData result is returned. BIServiceImpl passes the new
		// row as sumT and the running total as data.
		return sumT.addData(data);
	}
}
