package fr.mivaro.colis.opencell.u2.business.service.spi;

import com.fasterxml.jackson.core.JsonProcessingException;

import fr.mivaro.colis.opencell.u2.business.exception.CollectOnDemandException;
import fr.mivaro.colis.protobuf.pretaxation.customer.CustomerOuterClass;

/**
 * <b>CollectOnDemandServiceInterface Interface de CollectOnDemandService</b>.
 */
public interface CollectOnDemandServiceInterface {

	/**
	 * Vérifie si les champs obligatoires de la charge ne sont pas nuls.
	 *
	 * @param collectOnDemandMessage CDRMessage
	 * @return boolean si les champs sont non nuls
	 */
	boolean areMandatoryFieldsNotNull(CustomerOuterClass.PreTaxationCustomerSynthesisMessage collectOnDemandMessage);

	/**
	 * Envoie et enregistre les CDRList
	 *
	 * @param collectOnDemandMessage message Proto
	 * @throws CollectOnDemandException Exception
	 */
	void registerCdrList(CustomerOuterClass.PreTaxationCustomerSynthesisMessage collectOnDemandMessage)
			throws CollectOnDemandException, JsonProcessingException;

}
