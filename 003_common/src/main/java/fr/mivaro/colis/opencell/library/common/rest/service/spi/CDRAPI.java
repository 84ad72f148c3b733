package fr.mivaro.colis.opencell.library.common.rest.service.spi;

import fr.mivaro.colis.opencell.library.common.model.CDRListDTO;
import fr.mivaro.colis.opencell.library.common.model.CDRResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.ChargeCDRListDTO;
import fr.mivaro.colis.opencell.library.common.model.EDRResponseDTO;

/**
 * The Interface CDRAPI.
 *
 */
public interface CDRAPI {
    /**
     * Register CDR list.
     *
     * @param param the param
     * @return the CDR response DTO
     */
    CDRResponseDTO registerCDRList(CDRListDTO param);

    /**
     * Charge CDR list.
     *
     * @param param the param
     * @return the CDR response DTO
     */
    CDRResponseDTO chargeCDRList(ChargeCDRListDTO param);

    /**
     * Find EDR from event key.
     *
     * @param eventKey the event key
     * @param limit    the limit
     * @return EDR response DTO
     */
    EDRResponseDTO findEDRFromEventKey(String eventKey, int limit);
}
