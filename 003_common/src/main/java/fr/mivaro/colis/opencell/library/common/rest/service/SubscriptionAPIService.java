/*
 * Spring service that forwards subscription create, update, activate, suspend, move, access and
 * lookup operations to the injected OpencellAPI under fixed endpoint keys. Creates and actions
 * that return a status use createOrUpdateRest. Updates, activation and suspension use updateRest
 * and return nothing. Reads by code use getRest. Both getSubscriptionV2 overloads end in one call
 * to the getsubscriptionv2 endpoint: the convenience overload builds the filter body and delegates
 * to the body-based one.
 */
package fr.mivaro.colis.opencell.library.common.rest.service;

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
import fr.mivaro.colis.opencell.library.common.rest.service.spi.OpencellAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.SubscriptionAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class SubscriptionAPIService implements SubscriptionAPI {
    private final OpencellAPI opencellAPIService;

    public SubscriptionAPIService(OpencellAPI opencellAPI) {
        this.opencellAPIService = opencellAPI;
    }

    @Override
    public ActionStatus createSubscription(SubscriptionDTO subscription) {
        // Per its key, this endpoint creates and activates in one call, so activateSubscription is
        // not needed afterwards for this path.
        return opencellAPIService.createOrUpdateRest("createactivatesubscription", subscription , ActionStatus.class);
    }

    @Override
    public void updateSubscription(SubscriptionInterface subscription) {
        // No response is read, so a failed update only surfaces if updateRest throws.
        opencellAPIService.updateRest("putsubscription", subscription);
    }

    @Override
    public void activateSubscription(ActivateSubscriptionRequestDTO activateSubscriptionRequest) {
        opencellAPIService.updateRest("activatesubscription", activateSubscriptionRequest);
    }

    @Override
    public SubscriptionResponseDTO getSubscription(String contractNumber) {
        return opencellAPIService.getRest("getsubscription", SubscriptionResponseDTO.class, contractNumber);
    }

    @Override
    public SubscriptionResponseV2DTO getSubscriptionV2(PagingAndFilteringV2DTO pagingAndFiltering) {
        // Posts the caller's body unchanged and returns the whole response envelope, not just its
        // data list.
        return opencellAPIService.createOrUpdateRest("getsubscriptionv2", pagingAndFiltering, SubscriptionResponseV2DTO.class);
    }

    /**
     * Filters on the subscription code and posts to the same getsubscriptionv2 endpoint key.
     */
    @Override
    public SubscriptionResponseV2DTO getSubscriptionV2(List<String> nestedEntities, String subscriptionCode) {
        // Uses a mutable HashMap, unlike Map.of, so a null subscription code is accepted and sent
        // as a null filter value.
        Map<String, Object> filters = new HashMap<>();
        filters.put("code", subscriptionCode);

        // A null nestedEntities list is left out of the JSON because of NON_NULL, so the request
        // then asks for no expansion.
        PagingAndFilteringV2DTO filtersV2 = PagingAndFilteringV2DTO.builder()
                .filters(filters)
                .nestedEntities(nestedEntities)
                .build();

        return getSubscriptionV2(filtersV2);
    }

    @Override
    public ActionStatusV2 moveSubscription(String subscriptionCode, String billingAccountCode, String transactionAction) {
        // The body is a single-entry map, for example {"consumerCode": "BA001"}, so the billing
        // account code becomes the target consumer. Map.of throws NullPointerException if
        // billingAccountCode is null.
        String consumerCode = "consumerCode";
        // The subscription code and transaction action follow the response type as extra
        // arguments, in that order. The result is read as ActionStatusV2.
        return opencellAPIService.createOrUpdateRest("movesubscription", Map.of(consumerCode, billingAccountCode), ActionStatusV2.class, subscriptionCode, transactionAction);
    }

    @Override
    public ActionStatus activateServices(ActivateServicesRequestDTO services) {
        return opencellAPIService.createOrUpdateRest("activateservices", services, ActionStatus.class);
    }

    @Override
    public ActionStatus createAccess(PartialAccess partialAccess) {
        // The partial access DTO is sent as the body under the access key and the status is
        // returned.
        return opencellAPIService.createOrUpdateRest("access", partialAccess, ActionStatus.class);
    }

    @Override
    public FilteredSubscriptionsDTO getSubscriptionsFromUserAccount(String userAccountCode) {
        // Looks up by user account code, returning all of that account's subscriptions in one
        // filtered DTO.
        return opencellAPIService.getRest("getsubscriptionsfromuseraccount", FilteredSubscriptionsDTO.class, userAccountCode);
    }

    @Override
    public void suspendSubscription(SubscriptionSuspensionDTO subscriptionSuspension) {
        // The suspension details, including which subscription, travel in the body, and no
        // response is read.
        opencellAPIService.updateRest("suspendsubscription", subscriptionSuspension);
    }
}
