/*
 * Maps each application error number to a French description, and every constant holds its number
 * as a String code and a message fixed at declaration. OpenCellException carries one of these
 * constants, so a failure can be reported with both its code and its text. Codes 341 to 348 cover
 * retrieval failures, 351 to 355 deletions and closures, 370 to 373 unknown reference values and
 * 388 to 393 list refreshes. E399 is the generic code for technical or unhandled errors.
 */
package fr.mivaro.colis.opencell.u3.business.constant;

/**
 * Enumération associant les numéros d'erreur et leur description
 */
public enum Errors {
    E301("301", "Création/Mise à jour du client impossible"),
    E302("302", "Création/Mise à jour du compte client impossible"),
    E303("303", "Création/Mise à jour du compte de facturation impossible"),
    E304("304", "Mise à jour du compte de facturation depuis le topic 2 ou 3 impossible"),
    E305("305", "Création/Mise à jour du compte utilisateur impossible"),
    E309("309", "Création de la méthode de paiement impossible"),
    E310("310", "Champ(s) obligatoire(s) manquant(s) du message de compte"),
    E311("311", "Création de la souscription impossible"),
    E313("313", "Création du point d'accès impossible"),
    E314("314", "Création des services impossible"),
    E315("315", "Création du tarif spécifique impossible"),
    E317("317", "Création de la grille tarifaire spécifique impossible"),
    E318("318", "Publication de la grille tarifaire spécifique impossible"),
    E319("319", "Mise à jour de la table personnalisée impossible"),
    E320("320", "Numéro de compte (code tiers) manquant du message de hiérarchie"),
    E321("321", "Création du contrat impossible"),
    E322("322", "Création de la ligne de contrat impossible"),
    E323("323", "Activation du contrat impossible"),
    E324("324", "Création de la règle de facturation impossible"),
    E327("327", "Import des lignes de la grille tarifaire spécifique impossible"),
    E330("330", "Numéro de compte (code tiers) manquant du message de contrat"),
    E331("331", "Mise à jour de la méthode de paiement impossible"),
    E332("332", "Mise à jour de la subscription impossible"),
    /**
     * E310, E320, E330 and E340 report a missing required field in an incoming message rather than
     * a failed operation.
     */
    E340("340", "Topic 4 : nom de la grille spécifique manquant"),
    E341("341", "Récupération du compte de facturation impossible"),
    E342("342", "Récupération de la souscription impossible"),
    E343("343", "Récupération des méthodes de paiement impossible"),
    E344("344", "Récupération du contrat impossible"),
    E345("345", "Récupération du contrat détaillé impossible"),
    E346("346", "Récupération de la table personnalisée impossible"),
    E347("347", "Récupération du compte client impossible"),
    E348("348", "Récupération de la souscription en V2 impossible"),
    E351("351", "Supression des lignes de la table personnalisé impossible"),
    E352("352", "Clôture du contrat impossible"),
    E353("353", "Supression du contrat impossible"),
    E354("354", "Clôture de la grille tarifaire impossible"),
    E355("355", "Suppression de la règle de facturation impossible"),
    E362("362", "Récupération de la grille tarifaire impossible"),
    E363("363", "La liste des produits liée à cette grille tarifaire reconstruite depuis la table d'Opencell est vide !"),
    /**
     * Only this message ends in a colon and a space, so it is shaped as a prefix for a detail such
     * as the product name.
     */
    E364("364", "Produit inconnu d'Opencell : "),
    E370("370", "Type de paiement inconnu"),
    E371("371", "Cycle de facturation inconnu"),
    E372("372", "Supplément de taxe inconnu"),
    E373("373", "Zone de remise inconnue"),
    E388("388", "Actualisation des lignes à compléter des tarifs spécifiques impossible"),
    E389("389", "Actualisation de la liste des produits désactivés impossible"),
    E390("390", "Actualisation des prix du non mécanisable impossible"),
    E391("391", "Actualisation de la liste des produits impossible"),
    E392("392", "Actualisation de la liste des codes pays à transcoder impossible"),
    E393("393", "Actualisation de la liste des produits non perseus impossible"),
    E394("394", "Erreur lors de la recherche d'une offre de bienvenue valide dans la custom table ct_welcome_offer"),
    E395("395", "Plusieurs offres de bienvenue valides ont été trouvées dans la ct_welcome_offer pour une date donnée"),
    E396("396", "Format de date non pris en charge"),
    E397("397", "Format du message incorrect"),
    E398("398", "Erreur API"),
    E400("400", "Erreur lors de la recherche d'une offre HD Essentiel valide dans la custom table ct_hd_essentiel"),
    E401("401", "Plusieurs offres HD Essentiel valides ont été trouvées dans la ct_hd_essentiel pour une date donnée"),
    /**
     * E399 is declared after E400 and E401, so values() and ordinal() do not follow numeric order,
     * and code that relies on declaration order sees 399 last.
     */
    E399("399", "Erreur technique ou non gérée");

    /**
     * The code repeats the digits of the constant name as text, for example E398 has code "398",
     * so it can be output without parsing the name.
     */
    private final String code;
    private final String message;

    /**
     * Enum constructors are implicitly private, and both fields are final, so each constant's code
     * and message never change after class loading.
     */
    Errors(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
