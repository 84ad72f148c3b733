package fr.mivaro.colis.opencell.u2.utils;

import fr.mivaro.colis.opencell.u2.business.constant.Errors;
import fr.mivaro.colis.opencell.u2.business.exception.CreditChargeException;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Utils {
	private static final Logger log = LogManager.getLogger(Utils.class);
	/**
	 * Transforme une date au format yyyyMMdd en date au format ISO
	 * "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
	 * 
	 * @param dateToTransform Date à transformer
	 * @return Date dans le nouveau format
	 * @throws CreditChargeException si la date ne peut pas être lue
	 */
	public static String refactorDate(final String dateToTransform) throws CreditChargeException {
		try {	
			// Formatters are built on each call because SimpleDateFormat is not thread-safe.
			DateFormat inputDateFormat = new SimpleDateFormat("yyyyMMdd");
			Date date = inputDateFormat.parse(dateToTransform);
			// The parsed time is midnight in the JVM default zone, written with that zone's offset
			// on that date.
			Format outputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
			return outputDateFormat.format(date);
		} catch (Exception e) {
			log.error("Erreur gérée, code {} : {} ", Errors.E297.getCode(), e.getMessage());
			throw new CreditChargeException(Errors.E297, e.getMessage());
		}	
	}
}
