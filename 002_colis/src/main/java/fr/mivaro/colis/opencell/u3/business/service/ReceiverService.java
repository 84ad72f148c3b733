package fr.mivaro.colis.opencell.u3.business.service;

import fr.mivaro.colis.opencell.library.common.model.BillingAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.BillingAccountResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.ContractsResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableDataDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomTableDataResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomerAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomerAccountResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.FiltersDTO;
import fr.mivaro.colis.opencell.library.common.model.PaymentMethodDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanMatrixesResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionDTO;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.v2.BillingAccountV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.ContractV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.PagingAndFilteringV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionResponseV2DTO;
import fr.mivaro.colis.opencell.library.common.model.v2.SubscriptionV2DTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.ClientAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.ContractAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.PaymentAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.PrestationAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.PricePlanAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.SubscriptionAPI;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u3.business.service.spi.IReceiverService;
import fr.mivaro.colis.opencell.u3.business.service.spi.ReceiverServiceInterface;
import fr.mivaro.colis.opencell.u3.mapper.account.AccountMapper;
import fr.mivaro.colis.protobuf.customer.account.Account;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.web.client.HttpClientErrorException;

/**
 * Wraps the Opencell lookups used while receiving account messages. The "isExisting" methods and
 * the detailed-subscription lookup return null when the entity is missing, either through a FAIL
 * action status or an HTTP 404. The other getters throw instead. Any other failure becomes an
 * OpenCellException with the method's own error code.
 */
@Service
public class ReceiverService implements ReceiverServiceInterface, IReceiverService {

    /**
     * Logger
     */
    private static final Logger log = LogManager.getLogger(ReceiverService.class);

    /**
     * Space holder for the Opencell API Client
     */
    private final ClientAPI clientAPI;

    /**
     * Space holder for the Opencell API Subscription
     */
    private final SubscriptionAPI subscriptionAPI;

    /**
     * Space holder for the Opencell API Prestation
     */
    private final PrestationAPI prestationAPI;

    /**
     * Space holder for the Opencell API Payment
     */
    private final PaymentAPI paymentAPI;

    /**
     * Holder for the Opencell API Contract
     */
    private final ContractAPI contractAPI;

    /**
     * Holder for the Opencell API PricePlan
     */
    private final PricePlanAPI pricePlanAPI;

    /**
     * Constructor with all the necessary parameters
     *
     * @param clientAPI       {@link ClientAPI}
     * @param subscriptionAPI {@link SubscriptionAPI}
     * @param prestationAPI   {@link PrestationAPI}
     * @param paymentAPI      {@link PaymentAPI}
     * @param contractAPI     {@link ContractAPI}
     * @param pricePlanAPI    {@link PricePlanAPI}
     */
    @Autowired
    public ReceiverService(final ClientAPI clientAPI,
                           final SubscriptionAPI subscriptionAPI,
                           final PrestationAPI prestationAPI,
                           final PaymentAPI paymentAPI,
                           final ContractAPI contractAPI,
                           final PricePlanAPI pricePlanAPI) {
        this.subscriptionAPI = subscriptionAPI;
        this.prestationAPI = prestationAPI;
        this.clientAPI = clientAPI;
        this.paymentAPI = paymentAPI;
        this.contractAPI = contractAPI;
        this.pricePlanAPI = pricePlanAPI;
    }

    /**
     * Checks whether the Billing Account has the same payment method
     *
     * @param accountMessage {@link Account.AccountMessage}
     * @return String[] containing a status of the payment and the id of the matching payment method
     * @throws OpenCellException @OpenCellException if there is some problem that can be handled by the code
     */
    @Override
    public String[] isSamePayInfo(final Account.AccountMessage accountMessage) throws OpenCellException {
        // Status is "absent", "present" or "equal", paired with the matching method id. The
        // default pair is returned unchanged when the API gives null, an empty list, or no method
        // of the same type.
        String[] result = new String[]{"absent", ""};
        PaymentMethodDTO providedPaymentMethod = AccountMapper.toPaymentMethod(accountMessage);
        try {
            // Need the details for each payment method
            log.trace("Local date time, avant récupération des méthodes de paiement : {}", LocalDateTime.now());
            // The account number is converted to text by string concatenation before the call.
            List<PaymentMethodDTO> paymentMethodsDTO = paymentAPI.getPaymentMethods("" + accountMessage.getAccountNumber());
            log.trace("Local date time, après récupération des méthodes de paiement : {}", LocalDateTime.now());
            log.debug("Received payment methods : {}", paymentMethodsDTO);
            if (paymentMethodsDTO != null && paymentMethodsDTO.size() > 0) {
                // Checking each methods against the provided PaymentMethod
                for (PaymentMethodDTO existingPaymentMethod :
                        paymentMethodsDTO) {
                    // Every method of the same type overwrites this pair, so a "present" result
                    // carries the id of the last same-type method in the list. An "equal" match
                    // returns at once and ends the scan.
                    if (providedPaymentMethod.getPaymentMethodType().equals(existingPaymentMethod.getPaymentMethodType())) {
                        result[0] = "present";
                        result[1] = "" + existingPaymentMethod.getId();
                    }
                    boolean isPresent = false;
                    String newInfo1 = providedPaymentMethod.getInfo1();
                    String newInfo2 = providedPaymentMethod.getInfo2();
                    String oldInfo1 = existingPaymentMethod.getInfo1();
                    String oldInfo2 = existingPaymentMethod.getInfo2();
                    // Besides the same type, an existing method counts as equal only if it is the
                    // preferred one and one of three cases holds. Info1 values match exactly. Or
                    // the stored Info1 is null, the provided Info1 is null or empty, and the Info2
                    // values match. Or the stored Info2 is null and the provided Info2 is null or
                    // empty. The last case ignores Info1 entirely, so a preferred method of the
                    // same type with no stored Info2 matches any input that has no Info2.
                    isPresent = providedPaymentMethod.getPaymentMethodType().equals(existingPaymentMethod.getPaymentMethodType()) // Même type
                            && existingPaymentMethod.isPreferred() // Moyen de paiement est préféré
                            && (
                            (newInfo1 != null && newInfo1.equals(oldInfo1)) // Info1 identiques
                                    || (oldInfo1 == null && (newInfo1 == null || newInfo1.equals("")) && (newInfo2 != null && newInfo2.equals(oldInfo2))) // Ou ayant un Info2 en commun
                                    || (oldInfo2 == null && (newInfo2 == null || newInfo2.equals(""))) // Ou sans Info2
                    );
                    if (isPresent) {
                        result[0] = "equal";
                        result[1] = "" + existingPaymentMethod.getId();
                        return result;
                    }
                }
                // No equal payment method found
                return result;
            } else {
                // No payment methods were retrieved
                return result;
            }
        } catch (Exception e) {
            // Every failure, including one raised while comparing, is reported as E343 with the
            // original message appended.
            log.error("Erreur gérée, code {} : {} ", Errors.E343.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E343, Errors.E343.getMessage() + ": " + e.getMessage());
        }
    }

    /**
     * Checks if a Billing Account exists in OpenCell based on a given code
     *
     * @param billingAccountCode The code of the Billing Account
     * @return A {@link BillingAccountDTO} object representing the customer if it exists, else null
     * @throws OpenCellException OpenCellException if there is some problem that can be handled by the code
     */
    @Override
    public BillingAccountDTO isExistingBillingAccount(final String billingAccountCode) throws OpenCellException {
        try {
            log.trace("Local date time, avant récupération du Billing Account : {}", LocalDateTime.now());
            BillingAccountResponseDTO billingAccountResponseDTO = clientAPI.getBillingAccount(billingAccountCode);
            log.trace("Local date time, après récupération du Billing Account : {}", LocalDateTime.now());
            // A response without an action status is treated as success, and its billing account
            // is returned as is.
            if (billingAccountResponseDTO.getActionStatus() != null && billingAccountResponseDTO.getActionStatus().getStatus().equals("FAIL")) {
                return null;
            } else {
                return billingAccountResponseDTO.getBillingAccount();
            }
        } catch (HttpClientErrorException e) {
            if (e.getStatusCode() == HttpStatus.NOT_FOUND) {
                return null;
            }
            throw new OpenCellException(Errors.E341, e.getMessage());
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E341.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E341, Errors.E341.getMessage() + ": " + e.getMessage());
        }
    }

    /**
     * Checks if a Subscription exists in OpenCell based on a given code
     *
     * @param subscriptionCode The code of the Subscription
     * @return A {@link SubscriptionDTO} object representing the subscription if it exists, else null
     * @throws OpenCellException OpenCellException if there is some problem that can be handled by the code
     */
    @Override
    public SubscriptionDTO isExistingSubscription(final String subscriptionCode) throws OpenCellException {
        try {
            log.trace("Local date time, avant récupération de la Subscription : {}", LocalDateTime.now());
            SubscriptionResponseDTO subscriptionResponse = subscriptionAPI.getSubscription(subscriptionCode);
            log.trace("Local date time, après récupération de la Subscription : {}", LocalDateTime.now());
            if (subscriptionResponse.getActionStatus().getStatus().equals("FAIL")) {
                return null;
            } else {
                return subscriptionResponse.getSubscription();
            }
        } catch (HttpClientErrorException e) {
            if (e.getStatusCode() == HttpStatus.NOT_FOUND) {
                return null;
            }
            throw new OpenCellException(Errors.E342, e.getMessage());
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E342.getCode(), Errors.E342.getMessage() + ": " + e.getMessage());
            throw new OpenCellException(Errors.E342, Errors.E342.getMessage() + ": " + e.getMessage());
        }
    }

    /**
     * Retrieves the detailed information about a subscription
     *
     * @param subscriptionCode The code of the subscription
     * @return {@link SubscriptionV2DTO}
     * @throws OpenCellException if there is some problem that can be handled by the code
     */
    @Override
    public SubscriptionV2DTO getDetailedSubscription(final String subscriptionCode) throws OpenCellException {
        try {
            // Asks the API to include the service instances in the returned subscription.
            List<String> nestedEntities = List.of("serviceInstances");
            SubscriptionResponseV2DTO subscriptionResponse = subscriptionAPI.getSubscriptionV2(nestedEntities, subscriptionCode);
            // Only the first element is returned. A null or empty data list is treated like a
            // missing subscription.
            if (subscriptionResponse.getData() != null && subscriptionResponse.getData().size() > 0) {
                return subscriptionResponse.getData().get(0);
            } else {
                return null;
            }
        } catch (HttpClientErrorException e) {
            if (e.getStatusCode() == HttpStatus.NOT_FOUND) {
                return null;
            }
            throw new OpenCellException(Errors.E348, e.getMessage());
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E348.getCode(), Errors.E348.getMessage() + ": " + e.getMessage());
            throw new OpenCellException(Errors.E348, Errors.E348.getMessage() + ": " + e.getMessage());
        }

    }

    /**
     * Checks if a Contract exists in OpenCell based on a given code
     *
     * @param contractCode The code of the Contract
     * @return A {@link ContractDTO} object representing the contract if it exists, else null
     * @throws OpenCellException OpenCellException if there is some problem that can be handled by the code
     */
    @Override
    public ContractDTO isExistingContract(final String contractCode) throws OpenCellException {
        try {
            log.trace("Local date time, avant récupération du contrat à partir de son code : {}", LocalDateTime.now());
            ContractResponseDTO contractsResponse = contractAPI.getContract(contractCode);
            log.trace("Local date time, après récupération du contrat à partir de son code : {}", LocalDateTime.now());
            if (contractsResponse.getActionStatus().getStatus().equals("FAIL")) {
                return null;
            } else {
                return contractsResponse.getContract();
            }
        } catch (HttpClientErrorException e) {
            if (e.getStatusCode() == HttpStatus.NOT_FOUND) {
                return null;
            }
            // Unlike the other existence checks, non-404 client errors here carry the E344 message
            // as a prefix.
            throw new OpenCellException(Errors.E344, Errors.E344.getMessage() + ": " + e.getMessage());
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E344.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E344, Errors.E344.getMessage() + ": " + e.getMessage());
        }
    }

    /**
     * Checks if a Contract exists in OpenCell based on a Billing Account code
     *
     * @param accountNumber The code of the Billing Account
     * @return A {@link ContractDTO} object representing the contract if it exists, else null
     * @throws OpenCellException OpenCellException if there is some problem that can be handled by the code
     */
    @Override
    public ContractDTO isExistingContractByAccountNumber(final String accountNumber) throws OpenCellException {
        try {
            log.trace("Local date time, avant récupération des contrats à partir du code client : {}", LocalDateTime.now());
            // The account number is looked up as a billing-account code, which may match several
            // contracts.
            ContractsResponseDTO contractsResponse = contractAPI.getContractByAccount(accountNumber, "BILLING_ACCOUNT");
            log.trace("Local date time, après récupération des contrats à partir du code client : {}", LocalDateTime.now());
            if (contractsResponse.getActionStatus().getStatus().equals("FAIL")) {
                return null;
            } else {
                ContractDTO contractToReturn = null;
                // Selection rule: the last ACTIVE contract wins. A DRAFT is kept only while
                // nothing has been chosen yet, so the first DRAFT seen before any ACTIVE is held
                // until an ACTIVE replaces it. Example: [DRAFT a, ACTIVE b, DRAFT c, ACTIVE d]
                // gives d.
                for (ContractDTO contractDTO : contractsResponse.getContracts()) {
                    if (contractDTO.getStatus().equals("ACTIVE")) {
                        contractToReturn = contractDTO;
                    } else if (contractDTO.getStatus().equals("DRAFT")) {
                        if (contractToReturn == null) {
                            contractToReturn = contractDTO;
                        }
                    }
                }
                // With neither ACTIVE nor DRAFT present, the first contract in the list is
                // returned. An empty list returns null.
                if (contractsResponse.getContracts().size() > 0 && contractToReturn == null) {
                    contractToReturn = contractsResponse.getContracts().get(0);
                }
                return contractToReturn;
            }
        } catch (HttpClientErrorException e) {
            if (e.getStatusCode() == HttpStatus.NOT_FOUND) {
                return null;
            }
            throw new OpenCellException(Errors.E344, e.getMessage());
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E344.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E344, Errors.E344.getMessage() + ": " + e.getMessage());
        }
    }

    /**
     * Checks if a Price Plan exists in OpenCell based on its code
     *
     * @param pricePlanName The code of the Price Plan
     * @param chargeLines   The charge lines flag
     * @return A {@link PricePlanDTO} object representing the Price Plan if it exists, else null
     * @throws OpenCellException OpenCellException if there is some problem that can be handled by the code
     */
    @Override
    public PricePlanDTO isExistingPricePlan(final String pricePlanName, final boolean chargeLines) throws OpenCellException {
        try {
            log.trace("Local date time, avant récupération de la grille tarifaire à partir de son code : {}", LocalDateTime.now());
            PricePlanResponseDTO pricePlanResponseDTO = pricePlanAPI.getPricePlan(pricePlanName, chargeLines);
            log.trace("Local date time, après récupération de la grille tarifaire à partir de son code : {}", LocalDateTime.now());
            if (pricePlanResponseDTO.getActionStatus().getStatus().equals("FAIL")) {
                return null;
            } else {
                return pricePlanResponseDTO.getPricePlan();
            }
        } catch (HttpClientErrorException e) {
            if (e.getStatusCode() == HttpStatus.NOT_FOUND) {
                return null;
            }
            throw new OpenCellException(Errors.E362, e.getMessage());
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E362.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E362, Errors.E362.getMessage() + ": " + e.getMessage());
        }
    }

    /**
     * Retrieves the detailed information of the Customer account
     *
     * @param accountCode The code of the customer account
     * @return {@link CustomerAccountDTO}
     * @throws OpenCellException if there is some problem that can be handled by the code
     */
    @Override
    public CustomerAccountDTO getCustomerAccount(final String accountCode) throws OpenCellException {
        try {
            log.trace("Local date time, avant récupération du Customer : {}", LocalDateTime.now());
            CustomerAccountResponseDTO customerAccountResponseDTO = clientAPI.getCustomerAccount(accountCode);
            log.trace("Local date time, après récupération du Customer : {}", LocalDateTime.now());
            // A FAIL status is raised inside the try block, so the generic catch below rewraps it.
            // The final message is then the E347 message followed by the API's own message. Unlike
            // the existence checks, a missing customer account is an error here, not null.
            if (customerAccountResponseDTO.getActionStatus() != null && customerAccountResponseDTO.getActionStatus().getStatus().equals("FAIL")) {
                throw new OpenCellException(Errors.E347, customerAccountResponseDTO.getActionStatus().getMessage());
            } else {
                return customerAccountResponseDTO.getCustomerAccount();
            }
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E347.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E347, Errors.E347.getMessage() + ": " + e.getMessage());
        }
    }

    /**
     * Get the Price Plan Version by the charge ID Code
     *
     * @param chargeCode    The code of the charge
     * @param pricePlanName The code of the Price Plan
     * @return an array holding the general Price Plan and the named Price Plan
     * @throws OpenCellException if there is some problem that can be handled by the code
     */
    @Override
    public PricePlanDTO[] getPricePlansByCharge(final String chargeCode, final String pricePlanName) throws OpenCellException {
        PricePlanDTO[] pricePlans = new PricePlanDTO[]{null, null};
        // The general matrix code is the charge code with a "PPM_" prefix, e.g. charge "X" gives
        // "PPM_X".
        String generalPricePlanName = "PPM_" + chargeCode;
        try {
            log.trace("Local date time, avant récupération de la grille tarifaire à partir de sa charge : {}", LocalDateTime.now());
            PricePlanMatrixesResponseDTO pricePlanResponse = pricePlanAPI.getPricePlanVersionsByCharge(chargeCode);
            log.trace("Local date time, après récupération de la grille tarifaire à partir de sa charge : {}", LocalDateTime.now());
            if (pricePlanResponse.getActionStatus().getStatus().equals("FAIL")) {
                throw new OpenCellException(Errors.E362, pricePlanResponse.getActionStatus().getMessage());
            } else {
                for (PricePlanDTO pricePlan : pricePlanResponse.getPricePlanMatrixes().getPricePlanMatrix()) {
                    // Slot 1 takes the last entry whose code equals the requested name, slot 0 the
                    // last one whose code is the general code "PPM_" + chargeCode.
                    if (pricePlan.getCode().equals(pricePlanName)) {
                        pricePlans[1] = pricePlan;
                    }
                    if (pricePlan.getCode().equals(generalPricePlanName)) {
                        pricePlans[0] = pricePlan;
                    }
                }
                // We have the Price Plan Version Id but no general Price Plan Matrix ID
                if (pricePlans[0] == null && !pricePlanResponse.getPricePlanMatrixes().getPricePlanMatrix().isEmpty()) {
                    pricePlans[0] = pricePlanResponse.getPricePlanMatrixes().getPricePlanMatrix().get(0);
                }
                return pricePlans;
            }
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E362.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E362, Errors.E362.getMessage() + ": " + e.getMessage());
        }
    }

    /**
     * Retrieves the data from a custom table
     *
     * @param customTableName name of the custom table
     * @param filtersDTO      filters applied to the custom table
     * @return {@link CustomTableDataDTO}
     * @throws OpenCellException if there is some problem that can be handled by the code
     */
    @Override
    public CustomTableDataDTO getCustomTableData(final String customTableName, final FiltersDTO filtersDTO) throws OpenCellException {
        try {
            log.trace("Local date time, avant récupération des données de la custom table : {}", LocalDateTime.now());
            CustomTableDataResponseDTO customTableDataResponseDTO = prestationAPI.getCustomTable(customTableName, filtersDTO);
            log.trace("Local date time, après récupération des données de la custom table : {}", LocalDateTime.now());
            // As with the customer account, FAIL is an error here and is rewrapped as E346 by the
            // catch below.
            if (customTableDataResponseDTO.getActionStatus().getStatus().equals("FAIL")) {
                throw new OpenCellException(Errors.E346, customTableDataResponseDTO.getActionStatus().getMessage());
            } else {
                return customTableDataResponseDTO.getTableData();
            }
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E346.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E346, Errors.E346.getMessage() + ": " + e.getMessage());
        }
    }

    /**
     * Retrieves the detailed information about a contract
     *
     * @param contractCode The code of the contract
     * @return {@link ContractV2DTO}
     * @throws OpenCellException if there is some problem that can be handled by the code
     */
    @Override
    public ContractV2DTO getDetailedContract(final String contractCode) throws OpenCellException {
        try {
            log.trace("Local date time, avant récupération du contrat détaillé : {}", LocalDateTime.now());
            // No action status check is made. Whatever the API returns, null included, goes
            // straight to the caller, and only thrown exceptions become E345.
            ContractV2DTO contractV2 = contractAPI.getDetailedContract(contractCode);
            log.trace("Local date time, après récupération du contrat détaillé : {}", LocalDateTime.now());
            return contractV2;
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E345.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E345, Errors.E345.getMessage() + ": " + e.getMessage());
        }
    }

    @Override
    public List<BillingAccountV2DTO> getBillingAccountsV2(final PagingAndFilteringV2DTO paging) throws OpenCellException {
        try {
            return clientAPI.getBillingAccountV2(paging);
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E341.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E341, Errors.E341.getMessage() + ": " + e.getMessage());
        }
    }

    @Override
    public SubscriptionV2DTO getSubscriptionV2(final PagingAndFilteringV2DTO paging) throws OpenCellException {
        try {
            SubscriptionResponseV2DTO subscriptionResponse = subscriptionAPI.getSubscriptionV2(paging);
            if (subscriptionResponse.getData() != null && subscriptionResponse.getData().size() > 0) {
                return subscriptionResponse.getData().get(0);
            } else {
                return null;
            }
        } catch (HttpClientErrorException e) {
            if (e.getStatusCode() == HttpStatus.NOT_FOUND) {
                return null;
            }
            throw new OpenCellException(Errors.E348, e.getMessage());
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E348.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E348, Errors.E348.getMessage() + ": " + e.getMessage());
        }
    }

    @Override
    public ContractDTO getContractByCode(final String code) throws OpenCellException {
        return isExistingContract(code);
    }

    @Override
    public List<ContractDTO> getContractsByAccountNumber(final String accountNumber) throws OpenCellException {
        try {
            ContractsResponseDTO contractsResponse = contractAPI.getContractByAccount(accountNumber, "BILLING_ACCOUNT");
            if (contractsResponse.getActionStatus().getStatus().equals("FAIL")) {
                return List.of();
            }
            return contractsResponse.getContracts();
        } catch (HttpClientErrorException e) {
            if (e.getStatusCode() == HttpStatus.NOT_FOUND) {
                return List.of();
            }
            throw new OpenCellException(Errors.E344, e.getMessage());
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E344.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E344, Errors.E344.getMessage() + ": " + e.getMessage());
        }
    }
}
