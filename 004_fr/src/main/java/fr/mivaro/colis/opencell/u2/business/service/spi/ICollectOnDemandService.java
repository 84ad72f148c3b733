package fr.mivaro.colis.opencell.u2.business.service.spi;

import com.fasterxml.jackson.core.JsonProcessingException;

import fr.mivaro.colis.opencell.u2.business.exception.OpenCellException;
import fr.mivaro.colis.protobuf.pretaxation.customer.CustomerOuterClass.PreTaxationCustomerSynthesisMessage;

/**
 * Collect-on-demand flow for customer pretaxation messages. Unlike ICDRService, registering and
 * charging take no message version, and both can also fail with a Jackson JsonProcessingException.
 */
public interface ICollectOnDemandService {

    /**
     * @param preTaxationCustomerSynthesisMessage the inbound message
     * @return if mandatory fields null
     */
    boolean areMandatoryFieldsNotNull(PreTaxationCustomerSynthesisMessage preTaxationCustomerSynthesisMessage);

    /**
     * Enregistre une liste de cdr a partir des données élémentaire contenues dans le message
     *
     * @param preTaxationCustomerSynthesisMessage the inbound message
     * @throws OpenCellException
     */
    void registerCdrList(PreTaxationCustomerSynthesisMessage preTaxationCustomerSynthesisMessage) throws OpenCellException, JsonProcessingException;

    /**
     * Facture une liste de cdr a partir des données élémentaire contenues dans le message.
     *
     * @param preTaxationCustomerSynthesisMessage the inbound message
     * @throws OpenCellException
     */
    void chargeCDRList(PreTaxationCustomerSynthesisMessage preTaxationCustomerSynthesisMessage) throws OpenCellException, JsonProcessingException;

}
