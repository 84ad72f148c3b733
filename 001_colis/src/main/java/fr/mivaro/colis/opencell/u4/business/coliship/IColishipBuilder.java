package fr.mivaro.colis.opencell.u4.business.coliship;

import com.google.protobuf.InvalidProtocolBufferException;
import com.opencsv.bean.CsvToBean;

import fr.mivaro.colis.opencell.u4.model.coliship.OCExtractionPricePlan;
import fr.mivaro.colis.protobuf.opencell.export.billing.customerprices.Customerprices;
import fr.mivaro.colis.protobuf.opencell.export.billing.pricelist.Pricelist;

/**
 * Builds Coliship protobuf messages: a price list from Opencell price plan CSV rows, and customer
 * prices from a tariff id.
 */
public interface IColishipBuilder {

    /**
     * Construction d'un price plan Coliship à partir d'une extraction Opencell
     */
    Pricelist.PriceListMessage buildPriceListMessage(String effectiveDate, String priceListName, CsvToBean<OCExtractionPricePlan> ocExtractionPricePlanCsvToBean);

    /**
     * Construction d'un customer prices Coliship à partir d'une ligne JSON
     */
    Customerprices.CustomerPricesMessage buildCustomerPricesMessage(String jsonMessage) throws InvalidProtocolBufferException;
}
