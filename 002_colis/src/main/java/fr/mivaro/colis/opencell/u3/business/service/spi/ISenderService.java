package fr.mivaro.colis.opencell.u3.business.service.spi;

import fr.mivaro.colis.opencell.library.common.model.ActivateServicesRequestDTO;
import fr.mivaro.colis.opencell.library.common.model.BillingAccountInterface;
import fr.mivaro.colis.opencell.library.common.model.BillingRuleDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractItemDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableDataDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomerAccountInterface;
import fr.mivaro.colis.opencell.library.common.model.CustomerDTO;
import fr.mivaro.colis.opencell.library.common.model.DiscountPlanDTO;
import fr.mivaro.colis.opencell.library.common.model.DiscountPlanItemDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.model.PartialAccess;
import fr.mivaro.colis.opencell.library.common.model.PaymentMethodDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanLineDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionDTO;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionDTO;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionInterface;
import fr.mivaro.colis.opencell.library.common.model.UserAccountDTO;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;

import java.util.List;

/**
 * Every method declares OpenCellException, and all but sendPaymentMethod return void, so a failed
 * call is known only through that exception. The account methods are listed in the order of the
 * account tree: customer, customer account, payment method, billing account, user account, then
 * subscription. sendPaymentMethod is the only send that returns a DTO, and the returned object may
 * differ from the one passed in. sendSubscription requires a full SubscriptionDTO, while
 * sendPartialSubscription accepts any SubscriptionInterface.
 */
public interface ISenderService {
    /**
     * Sends a DTO representing a customer record to opencell.
     * @param customerDTO The DTO to send.
     * @throws OpenCellException The OpenCellException.
     */
    void sendCustomer( CustomerDTO customerDTO) throws OpenCellException;

    /**
     * Sends a DTO representing a customer account record to opencell.
     * @param customerAccountDTO The DTO to send.
     * @throws OpenCellException The OpenCellException.
     */
    void sendCustomerAccount( CustomerAccountInterface customerAccountDTO) throws OpenCellException;

    /**
     * Sends a payment method DTO to opencell.
     * @param paymentMethodDTO The DTO to send.
     * @throws OpenCellException The OpenCellException.
     */
    public PaymentMethodDTO sendPaymentMethod(PaymentMethodDTO paymentMethodDTO) throws OpenCellException;

    /**
     * Sends an updated payment method DTO to Opencell.
     * @param paymentMethodDTO Payment method from an existing setup.
     * @throws OpenCellException The OpenCellException.
     */
    public void sendUpdatedPaymentMethod(PaymentMethodDTO paymentMethodDTO) throws OpenCellException;

    /**
     * Sends a billing account DTO to opencell.
     * @param billingAccountDTO The DTO to send.
     * @throws OpenCellException The OpenCellException.
     */
    public void sendBillingAccount(BillingAccountInterface billingAccountDTO) throws OpenCellException;

    /**
     * Sends a DTO containing the user account to opencell.
     * @param userAccountDTO The DTO to send.
     * @throws OpenCellException The OpenCellException.
     */
    public void sendUserAccount(UserAccountDTO userAccountDTO) throws OpenCellException;

    /**
     * Sends a DTO representing a subscription to opencell.
     * @param subscriptionDTO The DTO to send.
     * @throws OpenCellException The OpenCellException.
     */
    public void sendSubscription( SubscriptionDTO subscriptionDTO) throws OpenCellException;

    /**
     * Sends a partial subscription to Opencell.
     * @param subscriptionDTO The DTO to send.
     * @throws OpenCellException The OpenCellException.
     */
    public void sendPartialSubscription( SubscriptionInterface subscriptionDTO) throws OpenCellException;

    /**
     * Activates the subscription in opencell.
     * @param subscriptionCode The code of the subscription to activate.
     * @throws OpenCellException The OpenCellException.
     */
    public void activateSubscription( String subscriptionCode) throws OpenCellException;


    /**
     * Sends an access point DTO to opencell.
     * @param accessDTO The DTO to send.
     * @throws OpenCellException The OpenCellException.
     */
    public void sendAccessPoint( PartialAccess accessDTO) throws OpenCellException;

    /**
     * Sends a services activation DTO to opencell.
     * @param activateServicesRequestDTO The DTO to send.
     * @throws OpenCellException The OpenCellException.
     */
    public void sendServices(ActivateServicesRequestDTO activateServicesRequestDTO) throws OpenCellException;

    /**
     * Clears the custom table data matching the given filters on Opencell.
     * @param tableCode Custom table's code.
     * @param filtersDTO DTO's filters condition, with a variable size
     * @throws OpenCellException The OpenCellException.
     */
    public void clearCustomTableData(String tableCode, FiltersDTO filtersDTO) throws OpenCellException;

    /**
     * Sends custom table data to opencell.
     * @param customTableDataDTO DTO to send
     * @throws OpenCellException The OpenCellException.
     */
    public void sendCustomTableData(CustomTableDataDTO customTableDataDTO) throws OpenCellException;

    /**
     * Sends a price plan DTO to opencell.
     * @param pricePlanDTO    pricePlanDTO to send
     * @throws OpenCellException The OpenCellException.
     */
    public void sendPricePlan(PricePlanDTO pricePlanDTO) throws OpenCellException;

    /**
     * Sends a price plan matrix version DTO to opencell.
     * @param pricePlanVersionDTO  pricePlanVersionDTO to send
     * @throws OpenCellException The OpenCellException.
     */
    public void sendPricePlanMatrixVersion(PricePlanVersionDTO pricePlanVersionDTO) throws OpenCellException;

    /**
     * Sends price plan matrix lines to opencell.
     * @param pricePlanLinesDTO  price plan lines to send
     * @throws OpenCellException The OpenCellException.
     */
    public void sendPricePlanMatrixLines(List<PricePlanLineDTO> pricePlanLinesDTO) throws OpenCellException;

    /**
     * Publishes a price plan matrix version in opencell.
     * @param pricePlanVersionDTO  pricePlanVersionDTO to publish
     * @throws OpenCellException The OpenCellException.
     */
    public void publishPricePlanMatrixVersion(PricePlanVersionDTO pricePlanVersionDTO) throws OpenCellException;

    /**
     * Sends an updated price plan matrix version DTO to opencell.
     * @param pricePlanVersionDTO  pricePlanVersionDTO to send
     * @throws OpenCellException The OpenCellException.
     */
    public void sendUpdatedPricePlanMatrixVersion(PricePlanVersionDTO pricePlanVersionDTO) throws OpenCellException;

    /**
     * Sends a contract DTO to opencell.
     * @param contractDTO  to send
     * @throws OpenCellException The OpenCellException.
     */
    public void sendContract(ContractDTO contractDTO) throws OpenCellException;

    /**
     * Activates a contract in opencell.
     * @param code : CODE of the Contract to activate
     * @throws OpenCellException The OpenCellException.
     */
    public void activateContract(String code) throws OpenCellException;

    /**
     * Closes a contract in opencell.
     * @param code : CODE of the contract.
     * @throws OpenCellException The OpenCellException.
     */
    public void closeContract(String code) throws OpenCellException;

    /**
     * Deletes a contract in opencell.
     * @param code : CODE of the contract.
     * @throws OpenCellException The OpenCellException.
     */
    public void deleteContract(String code) throws OpenCellException;

    /**
     * Sends a contract line DTO to opencell.
     * @param contractItemDTO  to send
     * @throws OpenCellException The OpenCellException.
     */
    public void sendContractLine(ContractItemDTO contractItemDTO) throws OpenCellException;

    /**
     * Sends a billing rule DTO to opencell.
     * @param code : CODE of billing Account.
     * @param billingRuleDTO  to send
     * @throws OpenCellException The OpenCellException.
     */
    void sendBillingRule(String code, BillingRuleDTO billingRuleDTO) throws OpenCellException;

    /**
     * Removes a billing rule in opencell.
     * @param code : CODE of billing Account.
     * @param billingRuleCode  to send : BR Code
     * @throws OpenCellException The OpenCellException.
     */
    void removeBillingRule(String code, String billingRuleCode) throws OpenCellException;

    /**
     * Sends for the price increase, a contract's discount plan DTO to Opencell.
     * @param discountPlanDTO  to send
     * @throws OpenCellException The OpenCellException.
     */
    void sendDiscountPlan(DiscountPlanDTO discountPlanDTO) throws OpenCellException;

    /**
     * Sends for the price increase, a contract's discount plan Item DTO to Opencell.
     * @param discountPlanItemDTO  to send
     * @throws OpenCellException The OpenCellException.
     */
    void sendDiscountPlanItem(DiscountPlanItemDTO discountPlanItemDTO) throws OpenCellException;

    /**
     * Sends for the price increase, a contract's discount plan DTO (activated) to Opencell.
     * @param discountPlanDTO  to send : subscription's flat discount
     * @throws OpenCellException The OpenCellException.
     */
    void activateDiscountPlan(DiscountPlanDTO discountPlanDTO) throws OpenCellException;
}
