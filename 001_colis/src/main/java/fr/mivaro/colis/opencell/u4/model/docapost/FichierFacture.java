/*
 * Maps the XML root element fichier-facture to Java through JAXB. It holds one required
 * FIC-references-lot block with the lot header values, followed by a required groupe element read
 * as plain text. Binding works on the fields directly, so the getters and setters serve Java
 * callers and JAXB does not call them when reading or writing XML.
 */
package fr.mivaro.colis.opencell.u4.model.docapost;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The empty type name makes this an anonymous schema type. The propOrder list fixes the output
 * order of the children, so the lot block is written before groupe.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "ficReferencesLot",
    "groupe"
})
@XmlRootElement(name = "fichier-facture")
public class FichierFacture {

    // required = true only marks the element as mandatory in a generated schema. Without schema
    // validation JAXB does not reject a document that lacks it, so this field can still be null
    // after unmarshalling.
    @XmlElement(name = "FIC-references-lot", required = true)
    protected FICReferencesLot ficReferencesLot;
    // No name is given, so the element name defaults to the field name, groupe. Its content is
    // kept as a String and is not bound to the Groupe class.
    @XmlElement(required = true)
    protected String groupe;


    public FICReferencesLot getFICReferencesLot() {
        return ficReferencesLot;
    }


    public void setFICReferencesLot(FICReferencesLot value) {
        this.ficReferencesLot = value;
    }


    public String getGroupe() {
        return groupe;
    }

    public void setGroupe(String value) {
        this.groupe = value;
    }


    // Nested anonymous type for the lot header. Its propOrder lists the six children in the exact
    // order they are written.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "numeroLot",
        "dateLot",
        "totalPlis",
        "rangFichier",
        "nbPliFichier",
        "nbFacturesFichier"
    })
    public static class FICReferencesLot {

        @XmlElement(name = "numero-lot", required = true)
        protected String numeroLot;
        // XmlSchemaType marks this value as xs:dateTime, so the calendar is written with both date
        // and time parts.
        @XmlElement(name = "date-lot", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar dateLot;
        // Counts and ranks use BigInteger to match unbounded XML integers. No range check is done
        // here, so zero or negative values pass through unchanged.
        @XmlElement(name = "total-plis", required = true)
        protected BigInteger totalPlis;
        @XmlElement(name = "rang-fichier", required = true)
        protected BigInteger rangFichier;
        @XmlElement(name = "nb-pli-fichier", required = true)
        protected BigInteger nbPliFichier;
        @XmlElement(name = "nb-factures-fichier", required = true)
        protected BigInteger nbFacturesFichier;


        public String getNumeroLot() {
            return numeroLot;
        }


        public void setNumeroLot(String value) {
            this.numeroLot = value;
        }


        public XMLGregorianCalendar getDateLot() {
            return dateLot;
        }


        public void setDateLot(XMLGregorianCalendar value) {
            this.dateLot = value;
        }


        public BigInteger getTotalPlis() {
            return totalPlis;
        }


        public void setTotalPlis(BigInteger value) {
            this.totalPlis = value;
        }


        public BigInteger getRangFichier() {
            return rangFichier;
        }


        public void setRangFichier(BigInteger value) {
            this.rangFichier = value;
        }


        public BigInteger getNbPliFichier() {
            return nbPliFichier;
        }


        public void setNbPliFichier(BigInteger value) {
            this.nbPliFichier = value;
        }


        public BigInteger getNbFacturesFichier() {
            return nbFacturesFichier;
        }


        public void setNbFacturesFichier(BigInteger value) {
            this.nbFacturesFichier = value;
        }

    }

}
