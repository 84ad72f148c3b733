/*
 * Keeps an in-memory list of country codes read from an Opencell price plan, refreshed at
 * construction and then on a cron schedule. A refresh takes the plan's last version, collects the
 * string value of each matrix cell whose column code contains ATTRIBUT, and swaps the whole list
 * in at once; a failed refresh only logs and keeps the previous list.
 */
package fr.mivaro.colis.opencell.u2.business.batch;

import fr.mivaro.colis.opencell.library.common.model.PricePlanLineDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanMatrixValueDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.PricePlanAPI;
import fr.mivaro.colis.opencell.u2.business.constant.Errors;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class DeliveryData {

	private static final Logger log = LogManager.getLogger(DeliveryData.class);

	// Price plan Opencell contenant les pays éligibles au supplément destination
	private static final String DELIVERY_PRICE_PLAN_NAME = "PPM_CH_S_D_DESTINATION";

	// Nom de la colonne qui contient les codes pays : permet de détecter les pays parmi les "valeurs" de la Price plan
	private static final String ATTRIBUT_COLUMN = "ATTRIBUT";

	static PricePlanAPI pricePlanAPI;
	// Liste des codes pays
	public static volatile List<String> countryCodes;
	// Date et heure de la dernière actualisation
	public static ZonedDateTime dateTimeOfLastUpdate;

	@Autowired
	public DeliveryData(PricePlanAPI pricePlanAPI) {
		// The static client must be set before the first refresh, which reads it; refreshing here
		// fills the list at startup rather than at the first cron tick.
		DeliveryData.pricePlanAPI = pricePlanAPI;
		actualizeCountryCodes();
	}

	@Scheduled(cron = "${colis.scheduler.productcodes.delay}")
	static void actualizeCountryCodes() {
		try {
			PricePlanResponseDTO pricePlanResponseDTO = pricePlanAPI.getPricePlan(DELIVERY_PRICE_PLAN_NAME, true);
			// A plan is used only when present, with a status equal to SUCCESS; otherwise E280 is
			// logged with the status message.
			if (pricePlanResponseDTO.getPricePlan() != null && pricePlanResponseDTO.getActionStatus() != null && pricePlanResponseDTO.getActionStatus().getStatus().equals("SUCCESS")) {
				log.debug("Price Plan obtenue, actualisation de la liste des pays éligibles au supplément destination en cours...");
				List<String> newCountryCodes = new ArrayList<>();
				// La dernière version de la liste est celle utilisée
				PricePlanVersionDTO pricePlanVersionDTO = pricePlanResponseDTO.getPricePlan().getVersions().get(pricePlanResponseDTO.getPricePlan().getVersions().size() - 1);
				for (PricePlanLineDTO pricePlanLineDTO : pricePlanVersionDTO.getLines()) {
					for (PricePlanMatrixValueDTO pricePlanMatrixValueDTO : pricePlanLineDTO.getPricePlanMatrixValues()) {
						// Substring match, so a column code such as ATTRIBUT_2 also qualifies.
						if (pricePlanMatrixValueDTO.getPpmColumnCode().contains(ATTRIBUT_COLUMN))
							newCountryCodes.add(pricePlanMatrixValueDTO.getStringValue());
					}
				}
				// The list is built on the side and published with one write to the volatile
				// field, so readers see the old list or the complete new one.
				countryCodes = newCountryCodes;
				dateTimeOfLastUpdate = ZonedDateTime.now();
				log.info("Actualisation terminée à {}, nouvelle liste des pays éligibles au supplément destination : {}", dateTimeOfLastUpdate, countryCodes);
			} else
				log.info("{}, dernière actualisation effectuée à {} : {}", Errors.E280.getMessage(), dateTimeOfLastUpdate, pricePlanResponseDTO.getActionStatus().getMessage());
		} catch (Exception e) {
			// Any exception, such as an empty version list, lands here; before a first success
			// countryCodes stays null.
			log.info("{}, dernière actualisation effectuée à {} : {}", Errors.E280.getMessage(), dateTimeOfLastUpdate, e.getMessage());
		}
	}
}
