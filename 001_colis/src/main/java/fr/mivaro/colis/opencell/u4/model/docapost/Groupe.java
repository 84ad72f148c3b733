/*
 * Binds the root element groupe to a JAXB object with two required text children, written in the
 * order PA-references then facture. Both children are read and written directly through the
 * fields.
 */
package fr.mivaro.colis.opencell.u4.model.docapost;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "paReferences",
    "facture"
})
@XmlRootElement(name = "groupe")
public class Groupe {

    // The explicit name is needed because PA-references is not a valid Java field name.
    @XmlElement(name = "PA-references", required = true)
    protected String paReferences;
    @XmlElement(required = true)
    protected String facture;


    public String getPAReferences() {
        return paReferences;
    }

    public void setPAReferences(String value) {
        this.paReferences = value;
    }


    public String getFacture() {
        return facture;
    }


    public void setFacture(String value) {
        this.facture = value;
    }

}
