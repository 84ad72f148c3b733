/*
 * Holds shared constants for the module: Opencell codes for the offer, statuses, charges and
 * products, custom table and column names, code prefixes and suffixes, billing-rule expressions,
 * topic names and two small nested enums. The private constructor keeps it from being
 * instantiated, so only the static values are used.
 */
package fr.mivaro.colis.opencell.u3.business.constant;

public class Constants {
  private Constants(){
  }
  /**
   * The six zone labels, ZONE1 to ZONE6, in order.
   */
  public static final String[] ZONES = {"ZONE1", "ZONE2", "ZONE3", "ZONE4", "ZONE5", "ZONE6"};
  public static final String CUSTOMER_PARENT = "LaPosteColissimo";
  public static final String DEFAULT_CUSTOMER_CATEGORY = "TECHNICAL";
  public static final String CURRENCY = "EUR";
  public static final String LANGUAGE = "FRA";
  public static final String COUNTRY = "FR";
  public static final String MANDATE_IDENTIFICATION = "RUM";
  public static final String OFFER_TEMPLATE = "OFFRE_STANDARD";
  public static final String CONTRACT_ACCOUNT_LEVEL = "BILLING_ACCOUNT";
  public static final String MISSING_EDI_RATE = "I";
  public static final double MISSING_EDI_DEFAULT_TOLERANCE = 5D;
  /**
   * Default validity bounds written as ISO-8601 timestamps with a fixed +02:00 offset, one in 1970
   * and one in 2070.
   */
  public static final String DEFAULT_START_DATE = "1970-01-01T12:00:00+02:00";
  public static final String DEFAULT_END_DATE = "2070-01-01T12:00:00+02:00";
  public static final String WELCOME_OFFER_CLIENT_TYPE = "FACILITE";
  public static final String STATUS_ACTIVE = "ACTIVE";
  public static final String STATUS_PUBLISHED = "PUBLISHED";
  public static final String STATUS_DRAFT = "DRAFT";
  public static final String STATUS_CLOSED = "CLOSED";
  // Types de CRBT, codes charges et produits
  public static final String CRBT_OPTIQUE = "Optique";
  public static final String CRBT_NON_OPTIQUE = "Non optique";
  /**
   * Charge codes start with CHARGE_PREFIX and product codes with PRODUCT_PREFIX, matching the
   * prefixes defined further down.
   */
  public static final String CHARGE_FTDDDP = "CH_O_FTDDDP_DOUANEMARCHANDISE";
  public static final String PRODUCT_FTDDDP = "P_OPTION";
  public static final String CHARGE_CNQUALITY = "CH_S_QA_QUALITEANNONCE";
  public static final String CHARGE_NONADMIS = "CH_S_NA_NONADMIS";
  public static final String CHARGE_NONCONFORMITEDOUANIERE = "CH_S_NCD_NONCONFORMITEDOUANIERE";
  public static final String SUPPLEMENT_PRODUCT = "P_SUPPLEMENT";
  public static final String CHARGE_REGULARCOLLECTION = "CH_C_R_REGULIERE";
  public static final String PRODUCT_REGULARCOLLECTION = "P_COLLECTE";
  // Noms et colonnes des custom tables
  public static final String CT_TAUXCAP = "CT_TAUXCAP";
  public static final String CT_TAUXCAP_MOIS = "MOIS";
  public static final String CT_TAUXCAP_CAP_NAT = "CAP_NAT";
  public static final String CT_TAUXCAP_CAP_OM = "CAP_OM";
  public static final String CT_TAUXCAP_CAP_INT = "CAP_INT";
  public static final String CT_TAUXCAP_CAP_MAR = "CAP_MAR";
  public static final String CT_TAUXCAP_COD_TIERS = "COD_TIERS";
  public static final String CT_TARIFS_SPECIFIQUES = "ct_tarifs_specifiques";
  public static final String CT_TARIFS_SPECIFIQUES_COD_TIERS = "cod_tiers";
  public static final String CT_TARIFS_SPECIFIQUES_NOM_GRILLE = "nom_grille";
  public static final String CT_TARIFS_SPECIFIQUES_LIST_PRODUITS = "list_produits";
  public static final String CT_HAUSSES_SPECIFIQUES = "ct_hausses_specifiques";
  /**
   * Same column names as in ct_tarifs_specifiques, kept as separate constants for each table.
   */
  public static final String CT_HAUSSES_SPECIFIQUES_NOM_GRILLE = "nom_grille";
  public static final String CT_HAUSSES_SPECIFIQUES_LIST_PRODUITS = "list_produits";
  public static final String CT_HAUSSES_SPECIFIQUES_POURCENTAGE_HAUSSE = "pourcentage_hausse";
  public static final String CT_HAUSSES_SPECIFIQUES_DATE_APPLICATION_HAUSSE = "date_application_hausse";
  public static final String CT_WELCOME_OFFER = "ct_welcome_offer";
  /**
   * Column names of ct_welcome_offer, all lower case without separators.
   */
  public static final String CT_WELCOME_OFFER_START_DATE = "startdate";
  public static final String CT_WELCOME_OFFER_END_DATE = "enddate";
  public static final String CT_WELCOME_OFFER_DURATION = "duration";
  public static final String CT_WELCOME_OFFER_PERCENTAGE = "percentage";
  // Nombre maximal d'enregistrements lus dans une custom table
  public static final int CT_RECORD_LIMIT = 1000;
  // Taux de remise de l'offre de bienvenue
  public static final double WELCOME_OFFER_DISCOUNT_RATE = 10D;
  // Préfixes et postfixes pour les différents codes
  public static final String CHARGE_PREFIX = "CH_";
  public static final String PRODUCT_PREFIX = "P_";
  public static final String PRICE_PLAN_MATRIX_PREFIX = "PPM_";
  public static final String ZONE_COLUMN = "ZONE";
  public static final String WEIGHT_COLUMN = "POIDS";
  public static final String COUNTRY_COLUMN = "PAYS";
  public static final String TYPE_COLUMN = "TYPE";
  public static final String ATTRIBUT_COLUMN = "ATTRIBUT";
  public static final String WELCOME_OFFER_POSTFIX = "_REMISE_BIENVENUE";
  public static final String DISCOUNT_POSTFIX = "_REMISES";
  // Première ligne du CSV de la grille tarifaire
  public static final String CSV_FIRST_LINE = "ZONE[text];POIDS[range];priceWithoutTax[number]";
  // Règles de facturation
  public static final String BILLING_RULE_CRITERIA_EL = "#{true}";
  /**
   * Reads the CF_BA_COMPTE_PARENT_CENT custom field of the record's billing account; the field
   * code is written into the text, so renaming it in CustomFields does not change this expression.
   */
  public static final String BILLING_RULE_INVOICED_BA_CODE_EL = "#{mv:getCFValue(rt.billingAccount,'CF_BA_COMPTE_PARENT_CENT')}";
  /**
   * The three outcomes when comparing payment methods: equal, present or absent.
   */
  public static final String SAME_PAYMENT_METHODS = "equal";
  public static final String DIFFERENT_PAYMENT_METHODS = "present";
  public static final String NO_PAYMENT_METHOD = "absent";
  // Noms des topics
  public static final String TOPIC_ACCOUNT = "account";
  public static final String TOPIC_HIERARCHY = "hierarchy";
  public static final String TOPIC_CONTRACT = "contract";
  public static final String TOPIC_PRICING = "pricing";
  // Offres HD (typeOfDeliveryOfferInPickUpPoint)
  public enum hd {
    ESSENTIEL("ESSENTIEL");

    public final String label;

    hd(String label) {
      this.label = label;
    }
  }
  // Clés des valeurs d'une grille spécifique (ct_tarifs_specifiques)
  public enum SPECIFIC_PRICE_PLAN_KEYS {
    OFFER, PRODUCT_LIST
  }
}
