/*
 * Holds shared string constants: custom field codes and the markers for an action's outcome. The
 * CF_BA_ codes are the keys that VersionMapper looks up in a billing account's custom field map,
 * and the prefixes (CF_PM_, CF_BA_, CF_SOU_) group the codes.
 */
package fr.mivaro.colis.opencell.library.common.constant;

public class Constants {
    /**
     * The private constructor blocks instantiation, so the class only serves its static members.
     */
    private Constants() {
    }

    // customFields
    public static final String CODE_LA_POSTE = "CodeLaPoste";
    public static final String CODE_BILLCYCLE_OC = "CodeBillcycleOC";
    public static final String CODE_BILLCYCLE_LAPOSTE = "CodeBillcycleLaposte";
    public static final String CODE_OFFRE = "CodeOffre";

    /**
     * Payment method codes; because codes match as exact strings, the mixed-case
     * CF_PM_delai_payement must be kept exactly as written.
     */
    public static final String CF_PAYMENT_METHOD_DELAI_PAYEMENT = "CF_PM_delai_payement";
    public static final String CF_PAYMENTMETHOD_MODE_PAYEMENT = "CF_PM_MODE_PAYEMENT";

    /**
     * Billing account codes; VersionMapper reads eight of them and never reads the commentaire,
     * type commentaire, Bosco comment or secteur vendeur codes.
     */
    public static final String CF_BILLINGACCOUNT_NUM_ADRESSE_FACTURATION = "CF_BA_NUM_ADRESSE_FACTURATION";
    public static final String CF_BILLINGACCOUNT_ETABLISSEMENT_DESTINATAIRE = "CF_BA_ETABLISSEMENT_DESTINATAIRE";
    public static final String CF_BILLINGACCOUNT_SUPPORT_FACTURATION = "CF_BA_SUPPORT_FACTURATION";
    public static final String CF_BILLINGACCOUNT_FACTURE_SEPAREE = "CF_BA_FACTURE_SEPAREE";
    public static final String CF_BILLINGACCOUNT_COMMENTAIRE_FACTURE = "CF_BA_COMMENTAIRE_FACTURE";
    public static final String CF_BILLINGACCOUNT_TYPE_COMMENTAIRE = "CF_BA_TYPE_COMMENTAIRE";
    public static final String CF_BILLINGACCOUNT_NUM_BON_CMD_CLIENT = "CF_BA_NUM_BON_COMMANDE_CLIENT";
    public static final String CF_BILLINGACCOUNT_REF_SITE1_CLIENT = "CF_BA_REF_SITE1_CLIENT";
    public static final String CF_BILLINGACCOUNT_NUM_MARCHE = "CF_BA_NUM_MARCHE";
    public static final String CF_BILLINGACCOUNT_COMMENTAIRE_BOSCO = "CF_BA_COMMENTAIRE_BOSCO";
    public static final String CF_BILLINGACCOUNT_CODE_SECTEUR_VENDEUR = "CF_BA_CODE_SECTEUR_VENDEUR";

    public static final String CF_SOU_PERIODICITE = "CF_SOU_PERIODICITE";
    public static final String CF_BILLINGACCOUNT_INVOICEPERIODICITY = "CF_BA_INVOICE_PERIODICITY";
    /**
     * This value carries a CT_ prefix rather than the CF_ prefix of its neighbours.
     */
    public static final String CT_CUSTOMERDELIVERYADDRESS = "CT_customerDeliveryAddress";
    
    /**
     * Outcome markers for an action, held as plain strings.
     */
    public static final String ACTION_SUCCESS = "SUCCESS";
    public static final String ACTION_FAIL = "FAIL";

}
