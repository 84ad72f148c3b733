/*
 * Defines the codes of the custom fields this module reads from Opencell entities, grouped under
 * one heading per entity. Every constant's value is identical to its name. The letters after CF_
 * name the owning entity: C for Customer, CA for CustomerAccount, BA for BillingAccount, SUB for
 * Subscription and PR for Product or PricePlan.
 */
package fr.mivaro.colis.opencell.u3.business.constant;

/**
 * On définit les codes des CF à lire de diverses entités Opencell.
 * 1 code 1 entité.
 */
public class CustomFields {
  /**
   * Private so the class is never instantiated; only its static codes are used.
   */
  private CustomFields(){
  }

  // Entity: Customer ----------------------------------------------------------------------------
  public static final String CF_C_COCLICO = "CF_C_COCLICO";
  public static final String CF_C_TYPE_TIERS = "CF_C_TYPE_TIERS";

  // Entity: CustomerAccount
  public static final String CF_CA_COD_RUM = "CF_CA_COD_RUM";
  public static final String CF_CA_STATUS_RUM = "CF_CA_STATUS_RUM";
  public static final String CF_CA_TYPE_DEVISE = "CF_CA_TYPE_DEVISE";

  // Entity: BillingAccount ----------------------------------------------------------------------
  public static final String CF_BA_ACHAT_TRANSP = "CF_BA_ACHAT_TRANSP";
  public static final String CF_BA_CHORUS_FLAG = "CF_BA_CHORUS_FLAG";
  public static final String CF_BA_CHORUS_ENGAGEMENT = "CF_BA_CHORUS_ENGAGEMENT";
  public static final String CF_BA_CHORUS_SERVICE = "CF_BA_CHORUS_SERVICE";
  public static final String CF_BA_CHORUS_SIRET = "CF_BA_CHORUS_SIRET";
  public static final String CF_BA_CODE_APE = "CF_BA_CODE_APE";
  public static final String CF_BA_CODE_CSV = "CF_BA_CODE_CSV";
  public static final String CF_BA_CODE_ITC = "CF_BA_CODE_ITC";
  public static final String CF_BA_CODE_MODE_REGLEMENT = "CF_BA_CODE_MODE_REGLEMENT";
  public static final String CF_BA_CODE_TVA = "CF_BA_CODE_TVA";
  /**
   * This code also appears as text inside Constants.BILLING_RULE_INVOICED_BA_CODE_EL, so a change
   * here must be made there too.
   */
  public static final String CF_BA_COMPTE_PARENT_CENT = "CF_BA_COMPTE_PARENT_CENT";
  public static final String CF_BA_COMPTE_PARENT_DECENT = "CF_BA_COMPTE_PARENT_DECENT";
  public static final String CF_BA_COMPTE_PARRAIN = "CF_BA_COMPTE_PARRAIN";
  public static final String CF_BA_CRBT = "CF_BA_CRBT";
  public static final String CF_BA_DELAI_REGLEMENT = "CF_BA_DELAI_REGLEMENT";
  public static final String CF_BA_DESACTIVATION_RAISON = "CF_BA_DESACTIVATION_RAISON";
  public static final String CF_BA_DPT_SITE_DEPOT = "CF_BA_DPT_SITE_DEPOT";
  public static final String CF_BA_EMAIL_NOTIF_DEMAT = "CF_BA_EMAIL_NOTIF_DEMAT";
  public static final String CF_BA_ENGAGEMENT_TOTAL = "CF_BA_ENGAGEMENT_TOTAL";
  public static final String CF_BA_EXONERATION_TAX_POIDS_VOL = "CF_BA_EXONERATION_TAX_POIDS_VOL";
  public static final String CF_BA_EXO_SUPP_DOUANE = "CF_BA_EXO_SUPP_DOUANE";
  public static final String CF_BA_FAMILLE_CLIENT = "CF_BA_FAMILLE_CLIENT";
  public static final String CF_BA_FAX = "CF_BA_FAX";
  public static final String CF_BA_FLAG_COMPENSATION_VIREMENT = "CF_BA_FLAG_COMPENSATION_VIREMENT";
  public static final String CF_BA_HORS_CGV = "CF_BA_HORS_CGV";
  public static final String CF_BA_INTEGRATION_COMPTE_INTERNE_COMPTA = "CF_BA_INTEGRATION_COMPTE_INTERNE_COMPTA";
  public static final String CF_BA_LANGUAGE = "CF_BA_LANGUAGE";
  public static final String CF_BA_NUM_AGENCE = "CF_BA_NUM_AGENCE";
  public static final String CF_BA_POIDS_MOYEN = "CF_BA_POIDS_MOYEN";
  public static final String CF_BA_REF_CLIENT = "CF_BA_REF_CLIENT";
  public static final String CF_BA_SITE_DEPOT = "CF_BA_SITE_DEPOT";
  public static final String CF_BA_SITE_PR_EN_CHARGE = "CF_BA_SITE_PR_EN_CHARGE";
  public static final String CF_BA_TARIF_CR = "CF_BA_TARIF_CR";
  public static final String CF_BA_TAX_PDSR_MOY = "CF_BA_TAX_PDSR_MOY";
  public static final String CF_BA_TOLERANCE_ABSENCE_EDI = "CF_BA_TOLERANCE_ABSENCE_EDI";
  public static final String CF_BA_TYPE_CLIENT = "CF_BA_TYPE_CLIENT";
  public static final String CF_BA_TYPE_COLLECTE = "CF_BA_TYPE_COLLECTE";
  public static final String CF_BA_TYPE_CONTRAT = "CF_BA_TYPE_CONTRAT";
  public static final String CF_BA_TYPE_DEMAT = "CF_BA_TYPE_DEMAT";
  public static final String CF_BA_TYPE_FACTURE = "CF_BA_TYPE_FACTURE";
  public static final String CF_BA_TYPE_FACTU_SFS = "CF_BA_TYPE_FACTU_SFS";
  public static final String CF_BA_TYPE_INJECTION = "CF_BA_TYPE_INJECTION";
  public static final String CF_BA_TYPE_SOC = "CF_BA_TYPE_SOC";

  // Entity: Subscription ------------------------------------------------------------------------
  public static final String CF_SUB_DATE_RECONDUCTION = "CF_SUB_DATE_RECONDUCTION";
  public static final String CF_SUB_OFFRE_VIN = "CF_SUB_OFFRE_VIN";
  public static final String CF_SUB_PCT_MAX_CLIENT = "CF_SUB_PCT_MAX_CLIENT";

  // Entity: Product & PricePlan------------------------------------------------------------------
  public static final String CF_PR_NOM_GRILLE_TG = "CF_PR_NOM_GRILLE_TG";


}
