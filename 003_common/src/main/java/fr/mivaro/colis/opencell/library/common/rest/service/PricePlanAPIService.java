/*
 * Implements the price plan operations by turning each call into a request through the injected
 * OpencellAPI, named by a fixed endpoint key string. The class keeps no state of its own beyond
 * that delegate. Non-string arguments such as the charge-lines flag and the version number are
 * turned into strings so they can go into the variadic URL parameters. Results are whatever type
 * the delegate builds from the response.
 */
package fr.mivaro.colis.opencell.library.common.rest.service;

import fr.mivaro.colis.opencell.library.common.model.ActionStatus;
import fr.mivaro.colis.opencell.library.common.model.PricePlanDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanMatrixLinesDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanMatrixesResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionResponseDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.OpencellAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.PricePlanAPI;

import org.springframework.stereotype.Service;

@Service
public class PricePlanAPIService implements PricePlanAPI {

    /** The opencellAPIService. */
    private final OpencellAPI opencellAPIService;

    /**
     * Instance de PricePlanAPIService.
     *
     * @param opencellAPI
     */
    public PricePlanAPIService(OpencellAPI opencellAPI) {
        this.opencellAPIService = opencellAPI;
    }

    @Override
    public PricePlanResponseDTO getPricePlan(String pricePlanCode, boolean chargeLines) {
        // The boolean becomes "true" or "false" and is passed as the second URL parameter after
        // the code.
        return opencellAPIService.getRest("getpriceplan", PricePlanResponseDTO.class, pricePlanCode, chargeLines + "");
    }

    @Override
    public ActionStatus createPricePlan(PricePlanDTO pricePlan) {
        return opencellAPIService.createOrUpdateRest("createpriceplan", pricePlan, ActionStatus.class);
    }

    @Override
    public PricePlanMatrixesResponseDTO getPricePlanVersionsByCharge(String chargeCode) {
        return opencellAPIService.getRest("getpriceplanbycharge", PricePlanMatrixesResponseDTO.class, chargeCode);
    }

    @Override
    public PricePlanVersionResponseDTO createPricePlanMatrixVersion(PricePlanVersionDTO pricePlanVersion) {
        // Shares its endpoint key with updatePricePlanMatrixVersion, but this path asks for a
        // typed response body.
        return opencellAPIService.createOrUpdateRest("createupdatepriceplanmatrixversion", pricePlanVersion, PricePlanVersionResponseDTO.class);
    }

    @Override
    public ActionStatus importPricePlanMatrixLines(PricePlanMatrixLinesDTO matrixLinesDTO) {
        return opencellAPIService.createOrUpdateRest("importpriceplanmatrixlines", matrixLinesDTO, ActionStatus.class);
    }

    @Override
    public void publishPricePlanMatrixVersion(String pricePlanCode, long version) {
        // No body is sent (null). The code and the version, e.g. 3 becoming "3", are the URL
        // parameters.
        opencellAPIService.updateRest("publishpriceplanmatrixversion", null, pricePlanCode, version + "");
    }

    @Override
    public void updatePricePlanMatrixVersion(PricePlanVersionDTO pricePlanVersion) {
        // Uses the same endpoint key as the create method, but through updateRest, so no response
        // is read.
        opencellAPIService.updateRest("createupdatepriceplanmatrixversion", pricePlanVersion);
    }
}
