/*
 * Holds the table and column name strings used to query custom tables, one enum per table. In each
 * enum the TABLE constant's label is the table name and every other constant's label is a column
 * of that table. Callers read the public label field rather than name(), because the stored
 * strings differ from the constant names in case and sometimes in spelling. The class cannot be
 * instantiated and also carries the record limit applied to searches.
 */
package fr.mivaro.colis.opencell.u3.business.constant;

/**
 * Custom tables names and columns.
 */
public class CustomTables {

    /**
     * A private constructor blocks instantiation, since the class only serves as a namespace for
     * constants.
     */
    private CustomTables() {}

    // Maximum number of records fetched in each custom table search
    public static final int CT_RECORD_LIMIT = 1000;

    /**
     * Custom table ct_tauxcap names.
     */
    public enum ct_taux_cap {
        /**
         * TABLE holds the table name, not a column, so code that walks values() to collect column
         * names will include it unless it skips it.
         */
        TABLE("ct_tauxcap"),
        MOIS("mois"),
        CAP_NAT("cap_nat"),
        CAP_OM("cap_om"),
        CAP_INT("cap_int"),
        CAP_MAR("cap_mar"),
        COD_TIERS("cod_tiers");

        public final String label;

        ct_taux_cap(String label) {
            this.label = label;
        }
    }

    /**
     * Custom table ct_tarifs_specifiques names.
     */
    public enum ct_tarifs_specifiques {
        TABLE("ct_tarifs_specifiques"),
        COD_TIERS("cod_tiers"),
        NOM_GRILLE("nom_grille"),
        LIST_PRODUITS("list_produits"),
        OFFRE("offre");

        public final String label;

        ct_tarifs_specifiques(String label) {
            this.label = label;
        }
    }

    /**
     * Custom table ct_hausses_specifiques names.
     */
    public enum ct_hausses_specifiques {
        TABLE("ct_hausses_specifiques"),
        NOM_GRILLE("nom_grille"),
        LIST_PRODUITS("list_produits"),
        POURCENTAGE_HAUSSE("pourcentage_hausse"),
        DATE_APPLICATION_HAUSSE("date_application_hausse");

        public final String label;

        ct_hausses_specifiques(String label) {
            this.label = label;
        }
    }

    /**
     * Custom table ct_welcome_offer names.
     */
    public enum ct_welcome_offer {
        TABLE("ct_welcome_offer"),
        /**
         * Labels do not always follow the constant names: END_DATE maps to "enddate" with no
         * underscore, so name().toLowerCase() cannot replace label.
         */
        START_DATE("startdate"),
        END_DATE("enddate"),
        DURATION("duration"),
        PERCENTAGE("percentage"),
        EXCLUSION_PRODUCT("exclusion_product");

        public final String label;

        ct_welcome_offer(String label) {
            this.label = label;
        }
    }

    /**
     * Custom table ct_hd_essentiel names.
     */
    public enum ct_hd_essentiel {
        TABLE("ct_hd_essentiel"),
        OFFERTYPE("offertype"),
        START_DATE("startdate"),
        END_DATE("enddate"),
        DURATION("duration"),
        PERCENTAGE("percentage"),
        /**
         * This maps to "inclusionproduct" with no underscore, while the similar column in
         * ct_welcome_offer is "exclusion_product" with one.
         */
        INCLUSION_PRODUCT("inclusionproduct");


        public final String label;

        ct_hd_essentiel(String label) {
            this.label = label;
        }
    }

}
