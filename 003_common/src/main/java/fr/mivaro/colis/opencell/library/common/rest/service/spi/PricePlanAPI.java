package fr.mivaro.colis.opencell.library.common.rest.service.spi;

import fr.mivaro.colis.opencell.library.common.model.ActionStatus;
import fr.mivaro.colis.opencell.library.common.model.PricePlanDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanMatrixLinesDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanMatrixesResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionResponseDTO;

/**
 * The interface PricePlanAPI.
 *
 */
public interface PricePlanAPI {

    /**
     * Gets the price plan.
     *
     * @param pricePlanCode the price plan code
     * @param chargeLines   the charge lines flag
     * @return the price plan
     */
    PricePlanResponseDTO getPricePlan(String pricePlanCode, boolean chargeLines);

    /**
     * Creates the price plan.
     *
     * @param param the param
     * @return the action status
     */
    ActionStatus createPricePlan(PricePlanDTO param);

    /**
     * Gets the price plan versions by charge.
     *
     * @param chargeCode the charge code
     * @return the price plan versions by charge
     */
    PricePlanMatrixesResponseDTO getPricePlanVersionsByCharge(String chargeCode);

    /**
     * Creates the price plan matrix.
     *
     * @param param the param
     * @return the price plan version response
     */
    PricePlanVersionResponseDTO createPricePlanMatrixVersion(PricePlanVersionDTO param);

    /**
     * Import price plan matrix lines.
     *
     * @param param the param
     * @return the action status
     */
    ActionStatus importPricePlanMatrixLines(PricePlanMatrixLinesDTO param);

    /**
     * Publish price plan matrix version.
     *
     * @param priceCode the price code
     * @param version   the version
     */
    void publishPricePlanMatrixVersion(String priceCode, long version);

    /**
     * Update price plan matrix version.
     *
     * @param param the param
     */
    void updatePricePlanMatrixVersion(PricePlanVersionDTO param);
}
