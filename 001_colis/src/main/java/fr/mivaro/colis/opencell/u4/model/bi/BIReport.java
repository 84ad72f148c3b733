/*
 * Declares the common fields of BI reports and the build, aggregate and merge operations each
 * report type implements. localDateTimeToISO turns a zone-less date-time into a formatted
 * timestamp string.
 */
package fr.mivaro.colis.opencell.u4.model.bi;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import lombok.Data;

@Data
public abstract class BIReport {

  @JsonProperty("uuid")
  public UUID uuid;

  @JsonProperty("productionDateTime")
  public String dateProd;

  @JsonProperty("codDfa")
  public String codDfa;

  private static final SimpleDateFormat ISO_DATE_FORMAT =
      new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

  private static final String ZONE_PARIS = "Europe/Paris";

  /**
   * Returns a new report filled from one extraction, including its own identifier and timestamp.
   */
  public abstract BIReport build(OCExtraction ocExtraction);

  /**
   * Returns a new report holding only the grouping fields of an extraction.
   */
  public abstract BIReport buildAggregat(OCExtraction ocExtraction);

  public abstract <T extends BIReport> T addData(T data);

  /**
   * Reads the date-time as Paris wall-clock time; the formatter then renders that instant in the
   * JVM default zone, with the numeric offset given by Z.
   */
  public static String localDateTimeToISO(LocalDateTime localDateTime) {
    final Calendar cal = Calendar.getInstance();
    cal.setTime(Date.from(localDateTime.atZone(ZoneId.of(ZONE_PARIS)).toInstant()));
    return ISO_DATE_FORMAT.format(cal.getTime());
  }
}
