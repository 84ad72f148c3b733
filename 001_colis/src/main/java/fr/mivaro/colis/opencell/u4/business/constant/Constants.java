package fr.mivaro.colis.opencell.u4.business.constant;

/**
 * Shared separators, extensions and file-name parts. DOT_DONE_EXTENSION marks a lot as ready, and
 * PA_FILENAME_PATTERN is compared case-insensitively by the invoice builder, so changing either
 * changes which files get picked up.
 */
public class Constants {

	// Comma CSV separator
	public static final char COMA_CSV_SEPARATOR = ',';

	// Semicolon CSV separator
	public static final char SEMICOLON_CSV_SEPARATOR = ';';

	// Dot separator
	public static final String DOT_SEPARATOR = ".";

	// Line feed separator
	public static final String LINE_FEED_SEPARATOR = String.valueOf('\n');

	// CSV extension
	public static final String CSV_EXTENSION = ".csv";

	// JSON extension
	public static final String JSON_EXTENSION = ".json";

	// ZIP extension
	public static final String ZIP_EXTENSION = ".zip";

	// Daily extraction
	public static final String DAILY_EXTRACTION = "U4ExtractionDaily";

	// Monthly extraction
	public static final String MONTHLY_EXTRACTION = "U4ExtractionMonthly";

	// XML extension
	public static final String XML_EXTENSION = ".xml";

	// XML GZ extension
	public static final String XML_GZ_EXTENSION = ".xml.gz";

	// DOT Done extension
	public static final String DOT_DONE_EXTENSION = ".done";

	// DOT Dispo extension
	public static final String DOT_DISPO_EXTENSION = ".dispo";

	// PA filename pattern
	public static final String PA_FILENAME_PATTERN = "PA.xml";

	// ZonedDateTime pattern
	public static final String ZONEDDATETIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSZ";

	// ELIVEN filename prefix
	public static final String ELIVEN_FILENAME_PREFIX = "ELIVEN";

	// REFCLI filename prefix
	public static final String REFCLI_FILENAME_PREFIX = "REFCLI";

	// Facturation filename prefix
	public static final String EDI_FILENAME_PREFIX = "INVOIC";

	private Constants() {
		// Private constructor
	}

}
