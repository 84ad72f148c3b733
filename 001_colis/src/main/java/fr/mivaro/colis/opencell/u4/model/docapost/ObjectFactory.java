/*
 * Registry that JAXB scans for factory methods. createGroupe returns a new, empty Groupe.
 */
package fr.mivaro.colis.opencell.u4.model.docapost;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }


    public Groupe createGroupe() {
        return new Groupe();
    }

}
