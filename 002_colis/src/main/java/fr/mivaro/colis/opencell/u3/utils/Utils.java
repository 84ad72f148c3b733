package fr.mivaro.colis.opencell.u3.utils;

import fr.mivaro.colis.opencell.library.common.model.PricePlanLineDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanMatrixValueDTO;
import fr.mivaro.colis.opencell.u3.business.batch.CountryCodes;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Utils {
    private static final Logger log = LogManager.getLogger(Utils.class);

    public static String refactorCountryCode(String countryCode) {
        return CountryCodes.countryCodes.getOrDefault(countryCode, countryCode);
    }

    /**
     * Cette méthode sert à convertir une chaine de caractères (date ISO locale, date ISO avec décalage ou timestamp
     * en millisecondes) en un objet du type ZonedDateTime dans le timezone Europe/Paris
     *
     * @throws OpenCellException si la chaine ne peut pas être convertie
     */
    public static ZonedDateTime refactorDate(String dateString) throws OpenCellException {
        try {
            ZonedDateTime zonedDateTime;
            // The space becomes "T" so that "yyyy-MM-dd HH:mm:ss" input fits the ISO parsers.
            dateString = dateString.replace(' ', 'T');
            try {
                // Date ISO locale
                zonedDateTime = LocalDateTime.parse(dateString, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                        .atZone(ZoneId.of("Europe/Paris"));
            } catch (Exception e1) {
                // withZoneSameInstant keeps the moment: 10:00Z becomes 12:00 in Paris in summer. If
                // both ISO forms fail, the string is read as epoch milliseconds.
                try {
                    // Date ISO avec décalage
                    zonedDateTime = ZonedDateTime.parse(dateString, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                            .withZoneSameInstant(ZoneId.of("Europe/Paris"));
                } catch (Exception e2) {
                    // par défaut : on suppose que c'est un timestamp en millisecondes
                    zonedDateTime = new Timestamp(Long.parseLong(dateString))
                            .toLocalDateTime()
                            .atZone(ZoneId.of("Europe/Paris"));
                }
            }

            return zonedDateTime;
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E396.getCode(), e.getMessage());
            // Any failure, including a null or non-numeric string, is reported as E396.
            throw new OpenCellException(Errors.E396, e.getMessage());
        }
    }

    /**
     * Cette méthode sert à convertir une chaine de caractères qui représente un timestamp en millisecondes en une
     * date au format yyyy-MM-dd HH:mm:ss.SSS
     *
     * @throws OpenCellException si la chaine ne peut pas être convertie
     */
    public static String fromTimestampToOCDateFormat(String timestampAsString) throws OpenCellException {
        try {
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
            // The output uses the JVM default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            return dateFormat.format(new Date(Long.parseLong(timestampAsString)));
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E396.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E396, e.getMessage());
        }
    }

    public static String toZonedDateTimeString(ZonedDateTime zonedDateTime) {
        // This drops the region suffix and keeps only the offset. For example,
        // "...T10:00+02:00[Europe/Paris]" becomes "...T10:00+02:00".
        return zonedDateTime.toString().split("\\[")[0];
    }

    /**
     * Cette méthode sert à formater les lignes du tarif au format d'un seul texte encodé en Base64 pour
     * envoyer à open cell
     *
     * @return Base64 String
     */
    public static String refactorPricePlanLines(List<PricePlanLineDTO> linesDTO) {
        // The header fixes the column order that refactorLineIntoCSV must follow.
        StringBuilder stringData = new StringBuilder("ZONE[text];POIDS[range];priceWithoutTax[number]");
        stringData.append("\n");
        for (PricePlanLineDTO lineDTO : linesDTO) {
            stringData.append(refactorLineIntoCSV(lineDTO)).append("\n");
        }

        // getBytes uses the platform default charset.
        byte[] byteData = stringData.toString().getBytes();
        return Base64.getEncoder().encodeToString(byteData);
    }

    public static String refactorLineIntoCSV(PricePlanLineDTO lineDTO) {
        List<PricePlanMatrixValueDTO> values = lineDTO.getPricePlanMatrixValues();
        String fromDoubleValue = values.get(1).getFromDoubleValue() == null ? "" : values.get(1).getFromDoubleValue().toString();
        // Index 0 must hold the zone text and index 1 the weight range. A zone of "FR", a range
        // from 1.0 to 2.0 and a value of 5.5 give "FR;1.0|2.0;5.5". A null lower bound gives
        // "FR;|2.0;5.5".
        return values.get(0).getStringValue() + ";" + fromDoubleValue + "|" + values.get(1).getToDoubleValue() + ";" + lineDTO.getValue();
    }
}
