/*
 * Keeps two in-memory lists for the transport partner supplement, product codes and country codes,
 * each read from its own Opencell custom table through PrestationAPI. Both are loaded in the
 * constructor and then refreshed on a cron schedule by independent methods. Each refresh builds a
 * filter, fetches matching rows, collects one column into a fresh list and swaps it into a
 * volatile static field with its own timestamp. A failure in one refresh is logged with its own
 * error code and leaves that list, and the other one, untouched.
 */
package fr.mivaro.colis.opencell.u2.business.batch;

import fr.mivaro.colis.opencell.library.common.model.CustomTableDataResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableRecordDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.PrestationAPI;
import fr.mivaro.colis.opencell.u2.business.constant.Errors;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class TransportPartnerData {

	private static final Logger log = LogManager.getLogger(TransportPartnerData.class);

	// Custom tables contenant les produits et les pays éligibles au supplément partenaire transport
	private static final String CUSTOM_TABLE_PRODUCTS = "ct_technique_activite";
	private static final String FILTER_FIELD_PRODUCTS = "charge";
	private static final String FILTER_VALUE_PRODUCTS = "CH_S_PT_PARTENAIRETRANSPORT";
	private static final String RESULT_COLUMN_PRODUCTS = "eligibilite_produit";
	private static final String RESULT_SEPARATOR_PRODUCTS = "\\|";

	private static final String CUSTOM_TABLE_COUNTRIES = "ct_referentiel_pays";
	private static final String FILTER_FIELD_COUNTRIES = "choix_res";
	private static final String FILTER_VALUE_COUNTRIES = "Oui";
	private static final String RESULT_COLUMN_COUNTRIES = "cod_pays_iso";

	static PrestationAPI prestationAPI;
	// Liste des codes produits
	public static volatile List<String> productCodes;
	// Date et heure de la dernière actualisation
	public static ZonedDateTime productCodesLastUpdate;
	// Liste des codes pays
	public static volatile List<String> countryCodes;
	// Date et heure de la dernière actualisation
	public static ZonedDateTime countryCodesLastUpdate;

	@Autowired
	public TransportPartnerData(PrestationAPI prestationAPI) {
		// The client is stored before either refresh, since both read it; the products refresh
		// runs first, but the two do not depend on each other.
		TransportPartnerData.prestationAPI = prestationAPI;
		actualizeProductCodes();
		actualizeCountryCodes();
	}

	@Scheduled(cron = "${colis.scheduler.productcodes.delay}")
	static void actualizeProductCodes() {
		try {
			// Asks only for rows whose charge column equals CH_S_PT_PARTENAIRETRANSPORT and
			// returns only the eligibilite_produit column.
			FiltersDTO filtersDTO = FiltersDTO.builder().filters(Map.of(FILTER_FIELD_PRODUCTS, FILTER_VALUE_PRODUCTS)).fields(RESULT_COLUMN_PRODUCTS).build();
			CustomTableDataResponseDTO customTableDataResponseDTO = prestationAPI.getCustomTable(CUSTOM_TABLE_PRODUCTS, filtersDTO);
			// The response counts only with table data and a SUCCESS status; otherwise E282 is
			// logged with the status message.
			if (customTableDataResponseDTO.getTableData() != null && customTableDataResponseDTO.getActionStatus() != null && customTableDataResponseDTO.getActionStatus().getStatus().equals("SUCCESS")) {
				log.debug("Custom table obtenue, actualisation de la liste des produits éligibles au supplément partenaire transport en cours...");
				log.debug("Résultat de la requête en base : {}", customTableDataResponseDTO.getTableData().toString());
				List<String> newProductCodes = new ArrayList<>();
				List<CustomTableRecordDTO> customTableRecordDTOList = customTableDataResponseDTO.getTableData().getRecord();
				// A missing record list leaves newProductCodes empty, and that empty list still
				// replaces the previous one below.
				if (customTableRecordDTOList != null) {
					for (CustomTableRecordDTO customTableRecordDTO : customTableRecordDTOList) {
						// Rows without values or without the product column are skipped rather
						// than adding a null entry.
						if (customTableRecordDTO.getValues() != null && customTableRecordDTO.getValues().get(RESULT_COLUMN_PRODUCTS) != null) {
							String productCodeString = String.valueOf(customTableRecordDTO.getValues().get(RESULT_COLUMN_PRODUCTS));
							// The separator is a regex-escaped pipe, so "A|B" gives A and B;
							// "A||B" gives A, an empty string and B, and a trailing pipe as in
							// "A|B|" adds nothing, since split drops trailing empty strings.
							String[] productCodesArray = productCodeString.split(RESULT_SEPARATOR_PRODUCTS);
							newProductCodes.addAll(Arrays.asList(productCodesArray));
						}
					}
				}
				// One volatile write publishes the finished list, so readers never see it half
				// filled.
				productCodes = newProductCodes;
				productCodesLastUpdate = ZonedDateTime.now();
				log.info("Actualisation terminée à {}, nouvelle liste des produits éligibles au supplément partenaire transport : {}", productCodesLastUpdate, productCodes);
			} else
				log.info("{}, dernière actualisation effectuée à {} : {}", Errors.E282.getMessage(), productCodesLastUpdate, customTableDataResponseDTO.getActionStatus().getMessage());
		} catch (Exception e) {
			// Any exception, including a failed call, is logged with the previous timestamp;
			// productCodes keeps its value, null before a first success.
			log.info("{}, dernière actualisation effectuée à {} : {}", Errors.E282.getMessage(), productCodesLastUpdate, e.getMessage());
		}
	}

	@Scheduled(cron = "${colis.scheduler.productcodes.delay}")
	static void actualizeCountryCodes() {
		try {
			// Selects rows whose choix_res equals Oui and returns only cod_pays_iso.
			FiltersDTO filtersDTO = FiltersDTO.builder().filters(Map.of(FILTER_FIELD_COUNTRIES, FILTER_VALUE_COUNTRIES)).fields(RESULT_COLUMN_COUNTRIES).build();
			CustomTableDataResponseDTO customTableDataResponseDTO = prestationAPI.getCustomTable(CUSTOM_TABLE_COUNTRIES, filtersDTO);
			if (customTableDataResponseDTO.getTableData() != null && customTableDataResponseDTO.getActionStatus() != null && customTableDataResponseDTO.getActionStatus().getStatus().equals("SUCCESS")) {
				log.debug("Custom table obtenue, actualisation de la liste des pays éligibles au supplément partenaire transport en cours...");
				List<String> newCountryCodes = new ArrayList<>();
				List<CustomTableRecordDTO> customTableRecordDTOList = customTableDataResponseDTO.getTableData().getRecord();
				if (customTableRecordDTOList != null) {
					for (CustomTableRecordDTO customTableRecordDTO : customTableRecordDTOList) {
						if (customTableRecordDTO.getValues() != null && customTableRecordDTO.getValues().get(RESULT_COLUMN_COUNTRIES) != null) {
							// Each row gives one country code, with no splitting; String.valueOf
							// turns non-string cell values into text.
							newCountryCodes.add(String.valueOf(customTableRecordDTO.getValues().get(RESULT_COLUMN_COUNTRIES)));
						}
					}
				}
				// The country list and its timestamp are separate from the product pair, so each
				// refresh only ever updates its own fields.
				countryCodes = newCountryCodes;
				countryCodesLastUpdate = ZonedDateTime.now();
				log.info("Actualisation terminée à {}, nouvelle liste des pays éligibles au supplément partenaire transport : {}", countryCodesLastUpdate, countryCodes);
			} else
				log.info("{}, dernière actualisation effectuée à {} : {}", Errors.E283.getMessage(), countryCodesLastUpdate, customTableDataResponseDTO.getActionStatus().getMessage());
		} catch (Exception e) {
			// Logged with E283, so a country failure is told apart from a product failure (E282).
			log.info("{}, dernière actualisation effectuée à {} : {}", Errors.E283.getMessage(), countryCodesLastUpdate, e.getMessage());
		}
	}
}
