/*
 * Creates, reads and deletes custom table data in Opencell through OpencellAPI. The read and
 * delete calls pass the table name as the {0} argument of their uri and send the filters in the
 * request body.
 */
package fr.mivaro.colis.opencell.library.common.rest.service;

import fr.mivaro.colis.opencell.library.common.model.ActionStatus;
import fr.mivaro.colis.opencell.library.common.model.CustomTableDataDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableDataResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.OpencellAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.PrestationAPI;

import org.springframework.stereotype.Service;

@Service
public class PrestationAPIService implements PrestationAPI {

    private final OpencellAPI opencellAPIService;

    public PrestationAPIService(OpencellAPI opencellAPI) {
        this.opencellAPIService = opencellAPI;
    }

    @Override
    public ActionStatus createOrUpdateCustomTable(CustomTableDataDTO customTableDataDTO) {
        return opencellAPIService.createOrUpdateRest(
                "createupdatecustomtable", customTableDataDTO, ActionStatus.class);
    }

    @Override
    public CustomTableDataResponseDTO getCustomTable(String customTableName, FiltersDTO filtersDTO) {
        // Reading is done by POST so the filters can travel in the body.
        return opencellAPIService.createOrUpdateRest(
                "getcustomtable", filtersDTO, CustomTableDataResponseDTO.class, customTableName);
    }

    @Override
    public void deleteCustomTableDate(String customTableName, FiltersDTO filtersDTO) {
        // The ActionStatus class only sets the Accept header of the DELETE; the response itself is
        // discarded.
        opencellAPIService.deleteRest(
                "deletecustomtabledata", filtersDTO, ActionStatus.class, customTableName);
    }
}
