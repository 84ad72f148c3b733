/*
 * Sends CDR and EDR operations to Opencell through OpencellAPI, each as a POST to a named api
 * entry, with the DTO as the body and no URL arguments. Even the EDR lookup is a POST, because its
 * filter travels in the request body.
 */
package fr.mivaro.colis.opencell.library.common.rest.service;

import fr.mivaro.colis.opencell.library.common.model.CDRListDTO;
import fr.mivaro.colis.opencell.library.common.model.CDRResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.ChargeCDRListDTO;
import fr.mivaro.colis.opencell.library.common.model.EDRResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.CDRAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.OpencellAPI;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class CDRAPIService implements CDRAPI {

    private final OpencellAPI opencellAPIService;

    public CDRAPIService(OpencellAPI opencellAPI) {
        this.opencellAPIService = opencellAPI;
    }

    @Override
    public CDRResponseDTO registerCDRList(CDRListDTO cdrList) {
        return opencellAPIService.createOrUpdateRest(
                "registercdrlist", cdrList, CDRResponseDTO.class);
    }

    @Override
    public CDRResponseDTO chargeCDRList(ChargeCDRListDTO chargeCDRList) {
        return opencellAPIService.createOrUpdateRest(
                "chargecdrlist", chargeCDRList, CDRResponseDTO.class);
    }

    @Override
    public EDRResponseDTO findEDRFromEventKey(String eventKey, int limit) {
        // The filter matches eventKey exactly and caps results at limit; Map.of rejects a null
        // eventKey with a NullPointerException before any request is made.
        FiltersDTO filtersDTO =
                FiltersDTO.builder().limit(limit).filters(Map.of("eventKey", eventKey)).build();
        return opencellAPIService.createOrUpdateRest(
                "getedrlist", filtersDTO, EDRResponseDTO.class);
    }
}
