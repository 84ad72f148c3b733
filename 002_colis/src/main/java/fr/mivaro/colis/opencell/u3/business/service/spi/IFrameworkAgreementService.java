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
 * discountOnTaxes is an output parameter. addDiscountOnTaxesForClient and
 * addDiscountOnTaxesForOneProduct return void and report only by adding to the map passed in. The
 * caller must therefore create the map, and both its outer and inner maps must be mutable.
 * Map.of() or Collections.emptyMap() would throw UnsupportedOperationException on the first put.
 */
public interface IFrameworkAgreementService {

    /**
     * Creates or updates the specific prices contract of the subscription from the incoming contract message.
     * @param contractMessage           The contract message.
     * @param subscription              The related subscription.
     * @param billingAccountV2          The related billing account.
     * @param clientType                The client type of the customer.
     * @param isWinemakerSyndicated     Whether the account is a winemaker syndicated account.
     * @throws OpenCellException        The OpenCell Exception.
     */
    void createOrUpdateSpecificPricesContract(Contract.ContractMessage contractMessage,
                                              SubscriptionV2DTO subscription,
                                              BillingAccountV2DTO billingAccountV2,
                                              String clientType,
                                              boolean isWinemakerSyndicated) throws OpenCellException;

    /**
     * Determine if a given discount must be tested as a potential price plan discount,
     * checking whether the discount is a global reduction rate.
     * @param productMessage The product to retest
     * @return               true if the discount might pertain to price plans, false otherwise.
     */
    public boolean checkIfNonNullDiscount(Contract.Product productMessage);

    /**
     * For products pertaining to the Perseus contracts (86210 to 86270),
     * determine if a given product is already active or not.
     * @param productMessage    The product to retest
     * @return                  true if the product is already active, false otherwise.
     */
    public boolean isPerseusProductActive(Contract.Product productMessage) throws OpenCellException;

    /**
     * Search all the taxes in the discount lines, for a specific client, and add the discounts on taxes.
     * @param discountOnTaxes    The map linking the taxes with their discount total charges in the client's contract.
     * @param contractMessage           The contract message.
     */
    public void addDiscountOnTaxesForClient(Map<String, Map<String, Double>> discountOnTaxes,
                                            Contract.ContractMessage contractMessage);

    /**
     * For the contract line having a non-null discount, search the corresponding tax,
     * and add the discounts or create one if the tax is not already mapped with a discount.
     * @param discountOnTaxes  The map linking the taxes with their discount lines, for the given client.
     * @param productMessage   The contract line's product to retest.
     */
    public void addDiscountOnTaxesForOneProduct(Map<String, Map<String, Double>> discountOnTaxes, Contract.Product productMessage);

    /**
     * Creates a Perseus contract item with the data from the incoming product.
     * Then it checks whether the item is already existing and creates the item.
     * @param productMessage            The product to map
     * @param accountNumber             The customer account number
     * @param contractCode              The contract code
     * @param contractStartDate         The contract start date
     * @param discountOnTaxes           The contract item's discountAmount with the corresponding taxes.
     */
    public void createPerseusContractItem(Contract.Product productMessage,
                                          String accountNumber,
                                          String contractCode,
                                          String contractStartDate,
                                          Map<String, Map<String, Double>> discountOnTaxes)
                                          throws OpenCellException;

    /**
     * Creates the discount tax items with the data from the incoming contract message for the tax on C&Q quality, DDP and perseus.
     * The same items are shared for all the perseus products (86210 to 86270).
     * Then it checks whether the item is already existing and creates the same item on the given contract.
     * @param contractMessage           The contract message.
     * @param discountOnTaxes           The contract item's discountAmount with the corresponding taxes.
     * @param accountNumber             The customer account number
     * @param contractCode              The contract code
     * @param startDate                 The start date
     */
    public void createDiscountOnTaxesItems(Contract.ContractMessage contractMessage,
                                           Map<String, Map<String, Double>> discountOnTaxes,
                                           String accountNumber,
                                           String contractCode,
                                           String startDate)
                                           throws OpenCellException;

    /**
     * Creates a DDP contract item with the data from the incoming contract message.
     * Then it checks whether the item is already existing and creates the item.
     * @param contractMessage           The contract message.
     * @param contractCode              The contract code
     * @param startDate                 The start date
     */
    public void createDDPContractItem(Contract.ContractMessage contractMessage, String contractCode, String startDate) throws OpenCellException;

    /**
     * Creates a C&Q quality contract item with the data from the incoming contract message.
     * Then it checks whether the item is already existing and creates the item.
     * @param contractMessage           The contract message.
     * @param contractCode              The contract code
     * @param startDate                 The start date
     */
    public void createCnQualityContractItem(Contract.ContractMessage contractMessage, String contractCode, String startDate) throws OpenCellException;

    /**
     * Creates a regular collection contract item with the data from the incoming contract message.
     * Then it checks whether the item is already existing and creates the item.
     * @param contractMessage           The contract message.
     * @param contractCode              The contract code
     * @param startDate                 The start date
     */
    public void createRegularCollectionContractItem(Contract.ContractMessage contractMessage, String contractCode, String startDate)
                                                    throws OpenCellException;

    /**
     * Creates an Out of general terms and conditions contract's item with the data from the incoming contract message.
     * Then it checks whether the item is already existing and creates the item.
     * @param contractMessage           The contract message.
     * @param contractCode                  The contract code
     * @param startDate                     The start date
     */
    public void createOutOfGeneralSalesConditionsContractItem(Contract.ContractMessage contractMessage,
                                                               String contractCode,
                                                               String startDate)
                                                               throws OpenCellException;


    /**
     * Creates a customs non compliance contract item with the data from the incoming contract message.
     * Then it checks whether the item is already existing and creates the item.
     * @param contractMessage           The contract message.
     * @param contractCode              The contract code
     * @param startDate                 The start date
     */
    public void createCustomsNonComplianceContractItem(Contract.ContractMessage contractMessage,
                                                       String contractCode,
                                                       String startDate)
                                                       throws OpenCellException;


    /**
     * Creates a non-machinable item with the data from the incoming contract message on a given contract.
     * Then it checks whether the item is already existing and creates the item.
     * @param contractMessage           The contract message.
     * @param contractCode              The contract code
     * @param startDate                 The start date
     */
    public void createNonMachinableContractItem(Contract.ContractMessage contractMessage, String contractCode,
                                                String startDate) throws OpenCellException;



    /**
     * Creates a general contract item with the data from the incoming contract message.
     * @param contractMessage           The contract message.
     * @param productMessage            The product to map
     * @param discountsPerProduct       The discounts of the product
     * @param accountNumber             The customer account number
     * @param contractCode              The contract code
     * @param productCode               The product code
     * @param chargeCode                The charge code
     * @param pricePlanCode             The related price plan's code
     * @param startDate                 The start of the validity
     * @param contractRateType          The contract rate type
     */
    public void createGeneralContractItem(Contract.ContractMessage contractMessage, Contract.Product productMessage,
                                          Map<String, Double> discountsPerProduct, String accountNumber, String contractCode,
                                          String productCode, String chargeCode, String pricePlanCode,
                                          String startDate, String contractRateType) throws OpenCellException;

    /**
    * Redirect the incoming price plan, with the current dates determining if the price plan is applied immediately or is postponed,
    * and if we allow the dates to be updated or not. In that case, this will be the creation of the specific price plan.
    * @param contractMessage           The contract message.
    * @param productMessage            The product generating a price plan
    * @param preexistingPricePlan      The Price Plan of the incoming product
    * @param discountsPerProduct       The discounts of the product
    * @param version                   The price plan version.
    * @param chargeCode                The charge code
    * @param pricePlanCode             The price Plan code.
    * @param startDate                 The start date.
    */
    public PricePlanVersionDTO redirectToCorrectMapper(Contract.ContractMessage contractMessage,
                                      Contract.Product productMessage,
                                      PricePlanDTO preexistingPricePlan,
                                      Map<String, Double> discountsPerProduct,
                                      long version,
                                      String chargeCode,
                                      String pricePlanCode,
                                      String startDate);


    /**
     * For products having a specific price, create it if there is no existing specific price plan for the contract,
     * if existing, verify if there is a difference in the price lines, and create the different prices.
     * @param contractMessage           : the incoming contract message.
     * @throws OpenCellException        the OpenCell Exception.
     */
    public void updateSpecificPricePlanTable(Contract.ContractMessage contractMessage) throws OpenCellException;

    /**
     * Find out the different products and right away their different services if there are any,
     * in order to be able to match in Opencell.
     * @param contractMessage           : the incoming contract message.
     * @return the list of products referenced in the contract
     */
    public HashMap<String, HashMap<String, String>> findProductsListForSpecificPricePlan(Contract.ContractMessage contractMessage);


    /**
     * If the contract item action is null or disabled, we stop its associated specific price plan,
     * else we cancel the stop, to apply to another product the logic below
     * If the account is existing, we create a custom filter and search if the Price Plan is existing.
     * If it is, we terminate it.
     * @param contractMessage           The contract message.
     * @param subscription              The related subscription
     * @throws OpenCellException        The OpenCell Exception.
     */
    void manageExistingSpecificPricesContracts(Contract.ContractMessage contractMessage,
                                               SubscriptionV2DTO subscription) throws OpenCellException;
}
