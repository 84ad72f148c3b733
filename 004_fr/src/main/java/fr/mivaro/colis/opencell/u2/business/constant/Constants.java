package fr.mivaro.colis.opencell.u2.business.constant;

import java.util.HashMap;
import java.util.Map;

public class Constants {

	public static String CURRENCY_EUR = "EUR";

	// Index correspondants aux différents suppléments dans le tableau extraInformation du message reçu
	public static int NUMBER_OF_EXTRA_INFORMATION = 8;
	/**
	 * The indices run from 1 to 8, so the highest one equals NUMBER_OF_EXTRA_INFORMATION. Adding a
	 * supplement means updating both. Map.of accepts at most ten pairs, and copying into a HashMap
	 * makes the map mutable.
	 */
	public static HashMap<String, Integer> MAPPING_INDEX_EXTRA_INFORMATION = new HashMap<>(Map.of("O_A_ASSURANCE", 1,
			"O_FTDDDP_DOUANEMARCHANDISE", 2,
			"S_QA_QUALITEANNONCE", 3,
			"S_NM_NONMECANISABLE", 4,
			"S_NA_NONADMIS", 5,
			"S_RP_RETOURPAYANT", 6,
			"C_POD_PASSAGEONDEMAND", 7,
			"S_PT_PARTENAIRETRANSPORT", 8
	));

	// Libellés des charges dans Opencell
	public static String DESCRIPTION_NEW_VERSION = "Facturation de la charge";
	public static String DESCRIPTION_LOCAL_CANCEL = "Annulation de la charge";
	public static String DESCRIPTION_TOTAL_CANCEL = "Colis Anonum – charge annulée";

	// Topics pour la récupération des messages depuis le bus
	public static final String TOPIC_PRETAXATION_COLIS = "preTaxation";
	/**
	 * Topic names for reading messages from the bus; each one is paired with a family of E2xx
	 * errors below.
	 */
	public static final String TOPIC_PRETAXATION_CLIENT = "preTaxationCOD";
	public static final String TOPIC_SCORE_SC = "scoreSC";
	public static final String TOPIC_DOUANE = "douane";
	public static final String TOPIC_ONLINE_ORDERS = "onlineOrders";
}
