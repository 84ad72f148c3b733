/*
 * Spring service that maps contract, contract line, billing rule and offer template operations
 * onto endpoint keys of the injected OpencellAPI. Reads use getRest, creates use
 * createOrUpdateRest, and the state changes (publish, close) use updateRest with a null body.
 * Deletes use deleteRest. getDetailedContract builds a V2 filter body that expands related
 * entities, so one call returns the contract together with its items and billing rules.
 */
package fr.mivaro.colis.opencell.library.common.rest.service;

import fr.mivaro.colis.opencell.library.common.model.ActionStatus;
import fr.mivaro.colis.opencell.library.common.model.BillingRuleDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractItemDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractsResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.OfferTemplateDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.ContractResponseV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.ContractV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.PagingAndFilteringV2DTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.ContractAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.OpencellAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ContractAPIService implements ContractAPI {
    private final OpencellAPI opencellAPIService;

    public ContractAPIService(OpencellAPI opencellAPI) {
        this.opencellAPIService = opencellAPI;
    }

    @Override
    public OfferTemplateDTO getOfferTemplate(String offerTemplateName) {
        return opencellAPIService.getRest("getoffertemplate", OfferTemplateDTO.class , offerTemplateName);
    }

    @Override
    public ContractResponseDTO getContract(String contractCode) {
        return opencellAPIService.getRest("getcontract", ContractResponseDTO.class, contractCode);
    }

    @Override
    public ContractsResponseDTO getContractByAccount(final String accountNumber, final String contractAccountLevel) {
        // Account number and level are passed in that order as trailing arguments.
        return opencellAPIService.getRest("getcontractbyaccount", ContractsResponseDTO.class, accountNumber, contractAccountLevel);
    }

    @Override
    public ContractV2DTO getDetailedContract(String contractCode) {
        // Filters on the exact contract code. The nested paths ask for each item's offer template,
        // product, charge template and price plan, plus the billing rules, all in one response.
        Map<String, Object> filters = new HashMap<>();
        filters.put("code", contractCode);

        List<String> nestedEntities = new ArrayList<>();
        nestedEntities.add("contractItems");
        nestedEntities.add("contractItems.offerTemplate");
        nestedEntities.add("contractItems.product");
        nestedEntities.add("contractItems.chargeTemplate");
        nestedEntities.add("contractItems.pricePlan");
        nestedEntities.add("billingRules");

        PagingAndFilteringV2DTO filtersV2 = PagingAndFilteringV2DTO.builder()
                .filters(filters)
                .nestedEntities(nestedEntities)
                .build();

        // Keeps only the first element of data. If no contract matches, the empty list throws
        // IndexOutOfBoundsException, and a null data list throws NullPointerException, so an
        // unknown code fails here instead of returning null.
        return opencellAPIService.createOrUpdateRest("getdetailedcontract", filtersV2, ContractResponseV2DTO.class).getData().get(0);
    }

    @Override
    public ActionStatus createContract(ContractDTO contractDTO) {
        return opencellAPIService.createOrUpdateRest("createupdatecontract", contractDTO, ActionStatus.class);
    }

    @Override
    public ActionStatus createContractLine(ContractItemDTO contractItemDTO) {
        return opencellAPIService.createOrUpdateRest("createupdatecontractline", contractItemDTO, ActionStatus.class);
    }

    @Override
    public ActionStatus addBillingRule(String contractCode, BillingRuleDTO billingRuleDTO) {
        // The rule is the body and the contract code follows the response type as an extra
        // argument.
        return opencellAPIService.createOrUpdateRest("addbillingrule",billingRuleDTO, ActionStatus.class,contractCode);
    }

    @Override
    public void deleteBillingRule(String contractCode, String billingRuleId) {
        // Sends no body and expects no response; the contract code and rule id are passed in that
        // order.
        opencellAPIService.deleteRest("deletebillingrule", null, null, contractCode, billingRuleId);
    }

    @Override
    public void publishContract(String contractCode) {
        // The body is null, so the endpoint key and the contract code alone carry the action.
        opencellAPIService.updateRest("activatecontract", null, contractCode);
    }

    @Override
    public void closeContract(String contractCode) {
        opencellAPIService.updateRest("closecontract", null,  contractCode);
    }

    @Override
    public void deleteContract(String contractCode) {
        // An ActionStatus type is given, but the returned value is dropped and the method returns
        // nothing.
        opencellAPIService.deleteRest("deletecontract", null, ActionStatus.class, contractCode);
    }

}
