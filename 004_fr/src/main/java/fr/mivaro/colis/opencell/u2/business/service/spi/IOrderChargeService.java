package fr.mivaro.colis.opencell.u2.business.service.spi;

import fr.mivaro.colis.opencell.u2.business.exception.OpenCellException;
import fr.mivaro.colis.protobuf.onlineorder.Onlineorder.OrderMessage;

/**
 * Service les Charges.
 */
public interface IOrderChargeService {


    /**
     * @param orderMessage le message protobuf entrant
     * @return if mandatory fields null
     */
    boolean areMandatoryFieldsNotNull(OrderMessage orderMessage);

    /**
     * Envoie a OpenCell les Charges pour un envoi.
     *
     * @param orderMessage le message protobuf entrant
     * @throws OpenCellException the opencell exception.
     */
    void sendOrderChargeList(OrderMessage orderMessage) throws OpenCellException;
}
