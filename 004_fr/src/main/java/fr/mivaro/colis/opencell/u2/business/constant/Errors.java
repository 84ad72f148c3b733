/*
 * Catalogue of error codes, each pairing a numeric code string with a French message. The batch
 * refresh classes log the messages of E280, E282 and E283 when a refresh fails.
 */
package fr.mivaro.colis.opencell.u2.business.constant;

public enum Errors {

	/**
	 * Constants are grouped by flow, not by number, so values() and ordinal() follow this
	 * declaration order; for example E240 comes after E255.
	 */
	E210("210", "Pretaxation : champs obligatoires manquants dans le message reçu !"),
	E215("215", "Prétaxation : impossible d'enregistrer les CDRs dans Opencell"),
	E216("216", "Prétaxation : impossible de valoriser les CDRs dans Opencell"),
	E220("220", "Prétaxation client : champs obligatoires manquants dans le message reçu !"),
	E225("225", "Prétaxation client : mpossible d'enregistrer les CDRs dans Opencell"),
	E230("230", "Score SC : Champs obligatoires manquants dans le message reçu !"),
	E235("235", "Score SC : impossible d'enregistrer la charge dans Opencell"),
	E250("250", "Douane : Champs obligatoires manquants dans le message reçu !"),
	E252("252", "Douane : Devise différente de l'euro dans le message reçu"),
	E254("254", "Douane : Client introuvable"),
	E255("255", "Douane : impossible d'enregistrer la charge dans Opencell"),
	E240("240", "Commandes en ligne : Champs obligatoires manquants dans le message reçu !"),
	E245("245", "Commandes en ligne : impossible d'enregistrer la charge dans Opencell"),
	E270("270", "Commandes en ligne : supplément de taxe inconnu"),
	E280("280", "Actualisation de la liste des pays du supplément destination impossible"),
	E281("281", "Actualisation de la liste des produits du supplément retours payants impossible"),
	E282("282", "Actualisation de la liste des produits du supplément partenaire transport impossible"),
	E283("283", "Actualisation de la liste des pays du supplément partenaire transport impossible"),
	E297("297", "Format du message incorrect"),
	E298("298", "Erreur API!"),
	E299("299", "Erreur technique ou non gérée!");

	/**
	 * Holds the digits of the constant name without the E, so a lookup by code has to compare
	 * getCode(), not the enum name.
	 */
	private final String code;
	private final String message;

	Errors(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Used as the leading part of log lines, followed by the last update time and the cause.
	 */
	public String getMessage() {
		return message;
	}
}
