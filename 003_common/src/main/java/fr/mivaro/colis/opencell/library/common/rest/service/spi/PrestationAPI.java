package fr.mivaro.colis.opencell.library.common.rest.service.spi;

import fr.mivaro.colis.opencell.library.common.model.ActionStatus;
import fr.mivaro.colis.opencell.library.common.model.CustomTableDataDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableDataResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;

/**
 * Custom table operations. Reading and deleting rows take a table code plus filters and declare a
 * checked Exception. createOrUpdateCustomTable declares none and answers with an ActionStatus.
 */
public interface PrestationAPI {

    /**
     * Creates or update custom table.
     *
     * @param param custom table data
     * @return action status
     */
    ActionStatus createOrUpdateCustomTable(CustomTableDataDTO param);

    /**
     * Get custom table.
     *
     * @param customTableCode
     * @param filtersDTO
     * @return CustomTableDataResponseDTO
     * @throws Exception
     */
    CustomTableDataResponseDTO getCustomTable(String customTableCode, FiltersDTO filtersDTO) throws Exception;

    /**
     * Delete custom table.
     *
     * @param customTableCode
     * @param filtersDTO
     * @throws Exception
     */
    void deleteCustomTableDate(String customTableCode, FiltersDTO filtersDTO) throws Exception;
}
