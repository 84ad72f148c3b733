package fr.mivaro.colis.opencell.library.common.rest.service.spi;

import fr.mivaro.colis.opencell.library.common.model.ActionStatus;
import fr.mivaro.colis.opencell.library.common.model.ActionStatusV2;
import fr.mivaro.colis.opencell.library.common.model.ActivateServicesRequestDTO;
import fr.mivaro.colis.opencell.library.common.model.ActivateSubscriptionRequestDTO;
import fr.mivaro.colis.opencell.library.common.model.FilteredSubscriptionsDTO;
import fr.mivaro.colis.opencell.library.common.model.PartialAccess;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionDTO;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionInterface;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionSuspensionDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.PagingAndFilteringV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionResponseV2DTO;

import java.util.List;

/**
 * The Interface SubscriptionAPI.
 */
public interface SubscriptionAPI {

    /**
     * Create subscription.
     * 
     * @param createSubscription
     *            the subscription
     * @return Action status. {@link ActionStatus}
     */
    ActionStatus createSubscription(SubscriptionDTO createSubscription);

    /**
     * Update subscription.
     * 
     * @param updateSubscription
     *            the update subscription
     */
    void updateSubscription(SubscriptionInterface updateSubscription);

    /**
     * Activate a subscription.
     * 
     * @param activateSubscription
     *            the activate subscription
     */
    void activateSubscription(ActivateSubscriptionRequestDTO activateSubscription);

    /**
     * Get subscription by subscription code.
     * 
     * @param subscriptionCode
     *            the subscription code
     * @return the subscription response dto
     */
    SubscriptionResponseDTO getSubscription(String subscriptionCode);

    /**
     * Get a subscription using API V2 with Filtering, pagination and sorting capabilities.
     * 
     * @param filtering
     *            the paging and filtering
     * @return the subscription response v2 dto
     */
    SubscriptionResponseV2DTO getSubscriptionV2(PagingAndFilteringV2DTO filtering);

    /**
     * Get a subscription by its code using API V2, with the given nested entities.
     * 
     * @param nestedEntities
     *            the nested entities to include
     * @param subscriptionCode
     *            the subscription code
     * @return the subscription response v2 dto
     */
    SubscriptionResponseV2DTO getSubscriptionV2(List<String> nestedEntities, String subscriptionCode);

    /**
     * Move a subscription from source user account to target user account.
     * 
     * @param subscriptionCode
     *            the subscription code
     * @param srcUserAccountCode
     *            the source user account code
     * @param dstUserAccountCode
     *            the target user account code
     * @return the action status v2 dto
     */
    ActionStatusV2 moveSubscription(String subscriptionCode, String srcUserAccountCode, String dstUserAccountCode);

    /**
     * Activate services on a subscription.
     * 
     * @param activateServices
     *            the activate services
     * @return the action status
     */
    ActionStatus activateServices(ActivateServicesRequestDTO activateServices);

    /**
     * Create access instance.
     * 
     * @param partialAccess
     *            the access
     * @return the action status
     */
    ActionStatus createAccess(PartialAccess partialAccess);

    /**
     * Get subscriptions from user account.
     * 
     * @param userAccountCode
     *            the user account code
     * @return the filtered subscriptions dto
     */
    FilteredSubscriptionsDTO getSubscriptionsFromUserAccount(String userAccountCode);

    /**
     * Suspend a subscription.
     * 
     * @param object
     *            the subscription suspension
     */
    void suspendSubscription(SubscriptionSuspensionDTO object);

}
