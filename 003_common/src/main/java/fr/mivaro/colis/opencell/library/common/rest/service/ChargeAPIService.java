/*
 * Applies a one-shot charge in Opencell by POSTing the DTO to the "applyoneshotcharge" api entry
 * through OpencellAPI and returning the ActionStatus it receives.
 */
package fr.mivaro.colis.opencell.library.common.rest.service;

import fr.mivaro.colis.opencell.library.common.model.ActionStatus;
import fr.mivaro.colis.opencell.library.common.model.OneShotChargeDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.ChargeAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.OpencellAPI;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ChargeAPIService implements ChargeAPI {

    OpencellAPI opencellAPI;

    @Autowired
    public ChargeAPIService(OpencellAPI opencellAPI) {
        this.opencellAPI = opencellAPI;
    }

    @Override
    public ActionStatus applyOneShotCharge(OneShotChargeDTO oneShotChargeDTO) {
        return opencellAPI.createOrUpdateRest("applyoneshotcharge", oneShotChargeDTO, ActionStatus.class);
    }
}
