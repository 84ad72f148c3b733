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
 * <p>Classe Java pour anonymous complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="{}numero-lot"/>
 *         <element ref="{}date-lot"/>
 *         <element ref="{}total-plis"/>
 *         <element ref="{}rang-fichier"/>
 *         <element ref="{}nb-pli-fichier"/>
 *         <element ref="{}nb-factures-fichier"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "numeroLot",
    "dateLot",
    "totalPlis",
    "rangFichier",
    "nbPliFichier",
    "nbFacturesFichier"
})
@XmlRootElement(name = "FIC-references-lot")
public class FICReferencesLot {

    // propOrder lists these field names, not the XML names, and its order sets the element order
    // on output. A renamed field must be renamed there too. With field access, JAXB reads and
    // writes the fields directly, bypassing the setters.
    @XmlElement(name = "numero-lot", required = true)
    protected String numeroLot;
    // Written as an xs:dateTime lexical value, and a timezone set on the calendar appears in the
    // output.
    @XmlElement(name = "date-lot", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateLot;
    // BigInteger has no range limit, so any count, even a negative one, unmarshals without
    // overflow. Nothing checks totalPlis against the per-file counts.
    @XmlElement(name = "total-plis", required = true)
    protected BigInteger totalPlis;
    @XmlElement(name = "rang-fichier", required = true)
    protected BigInteger rangFichier;
    @XmlElement(name = "nb-pli-fichier", required = true)
    protected BigInteger nbPliFichier;
    // required=true only shapes the generated schema. Without a schema on the unmarshaller, a
    // missing element leaves the field null.
    @XmlElement(name = "nb-factures-fichier", required = true)
    protected BigInteger nbFacturesFichier;

    /**
     * Obtient la valeur de la propriété numeroLot.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumeroLot() {
        return numeroLot;
    }

    /**
     * Définit la valeur de la propriété numeroLot.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumeroLot(String value) {
        this.numeroLot = value;
    }

    /**
     * Obtient la valeur de la propriété dateLot.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDateLot() {
        // Returns the stored calendar itself, which is mutable, so changing it changes this
        // object.
        return dateLot;
    }

    /**
     * Définit la valeur de la propriété dateLot.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDateLot(XMLGregorianCalendar value) {
        // Stores the reference with no copy or check, and null is accepted.
        this.dateLot = value;
    }

    /**
     * Obtient la valeur de la propriété totalPlis.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getTotalPlis() {
        return totalPlis;
    }

    /**
     * Définit la valeur de la propriété totalPlis.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setTotalPlis(BigInteger value) {
        this.totalPlis = value;
    }

    /**
     * Obtient la valeur de la propriété rangFichier.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getRangFichier() {
        return rangFichier;
    }

    /**
     * Définit la valeur de la propriété rangFichier.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setRangFichier(BigInteger value) {
        this.rangFichier = value;
    }

    /**
     * Obtient la valeur de la propriété nbPliFichier.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getNbPliFichier() {
        return nbPliFichier;
    }

    /**
     * Définit la valeur de la propriété nbPliFichier.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setNbPliFichier(BigInteger value) {
        this.nbPliFichier = value;
    }

    /**
     * Obtient la valeur de la propriété nbFacturesFichier.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getNbFacturesFichier() {
        return nbFacturesFichier;
    }

    /**
     * Définit la valeur de la propriété nbFacturesFichier.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setNbFacturesFichier(BigInteger value) {
        this.nbFacturesFichier = value;
    }

}
