package fr.mivaro.colis.opencell.u3.business.service;

import fr.mivaro.colis.opencell.library.common.model.ActionStatus;
import fr.mivaro.colis.opencell.library.common.model.ActivateServicesRequestDTO;
import fr.mivaro.colis.opencell.library.common.model.ActivateSubscriptionRequestDTO;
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
import fr.mivaro.colis.opencell.library.common.model.PaymentMethodResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanLineDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanMatrixLinesDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionDTO;
import fr.mivaro.colis.opencell.library.common.model.PricePlanVersionResponseDTO;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionDTO;
import fr.mivaro.colis.opencell.library.common.model.SubscriptionInterface;
import fr.mivaro.colis.opencell.library.common.model.UserAccountDTO;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.ClientAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.ContractAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.DiscountPlanAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.PaymentAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.PrestationAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.PricePlanAPI;
import fr.mivaro.colis.opencell.library.common.rest.service.spi.SubscriptionAPI;
import fr.mivaro.colis.opencell.u3.business.constant.Errors;
import fr.mivaro.colis.opencell.u3.business.exception.OpenCellException;
import fr.mivaro.colis.opencell.u3.business.service.spi.ISenderService;
import fr.mivaro.colis.opencell.u3.business.service.spi.SenderServiceInterface;
import fr.mivaro.colis.opencell.u3.utils.Utils;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestClientResponseException;

/**
 * Service de création/mise à jour des entités dans Opencell
 */
@Service
public class SenderService implements SenderServiceInterface, ISenderService {

    private static final Logger log = LogManager.getLogger(SenderService.class);

    private final ClientAPI clientAPI;
    private final SubscriptionAPI subscriptionAPI;
    private final PrestationAPI prestationAPI;
    private final PaymentAPI paymentAPI;
    private final ContractAPI contractAPI;
    private final PricePlanAPI pricePlanAPI;
    private final DiscountPlanAPI discountPlanAPI;

    /**
     * All six API clients are injected through the constructor and kept in final fields, so this
     * service holds no mutable state of its own.
     */
    @Autowired
    public SenderService(ClientAPI clientAPI, SubscriptionAPI subscriptionAPI, PrestationAPI prestationAPI, PaymentAPI paymentAPI,
                         ContractAPI contractAPI, PricePlanAPI pricePlanAPI, DiscountPlanAPI discountPlanAPI) {
        this.clientAPI = clientAPI;
        this.subscriptionAPI = subscriptionAPI;
        this.prestationAPI = prestationAPI;
        this.paymentAPI = paymentAPI;
        this.contractAPI = contractAPI;
        this.pricePlanAPI = pricePlanAPI;
        this.discountPlanAPI = discountPlanAPI;
    }


    /**
     * Méthode permettant de transmettre une demande de création/maj de Customer à Opencell,
     *
     * @param customer Le customer à envoyer à Opencell
     * @throws OpenCellException le customer n'a pas pu être traitée correctement par Opencell
     */
    @Override
    public void sendCustomer(CustomerDTO customer) throws OpenCellException {
        // The catch covers the remote call, the status check and the OpenCellException thrown
        // below it. A "FAIL" refusal is therefore wrapped a second time: the caller gets E301
        // whose message is the generic E301 text, the customer code, then the inner message. Every
        // method in this class that reads a status follows the same pattern.
        try {
            // The two trace timestamps surround only the remote call, so the gap between them is
            // the Opencell round-trip time for this customer.
            log.trace("Local date time, avant création/mise à jour du Customer : {}", LocalDateTime.now());

            // Opencell effectue un create ou update selon que le Customer existe ou non selon son code
            ActionStatus actionStatus = clientAPI.createOrUpdateCustomer(customer);

            log.trace("Local date time, après création/mise à jour du Customer : {}", LocalDateTime.now());

            // Only the exact, case-sensitive string "FAIL" counts as a refusal; any other status
            // value is taken as success. A null response or null status throws
            // NullPointerException here, which the catch below also reports as E301.
            if (actionStatus.status.equals("FAIL")) {
                // Nous mettons en erreur la transmission
                throw new OpenCellException(Errors.E301, actionStatus.getMessage());
            }

        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E301.getCode(), e.getMessage());
            // The customer code is read inside the catch. If customer is null and the call fails,
            // building this message throws NullPointerException, which leaves the method in place
            // of the OpenCellException.
            throw new OpenCellException(Errors.E301, Errors.E301.getMessage() + "(Customer:"+customer.getCode()+"): " + e.getMessage());
        }
    }

    /**
     * Méthode permettant de transmettre une demande de création/maj de CustomerAccount à Opencell,
     *
     * @param customerAccount Le customerAccount à envoyer à Opencell
     * @throws OpenCellException le customerAccount n'a pas pu être traitée correctement par Opencell
     */
    @Override
    public void sendCustomerAccount(CustomerAccountInterface customerAccount) throws OpenCellException {
        try {
            log.trace("Local date time, avant création/mise à jour du Customer Account : {}", LocalDateTime.now());

            // Opencell effectue un create ou update selon que le Customer Account existe ou non selon son code
            ActionStatus actionStatus = clientAPI.createOrUpdateCustomerAccount(customerAccount);

            log.trace("Local date time, après création/mise à jour du Customer Account : {}", LocalDateTime.now());

            // As for the Customer, only "FAIL" is a refusal, and a null response or status ends in
            // the catch as E302.
            if (actionStatus.status.equals("FAIL")) {
                // Nous mettons en erreur la transmission
                throw new OpenCellException(Errors.E302, actionStatus.getMessage());
            }

        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E302.getCode(), e.getMessage());
            // Unlike the other methods, this message holds no entity code, only the E302 text and
            // the cause message.
            throw new OpenCellException(Errors.E302, Errors.E302.getMessage() +": " + e.getMessage());
        }
    }

    /**
     * Méthode permettant de transmettre une demande de payment method à Opencell,
     *
     * @param paymentMethodDTO Le DTO de payment method
     * @throws OpenCellException le DTO n'a pas pu être traitée correctement par Opencell
     */
    @Override
    public PaymentMethodDTO sendPaymentMethod(PaymentMethodDTO paymentMethodDTO) throws OpenCellException {
        try {
            log.trace("Local date time, avant création de la méthode de paiement : {}", LocalDateTime.now());

            PaymentMethodResponseDTO paymentMethodResponse = paymentAPI.createPaymentMethod(paymentMethodDTO);

            log.trace("Local date time, après création de la méthode de paiement : {}", LocalDateTime.now());

            // The status sits inside the response wrapper. A null wrapper or a null status fails
            // here and is reported as E309 by the catch.
            if (paymentMethodResponse.getActionStatus().status.equals("FAIL")) {
                // Nous mettons en erreur la transmission
                throw new OpenCellException(Errors.E309, paymentMethodResponse.getActionStatus().getMessage());
            }

            // The value returned is the payment method taken from Opencell's response, not the
            // argument passed in.
            return paymentMethodResponse.getPaymentMethod();

        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E309.getCode(), e.getMessage());
            // The info1 field of the DTO is the only identifier placed in the error message.
            throw new OpenCellException(Errors.E309, Errors.E309.getMessage() + "(PaymentMethod:"+ paymentMethodDTO.getInfo1()+"): " + e.getMessage());
        }
    }


    /**
     * Méthode permettant de transmettre une demande de mise à jour de payment method à Opencell,
     *
     * @param paymentMethodDTO Le DTO de payment method
     * @throws OpenCellException le DTO n'a pas pu être traitée correctement par Opencell
     */
    @Override
    public void sendUpdatedPaymentMethod(PaymentMethodDTO paymentMethodDTO) throws OpenCellException {
        try {
            log.trace("Local date time, avant mise à jour de la méthode de paiement : {}", LocalDateTime.now());

            // No response is read from the update, so only an exception thrown by the call marks
            // the transmission as failed (E331).
            paymentAPI.updatePaymentMethod(paymentMethodDTO);

            log.trace("Local date time, après mise à jour de la méthode de paiement : {}", LocalDateTime.now());

        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E331.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E331, Errors.E331.getMessage() + "(PaymentMethod:"+ paymentMethodDTO.getInfo1()+"): " + e.getMessage());
        }
    }


    /**
     * Méthode permettant de transmettre une demande de création/maj de BillingAccount à Opencell,
     *
     * @param billingAccount Le billingAccount à envoyer à Opencell
     * @throws OpenCellException le billingAccount n'a pas pu être traitée correctement par Opencell
     */
    @Override
    public void sendBillingAccount(BillingAccountInterface billingAccount) throws OpenCellException {
        try {
            log.trace("Local date time, avant création/mise à jour du Billing Account : {}", LocalDateTime.now());

            // Opencell effectue un create ou update selon que le Billing Account existe ou non selon son code
            ActionStatus actionStatus = clientAPI.createOrUpdateBillingAccount(billingAccount);

            log.trace("Local date time, après création/mise à jour du Billing Account : {}", LocalDateTime.now());

            // Only "FAIL" is a refusal; a null response or null status also ends in the catch.
            if (actionStatus.status.equals("FAIL")) {
                // Nous mettons en erreur la transmission
                throw new OpenCellException(Errors.E304, actionStatus.getMessage());
            }

        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E304.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E304, Errors.E303.getMessage() +": " + e.getMessage());
        }
    }


    /**
     * Méthode permettant de transmettre une demande de création/maj de UserAccount à Opencell,
     *
     * @param userAccount Le UserAccount à envoyer à Opencell
     * @throws OpenCellException le userAccount n'a pas pu être traitée correctement par Opencell
     */
    @Override
    public void sendUserAccount(UserAccountDTO userAccount) throws OpenCellException {
        try {
            log.trace("Local date time, avant création du User Account : {}", LocalDateTime.now());

            // Opencell effectue un create ou update selon que le User Account existe ou non selon son code
            ActionStatus actionStatus = clientAPI.createOrUpdateUserAccount(userAccount);

            log.trace("Local date time, après création du User Account : {}", LocalDateTime.now());

            // Only "FAIL" is a refusal; a null response or null status ends in the catch as E305.
            if (actionStatus.status.equals("FAIL")) {
                // Nous mettons en erreur la transmission
                throw new OpenCellException(Errors.E305, actionStatus.getMessage());
            }

        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E305.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E305, Errors.E305.getMessage() + "(UserAccount:"+ userAccount.getCode()+"): " + e.getMessage());
        }
    }

    /**
     * Méthode permettant de transmettre une demande de création de Subscription à Opencell,
     *
     * @param subscription La Subscription à envoyer à Opencell
     * @throws OpenCellException la Subscription n'a pas pu être traitée correctement par Opencell
     */
    @Override
    public void sendSubscription(SubscriptionDTO subscription) throws OpenCellException {
        try {
            log.trace("Local date time, avant création de la Subscription : {}", LocalDateTime.now());

            ActionStatus actionStatus = subscriptionAPI.createSubscription(subscription);

            log.trace("Local date time, après création de la Subscription : {}", LocalDateTime.now());

            // Only "FAIL" is a refusal; a null response or null status ends in the catch as E311.
            if (actionStatus.getStatus().equals("FAIL")) {
                // Nous mettons en erreur la transmission
                throw new OpenCellException(Errors.E311, actionStatus.getMessage());
            }

        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E311.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E311, Errors.E311.getMessage() + "(Subscription:"+ subscription.getCode()+"): " + e.getMessage());
        }
    }

    /**
     * Méthode permettant de transmettre une demande de màj partielle de Subscription à Opencell,
     *
     * @param subscription La Subscription à envoyer à Opencell
     * @throws OpenCellException la Subscription n'a pas pu être traitée correctement par Opencell
     */
    @Override
    public void sendPartialSubscription(SubscriptionInterface subscription) throws OpenCellException {
        // Only RestClientResponseException is converted to E332. Any other runtime exception
        // raised by the update reaches the caller unwrapped, not as an OpenCellException.
        try {
            log.trace("Local date time, avant mise à jour de la Subscription : {}", LocalDateTime.now());

            // pas de contrôle de la réponse
            subscriptionAPI.updateSubscription(subscription);
            log.trace("Local date time, après mise à jour de la Subscription : {}", LocalDateTime.now());

        } catch (RestClientResponseException e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E332.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E332, Errors.E332.getMessage() + ": " + e.getMessage());
        }
    }

    /**
     * Méthode permettant de transmettre une demande de création de PartialAccess à Opencell,
     *
     * @param access La ressource à part à envoyer à Opencell
     * @throws OpenCellException le PartialAccess n'a pas pu être traitée correctement par Opencell
     */
    @Override
    public void sendAccessPoint(PartialAccess access) throws OpenCellException {
        try {
            log.trace("Local date time, avant création de l'Access Point : {}", LocalDateTime.now());

            ActionStatus actionStatus = subscriptionAPI.createAccess(access);

            log.trace("Local date time, après création de l'Access Point : {}", LocalDateTime.now());

            // Only "FAIL" is a refusal; a null response or null status ends in the catch as E313.
            if (actionStatus.getStatus().equals("FAIL")) {
                // Nous mettons en erreur la transmission
                throw new OpenCellException(Errors.E313, actionStatus.getMessage());
            }

        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E313.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E313, Errors.E313.getMessage() + "(AccessPoint:"+ access.getCode()+"): " + e.getMessage());
        }
    }

    /**
     * Méthode permettant l'activation/désactivation de services sur une subscription Opencell,
     *
     * @param activateServicesRequestDTO La requête des services à activer
     * @throws OpenCellException la requête d'activation/désactivation n'a pas pu être traitée correctement par Opencell
     */
    @Override
    public void sendServices(ActivateServicesRequestDTO activateServicesRequestDTO) throws OpenCellException {
        // The error message names the request by its subscription value, not by the list of
        // services.
        try {
            log.trace("Local date time, avant activation des services : {}", LocalDateTime.now());

            ActionStatus actionStatus = subscriptionAPI.activateServices(activateServicesRequestDTO);

            log.trace("Local date time, après activation des services : {}", LocalDateTime.now());

            // Only "FAIL" is a refusal; a null response or null status ends in the catch as E314.
            if (actionStatus.getStatus().equals("FAIL")) {
                // Nous mettons en erreur la transmission
                throw new OpenCellException(Errors.E314, actionStatus.getMessage());
            }

        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E314.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E314, Errors.E314.getMessage() + "(Services:"+ activateServicesRequestDTO.getSubscription()+"): " + e.getMessage());
        }
    }

    /**
     * Méthode permettant la suppression des données de la table.
     *
     * @param customTableName Le code de la table dont il faut supprimer les données
     * @param filters Les filtres des données à supprimer
     * @throws OpenCellException Erreur lors de la suppression des données dans la table concerné
     */
    @Override
    public void clearCustomTableData(String customTableName, FiltersDTO filters) throws OpenCellException {
        try {
            log.trace("Local date time, avant suppression des données de la custom table : {}", LocalDateTime.now());

            // No status is read. Which rows are removed depends only on the filters passed, and
            // only an exception from the call is reported, as E351.
            prestationAPI.deleteCustomTableDate(customTableName, filters);

            log.trace("Local date time, après suppression des données de la custom table : {}", LocalDateTime.now());

        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E351.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E351, Errors.E351.getMessage() + "(CustomTable:"+ customTableName+"): " + e.getMessage());
        }
    }


    /**
     * Méthode permettant de transmettre une demande de création des data d'une table
     *
     * @param customTableDataDTO Les données de la table à envoyer à Opencell
     * @throws OpenCellException le customTableDataDTO n'a pas pu être traitée correctement par Opencell
     */
    @Override
    public void sendCustomTableData(CustomTableDataDTO customTableDataDTO) throws OpenCellException {
        try {
            log.trace("Local date time, avant création des données dans la custom table : {}", LocalDateTime.now());

            ActionStatus actionStatus = prestationAPI.createOrUpdateCustomTable(customTableDataDTO);

            log.trace("Local date time, après création des données dans la custom table : {}", LocalDateTime.now());

            // Only "FAIL" is a refusal; a null response or null status ends in the catch as E319.
            if (actionStatus.getStatus().equals("FAIL")) {
                // Nous mettons en erreur la transmission
                throw new OpenCellException(Errors.E319, actionStatus.getMessage());
            }

        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E319.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E319, Errors.E319.getMessage() + "(CustomTable:"+ customTableDataDTO.getCustomTableCode()+"): " + e.getMessage());
        }
    }

    /**
     * Méthode permettant de transmettre une demande de création de grille tarifaire à Opencell,
     *
     * @param pricePlan La grille tarifaire à transmettre à Opencell
     * @throws OpenCellException la grille tarifaire n'a pas pu être traitée correctement par Opencell
     */
    @Override
    public void sendPricePlan(PricePlanDTO pricePlan) throws OpenCellException {
        try {
            log.trace("Local date time, avant création de la grille tarifaire : {}", LocalDateTime.now());

            ActionStatus actionStatus = pricePlanAPI.createPricePlan(pricePlan);

            log.trace("Local date time, après création de la grille tarifaire : {}", LocalDateTime.now());

            // Only "FAIL" is a refusal; a null response or null status ends in the catch as E315.
            if (actionStatus.getStatus().equals("FAIL")) {
                // Nous mettons en erreur la transmission
                throw new OpenCellException(Errors.E315, actionStatus.getMessage());
            }

        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E315.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E315, Errors.E315.getMessage() + "(PricePlan:"+pricePlan.getCode()+"): " + e.getMessage());
        }
    }

    /**
     * Méthode permettant de transmettre une demande de création de version de grille tarifaire à Opencell,
     *
     * @param pricePlanVersion La version de la grille tarifaire à transmettre à Opencell
     * @throws OpenCellException la version de grille tarifaire n'a pas pu être traitée correctement par Opencell
     */
    @Override
    public void sendPricePlanMatrixVersion(PricePlanVersionDTO pricePlanVersion) throws OpenCellException {
        try {
            log.trace("Local date time, avant création de la version de la grille tarifaire : {}", LocalDateTime.now());

            PricePlanVersionResponseDTO pricePlanVersionResponse = pricePlanAPI.createPricePlanMatrixVersion(pricePlanVersion);

            log.trace("Local date time, après création de la version de la grille tarifaire : {}", LocalDateTime.now());

            // The status sits inside the version response wrapper; a null wrapper or null status
            // ends in the catch as E317.
            if (pricePlanVersionResponse.getActionStatus().getStatus().equals("FAIL")) {
                // Nous mettons en erreur la transmission
                throw new OpenCellException(Errors.E317, pricePlanVersionResponse.getActionStatus().getMessage());
            }

        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E317.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E317, Errors.E317.getMessage()+ "(PricePlanVersion:"+pricePlanVersion.getPricePlanMatrixCode()+"): " + e.getMessage());
        }
    }

    /**
     * Méthode permettant de transmettre une demande de transmission des lignes de version de grille à Opencell,
     *
     * @param pricePlanLineDTOs Les lignes de la version de grille tarifaire à transmettre à Opencell
     * @throws OpenCellException la version de grille tarifaire n'a pas pu être traitée correctement par Opencell
     */
    @Override
    public void sendPricePlanMatrixLines(List<PricePlanLineDTO> pricePlanLineDTOs) throws OpenCellException {
        // The list must hold at least one line. The request header takes the matrix code and
        // version from the first line only, so every line is sent under that one code and version.
        try {
            // Convertir les lignes de version de grille tarifaires sous un format encodé en Base64
            String base64Lines = Utils.refactorPricePlanLines(pricePlanLineDTOs);
            // construction du DTO avec les entêtes
            PricePlanMatrixLinesDTO matrixLinesDTO = PricePlanMatrixLinesDTO.builder()
                                                            .pricePlanMatrixCode(pricePlanLineDTOs.get(0).getPricePlanMatrixCode())
                                                            .pricePlanMatrixVersion(pricePlanLineDTOs.get(0).getPricePlanMatrixVersion())
                                                            .data(base64Lines)
                                                            .build();

            log.trace("Local date time, avant import des lignes de la version de grille tarifaire : {}", LocalDateTime.now());

            ActionStatus actionStatus = pricePlanAPI.importPricePlanMatrixLines(matrixLinesDTO);

            log.trace("Local date time, après import des lignes de la version de grille tarifaire : {}", LocalDateTime.now());

            // A null response is taken as success here, unlike most methods in this class. A
            // non-null response with a null status still fails and is reported as E327.
            if (actionStatus != null && actionStatus.getStatus().equals("FAIL")) {
                // Nous mettons en erreur la transmission
                throw new OpenCellException(Errors.E327, actionStatus.getMessage());
            }

        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E327.getCode(), e.getMessage());
            // The first line is read again here. With an empty list, get(0) has already failed in
            // the try and fails once more in this catch, so the caller receives
            // IndexOutOfBoundsException rather than OpenCellException.
            throw new OpenCellException(Errors.E327, Errors.E327.getMessage()+ "(PricePlanVersion:"+pricePlanLineDTOs.get(0).getPricePlanMatrixCode()+"): " + e.getMessage());
        }
    }

    /**
     * Méthode permettant de transmettre une demande de publication de version de grille à Opencell,
     *
     * @param pricePlanVersion La version de la grille tarifaire à transmettre à Opencell
     * @throws OpenCellException la version de grille tarifaire n'a pas pu être traitée correctement par Opencell
     */
    @Override
    public void publishPricePlanMatrixVersion(PricePlanVersionDTO pricePlanVersion) throws OpenCellException {
        try {
            log.trace("Local date time, avant publication de la version de grille tarifaire : {}", LocalDateTime.now());

            // The version to publish is identified only by its matrix code and version number; no
            // other field of the DTO is sent. No response is read, so only an exception marks
            // failure (E318).
            pricePlanAPI.publishPricePlanMatrixVersion(pricePlanVersion.getPricePlanMatrixCode(), pricePlanVersion.getVersion());

            log.trace("Local date time, après publication de la version de grille tarifaire : {}", LocalDateTime.now());

        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E318.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E318, Errors.E318.getMessage()+ "(PricePlanVersion:"+pricePlanVersion.getPricePlanMatrixCode()+"): " + e.getMessage());
        }
    }

    /**
     * Méthode permettant la clôture d'une version de grille tarifaire dans Opencell,
     *
     * @param pricePlanVersionDTO Les informations de la version de grille tarifaire à clôturer
     * @throws OpenCellException Erreur lors de la clôture de la version dans opencell
     */
    @Override
    public void sendUpdatedPricePlanMatrixVersion(PricePlanVersionDTO pricePlanVersionDTO) throws OpenCellException {
        try {
            log.trace("Local date time, avant clôture de la version de grille tarifaire : {}", LocalDateTime.now());

            // The whole DTO is sent and no response is read, so only an exception from the call is
            // reported, as E354.
            pricePlanAPI.updatePricePlanMatrixVersion(pricePlanVersionDTO);

            log.trace("Local date time, après clôture de la version de grille tarifaire : {}", LocalDateTime.now());

        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E354.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E354, Errors.E354.getMessage() + "(PricePlanVersion:"+pricePlanVersionDTO.getPricePlanMatrixCode()+"): " + e.getMessage());
        }
    }

    /**
     * Creates a contract in Opencell. Any exception, and a "FAIL" status, is reported as E321 with
     * the contract code.
     */
    @Override
    public void sendContract(ContractDTO contract) throws OpenCellException {
        try {
            log.trace("Local date time, avant création du contrat : {}", LocalDateTime.now());
            ActionStatus actionStatus = contractAPI.createContract(contract);
            log.trace("Local date time, après création du contrat : {}", LocalDateTime.now());
            // A null status is taken as success here. In the customer and account methods, a null
            // status instead fails and is reported through the catch.
            if (actionStatus.getStatus() != null && actionStatus.getStatus().equals("FAIL")) {
                throw new OpenCellException(Errors.E321, actionStatus.getMessage());
            }
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E321.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E321, Errors.E321.getMessage() + "(Contract:" + contract.getCode() + "): " + e.getMessage());
        }
    }

    /**
     * Activation goes through the contract publish call. No response is read, so only an exception
     * is reported, as E323.
     */
    @Override
    public void activateContract(String contractCode) throws OpenCellException{
        try {
            log.trace("Local date time, avant activation du contrat : {}", LocalDateTime.now());
            contractAPI.publishContract(contractCode);
            log.trace("Local date time, après activation du contrat : {}", LocalDateTime.now());
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E323.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E323, Errors.E323.getMessage() + "(Contract:" + contractCode + "): " + e.getMessage());
        }
    }

    /**
     * Closes the contract with the given code. No response is read, so only an exception is
     * reported, as E352.
     */
    @Override
    public void closeContract(String contractCode) throws OpenCellException{
        try {
            log.trace("Local date time, avant clôture du contrat : {}", LocalDateTime.now());
            contractAPI.closeContract(contractCode);
            log.trace("Local date time, après clôture du contrat : {}", LocalDateTime.now());
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E352.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E352, Errors.E352.getMessage() + "(Contract:" + contractCode + "): " + e.getMessage());
        }
    }

    /**
     * Deletes the contract with the given code. No response is read, so only an exception is
     * reported, as E353.
     */
    @Override
    public void deleteContract(String contractCode) throws OpenCellException{
        try {
            log.trace("Local date time, avant suppression du contrat : {}", LocalDateTime.now());
            contractAPI.deleteContract(contractCode);
            log.trace("Local date time, après suppression du contrat : {}", LocalDateTime.now());
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E353.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E353, Errors.E353.getMessage() + "(Contract:" + contractCode + "): " + e.getMessage());
        }
    }

    /**
     * Creates one contract line. A null status is taken as success, and any exception, or a "FAIL"
     * status, is reported as E322 with the line code.
     */
    @Override
    public void sendContractLine(ContractItemDTO contractItem) throws OpenCellException {
        try {
            log.trace("Local date time, avant création de la ligne de contrat : {}", LocalDateTime.now());
            ActionStatus actionStatus = contractAPI.createContractLine(contractItem);
            log.trace("Local date time, après création de la ligne de contrat : {}", LocalDateTime.now());
            if (actionStatus.getStatus() != null && actionStatus.getStatus().equals("FAIL")) {
                throw new OpenCellException(Errors.E322, actionStatus.getMessage());
            }
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E322.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E322, Errors.E322.getMessage() + "(ContractItem:" + contractItem.getCode() + "): " + e.getMessage());
        }
    }

    /**
     * Attaches the billing rule to the contract named by contractCode. A null status is taken as
     * success. The error message names the contract, not the rule.
     */
    @Override
    public void sendBillingRule(String contractCode, BillingRuleDTO billingRule) throws OpenCellException {
        try {
            log.trace("Local date time, avant création de la règle de facturation : {}", LocalDateTime.now());
            ActionStatus actionStatus = contractAPI.addBillingRule(contractCode, billingRule);
            log.trace("Local date time, après création de la règle de facturation : {}", LocalDateTime.now());
            if (actionStatus.getStatus() != null && actionStatus.getStatus().equals("FAIL")) {
                throw new OpenCellException(Errors.E324, actionStatus.getMessage());
            }
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E324.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E324, Errors.E324.getMessage() + "(Contract:" + contractCode + "): " + e.getMessage());
        }
    }

    /**
     * The rule to remove is identified by the contract code together with the rule id. No response
     * is read, so only an exception is reported, as E355.
     */
    @Override
    public void removeBillingRule(String contractCode, String billingRuleId) throws OpenCellException {
        try {
            log.trace("Local date time, avant suppression de la règle de facturation : {}", LocalDateTime.now());
            contractAPI.deleteBillingRule(contractCode, billingRuleId);
            log.trace("Local date time, après suppression de la règle de facturation : {}", LocalDateTime.now());
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E355.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E355, Errors.E355.getMessage() + "(Contract:" + contractCode + "): " + e.getMessage());
        }
    }


    @Override
    public void activateSubscription(String subscriptionCode) throws OpenCellException {
        try {
            subscriptionAPI.activateSubscription(ActivateSubscriptionRequestDTO.builder().subscriptionCode(subscriptionCode).build());
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E332.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E332, Errors.E332.getMessage() + "(Subscription:" + subscriptionCode + "): " + e.getMessage());
        }
    }

    @Override
    public void sendDiscountPlan(DiscountPlanDTO discountPlan) throws OpenCellException {
        try {
            ActionStatus actionStatus = discountPlanAPI.createDiscountPlan(discountPlan);
            if (actionStatus.getStatus() != null && actionStatus.getStatus().equals("FAIL")) {
                throw new OpenCellException(Errors.E398, actionStatus.getMessage());
            }
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E398.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E398, Errors.E398.getMessage() + "(DiscountPlan:" + discountPlan.getCode() + "): " + e.getMessage());
        }
    }

    @Override
    public void sendDiscountPlanItem(DiscountPlanItemDTO discountPlanItem) throws OpenCellException {
        try {
            ActionStatus actionStatus = discountPlanAPI.createDiscountPlanItem(discountPlanItem);
            if (actionStatus.getStatus() != null && actionStatus.getStatus().equals("FAIL")) {
                throw new OpenCellException(Errors.E398, actionStatus.getMessage());
            }
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E398.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E398, Errors.E398.getMessage() + "(DiscountPlanItem:" + discountPlanItem.getCode() + "): " + e.getMessage());
        }
    }

    @Override
    public void activateDiscountPlan(DiscountPlanDTO discountPlan) throws OpenCellException {
        try {
            discountPlanAPI.activateDiscountPlan(discountPlan);
        } catch (Exception e) {
            log.error("Erreur gérée, code {} : {} ", Errors.E398.getCode(), e.getMessage());
            throw new OpenCellException(Errors.E398, Errors.E398.getMessage() + "(DiscountPlan:" + discountPlan.getCode() + "): " + e.getMessage());
        }
    }
}
