package fr.mivaro.colis.opencell.u2.business.service.spi;

import fr.mivaro.colis.opencell.u2.business.exception.OnlineOrdersException;
import fr.mivaro.colis.protobuf.onlineorder.Onlineorder;

/**
 * <b>OrderChargeServiceInterface Interface de OrderChargeService</b>.
 */
public interface OrderChargeServiceInterface {

    /**
     * Verifie si la valeur des champs obligatoires de la charge ne sont pas nuls
     * @param orderMessage commande en ligne
     * @return boolean si les champs sont non nuls
     */
    boolean areMandatoryFieldsNotNull(Onlineorder.OrderMessage orderMessage);

    /**
     * Envoie les charge de commande en ligne
     * @param orderMessage commande
     * @throws OnlineOrdersException si l'appel OpenCell ne se passe pas bien
     */
    void sendOrderChargeList(Onlineorder.OrderMessage orderMessage) throws OnlineOrdersException;

}
