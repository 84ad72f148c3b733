/*
 * Holds the string codes of Opencell products, charges, supplements, collections and cancellations
 * as shared constants. The private constructor stops the class from being instantiated.
 */
package fr.mivaro.colis.opencell.u2.business.constant;

public class ProductCodes {

	// Codes produits et valeurs associées
	// Options
	public static final String CODE_OPTION_CRBT = "O_CRBT_CONTREREMBOURSEMENT";
	public static final String CODE_OPTION_FTDDDP = "O_FTDDDP_DOUANEMARCHANDISE";
	/**
	 * Same string as key 1 in the extra-information index map of Constants.
	 */
	public static final String CODE_OPTION_INSURANCE = "O_A_ASSURANCE";

	//Supplements
	public static final String CODE_SUPPLEMENT_CNQUALITY = "S_QA_QUALITEANNONCE";
	public static final String SEPARATEUR_SUPPLEMENT_CNQUALITY = "-";

	private ProductCodes() {
	}

	/**
	 * VALEUR_AVEC_SEUIL_SUPPLEMENT_CNQUALITY, which is I, is one of these five values.
	 */
	public static final String[] VALEURS_SUPPLEMENT_CNQUALITY = {"@", "H", "I", "M", "N"};
	public static final String VALEUR_AVEC_SEUIL_SUPPLEMENT_CNQUALITY = "I";
	public static final String CODE_SUPPLEMENT_CUSTOMSNONCOMPLIANCE = "S_NCD_NONCONFORMITEDOUANIERE";
	/**
	 * This code appears inside the price plan name PPM_CH_S_D_DESTINATION that DeliveryData reads.
	 */
	public static final String CODE_SUPPLEMENT_DELIVERY = "S_D_DESTINATION";
	public static final String CODE_SUPPLEMENT_NONMACHINEABLE = "S_NM_NONMECANISABLE";
	public static final String CODE_SUPPLEMENT_EXTRAWEIGHTORVOLUME = "S_NA_NONADMIS";
	public static final String CODE_SUPPLEMENT_PAIDRETURNS = "S_RP_RETOURPAYANT";
	/**
	 * TransportPartnerData filters its product table on CH_S_PT_PARTENAIRETRANSPORT, which is CH_
	 * followed by this code; the code is also key 8 in the extra-information map of Constants.
	 */
	public static final String CODE_SUPPLEMENT_TRANSPORTPARTNER = "S_PT_PARTENAIRETRANSPORT";
	public static final String VALEUR_SUPPLEMENT_TRANSPORTPARTNER = "DPD";

	// Collecte
	public static final String CODE_COLLECT_PASSAGEONDEMAND = "C_POD_PASSAGEONDEMAND";
	public static final String CODE_COLLECT_COLISONDEMAND = "C_COD_COLISONDEMAND";
	public static final String CODE_COLLECT_REGULARCOLLECTION = "C_R_REGULIERE";

	// Annulations
	public static final String ANNULATION_PERSEUS = "P_ANNULATION";
	public static final String ANNULATION_OPTION = "O_ANNULATION";
	public static final String ANNULATION_SUPPLEMENT_HQA = "S_ANNULATION_HQA";
	public static final String ANNULATION_SUPPLEMENT_QAST = "S_ANNULATION_QAST";
	public static final String ANNULATION_SUPPLEMENT_QAAT = "S_ANNULATION_QAAT";
	public static final String ANNULATION_COLLECTE = "C_ANNULATION";

	// Préfixe pour recherche des éléments concernant l'indemnisation
	public static final String PREFIXE_CHARGE_INDEMNISATIONS = "CH_I_";
	// Code commercial de l'option indemnisation
	public static final String PRODUIT_INDEMNISATIONS = "P_INDEMNISATIONS";

	// Informations sur produit et charge "Non-conformité douanière"
	public static final String PRODUIT_DOUANE = "P_DOUANE";
	/**
	 * CH_DOUANE does not start with the CH_I_ indemnity prefix, so a match on that prefix leaves
	 * it out.
	 */
	public static final String CHARGE_DOUANE = "CH_DOUANE";
	public static final String CODE_RUBRIQUE_DOUANE = "RDI";

	// Commandes en ligne
	public static final String PRODUIT_COMMANDES = "P_CONSOMMABLES";
	/**
	 * CHARGE_FRAIS, CHARGE_REMISE and CHARGE_CAP below all start with this prefix, so a match on
	 * CH_CONS_ covers all three.
	 */
	public static final String PREFIXE_CHARGE_COMMANDES = "CH_CONS_";

	public static final String CHARGE_FRAIS = "CH_CONS_FRAIS";
	public static final String CHARGE_REMISE = "CH_CONS_REMISE";
	public static final String PRODUIT_CAP = "P_CAP";
	public static final String CHARGE_CAP = "CH_CONS_CAP";
}
