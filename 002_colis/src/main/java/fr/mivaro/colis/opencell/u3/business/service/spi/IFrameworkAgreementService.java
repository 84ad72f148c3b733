package fr.mivaro.colis.opencell.u3.business.service.spi;

import fr.mivaro.colis.opencell.library.common.model.PricePlanDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.BillingAccountV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;

import java.util.HashMap;
import java.util.Map;

/**
 * discountsByTaxes is an output parameter. addDiscountOnTaxesForClient and
 * addDiscountOnTaxesForOneProduct return void and report only by adding to the map passed in. The
 * caller must therefore create the map, and both its outer and inner maps must be mutable.
 * Map.of() or Collections.emptyMap() would throw UnsupportedOperationException on the first put.
 */
public interface IFrameworkAgreementService {

    /**
     * Creates or updates the specific prices contract of the subscription from the incoming contract message.
     * @param incomingContractMessage   The contract message.
     * @param subscriptionDTO           The related subscription.
     * @param billingAccountDTO         The related billing account.
     * @param clientType                The client type of the customer.
     * @param isWinemakerSyndicated     Whether the account is a winemaker syndicated account.
     * @throws OpenCellException        The OpenCell Exception.
     */
    void createOrUpdateSpecificPricesContract(Contract.ContractMessage incomingContractMessage,
                                              SubscriptionV2DTO subscriptionDTO,
                                              BillingAccountV2DTO billingAccountDTO,
                                              String clientType,
                                              boolean isWinemakerSyndicated) throws OpenCellException;

    /**
     * Determine if a given discount must be tested as a potential price plan discount,
     * checking whether the discount is a global reduction rate.
     * @param product        The product to retest
     * @return               true if the discount might pertain to price plans, false otherwise.
     */
    public boolean checkIfNonNullDiscount(Contract.Product product);

    /**
     * For products pertaining to the Perseus contracts (86210 to 86270),
     * determine if a given product is already active or not.
     * @param product           The product to retest
     * @return                  true if the product is already active, false otherwise.
     */
    public boolean isPerseusProductActive(Contract.Product product) throws OpenCellException;

    /**
     * Search all the taxes in the discount lines, for a specific client, and add the discounts on taxes.
     * @param discountsByTaxes   The map linking the taxes with their discount total charges in the client's contract.
     * @param incomingContractMessage   The contract message.
     */
    public void addDiscountOnTaxesForClient(Map<String, Map<String, Double>> discountsByTaxes,
                                            Contract.ContractMessage incomingContractMessage);

    /**
     * For the contract line having a non-null discount, search the corresponding tax,
     * and add the discounts or create one if the tax is not already mapped with a discount.
     * @param discountsByTaxes The map linking the taxes with their discount lines, for the given client.
     * @param product          The contract line's product to retest.
     */
    public void addDiscountOnTaxesForOneProduct(Map<String, Map<String, Double>> discountsByTaxes, Contract.Product product);

    /**
     * Creates a Perseus contract item with the data from the incoming product.
     * Then it checks whether the item is already existing and creates the item.
     * @param incomingProduct           The product to map
     * @param perseusCode               The contract item's reference
     * @param perseusLabel              The contract item's label
     * @param perseusUnit               The contract item's unit
     * @param discountsByTaxes          The contract item's discountAmount with the corresponding taxes.
     */
    public void createPerseusContractItem(Contract.Product incomingProduct,
                                          String perseusCode,
                                          String perseusLabel,
                                          String perseusUnit,
                                          Map<String, Map<String, Double>> discountsByTaxes)
                                          throws OpenCellException;

    /**
     * Creates the discount tax items with the data from the incoming contract message for the tax on C&Q quality, DDP and perseus.
     * The same items are shared for all the perseus products (86210 to 86270).
     * Then it checks whether the item is already existing and creates the same item on the given contract.
     * @param incomingContractMessage   The contract message.
     * @param discountsByTaxes          The contract item's discountAmount with the corresponding taxes.
     * @param perseusCode               The prefixed contract item's reference
     * @param perseusLabel              The prefixed contract item's label
     * @param perseusUnit               The contract item's unit
     */
    public void createDiscountOnTaxesItems(Contract.ContractMessage incomingContractMessage,
                                           Map<String, Map<String, Double>> discountsByTaxes,
                                           String perseusCode,
                                           String perseusLabel,
                                           String perseusUnit)
                                           throws OpenCellException;

    /**
     * Creates a DDP contract item with the data from the incoming contract message.
     * Then it checks whether the item is already existing and creates the item.
     * @param incomingContractMessage   The contract message.
     * @param ddpCode                   The contract item's reference
     * @param ddpLabel                  The contract item's label
     */
    public void createDDPContractItem(Contract.ContractMessage incomingContractMessage, String ddpCode, String ddpLabel) throws OpenCellException;

    /**
     * Creates a C&Q quality contract item with the data from the incoming contract message.
     * Then it checks whether the item is already existing and creates the item.
     * @param incomingContractMessage   The contract message.
     * @param cqCode                    The contract item's reference
     * @param cqLabel                   The contract item's label
     */
    public void createCnQualityContractItem(Contract.ContractMessage incomingContractMessage, String cqCode, String cqLabel) throws OpenCellException;

    /**
     * Creates a regular collection contract item with the data from the incoming contract message.
     * Then it checks whether the item is already existing and creates the item.
     * @param incomingContractMessage   The contract message.
     * @param collCode                  The contract item's reference
     * @param collLabel                 The contract item's label
     */
    public void createRegularCollectionContractItem(Contract.ContractMessage incomingContractMessage, String collCode, String collLabel)
                                                    throws OpenCellException;

    /**
     * Creates an Out of general terms and conditions contract's item with the data from the incoming contract message.
     * Then it checks whether the item is already existing and creates the item.
     * @param incomingContractMessage   The contract message.
     * @param outCGVCode                    The contract item's reference
     * @param outCGVLabel                   The contract item's label
     */
    public void createOutOfGeneralSalesConditionsContractItem(Contract.ContractMessage incomingContractMessage,
                                                               String outCGVCode,
                                                               String outCGVLabel)
                                                               throws OpenCellException;


    /**
     * Creates a customs non compliance contract item with the data from the incoming contract message.
     * Then it checks whether the item is already existing and creates the item.
     * @param incomingContractMessage   The contract message.
     * @param customsCode               The contract item's reference
     * @param customsLabel              The contract item's label
     */
    public void createCustomsNonComplianceContractItem(Contract.ContractMessage incomingContractMessage,
                                                       String customsCode,
                                                       String customsLabel)
                                                       throws OpenCellException;


    /**
     * Creates a non-machinable item with the data from the incoming contract message on a given contract.
     * Then it checks whether the item is already existing and creates the item.
     * @param incomingContractMessage   The contract message.
     * @param nonMachinableCode         The contract item's reference
     * @param nonMachinableLabel        The contract item's label
     */
    public void createNonMachinableContractItem(Contract.ContractMessage incomingContractMessage, String nonMachinableCode,
                                                String nonMachinableLabel) throws OpenCellException;



    /**
     * Creates a general contract item with the data from the incoming contract message.
     * @param incomingContractMessage   The contract message.
     * @param incomingProduct           The product to map
     * @param priceList                 The prices of the product
     * @param incomingCode              The contract item's reference
     * @param incomingLabel             The contract item's label
     * @param incomingUnit              The contract item's unit
     * @param incomingCurrency          The contract item's currency
     * @param validityStartDate         The start of the validity
     * @param validityEndDate           The end of the validity
     * @param pricePlanCode             The related price plan's code
     */
    public void createGeneralContractItem(Contract.ContractMessage incomingContractMessage, Contract.Product incomingProduct,
                                          Map<String, Double> priceList, String incomingCode, String incomingLabel,
                                          String incomingUnit, String incomingCurrency, String validityStartDate,
                                          String validityEndDate, String pricePlanCode) throws OpenCellException;

    /**
    * Redirect the incoming price plan, with the current dates determining if the price plan is applied immediately or is postponed,
    * and if we allow the dates to be updated or not. In that case, this will be the creation of the specific price plan.
    * @param incomingContractMessage   The contract message.
    * @param incomingProduct           The product generating a price plan
    * @param finalPricePlan            The Price Plan of the incoming product
    * @param finalPricePlanLines       The corresponding price plan Lines
    * @param currentDate               The current date.
    * @param incomingCode              The contract item's reference
    * @param incomingUnit              The contract item's unit for multi contract items (shared products)
    * @param pricePlanCode             The price Plan code.
    */
    public PricePlanVersionDTO redirectToCorrectMapper(Contract.ContractMessage incomingContractMessage,
                                      Contract.Product incomingProduct,
                                      PricePlanDTO finalPricePlan,
                                      Map<String, Double> finalPricePlanLines,
                                      long currentDate,
                                      String incomingCode,
                                      String incomingUnit,
                                      String pricePlanCode);


    /**
     * For products having a specific price, create it if there is no existing specific price plan for the contract,
     * if existing, verify if there is a difference in the price lines, and create the different prices.
     * @param incomingContractMessage   : the incoming contract message.
     * @throws OpenCellException        the OpenCell Exception.
     */
    public void updateSpecificPricePlanTable(Contract.ContractMessage incomingContractMessage) throws OpenCellException;

    /**
     * Find out the different products and right away their different services if there are any,
     * in order to be able to match in Opencell.
     * @param incomingContractMessage   : the incoming contract message.
     * @return the list of products referenced in the contract
     */
    public HashMap<String, HashMap<String, String>> findProductsListForSpecificPricePlan(Contract.ContractMessage incomingContractMessage);


    /**
     * If the contract item action is null or disabled, we stop its associated specific price plan,
     * else we cancel the stop, to apply to another product the logic below
     * If the account is existing, we create a custom filter and search if the Price Plan is existing.
     * If it is, we terminate it.
     * @param incomingContractMessage   The contract message.
     * @param existingSubscriptionDTO   The related subscription
     * @throws OpenCellException        The OpenCell Exception.
     */
    void manageExistingSpecificPricesContracts(Contract.ContractMessage incomingContractMessage,
                                               SubscriptionV2DTO existingSubscriptionDTO) throws OpenCellException;
}
