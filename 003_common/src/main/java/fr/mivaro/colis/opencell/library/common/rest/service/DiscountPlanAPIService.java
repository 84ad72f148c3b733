/*
 * Spring service that forwards discount plan lookups, creations and item creations to the injected
 * OpencellAPI, each under its own endpoint key. The V2 lookup posts the caller's paging and
 * filtering body through createOrUpdateRest and returns the whole response envelope. Activation
 * goes through updateRest and has no result.
 */
package fr.mivaro.colis.opencell.library.common.rest.service;

import fr.mivaro.colis.opencell.library.common.model.ActionStatus;
import fr.mivaro.colis.opencell.library.common.model.DiscountPlanDTO;
import fr.mivaro.colis.opencell.library.common.model.DiscountPlanItemDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.DiscountPlanResponseV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.PagingAndFilteringV2DTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.DiscountPlanAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.OpencellAPI;

import org.springframework.stereotype.Service;

@Service
public class DiscountPlanAPIService implements DiscountPlanAPI {
    private final OpencellAPI opencellAPIService;

    public DiscountPlanAPIService(OpencellAPI opencellAPIService) {
        this.opencellAPIService = opencellAPIService;
    }

    @Override
    public DiscountPlanResponseV2DTO getDiscountPlanByCode(PagingAndFilteringV2DTO pagingAndFilteringV2DTO) {
        // The plan code must already be inside the caller's filter body; this method adds nothing
        // to it.
        return opencellAPIService.createOrUpdateRest("getdiscountplansv2", pagingAndFilteringV2DTO, DiscountPlanResponseV2DTO.class);
    }

    @Override
    public ActionStatus createDiscountPlan(DiscountPlanDTO discountPlanDTO) {
        return opencellAPIService.createOrUpdateRest("creatediscountplan", discountPlanDTO, ActionStatus.class);
    }

    @Override
    public ActionStatus createDiscountPlanItem(DiscountPlanItemDTO discountPlanItemDTO) {
        return opencellAPIService.createOrUpdateRest("creatediscountplanitem", discountPlanItemDTO, ActionStatus.class);
    }

    @Override
    public void activateDiscountPlan(DiscountPlanDTO discountPlanDTO) {
        // Uses the creatediscountplan key through updateRest, so creation and activation share one
        // endpoint key but use different call kinds.
        opencellAPIService.updateRest("creatediscountplan", discountPlanDTO);
    }

}
