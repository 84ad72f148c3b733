package fr.mivaro.colis.opencell.library.common.rest.service.spi;

import fr.mivaro.colis.opencell.library.common.model.ActionStatus;
import fr.mivaro.colis.opencell.library.common.model.DiscountPlanDTO;
import fr.mivaro.colis.opencell.library.common.model.DiscountPlanItemDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.DiscountPlanResponseV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.PagingAndFilteringV2DTO;

/**
 * The Interface DiscountPlanAPI.
 */
public interface DiscountPlanAPI {

    /**
     * Get discount plan by code.
     * 
     * @param objet
     *            the paging and filtering query
     * @return the discount plan response v2 dto
     */
    DiscountPlanResponseV2DTO getDiscountPlanByCode(PagingAndFilteringV2DTO objet);

    /**
     * Create discount plan.
     * 
     * @param objet
     *            the discount plan
     * @return the action status
     */
    ActionStatus createDiscountPlan(DiscountPlanDTO objet);

    /**
     * Create discount plan item.
     * 
     * @param objet
     *            the discount plan item
     * @return the action status
     */
    ActionStatus createDiscountPlanItem(DiscountPlanItemDTO objet);

    /**
     * Activate discount plan.
     * 
     * @param objet
     *            the discount plan
     */
    void activateDiscountPlan(DiscountPlanDTO objet);
}
