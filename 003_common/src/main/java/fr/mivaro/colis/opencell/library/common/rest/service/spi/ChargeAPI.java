package fr.mivaro.colis.opencell.library.common.rest.service.spi;

import fr.mivaro.colis.opencell.library.common.model.ActionStatus;
import fr.mivaro.colis.opencell.library.common.model.OneShotChargeDTO;

/**
 * Single operation that applies a one-shot charge and answers with an ActionStatus.
 */
public interface ChargeAPI {
    /**
     * Apply one shot charge.
     *
     * @param oneShotCharge the one shot charge
     * @return the action status
     */
    ActionStatus applyOneShotCharge(OneShotChargeDTO oneShotCharge);
}
