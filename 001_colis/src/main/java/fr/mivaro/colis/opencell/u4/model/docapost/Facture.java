package fr.mivaro.colis.opencell.u4.model.docapost;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * FIELD access means JAXB reads and writes the fields directly and never calls these getters or
 * setters. Logic added to an accessor therefore has no effect on marshalling or unmarshalling.
 * Facture is the only class here with XmlRootElement, so it is the only one a Marshaller can write
 * as a document on its own. A nested type would have to be wrapped in a JAXBElement first. The
 * propOrder lists field names, not element names, and it fixes the seven sections in the order A,
 * B, C, D, E, FG, J.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"aInfosFacture",
		"bInfosTitulaire",
		"cInfosClientAdresse",
		"dRecapFacture",
		"eRecapFactureSouscompte",
		"fgAnnexesSouscompte",
		"jReglement"
})
@XmlRootElement(name = "facture")
public class Facture {

	// required=true is a mapping hint only, and nothing in this class checks for null. A section
	// left null is simply not written. On unmarshal, a missing section leaves its field null
	// instead of raising an error, unless a schema is set on the unmarshaller.
	@XmlElement(name = "A-infos-facture", required = true)
	protected AInfosFacture aInfosFacture;
	@XmlElement(name = "B-infos-titulaire", required = true)
	protected BInfosTitulaire bInfosTitulaire;
	@XmlElement(name = "C-infos-client-adresse", required = true)
	protected CInfosClientAdresse cInfosClientAdresse;
	// Element matching is case-sensitive. "D-RecapFacture" must keep its exact capitals to match
	// the element readers expect, whatever the Java field is called.
	@XmlElement(name = "D-RecapFacture", required = true)
	protected DRecapFacture dRecapFacture;
	@XmlElement(name = "E-recap-facture-souscompte", required = true)
	protected ERecapFactureSouscompte eRecapFactureSouscompte;
	@XmlElement(name = "FG-annexes-souscompte", required = true)
	protected FGAnnexesSouscompte fgAnnexesSouscompte;
	@XmlElement(name = "J-reglement", required = true)
	protected JReglement jReglement;

	/**
	 * Obtient la valeur de la propriété aInfosFacture.
	 * 
	 * @return
	 *     possible object is
	 *     {@link AInfosFacture }
	 *     
	 */
	public AInfosFacture getAInfosFacture() {
		// Returns null until a value is set, or when the unmarshalled input had no A-infos-facture
		// element. Callers walking down the tree must check each level for null.
		return aInfosFacture;
	}

	/**
	 * Définit la valeur de la propriété aInfosFacture.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link AInfosFacture }
	 *     
	 */
	public void setAInfosFacture(AInfosFacture value) {
		// Replaces the whole section object; nothing from the previous value is merged in. The
		// object passed in is stored by reference, so later changes to it show up in this invoice.
		this.aInfosFacture = value;
	}

	/**
	 * Obtient la valeur de la propriété bInfosTitulaire.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BInfosTitulaire }
	 *     
	 */
	public BInfosTitulaire getBInfosTitulaire() {
		// Returns null when no titulaire section was set or read.
		return bInfosTitulaire;
	}

	/**
	 * Définit la valeur de la propriété bInfosTitulaire.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BInfosTitulaire }
	 *     
	 */
	public void setBInfosTitulaire(BInfosTitulaire value) {
		// Stores the reference as given; a null removes B-infos-titulaire from the next marshal.
		this.bInfosTitulaire = value;
	}

	/**
	 * Obtient la valeur de la propriété cInfosClientAdresse.
	 * 
	 * @return
	 *     possible object is
	 *     {@link CInfosClientAdresse }
	 *     
	 */
	public CInfosClientAdresse getCInfosClientAdresse() {
		// Returns null when no address section was set or read.
		return cInfosClientAdresse;
	}

	/**
	 * Définit la valeur de la propriété cInfosClientAdresse.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link CInfosClientAdresse }
	 *     
	 */
	public void setCInfosClientAdresse(CInfosClientAdresse value) {
		// Stores the reference as given; a null removes C-infos-client-adresse from the output.
		this.cInfosClientAdresse = value;
	}

	/**
	 * Obtient la valeur de la propriété dRecapFacture.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DRecapFacture }
	 *     
	 */
	public DRecapFacture getDRecapFacture() {
		// Returns null when no recap section was set or read. Its three children are checked
		// separately.
		return dRecapFacture;
	}

	/**
	 * Définit la valeur de la propriété dRecapFacture.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DRecapFacture }
	 *     
	 */
	public void setDRecapFacture(DRecapFacture value) {
		// A null here drops D-RecapFacture with all its detail, VAT and total lines from the
		// output.
		this.dRecapFacture = value;
	}

	/**
	 * Obtient la valeur de la propriété eRecapFactureSouscompte.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ERecapFactureSouscompte }
	 *     
	 */
	public ERecapFactureSouscompte getERecapFactureSouscompte() {
		// Returns null when the sub-account recap section is missing. An empty section is a
		// non-null object whose listeSouscomptes may itself be null.
		return eRecapFactureSouscompte;
	}

	/**
	 * Définit la valeur de la propriété eRecapFactureSouscompte.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ERecapFactureSouscompte }
	 *     
	 */
	public void setERecapFactureSouscompte(ERecapFactureSouscompte value) {
		// A null removes E-recap-facture-souscompte and every sub-account under it from the
		// output.
		this.eRecapFactureSouscompte = value;
	}

	/**
	 * Obtient la valeur de la propriété fgAnnexesSouscompte.
	 * 
	 * @return
	 *     possible object is
	 *     {@link FGAnnexesSouscompte }
	 *     
	 */
	public FGAnnexesSouscompte getFGAnnexesSouscompte() {
		// Returns null when the annex section is missing.
		return fgAnnexesSouscompte;
	}

	/**
	 * Définit la valeur de la propriété fgAnnexesSouscompte.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link FGAnnexesSouscompte }
	 *     
	 */
	public void setFGAnnexesSouscompte(FGAnnexesSouscompte value) {
		// A null removes FG-annexes-souscompte from the output.
		this.fgAnnexesSouscompte = value;
	}

	/**
	 * Obtient la valeur de la propriété jReglement.
	 * 
	 * @return
	 *     possible object is
	 *     {@link JReglement }
	 *     
	 */
	public JReglement getJReglement() {
		// Returns null when the payment section is missing.
		return jReglement;
	}

	/**
	 * Définit la valeur de la propriété jReglement.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link JReglement }
	 *     
	 */
	public void setJReglement(JReglement value) {
		// A null removes J-reglement from the output.
		this.jReglement = value;
	}


	/**
	 * <p>Classe Java pour anonymous complex type.
	 * 
	 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}notes-libres" minOccurs="0"/>
	 *         &lt;element ref="{}compteur-facture-fichier"/>
	 *         &lt;element ref="{}id-facture"/>
	 *         &lt;element ref="{}date-facture"/>
	 *         &lt;element ref="{}periode-debut"/>
	 *         &lt;element ref="{}periode-fin"/>
	 *         &lt;element ref="{}type-document"/>
	 *         &lt;element ref="{}devise"/>
	 *         &lt;element ref="{}numero-facture"/>
	 *         &lt;element ref="{}top-duplicata"/>
	 *         &lt;element ref="{}routage-editique"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
			"notesLibres",
			"compteurFactureFichier",
			"idFacture",
			"dateFacture",
			"periodeDebut",
			"periodeFin",
			"typeDocument",
			"devise",
			"numeroFacture",
			"topDuplicata",
			"routageEditique"
	})
	public static class AInfosFacture {

		// notesLibres is the only optional element of this block: it is minOccurs 0 and carries no
		// required flag. A null writes nothing, and an absent element unmarshals to null.
		@XmlElement(name = "notes-libres")
		protected String notesLibres;
		// BigInteger has no size limit, so the file counter cannot overflow in this class. Its
		// text form is a plain integer with no decimal point.
		@XmlElement(name = "compteur-facture-fichier", required = true)
		protected BigInteger compteurFactureFichier;
		@XmlElement(name = "id-facture", required = true)
		protected String idFacture;
		// dateFacture is a plain String. No date format is checked, parsed or converted, and the
		// value is written exactly as set. The same holds for periodeDebut and periodeFin, so
		// their format is entirely up to the caller.
		@XmlElement(name = "date-facture", required = true)
		protected String dateFacture;
		// Nothing here compares periodeDebut with periodeFin. Their order is whatever the caller
		// sets.
		@XmlElement(name = "periode-debut", required = true)
		protected String periodeDebut;
		@XmlElement(name = "periode-fin", required = true)
		protected String periodeFin;
		// typeDocument is free text; there is no enumeration, so any string is accepted and
		// written.
		@XmlElement(name = "type-document", required = true)
		protected String typeDocument;
		// No name attribute is given, so the element takes the field name: renaming devise renames
		// the XML element as well. The same holds for every field below that has no name
		// attribute, such as siret, cp, ville, type, libelle, poids, coef, base, nombre, rum and
		// souscomptes.
		@XmlElement(required = true)
		protected String devise;
		// numeroFacture and idFacture are separate fields with no link enforced between them.
		// Setting one does not fill the other.
		@XmlElement(name = "numero-facture", required = true)
		protected String numeroFacture;
		// topDuplicata is a primitive boolean, so it defaults to false and is always written as
		// "true" or "false". When the element is missing on unmarshal, the field stays false. A
		// missing flag and an explicit false therefore look the same to code that reads this
		// object.
		@XmlElement(name = "top-duplicata")
		protected boolean topDuplicata;
		// routageEditique is required by the sequence. A null still just omits the element,
		// because nothing here checks it.
		@XmlElement(name = "routage-editique", required = true)
		protected String routageEditique;

		/**
		 * Obtient la valeur de la propriété notesLibres.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getNotesLibres() {
			// Returns null when no notes were set or read. That is a normal state, since the
			// element is optional.
			return notesLibres;
		}

		/**
		 * Définit la valeur de la propriété notesLibres.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setNotesLibres(String value) {
			this.notesLibres = value;
		}

		/**
		 * Obtient la valeur de la propriété compteurFactureFichier.
		 * 
		 * @return
		 *     possible object is
		 *     {@link BigInteger }
		 *     
		 */
		public BigInteger getCompteurFactureFichier() {
			return compteurFactureFichier;
		}

		/**
		 * Définit la valeur de la propriété compteurFactureFichier.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link BigInteger }
		 *     
		 */
		public void setCompteurFactureFichier(BigInteger value) {
			// Stores the reference; BigInteger is immutable, so sharing it with the caller has no
			// side effect.
			this.compteurFactureFichier = value;
		}

		/**
		 * Obtient la valeur de la propriété idFacture.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getIdFacture() {
			return idFacture;
		}

		/**
		 * Définit la valeur de la propriété idFacture.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setIdFacture(String value) {
			this.idFacture = value;
		}

		/**
		 * Obtient la valeur de la propriété dateFacture.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getDateFacture() {
			return dateFacture;
		}

		/**
		 * Définit la valeur de la propriété dateFacture.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setDateFacture(String value) {
			this.dateFacture = value;
		}

		/**
		 * Obtient la valeur de la propriété periodeDebut.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getPeriodeDebut() {
			return periodeDebut;
		}

		/**
		 * Définit la valeur de la propriété periodeDebut.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setPeriodeDebut(String value) {
			this.periodeDebut = value;
		}

		/**
		 * Obtient la valeur de la propriété periodeFin.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getPeriodeFin() {
			return periodeFin;
		}

		/**
		 * Définit la valeur de la propriété periodeFin.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setPeriodeFin(String value) {
			this.periodeFin = value;
		}

		/**
		 * Obtient la valeur de la propriété typeDocument.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getTypeDocument() {
			return typeDocument;
		}

		/**
		 * Définit la valeur de la propriété typeDocument.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setTypeDocument(String value) {
			this.typeDocument = value;
		}

		/**
		 * Obtient la valeur de la propriété devise.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getDevise() {
			return devise;
		}

		/**
		 * Définit la valeur de la propriété devise.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setDevise(String value) {
			this.devise = value;
		}

		/**
		 * Obtient la valeur de la propriété numeroFacture.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getNumeroFacture() {
			return numeroFacture;
		}

		/**
		 * Définit la valeur de la propriété numeroFacture.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setNumeroFacture(String value) {
			this.numeroFacture = value;
		}

		/**
		 * Obtient la valeur de la propriété topDuplicata.
		 * 
		 */
		public boolean isTopDuplicata() {
			// Never null: a primitive boolean reads false when nothing was set.
			return topDuplicata;
		}

		/**
		 * Définit la valeur de la propriété topDuplicata.
		 * 
		 */
		public void setTopDuplicata(boolean value) {
			// Setting false writes "false" explicitly. There is no way to leave top-duplicata out
			// of the output.
			this.topDuplicata = value;
		}

		/**
		 * Obtient la valeur de la propriété routageEditique.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getRoutageEditique() {
			return routageEditique;
		}

		/**
		 * Définit la valeur de la propriété routageEditique.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setRoutageEditique(String value) {
			this.routageEditique = value;
		}

	}


	/**
	 * <p>Classe Java pour anonymous complex type.
	 * 
	 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}numero-client"/>
	 *         &lt;element ref="{}siret"/>
	 *         &lt;element ref="{}tva-intreacom"/>
	 *         &lt;element ref="{}nom-client-facture"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
			"numeroClient",
			"siret",
			"tvaIntreacom",
			"nomClientFacture"
	})
	public static class BInfosTitulaire {

		// All four fields of this block are required Strings. An empty string still writes an
		// empty element, while a null writes no element. Use an empty string when the element must
		// be present but has no value.
		@XmlElement(name = "numero-client", required = true)
		protected String numeroClient;
		// This siret is independent of JReglement.CoordonneesBancaires.siret. Setting one never
		// fills the other, even though both are written as "siret".
		@XmlElement(required = true)
		protected String siret;
		// The element name "tva-intreacom" comes from this annotation, not from the field. The
		// spelling here is what readers match on, so it must stay exactly as written.
		@XmlElement(name = "tva-intreacom", required = true)
		protected String tvaIntreacom;
		// nomClientFacture is written as "nom-client-facture". It is free text, with no length
		// limit applied in this class.
		@XmlElement(name = "nom-client-facture", required = true)
		protected String nomClientFacture;

		/**
		 * Obtient la valeur de la propriété numeroClient.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getNumeroClient() {
			// Returns null when not set; there is no default value.
			return numeroClient;
		}

		/**
		 * Définit la valeur de la propriété numeroClient.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setNumeroClient(String value) {
			this.numeroClient = value;
		}

		/**
		 * Obtient la valeur de la propriété siret.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getSiret() {
			return siret;
		}

		/**
		 * Définit la valeur de la propriété siret.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setSiret(String value) {
			this.siret = value;
		}

		/**
		 * Obtient la valeur de la propriété tvaIntreacom.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getTvaIntreacom() {
			return tvaIntreacom;
		}

		/**
		 * Définit la valeur de la propriété tvaIntreacom.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setTvaIntreacom(String value) {
			this.tvaIntreacom = value;
		}

		/**
		 * Obtient la valeur de la propriété nomClientFacture.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getNomClientFacture() {
			return nomClientFacture;
		}

		/**
		 * Définit la valeur de la propriété nomClientFacture.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setNomClientFacture(String value) {
			this.nomClientFacture = value;
		}

	}


	/**
	 * <p>Classe Java pour anonymous complex type.
	 * 
	 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}L1"/>
	 *         &lt;element ref="{}L2"/>
	 *         &lt;element ref="{}L3"/>
	 *         &lt;element ref="{}L4"/>
	 *         &lt;element ref="{}L5"/>
	 *         &lt;element ref="{}cp"/>
	 *         &lt;element ref="{}ville"/>
	 *         &lt;element ref="{}pays-code"/>
	 *         &lt;element ref="{}pays-libelle"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
			"l1",
			"l2",
			"l3",
			"l4",
			"l5",
			"cp",
			"ville",
			"paysCode",
			"paysLibelle"
	})
	public static class CInfosClientAdresse {

		// The element names are uppercase "L1" to "L5", while the fields are lowercase. The case
		// comes from this annotation, and propOrder uses the lowercase field names. All nine
		// fields of the block are required, so an unused line should hold an empty string if its
		// element must still be written.
		@XmlElement(name = "L1", required = true)
		protected String l1;
		@XmlElement(name = "L2", required = true)
		protected String l2;
		@XmlElement(name = "L3", required = true)
		protected String l3;
		@XmlElement(name = "L4", required = true)
		protected String l4;
		@XmlElement(name = "L5", required = true)
		protected String l5;
		// cp has no name attribute, so its element is named after the field. It is a String, so
		// leading zeros are kept exactly as given.
		@XmlElement(required = true)
		protected String cp;
		// ville is named after the field as well; renaming the field renames the element.
		@XmlElement(required = true)
		protected String ville;
		// paysCode and paysLibelle are independent. Nothing checks that the label matches the
		// code.
		@XmlElement(name = "pays-code", required = true)
		protected String paysCode;
		@XmlElement(name = "pays-libelle", required = true)
		protected String paysLibelle;

		/**
		 * Obtient la valeur de la propriété l1.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getL1() {
			// Returns null when not set; an empty string and null are kept distinct.
			return l1;
		}

		/**
		 * Définit la valeur de la propriété l1.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setL1(String value) {
			this.l1 = value;
		}

		/**
		 * Obtient la valeur de la propriété l2.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getL2() {
			return l2;
		}

		/**
		 * Définit la valeur de la propriété l2.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setL2(String value) {
			this.l2 = value;
		}

		/**
		 * Obtient la valeur de la propriété l3.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getL3() {
			return l3;
		}

		/**
		 * Définit la valeur de la propriété l3.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setL3(String value) {
			this.l3 = value;
		}

		/**
		 * Obtient la valeur de la propriété l4.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getL4() {
			return l4;
		}

		/**
		 * Définit la valeur de la propriété l4.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setL4(String value) {
			this.l4 = value;
		}

		/**
		 * Obtient la valeur de la propriété l5.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getL5() {
			return l5;
		}

		/**
		 * Définit la valeur de la propriété l5.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setL5(String value) {
			this.l5 = value;
		}

		/**
		 * Obtient la valeur de la propriété cp.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getCp() {
			return cp;
		}

		/**
		 * Définit la valeur de la propriété cp.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setCp(String value) {
			this.cp = value;
		}

		/**
		 * Obtient la valeur de la propriété ville.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getVille() {
			return ville;
		}

		/**
		 * Définit la valeur de la propriété ville.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setVille(String value) {
			this.ville = value;
		}

		/**
		 * Obtient la valeur de la propriété paysCode.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getPaysCode() {
			return paysCode;
		}

		/**
		 * Définit la valeur de la propriété paysCode.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setPaysCode(String value) {
			this.paysCode = value;
		}

		/**
		 * Obtient la valeur de la propriété paysLibelle.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getPaysLibelle() {
			return paysLibelle;
		}

		/**
		 * Définit la valeur de la propriété paysLibelle.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setPaysLibelle(String value) {
			this.paysLibelle = value;
		}

	}


	/**
	 * <p>Classe Java pour anonymous complex type.
	 * 
	 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}D1-recap-facture-detail"/>
	 *         &lt;element ref="{}D2-recap-facture-tva"/>
	 *         &lt;element ref="{}D3-recap-facture-total"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
			"d1RecapFactureDetail",
			"d2RecapFactureTva",
			"d3RecapFactureTotal"
	})
	public static class DRecapFacture {

		// The three recap parts are each required and written in the order D1, D2, D3 set by
		// propOrder. A null part is left out while its siblings are still written.
		@XmlElement(name = "D1-recap-facture-detail", required = true)
		protected D1RecapFactureDetail d1RecapFactureDetail;
		@XmlElement(name = "D2-recap-facture-tva", required = true)
		protected D2RecapFactureTva d2RecapFactureTva;
		@XmlElement(name = "D3-recap-facture-total", required = true)
		protected D3RecapFactureTotal d3RecapFactureTotal;

		/**
		 * Obtient la valeur de la propriété d1RecapFactureDetail.
		 * 
		 * @return
		 *     possible object is
		 *     {@link D1RecapFactureDetail }
		 *     
		 */
		public D1RecapFactureDetail getD1RecapFactureDetail() {
			// Returns null until a D1 block is set or read. The list inside it is created on first
			// access.
			return d1RecapFactureDetail;
		}

		/**
		 * Définit la valeur de la propriété d1RecapFactureDetail.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link D1RecapFactureDetail }
		 *     
		 */
		public void setD1RecapFactureDetail(D1RecapFactureDetail value) {
			// Stores the reference; the detail list inside it is shared with the caller.
			this.d1RecapFactureDetail = value;
		}

		/**
		 * Obtient la valeur de la propriété d2RecapFactureTva.
		 * 
		 * @return
		 *     possible object is
		 *     {@link D2RecapFactureTva }
		 *     
		 */
		public D2RecapFactureTva getD2RecapFactureTva() {
			return d2RecapFactureTva;
		}

		/**
		 * Définit la valeur de la propriété d2RecapFactureTva.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link D2RecapFactureTva }
		 *     
		 */
		public void setD2RecapFactureTva(D2RecapFactureTva value) {
			// A null drops D2-recap-facture-tva, including its required ml-tva child.
			this.d2RecapFactureTva = value;
		}

		/**
		 * Obtient la valeur de la propriété d3RecapFactureTotal.
		 * 
		 * @return
		 *     possible object is
		 *     {@link D3RecapFactureTotal }
		 *     
		 */
		public D3RecapFactureTotal getD3RecapFactureTotal() {
			return d3RecapFactureTotal;
		}

		/**
		 * Définit la valeur de la propriété d3RecapFactureTotal.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link D3RecapFactureTotal }
		 *     
		 */
		public void setD3RecapFactureTotal(D3RecapFactureTotal value) {
			// A null drops D3-recap-facture-total.
			this.d3RecapFactureTotal = value;
		}


		/**
		 * <p>Classe Java pour anonymous complex type.
		 * 
		 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;sequence>
		 *         &lt;element ref="{}detail" maxOccurs="unbounded"/>
		 *       &lt;/sequence>
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
				"detail"
		})
		public static class D1RecapFactureDetail {

			// The schema shown above declares at least one detail, and the list carries
			// required=true. An empty list still writes no detail element at all, so callers must
			// add at least one entry for the output to match that sequence. Entries are written as
			// sibling detail elements directly inside D1-recap-facture-detail, in list order, with
			// no extra wrapper.
			@XmlElement(required = true)
			protected List<DRecapFacture.D1RecapFactureDetail.Detail> detail;

			/**
			 * Gets the value of the detail property.
			 * 
			 * <p>
			 * This accessor method returns a reference to the live list,
			 * not a snapshot. Therefore any modification you make to the
			 * returned list will be present inside the JAXB object.
			 * This is why there is not a <CODE>set</CODE> method for the detail property.
			 * 
			 * <p>
			 * For example, to add a new item, do as follows:
			 * <pre>
			 *    getDetail().add(newItem);
			 * </pre>
			 * 
			 * 
			 * <p>
			 * Objects of the following type(s) are allowed in the list
			 * {@link DRecapFacture.D1RecapFactureDetail.Detail }
			 * 
			 * 
			 */
			public List<DRecapFacture.D1RecapFactureDetail.Detail> getDetail() {
				// Creating the list on first access means this getter never returns null. The
				// field itself stays null until the first call. Calling the getter only to read
				// still allocates an empty list, and from then on the object holds a list rather
				// than null.
				if (detail == null) {
					detail = new ArrayList<DRecapFacture.D1RecapFactureDetail.Detail>();
				}
				// Always the same list instance after creation. Adding, removing or clearing
				// through it changes what is marshalled next.
				return this.detail;
			}


			/**
			 * <p>Classe Java pour anonymous complex type.
			 * 
			 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
			 * 
			 * <pre>
			 * &lt;complexType>
			 *   &lt;complexContent>
			 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
			 *       &lt;sequence>
			 *         &lt;element ref="{}type"/>
			 *         &lt;element ref="{}libelle"/>
			 *         &lt;element ref="{}montant-ht"/>
			 *       &lt;/sequence>
			 *     &lt;/restriction>
			 *   &lt;/complexContent>
			 * &lt;/complexType>
			 * </pre>
			 * 
			 * 
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {
					"type",
					"libelle",
					"montantHt"
			})
			public static class Detail {

				// type is free text with no enumeration. It and libelle are both required, so each
				// detail needs both set to be complete.
				@XmlElement(required = true)
				protected String type;
				@XmlElement(required = true)
				protected String libelle;
				// BigDecimal keeps its scale in the XML text, and no exponent form is used. For
				// example, 12.5 is written as "12.5", 12.50 as "12.50", and 1E+3 as "1000". If the
				// reader expects a fixed number of decimals, set the scale before assigning.
				// Nothing in this class rounds or rescales a value.
				@XmlElement(name = "montant-ht", required = true)
				protected BigDecimal montantHt;

				/**
				 * Obtient la valeur de la propriété type.
				 * 
				 * @return
				 *     possible object is
				 *     {@link String }
				 *     
				 */
				public String getType() {
					// Returns null when not set; an empty string writes an empty type element.
					return type;
				}

				/**
				 * Définit la valeur de la propriété type.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link String }
				 *     
				 */
				public void setType(String value) {
					this.type = value;
				}

				/**
				 * Obtient la valeur de la propriété libelle.
				 * 
				 * @return
				 *     possible object is
				 *     {@link String }
				 *     
				 */
				public String getLibelle() {
					return libelle;
				}

				/**
				 * Définit la valeur de la propriété libelle.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link String }
				 *     
				 */
				public void setLibelle(String value) {
					this.libelle = value;
				}

				/**
				 * Obtient la valeur de la propriété montantHt.
				 * 
				 * @return
				 *     possible object is
				 *     {@link BigDecimal }
				 *     
				 */
				public BigDecimal getMontantHt() {
					// Returns the stored reference. BigDecimal is immutable, so callers cannot
					// alter the stored amount through it.
					return montantHt;
				}

				/**
				 * Définit la valeur de la propriété montantHt.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link BigDecimal }
				 *     
				 */
				public void setMontantHt(BigDecimal value) {
					// Stored as given, with no rounding or scale change; the scale passed in is
					// the scale written out.
					this.montantHt = value;
				}

			}

		}


		/**
		 * <p>Classe Java pour anonymous complex type.
		 * 
		 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;sequence>
		 *         &lt;element ref="{}taux" maxOccurs="unbounded"/>
		 *         &lt;element ref="{}ml-tva"/>
		 *       &lt;/sequence>
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
				"taux",
				"mlTva"
		})
		public static class D2RecapFactureTva {

			// The rate list comes first in propOrder, so every taux element is written before the
			// single ml-tva element. At least one entry is declared, and an empty list writes
			// none.
			@XmlElement(required = true)
			protected List<DRecapFacture.D2RecapFactureTva.Taux> taux;
			// mlTva is a single required wrapper whose only child is mention-description-document.
			// A null writes no ml-tva element.
			@XmlElement(name = "ml-tva", required = true)
			protected DRecapFacture.D2RecapFactureTva.MlTva mlTva;

			/**
			 * Gets the value of the taux property.
			 * 
			 * <p>
			 * This accessor method returns a reference to the live list,
			 * not a snapshot. Therefore any modification you make to the
			 * returned list will be present inside the JAXB object.
			 * This is why there is not a <CODE>set</CODE> method for the taux property.
			 * 
			 * <p>
			 * For example, to add a new item, do as follows:
			 * <pre>
			 *    getTaux().add(newItem);
			 * </pre>
			 * 
			 * 
			 * <p>
			 * Objects of the following type(s) are allowed in the list
			 * {@link DRecapFacture.D2RecapFactureTva.Taux }
			 * 
			 * 
			 */
			public List<DRecapFacture.D2RecapFactureTva.Taux> getTaux() {
				// Never returns null. Reading it on an object where no rates were set leaves an
				// empty list in the field.
				if (taux == null) {
					taux = new ArrayList<DRecapFacture.D2RecapFactureTva.Taux>();
				}
				// The same instance is returned on every call, and changes through it are
				// marshalled.
				return this.taux;
			}

			/**
			 * Obtient la valeur de la propriété mlTva.
			 * 
			 * @return
			 *     possible object is
			 *     {@link DRecapFacture.D2RecapFactureTva.MlTva }
			 *     
			 */
			public DRecapFacture.D2RecapFactureTva.MlTva getMlTva() {
				// Returns null when ml-tva was not set or read.
				return mlTva;
			}

			/**
			 * Définit la valeur de la propriété mlTva.
			 * 
			 * @param value
			 *     allowed object is
			 *     {@link DRecapFacture.D2RecapFactureTva.MlTva }
			 *     
			 */
			public void setMlTva(DRecapFacture.D2RecapFactureTva.MlTva value) {
				this.mlTva = value;
			}


			/**
			 * <p>Classe Java pour anonymous complex type.
			 * 
			 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
			 * 
			 * <pre>
			 * &lt;complexType>
			 *   &lt;complexContent>
			 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
			 *       &lt;sequence>
			 *         &lt;element ref="{}mention-description-document"/>
			 *       &lt;/sequence>
			 *     &lt;/restriction>
			 *   &lt;/complexContent>
			 * &lt;/complexType>
			 * </pre>
			 * 
			 * 
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {
					"mentionDescriptionDocument"
			})
			public static class MlTva {

				// The only field of MlTva. A null here writes an empty ml-tva element, because the
				// wrapper has no other content.
				@XmlElement(name = "mention-description-document", required = true)
				protected String mentionDescriptionDocument;

				/**
				 * Obtient la valeur de la propriété mentionDescriptionDocument.
				 * 
				 * @return
				 *     possible object is
				 *     {@link String }
				 *     
				 */
				public String getMentionDescriptionDocument() {
					// Returns null when the mention was not set.
					return mentionDescriptionDocument;
				}

				/**
				 * Définit la valeur de la propriété mentionDescriptionDocument.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link String }
				 *     
				 */
				public void setMentionDescriptionDocument(String value) {
					this.mentionDescriptionDocument = value;
				}

			}


			/**
			 * <p>Classe Java pour anonymous complex type.
			 * 
			 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
			 * 
			 * <pre>
			 * &lt;complexType>
			 *   &lt;complexContent>
			 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
			 *       &lt;sequence>
			 *         &lt;element ref="{}montant-ht"/>
			 *         &lt;element ref="{}montant-tva"/>
			 *         &lt;element ref="{}montant-total-ttc"/>
			 *         &lt;element ref="{}taux-tva"/>
			 *       &lt;/sequence>
			 *     &lt;/restriction>
			 *   &lt;/complexContent>
			 * &lt;/complexType>
			 * </pre>
			 * 
			 * 
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {
					"montantHt",
					"montantTva",
					"montantTotalTtc",
					"tauxTva"
			})
			public static class Taux {

				// This Taux writes its total as "montant-total-ttc", while D3RecapFactureTotal,
				// LigneTaux and LignesTaux.Taux use "montant-ttc". The types are separate and
				// share no supertype. Copying a rate line between the invoice recap and a
				// sub-account recap means moving montantTotalTtc into montantTtc by hand. Such a
				// copy also decides what happens to tauxTva, which LigneTaux lacks.
				@XmlElement(name = "montant-ht", required = true)
				protected BigDecimal montantHt;
				@XmlElement(name = "montant-tva", required = true)
				protected BigDecimal montantTva;
				@XmlElement(name = "montant-total-ttc", required = true)
				protected BigDecimal montantTotalTtc;
				// tauxTva is stored as given, with no range check. Nothing here ties it to
				// montantHt or montantTva, so the amounts and the rate are kept consistent only by
				// the caller.
				@XmlElement(name = "taux-tva", required = true)
				protected BigDecimal tauxTva;

				/**
				 * Obtient la valeur de la propriété montantHt.
				 * 
				 * @return
				 *     possible object is
				 *     {@link BigDecimal }
				 *     
				 */
				public BigDecimal getMontantHt() {
					// Returns the stored BigDecimal or null; no default of zero is applied.
					return montantHt;
				}

				/**
				 * Définit la valeur de la propriété montantHt.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link BigDecimal }
				 *     
				 */
				public void setMontantHt(BigDecimal value) {
					this.montantHt = value;
				}

				/**
				 * Obtient la valeur de la propriété montantTva.
				 * 
				 * @return
				 *     possible object is
				 *     {@link BigDecimal }
				 *     
				 */
				public BigDecimal getMontantTva() {
					return montantTva;
				}

				/**
				 * Définit la valeur de la propriété montantTva.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link BigDecimal }
				 *     
				 */
				public void setMontantTva(BigDecimal value) {
					this.montantTva = value;
				}

				/**
				 * Obtient la valeur de la propriété montantTotalTtc.
				 * 
				 * @return
				 *     possible object is
				 *     {@link BigDecimal }
				 *     
				 */
				public BigDecimal getMontantTotalTtc() {
					return montantTotalTtc;
				}

				/**
				 * Définit la valeur de la propriété montantTotalTtc.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link BigDecimal }
				 *     
				 */
				public void setMontantTotalTtc(BigDecimal value) {
					this.montantTotalTtc = value;
				}

				/**
				 * Obtient la valeur de la propriété tauxTva.
				 * 
				 * @return
				 *     possible object is
				 *     {@link BigDecimal }
				 *     
				 */
				public BigDecimal getTauxTva() {
					return tauxTva;
				}

				/**
				 * Définit la valeur de la propriété tauxTva.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link BigDecimal }
				 *     
				 */
				public void setTauxTva(BigDecimal value) {
					this.tauxTva = value;
				}

			}

		}


		/**
		 * <p>Classe Java pour anonymous complex type.
		 * 
		 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;sequence>
		 *         &lt;element ref="{}montant-ht"/>
		 *         &lt;element ref="{}montant-tva"/>
		 *         &lt;element ref="{}montant-ttc"/>
		 *       &lt;/sequence>
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
				"montantHt",
				"montantTva",
				"montantTtc"
		})
		public static class D3RecapFactureTotal {

			// The invoice totals use "montant-ttc", not the "montant-total-ttc" name used in D2
			// rate lines. Nothing here sums the D1 detail lines or the D2 rates into these fields.
			// Each value is written as set.
			@XmlElement(name = "montant-ht", required = true)
			protected BigDecimal montantHt;
			@XmlElement(name = "montant-tva", required = true)
			protected BigDecimal montantTva;
			@XmlElement(name = "montant-ttc", required = true)
			protected BigDecimal montantTtc;

			/**
			 * Obtient la valeur de la propriété montantHt.
			 * 
			 * @return
			 *     possible object is
			 *     {@link BigDecimal }
			 *     
			 */
			public BigDecimal getMontantHt() {
				// Returns null when the total was not set; no zero is substituted.
				return montantHt;
			}

			/**
			 * Définit la valeur de la propriété montantHt.
			 * 
			 * @param value
			 *     allowed object is
			 *     {@link BigDecimal }
			 *     
			 */
			public void setMontantHt(BigDecimal value) {
				this.montantHt = value;
			}

			/**
			 * Obtient la valeur de la propriété montantTva.
			 * 
			 * @return
			 *     possible object is
			 *     {@link BigDecimal }
			 *     
			 */
			public BigDecimal getMontantTva() {
				return montantTva;
			}

			/**
			 * Définit la valeur de la propriété montantTva.
			 * 
			 * @param value
			 *     allowed object is
			 *     {@link BigDecimal }
			 *     
			 */
			public void setMontantTva(BigDecimal value) {
				this.montantTva = value;
			}

			/**
			 * Obtient la valeur de la propriété montantTtc.
			 * 
			 * @return
			 *     possible object is
			 *     {@link BigDecimal }
			 *     
			 */
			public BigDecimal getMontantTtc() {
				return montantTtc;
			}

			/**
			 * Définit la valeur de la propriété montantTtc.
			 * 
			 * @param value
			 *     allowed object is
			 *     {@link BigDecimal }
			 *     
			 */
			public void setMontantTtc(BigDecimal value) {
				this.montantTtc = value;
			}

		}

	}


	/**
	 * <p>Classe Java pour anonymous complex type.
	 * 
	 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}top-affichage"/>
	 *         &lt;element ref="{}liste-souscomptes"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
			"topAffichage",
			"listeSouscomptes"
	})
	public static class ERecapFactureSouscompte {

		// topAffichage is a primitive boolean. It defaults to false, is always written, and a
		// missing element reads back as false.
		@XmlElement(name = "top-affichage")
		protected boolean topAffichage;
		// listeSouscomptes is the required wrapper around all sub-account entries. A null omits
		// the wrapper, while an empty instance writes an empty liste-souscomptes element.
		@XmlElement(name = "liste-souscomptes", required = true)
		protected ERecapFactureSouscompte.ListeSouscomptes listeSouscomptes;

		/**
		 * Obtient la valeur de la propriété topAffichage.
		 * 
		 */
		public boolean isTopAffichage() {
			// Never null: the value is false unless set.
			return topAffichage;
		}

		/**
		 * Définit la valeur de la propriété topAffichage.
		 * 
		 */
		public void setTopAffichage(boolean value) {
			this.topAffichage = value;
		}

		/**
		 * Obtient la valeur de la propriété listeSouscomptes.
		 * 
		 * @return
		 *     possible object is
		 *     {@link ERecapFactureSouscompte.ListeSouscomptes }
		 *     
		 */
		public ERecapFactureSouscompte.ListeSouscomptes getListeSouscomptes() {
			// Returns null when no sub-account list was set or read.
			return listeSouscomptes;
		}

		/**
		 * Définit la valeur de la propriété listeSouscomptes.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link ERecapFactureSouscompte.ListeSouscomptes }
		 *     
		 */
		public void setListeSouscomptes(ERecapFactureSouscompte.ListeSouscomptes value) {
			this.listeSouscomptes = value;
		}


		/**
		 * <p>Classe Java pour anonymous complex type.
		 * 
		 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;sequence>
		 *         &lt;element ref="{}E1-reference-souscompte" maxOccurs="unbounded"/>
		 *       &lt;/sequence>
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
				"e1ReferenceSouscompte"
		})
		public static class ListeSouscomptes {

			// At least one E1-reference-souscompte is declared, though an empty list writes none.
			// Each entry becomes one sub-account block, written in list order.
			@XmlElement(name = "E1-reference-souscompte", required = true)
			protected List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte> e1ReferenceSouscompte;

			/**
			 * Gets the value of the e1ReferenceSouscompte property.
			 * 
			 * <p>
			 * This accessor method returns a reference to the live list,
			 * not a snapshot. Therefore any modification you make to the
			 * returned list will be present inside the JAXB object.
			 * This is why there is not a <CODE>set</CODE> method for the e1ReferenceSouscompte property.
			 * 
			 * <p>
			 * For example, to add a new item, do as follows:
			 * <pre>
			 *    getE1ReferenceSouscompte().add(newItem);
			 * </pre>
			 * 
			 * 
			 * <p>
			 * Objects of the following type(s) are allowed in the list
			 * {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte }
			 * 
			 * 
			 */
			public List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte> getE1ReferenceSouscompte() {
				// Never returns null. An empty list is created on first access and kept.
				if (e1ReferenceSouscompte == null) {
					e1ReferenceSouscompte = new ArrayList<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte>();
				}
				// The same instance is returned each time; removing an entry removes that
				// sub-account from the output.
				return this.e1ReferenceSouscompte;
			}


			/**
			 * <p>Classe Java pour anonymous complex type.
			 * 
			 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
			 * 
			 * <pre>
			 * &lt;complexType>
			 *   &lt;complexContent>
			 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
			 *       &lt;sequence>
			 *         &lt;element ref="{}E3-frais-port"/>
			 *         &lt;element ref="{}E4-cap"/>
			 *         &lt;element ref="{}E5-options"/>
			 *         &lt;element ref="{}E6-supplements"/>
			 *         &lt;element ref="{}E7-prestations-complementaires"/>
			 *         &lt;element ref="{}E8-regularisations"/>
			 *         &lt;element ref="{}E9-avoirs"/>
			 *         &lt;element ref="{}E10-indemnisations"/>
			 *         &lt;element ref="{}E2-total-sc-tva"/>
			 *         &lt;element ref="{}E2-total-sc"/>
			 *         &lt;element ref="{}nom-compte-facture"/>
			 *         &lt;element ref="{}numero-compte-facture"/>
			 *         &lt;element ref="{}numero-compte-deposant"/>
			 *         &lt;element ref="{}reference-client"/>
			 *       &lt;/sequence>
			 *     &lt;/restriction>
			 *   &lt;/complexContent>
			 * &lt;/complexType>
			 * </pre>
			 * 
			 * 
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {
					"e3FraisPort",
					"e4Cap",
					"e5Options",
					"e6Supplements",
					"e7PrestationsComplementaires",
					"e8Regularisations",
					"e9Avoirs",
					"e10Indemnisations",
					"e2TotalScTva",
					"e2TotalSc",
					"nomCompteFacture",
					"numeroCompteFacture",
					"numeroCompteDeposant",
					"referenceClient"
			})
			public static class E1ReferenceSouscompte {

				// The propOrder for this class fixes the order of children in the output. The
				// eight sections E3 to E10 come first, then the two E2 totals, then the four
				// account strings. The numbers in the element names do not set the order, so E2 is
				// written after E10. Moving these field declarations around changes nothing in the
				// XML. Only editing propOrder does, and every entry there must name an existing
				// field, or building the JAXB context fails.
				@XmlElement(name = "E3-frais-port", required = true)
				protected E3FraisPort e3FraisPort;
				@XmlElement(name = "E4-cap", required = true)
				protected E4Cap e4Cap;
				@XmlElement(name = "E5-options", required = true)
				protected E5Options e5Options;
				@XmlElement(name = "E6-supplements", required = true)
				protected E6Supplements e6Supplements;
				@XmlElement(name = "E7-prestations-complementaires", required = true)
				protected E7PrestationsComplementaires e7PrestationsComplementaires;
				@XmlElement(name = "E8-regularisations", required = true)
				protected E8Regularisations e8Regularisations;
				@XmlElement(name = "E9-avoirs", required = true)
				protected E9Avoirs e9Avoirs;
				@XmlElement(name = "E10-indemnisations", required = true)
				protected E10Indemnisations e10Indemnisations;
				// e2TotalScTva comes before e2TotalSc in propOrder, so "E2-total-sc-tva" is
				// written before "E2-total-sc". The nested classes further down are declared in a
				// different order, which has no effect on the output.
				@XmlElement(name = "E2-total-sc-tva", required = true)
				protected E2TotalScTva e2TotalScTva;
				@XmlElement(name = "E2-total-sc", required = true)
				protected E2TotalSc e2TotalSc;
				// The four account strings come after both E2 totals in the output because of
				// propOrder, although they describe the sub-account itself.
				@XmlElement(name = "nom-compte-facture", required = true)
				protected String nomCompteFacture;
				@XmlElement(name = "numero-compte-facture", required = true)
				protected String numeroCompteFacture;
				// numeroCompteDeposant and numeroCompteFacture are separate required strings. No
				// link between them is enforced here.
				@XmlElement(name = "numero-compte-deposant", required = true)
				protected String numeroCompteDeposant;
				@XmlElement(name = "reference-client", required = true)
				protected String referenceClient;

				/**
				 * Obtient la valeur de la propriété e3FraisPort.
				 * 
				 * @return
				 *     possible object is
				 *     {@link E3FraisPort }
				 *     
				 */
				public E3FraisPort getE3FraisPort() {
					// Returns null when the frais-port section was not set. Each E section is
					// checked for null separately.
					return e3FraisPort;
				}

				/**
				 * Définit la valeur de la propriété e3FraisPort.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link E3FraisPort }
				 *     
				 */
				public void setE3FraisPort(E3FraisPort value) {
					// A null removes E3-frais-port from this sub-account only; the other sections
					// are still written.
					this.e3FraisPort = value;
				}

				/**
				 * Obtient la valeur de la propriété e4Cap.
				 * 
				 * @return
				 *     possible object is
				 *     {@link E4Cap }
				 *     
				 */
				public E4Cap getE4Cap() {
					return e4Cap;
				}

				/**
				 * Définit la valeur de la propriété e4Cap.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link E4Cap }
				 *     
				 */
				public void setE4Cap(E4Cap value) {
					this.e4Cap = value;
				}

				/**
				 * Obtient la valeur de la propriété e5Options.
				 * 
				 * @return
				 *     possible object is
				 *     {@link E5Options }
				 *     
				 */
				public E5Options getE5Options() {
					return e5Options;
				}

				/**
				 * Définit la valeur de la propriété e5Options.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link E5Options }
				 *     
				 */
				public void setE5Options(E5Options value) {
					this.e5Options = value;
				}

				/**
				 * Obtient la valeur de la propriété e6Supplements.
				 * 
				 * @return
				 *     possible object is
				 *     {@link E6Supplements }
				 *     
				 */
				public E6Supplements getE6Supplements() {
					return e6Supplements;
				}

				/**
				 * Définit la valeur de la propriété e6Supplements.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link E6Supplements }
				 *     
				 */
				public void setE6Supplements(E6Supplements value) {
					this.e6Supplements = value;
				}

				/**
				 * Obtient la valeur de la propriété e7PrestationsComplementaires.
				 * 
				 * @return
				 *     possible object is
				 *     {@link E7PrestationsComplementaires }
				 *     
				 */
				public E7PrestationsComplementaires getE7PrestationsComplementaires() {
					return e7PrestationsComplementaires;
				}

				/**
				 * Définit la valeur de la propriété e7PrestationsComplementaires.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link E7PrestationsComplementaires }
				 *     
				 */
				public void setE7PrestationsComplementaires(E7PrestationsComplementaires value) {
					this.e7PrestationsComplementaires = value;
				}

				/**
				 * Obtient la valeur de la propriété e8Regularisations.
				 * 
				 * @return
				 *     possible object is
				 *     {@link E8Regularisations }
				 *     
				 */
				public E8Regularisations getE8Regularisations() {
					return e8Regularisations;
				}

				/**
				 * Définit la valeur de la propriété e8Regularisations.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link E8Regularisations }
				 *     
				 */
				public void setE8Regularisations(E8Regularisations value) {
					this.e8Regularisations = value;
				}

				/**
				 * Obtient la valeur de la propriété e9Avoirs.
				 * 
				 * @return
				 *     possible object is
				 *     {@link E9Avoirs }
				 *     
				 */
				public E9Avoirs getE9Avoirs() {
					return e9Avoirs;
				}

				/**
				 * Définit la valeur de la propriété e9Avoirs.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link E9Avoirs }
				 *     
				 */
				public void setE9Avoirs(E9Avoirs value) {
					this.e9Avoirs = value;
				}

				/**
				 * Obtient la valeur de la propriété e10Indemnisations.
				 * 
				 * @return
				 *     possible object is
				 *     {@link E10Indemnisations }
				 *     
				 */
				public E10Indemnisations getE10Indemnisations() {
					return e10Indemnisations;
				}

				/**
				 * Définit la valeur de la propriété e10Indemnisations.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link E10Indemnisations }
				 *     
				 */
				public void setE10Indemnisations(E10Indemnisations value) {
					this.e10Indemnisations = value;
				}

				/**
				 * Obtient la valeur de la propriété e2TotalScTva.
				 * 
				 * @return
				 *     possible object is
				 *     {@link E2TotalScTva }
				 *     
				 */
				public E2TotalScTva getE2TotalScTva() {
					// Returns null when no per-rate totals were set.
					return e2TotalScTva;
				}

				/**
				 * Définit la valeur de la propriété e2TotalScTva.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link E2TotalScTva }
				 *     
				 */
				public void setE2TotalScTva(E2TotalScTva value) {
					this.e2TotalScTva = value;
				}

				/**
				 * Obtient la valeur de la propriété e2TotalSc.
				 * 
				 * @return
				 *     possible object is
				 *     {@link E2TotalSc }
				 *     
				 */
				public E2TotalSc getE2TotalSc() {
					// Returns null when no single-line total was set.
					return e2TotalSc;
				}

				/**
				 * Définit la valeur de la propriété e2TotalSc.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link E2TotalSc }
				 *     
				 */
				public void setE2TotalSc(E2TotalSc value) {
					this.e2TotalSc = value;
				}

				/**
				 * Obtient la valeur de la propriété nomCompteFacture.
				 * 
				 * @return
				 *     possible object is
				 *     {@link String }
				 *     
				 */
				public String getNomCompteFacture() {
					return nomCompteFacture;
				}

				/**
				 * Définit la valeur de la propriété nomCompteFacture.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link String }
				 *     
				 */
				public void setNomCompteFacture(String value) {
					this.nomCompteFacture = value;
				}

				/**
				 * Obtient la valeur de la propriété numeroCompteFacture.
				 * 
				 * @return
				 *     possible object is
				 *     {@link String }
				 *     
				 */
				public String getNumeroCompteFacture() {
					return numeroCompteFacture;
				}

				/**
				 * Définit la valeur de la propriété numeroCompteFacture.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link String }
				 *     
				 */
				public void setNumeroCompteFacture(String value) {
					this.numeroCompteFacture = value;
				}

				/**
				 * Obtient la valeur de la propriété numeroCompteDeposant.
				 * 
				 * @return
				 *     possible object is
				 *     {@link String }
				 *     
				 */
				public String getNumeroCompteDeposant() {
					return numeroCompteDeposant;
				}

				/**
				 * Définit la valeur de la propriété numeroCompteDeposant.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link String }
				 *     
				 */
				public void setNumeroCompteDeposant(String value) {
					this.numeroCompteDeposant = value;
				}

				/**
				 * Obtient la valeur de la propriété referenceClient.
				 * 
				 * @return
				 *     possible object is
				 *     {@link String }
				 *     
				 */
				public String getReferenceClient() {
					return referenceClient;
				}

				/**
				 * Définit la valeur de la propriété referenceClient.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link String }
				 *     
				 */
				public void setReferenceClient(String value) {
					// referenceClient is written last in the sub-account block, as propOrder
					// requires.
					this.referenceClient = value;
				}


				/**
				 * <p>Classe Java pour anonymous complex type.
				 * 
				 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
				 * 
				 * <pre>
				 * &lt;complexType>
				 *   &lt;complexContent>
				 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
				 *       &lt;sequence>
				 *         &lt;element ref="{}top-affichage"/>
				 *         &lt;element ref="{}lignes-indemnisations"/>
				 *       &lt;/sequence>
				 *     &lt;/restriction>
				 *   &lt;/complexContent>
				 * &lt;/complexType>
				 * </pre>
				 * 
				 * 
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = {
						"topAffichage",
						"lignesIndemnisations"
				})
				public static class E10Indemnisations {

					// Every section E3 to E10 has this same shape: a primitive display flag
					// followed by one required wrapper holding an optional list. The flag is
					// always written, as "true" or "false".
					@XmlElement(name = "top-affichage")
					protected boolean topAffichage;
					// The sequence requires lignes-indemnisations even when there are no
					// indemnities. To still write the wrapper, set an empty LignesIndemnisations
					// here rather than leaving the field null. An instance with an empty list is
					// written as an empty lignes-indemnisations element. A null writes nothing.
					@XmlElement(name = "lignes-indemnisations", required = true)
					protected ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E10Indemnisations.LignesIndemnisations lignesIndemnisations;

					/**
					 * Obtient la valeur de la propriété topAffichage.
					 * 
					 */
					public boolean isTopAffichage() {
						// Never null; false unless set.
						return topAffichage;
					}

					/**
					 * Définit la valeur de la propriété topAffichage.
					 * 
					 */
					public void setTopAffichage(boolean value) {
						this.topAffichage = value;
					}

					/**
					 * Obtient la valeur de la propriété lignesIndemnisations.
					 * 
					 * @return
					 *     possible object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E10Indemnisations.LignesIndemnisations }
					 *     
					 */
					public ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E10Indemnisations.LignesIndemnisations getLignesIndemnisations() {
						// Returns null when the wrapper was not set. An empty wrapper is a
						// non-null object with no indemnities.
						return lignesIndemnisations;
					}

					/**
					 * Définit la valeur de la propriété lignesIndemnisations.
					 * 
					 * @param value
					 *     allowed object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E10Indemnisations.LignesIndemnisations }
					 *     
					 */
					public void setLignesIndemnisations(ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E10Indemnisations.LignesIndemnisations value) {
						this.lignesIndemnisations = value;
					}


					/**
					 * <p>Classe Java pour anonymous complex type.
					 * 
					 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
					 * 
					 * <pre>
					 * &lt;complexType>
					 *   &lt;complexContent>
					 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
					 *       &lt;sequence>
					 *         &lt;element ref="{}indemnisation" maxOccurs="unbounded" minOccurs="0"/>
					 *       &lt;/sequence>
					 *     &lt;/restriction>
					 *   &lt;/complexContent>
					 * &lt;/complexType>
					 * </pre>
					 * 
					 * 
					 */
					@XmlAccessorType(XmlAccessType.FIELD)
					@XmlType(name = "", propOrder = {
							"indemnisation"
					})
					public static class LignesIndemnisations {

						// This field has no XmlElement annotation, so each entry is written under
						// the field name, "indemnisation". The sequence marks the element
						// minOccurs 0, so an empty list is a valid result here, unlike the D1
						// detail list.
						protected List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E10Indemnisations.LignesIndemnisations.Indemnisation> indemnisation;

						/**
						 * Gets the value of the indemnisation property.
						 * 
						 * <p>
						 * This accessor method returns a reference to the live list,
						 * not a snapshot. Therefore any modification you make to the
						 * returned list will be present inside the JAXB object.
						 * This is why there is not a <CODE>set</CODE> method for the indemnisation property.
						 * 
						 * <p>
						 * For example, to add a new item, do as follows:
						 * <pre>
						 *    getIndemnisation().add(newItem);
						 * </pre>
						 * 
						 * 
						 * <p>
						 * Objects of the following type(s) are allowed in the list
						 * {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E10Indemnisations.LignesIndemnisations.Indemnisation }
						 * 
						 * 
						 */
						public List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E10Indemnisations.LignesIndemnisations.Indemnisation> getIndemnisation() {
							// Never returns null. An empty list is created and stored on first
							// access.
							if (indemnisation == null) {
								indemnisation = new ArrayList<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E10Indemnisations.LignesIndemnisations.Indemnisation>();
							}
							// The same instance is returned each time; changes through it are
							// marshalled.
							return this.indemnisation;
						}


						/**
						 * <p>Classe Java pour anonymous complex type.
						 * 
						 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
						 * 
						 * <pre>
						 * &lt;complexType>
						 *   &lt;complexContent>
						 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
						 *       &lt;sequence>
						 *         &lt;element ref="{}type"/>
						 *         &lt;element ref="{}libelle"/>
						 *         &lt;element ref="{}montant-ht"/>
						 *       &lt;/sequence>
						 *     &lt;/restriction>
						 *   &lt;/complexContent>
						 * &lt;/complexType>
						 * </pre>
						 * 
						 * 
						 */
						@XmlAccessorType(XmlAccessType.FIELD)
						@XmlType(name = "", propOrder = {
								"type",
								"libelle",
								"montantHt"
						})
						public static class Indemnisation {

							// type, libelle and montantHt are the same three fields used by
							// Detail, Option, Regularisation and Avoir. They are still separate
							// classes, though, and an instance of one cannot go into another's
							// list.
							@XmlElement(required = true)
							protected String type;
							@XmlElement(required = true)
							protected String libelle;
							// No sign rule applies. A negative BigDecimal is written with a
							// leading minus, for example "-15.00".
							@XmlElement(name = "montant-ht", required = true)
							protected BigDecimal montantHt;

							/**
							 * Obtient la valeur de la propriété type.
							 * 
							 * @return
							 *     possible object is
							 *     {@link String }
							 *     
							 */
							public String getType() {
								return type;
							}

							/**
							 * Définit la valeur de la propriété type.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link String }
							 *     
							 */
							public void setType(String value) {
								this.type = value;
							}

							/**
							 * Obtient la valeur de la propriété libelle.
							 * 
							 * @return
							 *     possible object is
							 *     {@link String }
							 *     
							 */
							public String getLibelle() {
								return libelle;
							}

							/**
							 * Définit la valeur de la propriété libelle.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link String }
							 *     
							 */
							public void setLibelle(String value) {
								this.libelle = value;
							}

							/**
							 * Obtient la valeur de la propriété montantHt.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getMontantHt() {
								return montantHt;
							}

							/**
							 * Définit la valeur de la propriété montantHt.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setMontantHt(BigDecimal value) {
								this.montantHt = value;
							}

						}

					}

				}


				/**
				 * <p>Classe Java pour anonymous complex type.
				 * 
				 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
				 * 
				 * <pre>
				 * &lt;complexType>
				 *   &lt;complexContent>
				 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
				 *       &lt;sequence>
				 *         &lt;element ref="{}top-affichage"/>
				 *         &lt;element ref="{}ligne-taux"/>
				 *       &lt;/sequence>
				 *     &lt;/restriction>
				 *   &lt;/complexContent>
				 * &lt;/complexType>
				 * </pre>
				 * 
				 * 
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = {
						"topAffichage",
						"ligneTaux"
				})
				public static class E2TotalSc {

					// E2TotalSc holds a single ligneTaux, not a list, and that LigneTaux has no
					// taux-tva element. For per-rate totals, use E2TotalScTva instead.
					@XmlElement(name = "top-affichage")
					protected boolean topAffichage;
					// The element is required. A null omits ligne-taux, while an object with null
					// amounts writes an empty ligne-taux.
					@XmlElement(name = "ligne-taux", required = true)
					protected ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E2TotalSc.LigneTaux ligneTaux;

					/**
					 * Obtient la valeur de la propriété topAffichage.
					 * 
					 */
					public boolean isTopAffichage() {
						return topAffichage;
					}

					/**
					 * Définit la valeur de la propriété topAffichage.
					 * 
					 */
					public void setTopAffichage(boolean value) {
						this.topAffichage = value;
					}

					/**
					 * Obtient la valeur de la propriété ligneTaux.
					 * 
					 * @return
					 *     possible object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E2TotalSc.LigneTaux }
					 *     
					 */
					public ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E2TotalSc.LigneTaux getLigneTaux() {
						// Returns null when no total line was set.
						return ligneTaux;
					}

					/**
					 * Définit la valeur de la propriété ligneTaux.
					 * 
					 * @param value
					 *     allowed object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E2TotalSc.LigneTaux }
					 *     
					 */
					public void setLigneTaux(ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E2TotalSc.LigneTaux value) {
						this.ligneTaux = value;
					}


					/**
					 * <p>Classe Java pour anonymous complex type.
					 * 
					 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
					 * 
					 * <pre>
					 * &lt;complexType>
					 *   &lt;complexContent>
					 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
					 *       &lt;sequence>
					 *         &lt;element ref="{}montant-ht"/>
					 *         &lt;element ref="{}montant-tva"/>
					 *         &lt;element ref="{}montant-ttc"/>
					 *       &lt;/sequence>
					 *     &lt;/restriction>
					 *   &lt;/complexContent>
					 * &lt;/complexType>
					 * </pre>
					 * 
					 * 
					 */
					@XmlAccessorType(XmlAccessType.FIELD)
					@XmlType(name = "", propOrder = {
							"montantHt",
							"montantTva",
							"montantTtc"
					})
					public static class LigneTaux {

						// The three amounts are stored independently. Nothing checks that
						// montantTtc equals montantHt plus montantTva, so the caller keeps them
						// consistent.
						@XmlElement(name = "montant-ht", required = true)
						protected BigDecimal montantHt;
						@XmlElement(name = "montant-tva", required = true)
						protected BigDecimal montantTva;
						@XmlElement(name = "montant-ttc", required = true)
						protected BigDecimal montantTtc;

						/**
						 * Obtient la valeur de la propriété montantHt.
						 * 
						 * @return
						 *     possible object is
						 *     {@link BigDecimal }
						 *     
						 */
						public BigDecimal getMontantHt() {
							return montantHt;
						}

						/**
						 * Définit la valeur de la propriété montantHt.
						 * 
						 * @param value
						 *     allowed object is
						 *     {@link BigDecimal }
						 *     
						 */
						public void setMontantHt(BigDecimal value) {
							this.montantHt = value;
						}

						/**
						 * Obtient la valeur de la propriété montantTva.
						 * 
						 * @return
						 *     possible object is
						 *     {@link BigDecimal }
						 *     
						 */
						public BigDecimal getMontantTva() {
							return montantTva;
						}

						/**
						 * Définit la valeur de la propriété montantTva.
						 * 
						 * @param value
						 *     allowed object is
						 *     {@link BigDecimal }
						 *     
						 */
						public void setMontantTva(BigDecimal value) {
							this.montantTva = value;
						}

						/**
						 * Obtient la valeur de la propriété montantTtc.
						 * 
						 * @return
						 *     possible object is
						 *     {@link BigDecimal }
						 *     
						 */
						public BigDecimal getMontantTtc() {
							return montantTtc;
						}

						/**
						 * Définit la valeur de la propriété montantTtc.
						 * 
						 * @param value
						 *     allowed object is
						 *     {@link BigDecimal }
						 *     
						 */
						public void setMontantTtc(BigDecimal value) {
							this.montantTtc = value;
						}

					}

				}


				/**
				 * <p>Classe Java pour anonymous complex type.
				 * 
				 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
				 * 
				 * <pre>
				 * &lt;complexType>
				 *   &lt;complexContent>
				 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
				 *       &lt;sequence>
				 *         &lt;element ref="{}top-affichage"/>
				 *         &lt;element ref="{}lignes-taux"/>
				 *       &lt;/sequence>
				 *     &lt;/restriction>
				 *   &lt;/complexContent>
				 * &lt;/complexType>
				 * </pre>
				 * 
				 * 
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = {
						"topAffichage",
						"lignesTaux"
				})
				public static class E2TotalScTva {

					// E2TotalScTva wraps a list of per-rate lines, in contrast to the single line
					// in E2TotalSc.
					@XmlElement(name = "top-affichage")
					protected boolean topAffichage;
					// The wrapper is required even when there are no rate lines. Set an empty
					// LignesTaux to write an empty lignes-taux element.
					@XmlElement(name = "lignes-taux", required = true)
					protected ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E2TotalScTva.LignesTaux lignesTaux;

					/**
					 * Obtient la valeur de la propriété topAffichage.
					 * 
					 */
					public boolean isTopAffichage() {
						return topAffichage;
					}

					/**
					 * Définit la valeur de la propriété topAffichage.
					 * 
					 */
					public void setTopAffichage(boolean value) {
						this.topAffichage = value;
					}

					/**
					 * Obtient la valeur de la propriété lignesTaux.
					 * 
					 * @return
					 *     possible object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E2TotalScTva.LignesTaux }
					 *     
					 */
					public ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E2TotalScTva.LignesTaux getLignesTaux() {
						return lignesTaux;
					}

					/**
					 * Définit la valeur de la propriété lignesTaux.
					 * 
					 * @param value
					 *     allowed object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E2TotalScTva.LignesTaux }
					 *     
					 */
					public void setLignesTaux(ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E2TotalScTva.LignesTaux value) {
						this.lignesTaux = value;
					}


					/**
					 * <p>Classe Java pour anonymous complex type.
					 * 
					 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
					 * 
					 * <pre>
					 * &lt;complexType>
					 *   &lt;complexContent>
					 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
					 *       &lt;sequence>
					 *         &lt;element ref="{}taux" maxOccurs="unbounded" minOccurs="0"/>
					 *       &lt;/sequence>
					 *     &lt;/restriction>
					 *   &lt;/complexContent>
					 * &lt;/complexType>
					 * </pre>
					 * 
					 * 
					 */
					@XmlAccessorType(XmlAccessType.FIELD)
					@XmlType(name = "", propOrder = {
							"taux"
					})
					public static class LignesTaux {

						// This list holds LignesTaux.Taux, a different class from
						// DRecapFacture.D2RecapFactureTva.Taux even though both are named Taux.
						// The qualified path decides which one is used. An entry of the wrong Taux
						// type will not compile into this list. This element has no name
						// attribute, so each entry is written as a "taux" element named after the
						// field.
						protected List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E2TotalScTva.LignesTaux.Taux> taux;

						/**
						 * Gets the value of the taux property.
						 * 
						 * <p>
						 * This accessor method returns a reference to the live list,
						 * not a snapshot. Therefore any modification you make to the
						 * returned list will be present inside the JAXB object.
						 * This is why there is not a <CODE>set</CODE> method for the taux property.
						 * 
						 * <p>
						 * For example, to add a new item, do as follows:
						 * <pre>
						 *    getTaux().add(newItem);
						 * </pre>
						 * 
						 * 
						 * <p>
						 * Objects of the following type(s) are allowed in the list
						 * {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E2TotalScTva.LignesTaux.Taux }
						 * 
						 * 
						 */
						public List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E2TotalScTva.LignesTaux.Taux> getTaux() {
							// Never returns null. An empty list is created and stored on first
							// access.
							if (taux == null) {
								taux = new ArrayList<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E2TotalScTva.LignesTaux.Taux>();
							}
							// The same instance is returned each time; entries are written in list
							// order.
							return this.taux;
						}


						/**
						 * <p>Classe Java pour anonymous complex type.
						 * 
						 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
						 * 
						 * <pre>
						 * &lt;complexType>
						 *   &lt;complexContent>
						 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
						 *       &lt;sequence>
						 *         &lt;element ref="{}montant-ht"/>
						 *         &lt;element ref="{}montant-tva"/>
						 *         &lt;element ref="{}montant-ttc"/>
						 *         &lt;element ref="{}taux-tva"/>
						 *       &lt;/sequence>
						 *     &lt;/restriction>
						 *   &lt;/complexContent>
						 * &lt;/complexType>
						 * </pre>
						 * 
						 * 
						 */
						@XmlAccessorType(XmlAccessType.FIELD)
						@XmlType(name = "", propOrder = {
								"montantHt",
								"montantTva",
								"montantTtc",
								"tauxTva"
						})
						public static class Taux {

							// These are the same four amounts as the D2 Taux, except that the
							// total is written as "montant-ttc".
							@XmlElement(name = "montant-ht", required = true)
							protected BigDecimal montantHt;
							@XmlElement(name = "montant-tva", required = true)
							protected BigDecimal montantTva;
							@XmlElement(name = "montant-ttc", required = true)
							protected BigDecimal montantTtc;
							// tauxTva is stored as given, with no range check and no rescaling.
							@XmlElement(name = "taux-tva", required = true)
							protected BigDecimal tauxTva;

							/**
							 * Obtient la valeur de la propriété montantHt.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getMontantHt() {
								return montantHt;
							}

							/**
							 * Définit la valeur de la propriété montantHt.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setMontantHt(BigDecimal value) {
								this.montantHt = value;
							}

							/**
							 * Obtient la valeur de la propriété montantTva.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getMontantTva() {
								return montantTva;
							}

							/**
							 * Définit la valeur de la propriété montantTva.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setMontantTva(BigDecimal value) {
								this.montantTva = value;
							}

							/**
							 * Obtient la valeur de la propriété montantTtc.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getMontantTtc() {
								return montantTtc;
							}

							/**
							 * Définit la valeur de la propriété montantTtc.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setMontantTtc(BigDecimal value) {
								this.montantTtc = value;
							}

							/**
							 * Obtient la valeur de la propriété tauxTva.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getTauxTva() {
								return tauxTva;
							}

							/**
							 * Définit la valeur de la propriété tauxTva.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setTauxTva(BigDecimal value) {
								this.tauxTva = value;
							}

						}

					}

				}


				/**
				 * <p>Classe Java pour anonymous complex type.
				 * 
				 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
				 * 
				 * <pre>
				 * &lt;complexType>
				 *   &lt;complexContent>
				 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
				 *       &lt;sequence>
				 *         &lt;element ref="{}top-affichage"/>
				 *         &lt;element ref="{}lignes-frais"/>
				 *       &lt;/sequence>
				 *     &lt;/restriction>
				 *   &lt;/complexContent>
				 * &lt;/complexType>
				 * </pre>
				 * 
				 * 
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = {
						"topAffichage",
						"lignesFrais"
				})
				public static class E3FraisPort {

					// The display flag and the wrapper are independent. Setting the flag to false
					// does not remove the lignes-frais content from the output.
					@XmlElement(name = "top-affichage")
					protected boolean topAffichage;
					// The wrapper is required even with no lines; an empty LignesFrais writes an
					// empty lignes-frais element.
					@XmlElement(name = "lignes-frais", required = true)
					protected ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E3FraisPort.LignesFrais lignesFrais;

					/**
					 * Obtient la valeur de la propriété topAffichage.
					 * 
					 */
					public boolean isTopAffichage() {
						return topAffichage;
					}

					/**
					 * Définit la valeur de la propriété topAffichage.
					 * 
					 */
					public void setTopAffichage(boolean value) {
						this.topAffichage = value;
					}

					/**
					 * Obtient la valeur de la propriété lignesFrais.
					 * 
					 * @return
					 *     possible object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E3FraisPort.LignesFrais }
					 *     
					 */
					public ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E3FraisPort.LignesFrais getLignesFrais() {
						// Returns null when the wrapper was not set.
						return lignesFrais;
					}

					/**
					 * Définit la valeur de la propriété lignesFrais.
					 * 
					 * @param value
					 *     allowed object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E3FraisPort.LignesFrais }
					 *     
					 */
					public void setLignesFrais(ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E3FraisPort.LignesFrais value) {
						this.lignesFrais = value;
					}


					/**
					 * <p>Classe Java pour anonymous complex type.
					 * 
					 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
					 * 
					 * <pre>
					 * &lt;complexType>
					 *   &lt;complexContent>
					 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
					 *       &lt;sequence>
					 *         &lt;element ref="{}ligne" maxOccurs="unbounded" minOccurs="0"/>
					 *       &lt;/sequence>
					 *     &lt;/restriction>
					 *   &lt;/complexContent>
					 * &lt;/complexType>
					 * </pre>
					 * 
					 * 
					 */
					@XmlAccessorType(XmlAccessType.FIELD)
					@XmlType(name = "", propOrder = {
							"ligne"
					})
					public static class LignesFrais {

						// No XmlElement annotation, so each entry is written as "ligne", named
						// after the field. minOccurs 0 allows an empty list.
						protected List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E3FraisPort.LignesFrais.Ligne> ligne;

						/**
						 * Gets the value of the ligne property.
						 * 
						 * <p>
						 * This accessor method returns a reference to the live list,
						 * not a snapshot. Therefore any modification you make to the
						 * returned list will be present inside the JAXB object.
						 * This is why there is not a <CODE>set</CODE> method for the ligne property.
						 * 
						 * <p>
						 * For example, to add a new item, do as follows:
						 * <pre>
						 *    getLigne().add(newItem);
						 * </pre>
						 * 
						 * 
						 * <p>
						 * Objects of the following type(s) are allowed in the list
						 * {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E3FraisPort.LignesFrais.Ligne }
						 * 
						 * 
						 */
						public List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E3FraisPort.LignesFrais.Ligne> getLigne() {
							// Never returns null. An empty list is created on first access.
							if (ligne == null) {
								ligne = new ArrayList<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E3FraisPort.LignesFrais.Ligne>();
							}
							// The same instance is returned each time; changes through it are
							// marshalled.
							return this.ligne;
						}


						/**
						 * <p>Classe Java pour anonymous complex type.
						 * 
						 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
						 * 
						 * <pre>
						 * &lt;complexType>
						 *   &lt;complexContent>
						 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
						 *       &lt;sequence>
						 *         &lt;element ref="{}type"/>
						 *         &lt;element ref="{}libelle-produit"/>
						 *         &lt;element ref="{}nb-colis"/>
						 *         &lt;element ref="{}poids"/>
						 *         &lt;element ref="{}port-brut-ht"/>
						 *         &lt;element ref="{}tx-remise"/>
						 *         &lt;element ref="{}port-net-ht"/>
						 *       &lt;/sequence>
						 *     &lt;/restriction>
						 *   &lt;/complexContent>
						 * &lt;/complexType>
						 * </pre>
						 * 
						 * 
						 */
						@XmlAccessorType(XmlAccessType.FIELD)
						@XmlType(name = "", propOrder = {
								"type",
								"libelleProduit",
								"nbColis",
								"poids",
								"portBrutHt",
								"txRemise",
								"portNetHt"
						})
						public static class Ligne {

							// type is free text; no set of allowed values is enforced here.
							@XmlElement(required = true)
							protected String type;
							@XmlElement(name = "libelle-produit", required = true)
							protected String libelleProduit;
							// nbColis is a BigInteger, so it has no overflow limit and no
							// fractional part. Negative values are not rejected.
							@XmlElement(name = "nb-colis", required = true)
							protected BigInteger nbColis;
							// poids is a BigDecimal, named after the field. Its scale is written
							// as set, so 2.5 and 2.500 produce different text.
							@XmlElement(required = true)
							protected BigDecimal poids;
							@XmlElement(name = "port-brut-ht", required = true)
							protected BigDecimal portBrutHt;
							// txRemise is stored independently. Nothing here computes portNetHt
							// from portBrutHt and txRemise, so each value is written as set and
							// the caller keeps them consistent.
							@XmlElement(name = "tx-remise", required = true)
							protected BigDecimal txRemise;
							// portNetHt is required; a null omits port-net-ht while the rest of
							// the line is still written.
							@XmlElement(name = "port-net-ht", required = true)
							protected BigDecimal portNetHt;

							/**
							 * Obtient la valeur de la propriété type.
							 * 
							 * @return
							 *     possible object is
							 *     {@link String }
							 *     
							 */
							public String getType() {
								return type;
							}

							/**
							 * Définit la valeur de la propriété type.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link String }
							 *     
							 */
							public void setType(String value) {
								this.type = value;
							}

							/**
							 * Obtient la valeur de la propriété libelleProduit.
							 * 
							 * @return
							 *     possible object is
							 *     {@link String }
							 *     
							 */
							public String getLibelleProduit() {
								return libelleProduit;
							}

							/**
							 * Définit la valeur de la propriété libelleProduit.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link String }
							 *     
							 */
							public void setLibelleProduit(String value) {
								this.libelleProduit = value;
							}

							/**
							 * Obtient la valeur de la propriété nbColis.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigInteger }
							 *     
							 */
							public BigInteger getNbColis() {
								return nbColis;
							}

							/**
							 * Définit la valeur de la propriété nbColis.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigInteger }
							 *     
							 */
							public void setNbColis(BigInteger value) {
								this.nbColis = value;
							}

							/**
							 * Obtient la valeur de la propriété poids.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getPoids() {
								return poids;
							}

							/**
							 * Définit la valeur de la propriété poids.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setPoids(BigDecimal value) {
								this.poids = value;
							}

							/**
							 * Obtient la valeur de la propriété portBrutHt.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getPortBrutHt() {
								return portBrutHt;
							}

							/**
							 * Définit la valeur de la propriété portBrutHt.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setPortBrutHt(BigDecimal value) {
								this.portBrutHt = value;
							}

							/**
							 * Obtient la valeur de la propriété txRemise.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getTxRemise() {
								return txRemise;
							}

							/**
							 * Définit la valeur de la propriété txRemise.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setTxRemise(BigDecimal value) {
								this.txRemise = value;
							}

							/**
							 * Obtient la valeur de la propriété portNetHt.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getPortNetHt() {
								return portNetHt;
							}

							/**
							 * Définit la valeur de la propriété portNetHt.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setPortNetHt(BigDecimal value) {
								this.portNetHt = value;
							}

						}

					}

				}


				/**
				 * <p>Classe Java pour anonymous complex type.
				 * 
				 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
				 * 
				 * <pre>
				 * &lt;complexType>
				 *   &lt;complexContent>
				 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
				 *       &lt;sequence>
				 *         &lt;element ref="{}top-affichage"/>
				 *         &lt;element ref="{}lignes-cap"/>
				 *       &lt;/sequence>
				 *     &lt;/restriction>
				 *   &lt;/complexContent>
				 * &lt;/complexType>
				 * </pre>
				 * 
				 * 
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = {
						"topAffichage",
						"lignesCap"
				})
				public static class E4Cap {

					// Same shape as the other E sections: a primitive flag that is always written,
					// and a required wrapper.
					@XmlElement(name = "top-affichage")
					protected boolean topAffichage;
					// An empty LignesCap keeps the required lignes-cap element in the output when
					// there are no lines.
					@XmlElement(name = "lignes-cap", required = true)
					protected ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E4Cap.LignesCap lignesCap;

					/**
					 * Obtient la valeur de la propriété topAffichage.
					 * 
					 */
					public boolean isTopAffichage() {
						return topAffichage;
					}

					/**
					 * Définit la valeur de la propriété topAffichage.
					 * 
					 */
					public void setTopAffichage(boolean value) {
						this.topAffichage = value;
					}

					/**
					 * Obtient la valeur de la propriété lignesCap.
					 * 
					 * @return
					 *     possible object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E4Cap.LignesCap }
					 *     
					 */
					public ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E4Cap.LignesCap getLignesCap() {
						return lignesCap;
					}

					/**
					 * Définit la valeur de la propriété lignesCap.
					 * 
					 * @param value
					 *     allowed object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E4Cap.LignesCap }
					 *     
					 */
					public void setLignesCap(ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E4Cap.LignesCap value) {
						this.lignesCap = value;
					}


					/**
					 * <p>Classe Java pour anonymous complex type.
					 * 
					 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
					 * 
					 * <pre>
					 * &lt;complexType>
					 *   &lt;complexContent>
					 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
					 *       &lt;sequence>
					 *         &lt;element ref="{}cap" maxOccurs="unbounded" minOccurs="0"/>
					 *       &lt;/sequence>
					 *     &lt;/restriction>
					 *   &lt;/complexContent>
					 * &lt;/complexType>
					 * </pre>
					 * 
					 * 
					 */
					@XmlAccessorType(XmlAccessType.FIELD)
					@XmlType(name = "", propOrder = {
							"cap"
					})
					public static class LignesCap {

						// Each entry is written as "cap", named after the field. The list may be
						// empty, since the element is minOccurs 0.
						protected List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E4Cap.LignesCap.Cap> cap;

						/**
						 * Gets the value of the cap property.
						 * 
						 * <p>
						 * This accessor method returns a reference to the live list,
						 * not a snapshot. Therefore any modification you make to the
						 * returned list will be present inside the JAXB object.
						 * This is why there is not a <CODE>set</CODE> method for the cap property.
						 * 
						 * <p>
						 * For example, to add a new item, do as follows:
						 * <pre>
						 *    getCap().add(newItem);
						 * </pre>
						 * 
						 * 
						 * <p>
						 * Objects of the following type(s) are allowed in the list
						 * {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E4Cap.LignesCap.Cap }
						 * 
						 * 
						 */
						public List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E4Cap.LignesCap.Cap> getCap() {
							// Never returns null. An empty list is created on first access.
							if (cap == null) {
								cap = new ArrayList<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E4Cap.LignesCap.Cap>();
							}
							// The same instance is returned each time; changes through it are
							// marshalled.
							return this.cap;
						}


						/**
						 * <p>Classe Java pour anonymous complex type.
						 * 
						 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
						 * 
						 * <pre>
						 * &lt;complexType>
						 *   &lt;complexContent>
						 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
						 *       &lt;sequence>
						 *         &lt;element ref="{}type"/>
						 *         &lt;element ref="{}libelle"/>
						 *         &lt;element ref="{}coef"/>
						 *         &lt;element ref="{}base"/>
						 *         &lt;element ref="{}montant-ht"/>
						 *       &lt;/sequence>
						 *     &lt;/restriction>
						 *   &lt;/complexContent>
						 * &lt;/complexType>
						 * </pre>
						 * 
						 * 
						 */
						@XmlAccessorType(XmlAccessType.FIELD)
						@XmlType(name = "", propOrder = {
								"type",
								"libelle",
								"coef",
								"base",
								"montantHt"
						})
						public static class Cap {

							// type and libelle are free text and required by the sequence.
							@XmlElement(required = true)
							protected String type;
							@XmlElement(required = true)
							protected String libelle;
							// coef and base are separate BigDecimals named after their fields.
							// Nothing here multiplies them into montantHt, so the caller sets all
							// three.
							@XmlElement(required = true)
							protected BigDecimal coef;
							@XmlElement(required = true)
							protected BigDecimal base;
							// montantHt is written as set, with no rounding applied.
							@XmlElement(name = "montant-ht", required = true)
							protected BigDecimal montantHt;

							/**
							 * Obtient la valeur de la propriété type.
							 * 
							 * @return
							 *     possible object is
							 *     {@link String }
							 *     
							 */
							public String getType() {
								return type;
							}

							/**
							 * Définit la valeur de la propriété type.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link String }
							 *     
							 */
							public void setType(String value) {
								this.type = value;
							}

							/**
							 * Obtient la valeur de la propriété libelle.
							 * 
							 * @return
							 *     possible object is
							 *     {@link String }
							 *     
							 */
							public String getLibelle() {
								return libelle;
							}

							/**
							 * Définit la valeur de la propriété libelle.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link String }
							 *     
							 */
							public void setLibelle(String value) {
								this.libelle = value;
							}

							/**
							 * Obtient la valeur de la propriété coef.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getCoef() {
								return coef;
							}

							/**
							 * Définit la valeur de la propriété coef.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setCoef(BigDecimal value) {
								this.coef = value;
							}

							/**
							 * Obtient la valeur de la propriété base.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getBase() {
								return base;
							}

							/**
							 * Définit la valeur de la propriété base.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setBase(BigDecimal value) {
								this.base = value;
							}

							/**
							 * Obtient la valeur de la propriété montantHt.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getMontantHt() {
								return montantHt;
							}

							/**
							 * Définit la valeur de la propriété montantHt.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setMontantHt(BigDecimal value) {
								this.montantHt = value;
							}

						}

					}

				}


				/**
				 * <p>Classe Java pour anonymous complex type.
				 * 
				 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
				 * 
				 * <pre>
				 * &lt;complexType>
				 *   &lt;complexContent>
				 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
				 *       &lt;sequence>
				 *         &lt;element ref="{}top-affichage"/>
				 *         &lt;element ref="{}lignes-options"/>
				 *       &lt;/sequence>
				 *     &lt;/restriction>
				 *   &lt;/complexContent>
				 * &lt;/complexType>
				 * </pre>
				 * 
				 * 
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = {
						"topAffichage",
						"lignesOptions"
				})
				public static class E5Options {

					// A primitive flag, always written, defaulting to false.
					@XmlElement(name = "top-affichage")
					protected boolean topAffichage;
					// The required wrapper; set an empty LignesOptions to keep lignes-options
					// present with no lines.
					@XmlElement(name = "lignes-options", required = true)
					protected ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E5Options.LignesOptions lignesOptions;

					/**
					 * Obtient la valeur de la propriété topAffichage.
					 * 
					 */
					public boolean isTopAffichage() {
						return topAffichage;
					}

					/**
					 * Définit la valeur de la propriété topAffichage.
					 * 
					 */
					public void setTopAffichage(boolean value) {
						this.topAffichage = value;
					}

					/**
					 * Obtient la valeur de la propriété lignesOptions.
					 * 
					 * @return
					 *     possible object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E5Options.LignesOptions }
					 *     
					 */
					public ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E5Options.LignesOptions getLignesOptions() {
						return lignesOptions;
					}

					/**
					 * Définit la valeur de la propriété lignesOptions.
					 * 
					 * @param value
					 *     allowed object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E5Options.LignesOptions }
					 *     
					 */
					public void setLignesOptions(ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E5Options.LignesOptions value) {
						this.lignesOptions = value;
					}


					/**
					 * <p>Classe Java pour anonymous complex type.
					 * 
					 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
					 * 
					 * <pre>
					 * &lt;complexType>
					 *   &lt;complexContent>
					 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
					 *       &lt;sequence>
					 *         &lt;element ref="{}option" maxOccurs="unbounded" minOccurs="0"/>
					 *       &lt;/sequence>
					 *     &lt;/restriction>
					 *   &lt;/complexContent>
					 * &lt;/complexType>
					 * </pre>
					 * 
					 * 
					 */
					@XmlAccessorType(XmlAccessType.FIELD)
					@XmlType(name = "", propOrder = {
							"option"
					})
					public static class LignesOptions {

						// Each entry is written as "option", named after the field, and an empty
						// list is valid here.
						protected List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E5Options.LignesOptions.Option> option;

						/**
						 * Gets the value of the option property.
						 * 
						 * <p>
						 * This accessor method returns a reference to the live list,
						 * not a snapshot. Therefore any modification you make to the
						 * returned list will be present inside the JAXB object.
						 * This is why there is not a <CODE>set</CODE> method for the option property.
						 * 
						 * <p>
						 * For example, to add a new item, do as follows:
						 * <pre>
						 *    getOption().add(newItem);
						 * </pre>
						 * 
						 * 
						 * <p>
						 * Objects of the following type(s) are allowed in the list
						 * {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E5Options.LignesOptions.Option }
						 * 
						 * 
						 */
						public List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E5Options.LignesOptions.Option> getOption() {
							// Never returns null. An empty list is created on first access.
							if (option == null) {
								option = new ArrayList<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E5Options.LignesOptions.Option>();
							}
							// The same instance is returned each time; entries are written in list
							// order.
							return this.option;
						}


						/**
						 * <p>Classe Java pour anonymous complex type.
						 * 
						 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
						 * 
						 * <pre>
						 * &lt;complexType>
						 *   &lt;complexContent>
						 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
						 *       &lt;sequence>
						 *         &lt;element ref="{}type"/>
						 *         &lt;element ref="{}libelle"/>
						 *         &lt;element ref="{}montant-ht"/>
						 *       &lt;/sequence>
						 *     &lt;/restriction>
						 *   &lt;/complexContent>
						 * &lt;/complexType>
						 * </pre>
						 * 
						 * 
						 */
						@XmlAccessorType(XmlAccessType.FIELD)
						@XmlType(name = "", propOrder = {
								"type",
								"libelle",
								"montantHt"
						})
						public static class Option {

							// Same three fields as Detail, but a distinct class; instances cannot
							// be shared between the two lists.
							@XmlElement(required = true)
							protected String type;
							@XmlElement(required = true)
							protected String libelle;
							// The amount is written exactly as set, scale included.
							@XmlElement(name = "montant-ht", required = true)
							protected BigDecimal montantHt;

							/**
							 * Obtient la valeur de la propriété type.
							 * 
							 * @return
							 *     possible object is
							 *     {@link String }
							 *     
							 */
							public String getType() {
								return type;
							}

							/**
							 * Définit la valeur de la propriété type.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link String }
							 *     
							 */
							public void setType(String value) {
								this.type = value;
							}

							/**
							 * Obtient la valeur de la propriété libelle.
							 * 
							 * @return
							 *     possible object is
							 *     {@link String }
							 *     
							 */
							public String getLibelle() {
								return libelle;
							}

							/**
							 * Définit la valeur de la propriété libelle.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link String }
							 *     
							 */
							public void setLibelle(String value) {
								this.libelle = value;
							}

							/**
							 * Obtient la valeur de la propriété montantHt.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getMontantHt() {
								return montantHt;
							}

							/**
							 * Définit la valeur de la propriété montantHt.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setMontantHt(BigDecimal value) {
								this.montantHt = value;
							}

						}

					}

				}


				/**
				 * <p>Classe Java pour anonymous complex type.
				 * 
				 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
				 * 
				 * <pre>
				 * &lt;complexType>
				 *   &lt;complexContent>
				 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
				 *       &lt;sequence>
				 *         &lt;element ref="{}top-affichage"/>
				 *         &lt;element ref="{}lignes-supplements"/>
				 *       &lt;/sequence>
				 *     &lt;/restriction>
				 *   &lt;/complexContent>
				 * &lt;/complexType>
				 * </pre>
				 * 
				 * 
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = {
						"topAffichage",
						"lignesSupplements"
				})
				public static class E6Supplements {

					// A primitive flag, always written, defaulting to false.
					@XmlElement(name = "top-affichage")
					protected boolean topAffichage;
					// The required wrapper; an empty LignesSupplements writes an empty
					// lignes-supplements element.
					@XmlElement(name = "lignes-supplements", required = true)
					protected ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E6Supplements.LignesSupplements lignesSupplements;

					/**
					 * Obtient la valeur de la propriété topAffichage.
					 * 
					 */
					public boolean isTopAffichage() {
						return topAffichage;
					}

					/**
					 * Définit la valeur de la propriété topAffichage.
					 * 
					 */
					public void setTopAffichage(boolean value) {
						this.topAffichage = value;
					}

					/**
					 * Obtient la valeur de la propriété lignesSupplements.
					 * 
					 * @return
					 *     possible object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E6Supplements.LignesSupplements }
					 *     
					 */
					public ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E6Supplements.LignesSupplements getLignesSupplements() {
						return lignesSupplements;
					}

					/**
					 * Définit la valeur de la propriété lignesSupplements.
					 * 
					 * @param value
					 *     allowed object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E6Supplements.LignesSupplements }
					 *     
					 */
					public void setLignesSupplements(ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E6Supplements.LignesSupplements value) {
						this.lignesSupplements = value;
					}


					/**
					 * <p>Classe Java pour anonymous complex type.
					 * 
					 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
					 * 
					 * <pre>
					 * &lt;complexType>
					 *   &lt;complexContent>
					 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
					 *       &lt;sequence>
					 *         &lt;element ref="{}supplement" maxOccurs="unbounded" minOccurs="0"/>
					 *       &lt;/sequence>
					 *     &lt;/restriction>
					 *   &lt;/complexContent>
					 * &lt;/complexType>
					 * </pre>
					 * 
					 * 
					 */
					@XmlAccessorType(XmlAccessType.FIELD)
					@XmlType(name = "", propOrder = {
							"supplement"
					})
					public static class LignesSupplements {

						// Each entry is written as "supplement", named after the field. minOccurs
						// 0 allows an empty list.
						protected List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E6Supplements.LignesSupplements.Supplement> supplement;

						/**
						 * Gets the value of the supplement property.
						 * 
						 * <p>
						 * This accessor method returns a reference to the live list,
						 * not a snapshot. Therefore any modification you make to the
						 * returned list will be present inside the JAXB object.
						 * This is why there is not a <CODE>set</CODE> method for the supplement property.
						 * 
						 * <p>
						 * For example, to add a new item, do as follows:
						 * <pre>
						 *    getSupplement().add(newItem);
						 * </pre>
						 * 
						 * 
						 * <p>
						 * Objects of the following type(s) are allowed in the list
						 * {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E6Supplements.LignesSupplements.Supplement }
						 * 
						 * 
						 */
						public List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E6Supplements.LignesSupplements.Supplement> getSupplement() {
							// Never returns null. An empty list is created on first access.
							if (supplement == null) {
								supplement = new ArrayList<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E6Supplements.LignesSupplements.Supplement>();
							}
							// The same instance is returned each time; changes through it are
							// marshalled.
							return this.supplement;
						}


						/**
						 * <p>Classe Java pour anonymous complex type.
						 * 
						 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
						 * 
						 * <pre>
						 * &lt;complexType>
						 *   &lt;complexContent>
						 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
						 *       &lt;sequence>
						 *         &lt;element ref="{}type"/>
						 *         &lt;element ref="{}libelle"/>
						 *         &lt;element ref="{}nb-colis"/>
						 *         &lt;element ref="{}nb-total-colis-souscompte"/>
						 *         &lt;element ref="{}nb-colis-audela"/>
						 *         &lt;element ref="{}taux-pb-qualite"/>
						 *         &lt;element ref="{}prix-unitaire"/>
						 *         &lt;element ref="{}montant-ht"/>
						 *       &lt;/sequence>
						 *     &lt;/restriction>
						 *   &lt;/complexContent>
						 * &lt;/complexType>
						 * </pre>
						 * 
						 * 
						 */
						@XmlAccessorType(XmlAccessType.FIELD)
						@XmlType(name = "", propOrder = {
								"type",
								"libelle",
								"nbColis",
								"nbTotalColisSouscompte",
								"nbColisAudela",
								"tauxPbQualite",
								"prixUnitaire",
								"montantHt"
						})
						public static class Supplement {

							@XmlElement(required = true)
							protected String type;
							@XmlElement(required = true)
							protected String libelle;
							// The three counts are independent BigIntegers. Nothing here relates
							// nbColis, nbTotalColisSouscompte and nbColisAudela, and none of them
							// is checked against the others.
							@XmlElement(name = "nb-colis", required = true)
							protected BigInteger nbColis;
							@XmlElement(name = "nb-total-colis-souscompte", required = true)
							protected BigInteger nbTotalColisSouscompte;
							@XmlElement(name = "nb-colis-audela", required = true)
							protected BigInteger nbColisAudela;
							// tauxPbQualite is stored as given, with no range check.
							@XmlElement(name = "taux-pb-qualite", required = true)
							protected BigDecimal tauxPbQualite;
							// prixUnitaire and montantHt are stored separately. No product of a
							// count and the unit price is computed here.
							@XmlElement(name = "prix-unitaire", required = true)
							protected BigDecimal prixUnitaire;
							@XmlElement(name = "montant-ht", required = true)
							protected BigDecimal montantHt;

							/**
							 * Obtient la valeur de la propriété type.
							 * 
							 * @return
							 *     possible object is
							 *     {@link String }
							 *     
							 */
							public String getType() {
								return type;
							}

							/**
							 * Définit la valeur de la propriété type.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link String }
							 *     
							 */
							public void setType(String value) {
								this.type = value;
							}

							/**
							 * Obtient la valeur de la propriété libelle.
							 * 
							 * @return
							 *     possible object is
							 *     {@link String }
							 *     
							 */
							public String getLibelle() {
								return libelle;
							}

							/**
							 * Définit la valeur de la propriété libelle.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link String }
							 *     
							 */
							public void setLibelle(String value) {
								this.libelle = value;
							}

							/**
							 * Obtient la valeur de la propriété nbColis.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigInteger }
							 *     
							 */
							public BigInteger getNbColis() {
								return nbColis;
							}

							/**
							 * Définit la valeur de la propriété nbColis.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigInteger }
							 *     
							 */
							public void setNbColis(BigInteger value) {
								this.nbColis = value;
							}

							/**
							 * Obtient la valeur de la propriété nbTotalColisSouscompte.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigInteger }
							 *     
							 */
							public BigInteger getNbTotalColisSouscompte() {
								return nbTotalColisSouscompte;
							}

							/**
							 * Définit la valeur de la propriété nbTotalColisSouscompte.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigInteger }
							 *     
							 */
							public void setNbTotalColisSouscompte(BigInteger value) {
								this.nbTotalColisSouscompte = value;
							}

							/**
							 * Obtient la valeur de la propriété nbColisAudela.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigInteger }
							 *     
							 */
							public BigInteger getNbColisAudela() {
								return nbColisAudela;
							}

							/**
							 * Définit la valeur de la propriété nbColisAudela.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigInteger }
							 *     
							 */
							public void setNbColisAudela(BigInteger value) {
								this.nbColisAudela = value;
							}

							/**
							 * Obtient la valeur de la propriété tauxPbQualite.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getTauxPbQualite() {
								return tauxPbQualite;
							}

							/**
							 * Définit la valeur de la propriété tauxPbQualite.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setTauxPbQualite(BigDecimal value) {
								this.tauxPbQualite = value;
							}

							/**
							 * Obtient la valeur de la propriété prixUnitaire.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getPrixUnitaire() {
								return prixUnitaire;
							}

							/**
							 * Définit la valeur de la propriété prixUnitaire.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setPrixUnitaire(BigDecimal value) {
								this.prixUnitaire = value;
							}

							/**
							 * Obtient la valeur de la propriété montantHt.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getMontantHt() {
								return montantHt;
							}

							/**
							 * Définit la valeur de la propriété montantHt.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setMontantHt(BigDecimal value) {
								this.montantHt = value;
							}

						}

					}

				}


				/**
				 * <p>Classe Java pour anonymous complex type.
				 * 
				 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
				 * 
				 * <pre>
				 * &lt;complexType>
				 *   &lt;complexContent>
				 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
				 *       &lt;sequence>
				 *         &lt;element ref="{}top-affichage"/>
				 *         &lt;element ref="{}lignes-prestations"/>
				 *       &lt;/sequence>
				 *     &lt;/restriction>
				 *   &lt;/complexContent>
				 * &lt;/complexType>
				 * </pre>
				 * 
				 * 
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = {
						"topAffichage",
						"lignesPrestations"
				})
				public static class E7PrestationsComplementaires {

					// A primitive flag, always written, defaulting to false.
					@XmlElement(name = "top-affichage")
					protected boolean topAffichage;
					// The required wrapper; an empty LignesPrestations keeps lignes-prestations in
					// the output.
					@XmlElement(name = "lignes-prestations", required = true)
					protected ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E7PrestationsComplementaires.LignesPrestations lignesPrestations;

					/**
					 * Obtient la valeur de la propriété topAffichage.
					 * 
					 */
					public boolean isTopAffichage() {
						return topAffichage;
					}

					/**
					 * Définit la valeur de la propriété topAffichage.
					 * 
					 */
					public void setTopAffichage(boolean value) {
						this.topAffichage = value;
					}

					/**
					 * Obtient la valeur de la propriété lignesPrestations.
					 * 
					 * @return
					 *     possible object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E7PrestationsComplementaires.LignesPrestations }
					 *     
					 */
					public ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E7PrestationsComplementaires.LignesPrestations getLignesPrestations() {
						return lignesPrestations;
					}

					/**
					 * Définit la valeur de la propriété lignesPrestations.
					 * 
					 * @param value
					 *     allowed object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E7PrestationsComplementaires.LignesPrestations }
					 *     
					 */
					public void setLignesPrestations(ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E7PrestationsComplementaires.LignesPrestations value) {
						this.lignesPrestations = value;
					}


					/**
					 * <p>Classe Java pour anonymous complex type.
					 * 
					 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
					 * 
					 * <pre>
					 * &lt;complexType>
					 *   &lt;complexContent>
					 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
					 *       &lt;sequence>
					 *         &lt;element ref="{}prestation" maxOccurs="unbounded" minOccurs="0"/>
					 *       &lt;/sequence>
					 *     &lt;/restriction>
					 *   &lt;/complexContent>
					 * &lt;/complexType>
					 * </pre>
					 * 
					 * 
					 */
					@XmlAccessorType(XmlAccessType.FIELD)
					@XmlType(name = "", propOrder = {
							"prestation"
					})
					public static class LignesPrestations {

						// Each entry is written as "prestation", named after the field, and an
						// empty list is valid.
						protected List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E7PrestationsComplementaires.LignesPrestations.Prestation> prestation;

						/**
						 * Gets the value of the prestation property.
						 * 
						 * <p>
						 * This accessor method returns a reference to the live list,
						 * not a snapshot. Therefore any modification you make to the
						 * returned list will be present inside the JAXB object.
						 * This is why there is not a <CODE>set</CODE> method for the prestation property.
						 * 
						 * <p>
						 * For example, to add a new item, do as follows:
						 * <pre>
						 *    getPrestation().add(newItem);
						 * </pre>
						 * 
						 * 
						 * <p>
						 * Objects of the following type(s) are allowed in the list
						 * {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E7PrestationsComplementaires.LignesPrestations.Prestation }
						 * 
						 * 
						 */
						public List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E7PrestationsComplementaires.LignesPrestations.Prestation> getPrestation() {
							// Never returns null. An empty list is created on first access.
							if (prestation == null) {
								prestation = new ArrayList<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E7PrestationsComplementaires.LignesPrestations.Prestation>();
							}
							// The same instance is returned each time; entries are written in list
							// order.
							return this.prestation;
						}


						/**
						 * <p>Classe Java pour anonymous complex type.
						 * 
						 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
						 * 
						 * <pre>
						 * &lt;complexType>
						 *   &lt;complexContent>
						 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
						 *       &lt;sequence>
						 *         &lt;element ref="{}type"/>
						 *         &lt;element ref="{}libelle"/>
						 *         &lt;element ref="{}nombre"/>
						 *         &lt;element ref="{}prix-unitaire"/>
						 *         &lt;element ref="{}total-ht"/>
						 *       &lt;/sequence>
						 *     &lt;/restriction>
						 *   &lt;/complexContent>
						 * &lt;/complexType>
						 * </pre>
						 * 
						 * 
						 */
						@XmlAccessorType(XmlAccessType.FIELD)
						@XmlType(name = "", propOrder = {
								"type",
								"libelle",
								"nombre",
								"prixUnitaire",
								"totalHt"
						})
						public static class Prestation {

							@XmlElement(required = true)
							protected String type;
							@XmlElement(required = true)
							protected String libelle;
							// nombre is an integer count named after the field. Its amount field
							// is "total-ht", not the "montant-ht" used by the other line types, so
							// code that handles lines generically must read getTotalHt here.
							@XmlElement(required = true)
							protected BigInteger nombre;
							@XmlElement(name = "prix-unitaire", required = true)
							protected BigDecimal prixUnitaire;
							// totalHt is stored as set. Nothing computes it from nombre and
							// prixUnitaire.
							@XmlElement(name = "total-ht", required = true)
							protected BigDecimal totalHt;

							/**
							 * Obtient la valeur de la propriété type.
							 * 
							 * @return
							 *     possible object is
							 *     {@link String }
							 *     
							 */
							public String getType() {
								return type;
							}

							/**
							 * Définit la valeur de la propriété type.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link String }
							 *     
							 */
							public void setType(String value) {
								this.type = value;
							}

							/**
							 * Obtient la valeur de la propriété libelle.
							 * 
							 * @return
							 *     possible object is
							 *     {@link String }
							 *     
							 */
							public String getLibelle() {
								return libelle;
							}

							/**
							 * Définit la valeur de la propriété libelle.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link String }
							 *     
							 */
							public void setLibelle(String value) {
								this.libelle = value;
							}

							/**
							 * Obtient la valeur de la propriété nombre.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigInteger }
							 *     
							 */
							public BigInteger getNombre() {
								return nombre;
							}

							/**
							 * Définit la valeur de la propriété nombre.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigInteger }
							 *     
							 */
							public void setNombre(BigInteger value) {
								this.nombre = value;
							}

							/**
							 * Obtient la valeur de la propriété prixUnitaire.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getPrixUnitaire() {
								return prixUnitaire;
							}

							/**
							 * Définit la valeur de la propriété prixUnitaire.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setPrixUnitaire(BigDecimal value) {
								this.prixUnitaire = value;
							}

							/**
							 * Obtient la valeur de la propriété totalHt.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getTotalHt() {
								return totalHt;
							}

							/**
							 * Définit la valeur de la propriété totalHt.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setTotalHt(BigDecimal value) {
								this.totalHt = value;
							}

						}

					}

				}


				/**
				 * <p>Classe Java pour anonymous complex type.
				 * 
				 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
				 * 
				 * <pre>
				 * &lt;complexType>
				 *   &lt;complexContent>
				 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
				 *       &lt;sequence>
				 *         &lt;element ref="{}top-affichage"/>
				 *         &lt;element ref="{}lignes-regularisations"/>
				 *       &lt;/sequence>
				 *     &lt;/restriction>
				 *   &lt;/complexContent>
				 * &lt;/complexType>
				 * </pre>
				 * 
				 * 
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = {
						"topAffichage",
						"lignesRegularisations"
				})
				public static class E8Regularisations {

					// A primitive flag, always written, defaulting to false.
					@XmlElement(name = "top-affichage")
					protected boolean topAffichage;
					// The required wrapper; an empty LignesRegularisations writes an empty
					// lignes-regularisations element.
					@XmlElement(name = "lignes-regularisations", required = true)
					protected ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E8Regularisations.LignesRegularisations lignesRegularisations;

					/**
					 * Obtient la valeur de la propriété topAffichage.
					 * 
					 */
					public boolean isTopAffichage() {
						return topAffichage;
					}

					/**
					 * Définit la valeur de la propriété topAffichage.
					 * 
					 */
					public void setTopAffichage(boolean value) {
						this.topAffichage = value;
					}

					/**
					 * Obtient la valeur de la propriété lignesRegularisations.
					 * 
					 * @return
					 *     possible object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E8Regularisations.LignesRegularisations }
					 *     
					 */
					public ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E8Regularisations.LignesRegularisations getLignesRegularisations() {
						return lignesRegularisations;
					}

					/**
					 * Définit la valeur de la propriété lignesRegularisations.
					 * 
					 * @param value
					 *     allowed object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E8Regularisations.LignesRegularisations }
					 *     
					 */
					public void setLignesRegularisations(ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E8Regularisations.LignesRegularisations value) {
						this.lignesRegularisations = value;
					}


					/**
					 * <p>Classe Java pour anonymous complex type.
					 * 
					 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
					 * 
					 * <pre>
					 * &lt;complexType>
					 *   &lt;complexContent>
					 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
					 *       &lt;sequence>
					 *         &lt;element ref="{}regularisation" maxOccurs="unbounded" minOccurs="0"/>
					 *       &lt;/sequence>
					 *     &lt;/restriction>
					 *   &lt;/complexContent>
					 * &lt;/complexType>
					 * </pre>
					 * 
					 * 
					 */
					@XmlAccessorType(XmlAccessType.FIELD)
					@XmlType(name = "", propOrder = {
							"regularisation"
					})
					public static class LignesRegularisations {

						// Each entry is written as "regularisation", named after the field.
						// minOccurs 0 allows no entries.
						protected List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E8Regularisations.LignesRegularisations.Regularisation> regularisation;

						/**
						 * Gets the value of the regularisation property.
						 * 
						 * <p>
						 * This accessor method returns a reference to the live list,
						 * not a snapshot. Therefore any modification you make to the
						 * returned list will be present inside the JAXB object.
						 * This is why there is not a <CODE>set</CODE> method for the regularisation property.
						 * 
						 * <p>
						 * For example, to add a new item, do as follows:
						 * <pre>
						 *    getRegularisation().add(newItem);
						 * </pre>
						 * 
						 * 
						 * <p>
						 * Objects of the following type(s) are allowed in the list
						 * {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E8Regularisations.LignesRegularisations.Regularisation }
						 * 
						 * 
						 */
						public List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E8Regularisations.LignesRegularisations.Regularisation> getRegularisation() {
							// Never returns null. An empty list is created on first access.
							if (regularisation == null) {
								regularisation = new ArrayList<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E8Regularisations.LignesRegularisations.Regularisation>();
							}
							// The same instance is returned each time; changes through it are
							// marshalled.
							return this.regularisation;
						}


						/**
						 * <p>Classe Java pour anonymous complex type.
						 * 
						 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
						 * 
						 * <pre>
						 * &lt;complexType>
						 *   &lt;complexContent>
						 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
						 *       &lt;sequence>
						 *         &lt;element ref="{}type"/>
						 *         &lt;element ref="{}libelle"/>
						 *         &lt;element ref="{}montant-ht"/>
						 *       &lt;/sequence>
						 *     &lt;/restriction>
						 *   &lt;/complexContent>
						 * &lt;/complexType>
						 * </pre>
						 * 
						 * 
						 */
						@XmlAccessorType(XmlAccessType.FIELD)
						@XmlType(name = "", propOrder = {
								"type",
								"libelle",
								"montantHt"
						})
						public static class Regularisation {

							@XmlElement(required = true)
							protected String type;
							@XmlElement(required = true)
							protected String libelle;
							// No sign rule applies, so a negative adjustment is written with a
							// leading minus.
							@XmlElement(name = "montant-ht", required = true)
							protected BigDecimal montantHt;

							/**
							 * Obtient la valeur de la propriété type.
							 * 
							 * @return
							 *     possible object is
							 *     {@link String }
							 *     
							 */
							public String getType() {
								return type;
							}

							/**
							 * Définit la valeur de la propriété type.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link String }
							 *     
							 */
							public void setType(String value) {
								this.type = value;
							}

							/**
							 * Obtient la valeur de la propriété libelle.
							 * 
							 * @return
							 *     possible object is
							 *     {@link String }
							 *     
							 */
							public String getLibelle() {
								return libelle;
							}

							/**
							 * Définit la valeur de la propriété libelle.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link String }
							 *     
							 */
							public void setLibelle(String value) {
								this.libelle = value;
							}

							/**
							 * Obtient la valeur de la propriété montantHt.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getMontantHt() {
								return montantHt;
							}

							/**
							 * Définit la valeur de la propriété montantHt.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setMontantHt(BigDecimal value) {
								this.montantHt = value;
							}

						}

					}

				}


				/**
				 * <p>Classe Java pour anonymous complex type.
				 * 
				 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
				 * 
				 * <pre>
				 * &lt;complexType>
				 *   &lt;complexContent>
				 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
				 *       &lt;sequence>
				 *         &lt;element ref="{}top-affichage"/>
				 *         &lt;element ref="{}lignes-avoirs"/>
				 *       &lt;/sequence>
				 *     &lt;/restriction>
				 *   &lt;/complexContent>
				 * &lt;/complexType>
				 * </pre>
				 * 
				 * 
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = {
						"topAffichage",
						"lignesAvoirs"
				})
				public static class E9Avoirs {

					// A primitive flag, always written, defaulting to false.
					@XmlElement(name = "top-affichage")
					protected boolean topAffichage;
					// The required wrapper; an empty LignesAvoirs keeps lignes-avoirs present with
					// no lines.
					@XmlElement(name = "lignes-avoirs", required = true)
					protected ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E9Avoirs.LignesAvoirs lignesAvoirs;

					/**
					 * Obtient la valeur de la propriété topAffichage.
					 * 
					 */
					public boolean isTopAffichage() {
						return topAffichage;
					}

					/**
					 * Définit la valeur de la propriété topAffichage.
					 * 
					 */
					public void setTopAffichage(boolean value) {
						this.topAffichage = value;
					}

					/**
					 * Obtient la valeur de la propriété lignesAvoirs.
					 * 
					 * @return
					 *     possible object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E9Avoirs.LignesAvoirs }
					 *     
					 */
					public ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E9Avoirs.LignesAvoirs getLignesAvoirs() {
						return lignesAvoirs;
					}

					/**
					 * Définit la valeur de la propriété lignesAvoirs.
					 * 
					 * @param value
					 *     allowed object is
					 *     {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E9Avoirs.LignesAvoirs }
					 *     
					 */
					public void setLignesAvoirs(ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E9Avoirs.LignesAvoirs value) {
						this.lignesAvoirs = value;
					}


					/**
					 * <p>Classe Java pour anonymous complex type.
					 * 
					 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
					 * 
					 * <pre>
					 * &lt;complexType>
					 *   &lt;complexContent>
					 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
					 *       &lt;sequence>
					 *         &lt;element ref="{}avoir" maxOccurs="unbounded" minOccurs="0"/>
					 *       &lt;/sequence>
					 *     &lt;/restriction>
					 *   &lt;/complexContent>
					 * &lt;/complexType>
					 * </pre>
					 * 
					 * 
					 */
					@XmlAccessorType(XmlAccessType.FIELD)
					@XmlType(name = "", propOrder = {
							"avoir"
					})
					public static class LignesAvoirs {

						// Each entry is written as "avoir", named after the field, and an empty
						// list is valid.
						protected List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E9Avoirs.LignesAvoirs.Avoir> avoir;

						/**
						 * Gets the value of the avoir property.
						 * 
						 * <p>
						 * This accessor method returns a reference to the live list,
						 * not a snapshot. Therefore any modification you make to the
						 * returned list will be present inside the JAXB object.
						 * This is why there is not a <CODE>set</CODE> method for the avoir property.
						 * 
						 * <p>
						 * For example, to add a new item, do as follows:
						 * <pre>
						 *    getAvoir().add(newItem);
						 * </pre>
						 * 
						 * 
						 * <p>
						 * Objects of the following type(s) are allowed in the list
						 * {@link ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E9Avoirs.LignesAvoirs.Avoir }
						 * 
						 * 
						 */
						public List<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E9Avoirs.LignesAvoirs.Avoir> getAvoir() {
							// Never returns null. An empty list is created on first access.
							if (avoir == null) {
								avoir = new ArrayList<ERecapFactureSouscompte.ListeSouscomptes.E1ReferenceSouscompte.E9Avoirs.LignesAvoirs.Avoir>();
							}
							// The same instance is returned each time; entries are written in list
							// order.
							return this.avoir;
						}


						/**
						 * <p>Classe Java pour anonymous complex type.
						 * 
						 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
						 * 
						 * <pre>
						 * &lt;complexType>
						 *   &lt;complexContent>
						 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
						 *       &lt;sequence>
						 *         &lt;element ref="{}type"/>
						 *         &lt;element ref="{}libelle"/>
						 *         &lt;element ref="{}montant-ht"/>
						 *       &lt;/sequence>
						 *     &lt;/restriction>
						 *   &lt;/complexContent>
						 * &lt;/complexType>
						 * </pre>
						 * 
						 * 
						 */
						@XmlAccessorType(XmlAccessType.FIELD)
						@XmlType(name = "", propOrder = {
								"type",
								"libelle",
								"montantHt"
						})
						public static class Avoir {

							@XmlElement(required = true)
							protected String type;
							@XmlElement(required = true)
							protected String libelle;
							// No sign is imposed. A credit stored as a negative number is written
							// as, for example, "-10.00", and a positive one is written unchanged.
							@XmlElement(name = "montant-ht", required = true)
							protected BigDecimal montantHt;

							/**
							 * Obtient la valeur de la propriété type.
							 * 
							 * @return
							 *     possible object is
							 *     {@link String }
							 *     
							 */
							public String getType() {
								return type;
							}

							/**
							 * Définit la valeur de la propriété type.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link String }
							 *     
							 */
							public void setType(String value) {
								this.type = value;
							}

							/**
							 * Obtient la valeur de la propriété libelle.
							 * 
							 * @return
							 *     possible object is
							 *     {@link String }
							 *     
							 */
							public String getLibelle() {
								return libelle;
							}

							/**
							 * Définit la valeur de la propriété libelle.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link String }
							 *     
							 */
							public void setLibelle(String value) {
								this.libelle = value;
							}

							/**
							 * Obtient la valeur de la propriété montantHt.
							 * 
							 * @return
							 *     possible object is
							 *     {@link BigDecimal }
							 *     
							 */
							public BigDecimal getMontantHt() {
								return montantHt;
							}

							/**
							 * Définit la valeur de la propriété montantHt.
							 * 
							 * @param value
							 *     allowed object is
							 *     {@link BigDecimal }
							 *     
							 */
							public void setMontantHt(BigDecimal value) {
								this.montantHt = value;
							}

						}

					}

				}

			}

		}

	}


	/**
	 * <p>Classe Java pour anonymous complex type.
	 * 
	 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}top-affichage"/>
	 *         &lt;element ref="{}souscomptes"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
			"topAffichage",
			"souscomptes"
	})
	public static class FGAnnexesSouscompte {

		// topAffichage here belongs to the annex section alone and is independent of the flags in
		// the E sections.
		@XmlElement(name = "top-affichage")
		protected boolean topAffichage;
		// souscomptes is named after the field and required. An empty Souscomptes writes an empty
		// souscomptes element.
		@XmlElement(required = true)
		protected FGAnnexesSouscompte.Souscomptes souscomptes;

		/**
		 * Obtient la valeur de la propriété topAffichage.
		 * 
		 */
		public boolean isTopAffichage() {
			return topAffichage;
		}

		/**
		 * Définit la valeur de la propriété topAffichage.
		 * 
		 */
		public void setTopAffichage(boolean value) {
			this.topAffichage = value;
		}

		/**
		 * Obtient la valeur de la propriété souscomptes.
		 * 
		 * @return
		 *     possible object is
		 *     {@link FGAnnexesSouscompte.Souscomptes }
		 *     
		 */
		public FGAnnexesSouscompte.Souscomptes getSouscomptes() {
			// Returns null when the wrapper was not set or read.
			return souscomptes;
		}

		/**
		 * Définit la valeur de la propriété souscomptes.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link FGAnnexesSouscompte.Souscomptes }
		 *     
		 */
		public void setSouscomptes(FGAnnexesSouscompte.Souscomptes value) {
			this.souscomptes = value;
		}


		/**
		 * <p>Classe Java pour anonymous complex type.
		 * 
		 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;sequence>
		 *         &lt;element ref="{}F-annexe-sc" maxOccurs="unbounded" minOccurs="0"/>
		 *       &lt;/sequence>
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
				"fAnnexeSc"
		})
		public static class Souscomptes {

			// Each string becomes the text content of one F-annexe-sc element. It is escaped as
			// text, not inserted as markup, so an "&" in a string is written as "&amp;" and angle
			// brackets never create child elements. The element is minOccurs 0, so an empty list
			// is valid and writes nothing inside souscomptes.
			@XmlElement(name = "F-annexe-sc")
			protected List<String> fAnnexeSc;

			/**
			 * Gets the value of the fAnnexeSc property.
			 * 
			 * <p>
			 * This accessor method returns a reference to the live list,
			 * not a snapshot. Therefore any modification you make to the
			 * returned list will be present inside the JAXB object.
			 * This is why there is not a <CODE>set</CODE> method for the fAnnexeSc property.
			 * 
			 * <p>
			 * For example, to add a new item, do as follows:
			 * <pre>
			 *    getFAnnexeSc().add(newItem);
			 * </pre>
			 * 
			 * 
			 * <p>
			 * Objects of the following type(s) are allowed in the list
			 * {@link String }
			 * 
			 * 
			 */
			public List<String> getFAnnexeSc() {
				// Never returns null. An empty list of strings is created on first access.
				if (fAnnexeSc == null) {
					fAnnexeSc = new ArrayList<String>();
				}
				// The same instance is returned each time; each string added becomes one
				// F-annexe-sc element.
				return this.fAnnexeSc;
			}

		}

	}


	/**
	 * <p>Classe Java pour anonymous complex type.
	 * 
	 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}coordonnees-bancaires"/>
	 *         &lt;element ref="{}date-prelevement"/>
	 *         &lt;element ref="{}date-limite-paiement"/>
	 *         &lt;element ref="{}mode-paiement"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
			"coordonneesBancaires",
			"datePrelevement",
			"dateLimitePaiement",
			"modePaiement"
	})
	public static class JReglement {

		// The bank block is required. A null omits coordonnees-bancaires, while the three payment
		// strings are still written.
		@XmlElement(name = "coordonnees-bancaires", required = true)
		protected JReglement.CoordonneesBancaires coordonneesBancaires;
		// datePrelevement and dateLimitePaiement are plain Strings with no date parsing, and
		// nothing checks their order. The caller chooses the format.
		@XmlElement(name = "date-prelevement", required = true)
		protected String datePrelevement;
		@XmlElement(name = "date-limite-paiement", required = true)
		protected String dateLimitePaiement;
		// modePaiement is free text; no set of payment modes is enforced here.
		@XmlElement(name = "mode-paiement", required = true)
		protected String modePaiement;

		/**
		 * Obtient la valeur de la propriété coordonneesBancaires.
		 * 
		 * @return
		 *     possible object is
		 *     {@link JReglement.CoordonneesBancaires }
		 *     
		 */
		public JReglement.CoordonneesBancaires getCoordonneesBancaires() {
			// Returns null when the bank block was not set or read.
			return coordonneesBancaires;
		}

		/**
		 * Définit la valeur de la propriété coordonneesBancaires.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link JReglement.CoordonneesBancaires }
		 *     
		 */
		public void setCoordonneesBancaires(JReglement.CoordonneesBancaires value) {
			this.coordonneesBancaires = value;
		}

		/**
		 * Obtient la valeur de la propriété datePrelevement.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getDatePrelevement() {
			return datePrelevement;
		}

		/**
		 * Définit la valeur de la propriété datePrelevement.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setDatePrelevement(String value) {
			this.datePrelevement = value;
		}

		/**
		 * Obtient la valeur de la propriété dateLimitePaiement.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getDateLimitePaiement() {
			return dateLimitePaiement;
		}

		/**
		 * Définit la valeur de la propriété dateLimitePaiement.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setDateLimitePaiement(String value) {
			this.dateLimitePaiement = value;
		}

		/**
		 * Obtient la valeur de la propriété modePaiement.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getModePaiement() {
			return modePaiement;
		}

		/**
		 * Définit la valeur de la propriété modePaiement.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setModePaiement(String value) {
			this.modePaiement = value;
		}


		/**
		 * <p>Classe Java pour anonymous complex type.
		 * 
		 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;sequence>
		 *         &lt;element ref="{}rum"/>
		 *         &lt;element ref="{}code-SE"/>
		 *         &lt;element ref="{}numero-EJ"/>
		 *         &lt;element ref="{}siret"/>
		 *       &lt;/sequence>
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
				"rum",
				"codeSE",
				"numeroEJ",
				"siret"
		})
		public static class CoordonneesBancaires {

			// rum is named after the field. All four fields of this block are required Strings,
			// and a null omits its element.
			@XmlElement(required = true)
			protected String rum;
			// The element names "code-SE" and "numero-EJ" keep their uppercase letters. Matching
			// is case-sensitive, so they must stay as written.
			@XmlElement(name = "code-SE", required = true)
			protected String codeSE;
			@XmlElement(name = "numero-EJ", required = true)
			protected String numeroEJ;
			// This siret is separate from BInfosTitulaire.siret, and nothing copies one into the
			// other.
			@XmlElement(required = true)
			protected String siret;

			/**
			 * Obtient la valeur de la propriété rum.
			 * 
			 * @return
			 *     possible object is
			 *     {@link String }
			 *     
			 */
			public String getRum() {
				return rum;
			}

			/**
			 * Définit la valeur de la propriété rum.
			 * 
			 * @param value
			 *     allowed object is
			 *     {@link String }
			 *     
			 */
			public void setRum(String value) {
				this.rum = value;
			}

			/**
			 * Obtient la valeur de la propriété codeSE.
			 * 
			 * @return
			 *     possible object is
			 *     {@link String }
			 *     
			 */
			public String getCodeSE() {
				return codeSE;
			}

			/**
			 * Définit la valeur de la propriété codeSE.
			 * 
			 * @param value
			 *     allowed object is
			 *     {@link String }
			 *     
			 */
			public void setCodeSE(String value) {
				this.codeSE = value;
			}

			/**
			 * Obtient la valeur de la propriété numeroEJ.
			 * 
			 * @return
			 *     possible object is
			 *     {@link String }
			 *     
			 */
			public String getNumeroEJ() {
				return numeroEJ;
			}

			/**
			 * Définit la valeur de la propriété numeroEJ.
			 * 
			 * @param value
			 *     allowed object is
			 *     {@link String }
			 *     
			 */
			public void setNumeroEJ(String value) {
				this.numeroEJ = value;
			}

			/**
			 * Obtient la valeur de la propriété siret.
			 * 
			 * @return
			 *     possible object is
			 *     {@link String }
			 *     
			 */
			public String getSiret() {
				return siret;
			}

			/**
			 * Définit la valeur de la propriété siret.
			 * 
			 * @param value
			 *     allowed object is
			 *     {@link String }
			 *     
			 */
			public void setSiret(String value) {
				this.siret = value;
			}

		}

	}

}
