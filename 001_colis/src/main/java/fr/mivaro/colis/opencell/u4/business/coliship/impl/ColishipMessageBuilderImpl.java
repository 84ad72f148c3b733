/*
 * Turns input data into protobuf messages for the coliship flow. A price-list message is built
 * from CSV rows read by a CsvToBean. The rows are sorted by zone and grouped into one item per
 * zone, and each row becomes one weight step. A customer-prices message is parsed from a single
 * JSON text. Each price-list message gets a header with a random UUID and the current time, and
 * the built price list is set as its body.
 */
package fr.mivaro.colis.opencell.u4.business.coliship.impl;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;
import com.opencsv.bean.CsvToBean;

import fr.mivaro.colis.opencell.u4.business.coliship.IColishipBuilder;
import fr.mivaro.colis.opencell.u4.model.coliship.OCExtractionPricePlan;
import fr.mivaro.colis.protobuf.opencell.export.billing.common.Common;
import fr.mivaro.colis.protobuf.opencell.export.billing.customerprices.Customerprices;
import fr.mivaro.colis.protobuf.opencell.export.billing.pricelist.Pricelist;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.springframework.stereotype.Component;

@Component
public class ColishipMessageBuilderImpl implements IColishipBuilder {

    @Override
    public Pricelist.PriceListMessage buildPriceListMessage(String effectiveDate, String priceListName, CsvToBean<OCExtractionPricePlan> csvToBean) {

        // The pattern SS keeps only hundredths of a second, and Z gives an offset such as +0100.
        String productionDateTime = ZonedDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSZ"));
        Common.MessageHeader messageHeader = Common.MessageHeader.newBuilder()
                .setUuid(UUID.randomUUID().toString())
                .setProductionDateTime(productionDateTime)
                .build();

        // The header is set first. The body is attached at the end through toBuilder, because
        // protobuf messages are immutable.
        Pricelist.PriceListMessage priceListMessage = Pricelist.PriceListMessage.newBuilder().setHeader(messageHeader).build();

        // Sorting by zone puts the rows of each zone next to each other, and createPriceList
        // relies on that. Because sorted is stateful, the whole CSV is read before the first row
        // comes out.
        Iterator<OCExtractionPricePlan> iterator = csvToBean.stream()
                .sorted(Comparator.comparing(OCExtractionPricePlan::getZone))
                .iterator();

        // These holders are shared with createPriceList. The empty zone and the empty item are
        // both replaced when the first row is read.
        AtomicReference<String> zone = new AtomicReference<>("");
        Pricelist.PriceList priceList = Pricelist.PriceList.newBuilder().setPriceListName(priceListName).setEffectiveDate(effectiveDate).build();
        AtomicReference<Pricelist.PriceListItem> priceListItem = new AtomicReference<>(Pricelist.PriceListItem.newBuilder().build());

        priceList = createPriceList(iterator, zone, priceList, priceListItem);

        return priceListMessage.toBuilder().setBody(priceList).build();
    }


    @Override
    public Customerprices.CustomerPricesMessage buildCustomerPricesMessage(String jsonMessage) throws InvalidProtocolBufferException {

        Customerprices.CustomerPricesMessage.Builder customerPricesMessageBuilder = Customerprices.CustomerPricesMessage.newBuilder();
        // merge fills the builder from the JSON and throws InvalidProtocolBufferException on
        // malformed text or unknown fields.
        JsonFormat.parser().merge(jsonMessage, customerPricesMessageBuilder);
        return customerPricesMessageBuilder.build();
    }

    /**
     * Adds one weight step per row to the current item. The item is flushed into the price list
     * when the zone changes and after the last row. Example: zones A, A, B give item A with two
     * steps, then item B with one. An empty iterator returns the list with no items.
     */
    private Pricelist.PriceList createPriceList(Iterator<OCExtractionPricePlan> iterator, AtomicReference<String> zone, Pricelist.PriceList priceList, AtomicReference<Pricelist.PriceListItem> priceListItem) {
        // The first row is handled apart so that the zone holder is set before any comparison. If
        // it is also the last row, its item is flushed here, because the loop below will not run.
        if(iterator.hasNext()) {
            OCExtractionPricePlan pricePlan = iterator.next();
            zone.set(pricePlan.getZone());

            Pricelist.PriceListWeightStep priceListWeightStep = Pricelist.PriceListWeightStep.newBuilder()
                    .setHighestValueForWeightStep(Double.parseDouble(pricePlan.getWeight().split("\\|")[1]))
                    .setNetPrice(pricePlan.getPriceWithoutTax())
                    .build();

            priceListItem.set(priceListItem.get().toBuilder().setTariffZone(zone.get())
                    .addWeightStep(priceListWeightStep)
                    .build());

            if(!iterator.hasNext()) {
                priceList = priceList.toBuilder().addPriceList(priceListItem.get()).build();
            }
        }

        while(iterator.hasNext()) {
            OCExtractionPricePlan pricePlan = iterator.next();

            // On a zone change, the finished item is added before a new item is started for the
            // new zone.
            if(!zone.get().equals(pricePlan.getZone())){
                zone.set(pricePlan.getZone());
                priceList = priceList.toBuilder().addPriceList(priceListItem.get()).build();
                priceListItem.set(Pricelist.PriceListItem.newBuilder().setTariffZone(pricePlan.getZone()).build());
            }

            Pricelist.PriceListWeightStep priceListWeightStep = Pricelist.PriceListWeightStep.newBuilder()
                    .setHighestValueForWeightStep(Double.parseDouble(pricePlan.getWeight().split("\\|")[1]))
                    .setNetPrice(pricePlan.getPriceWithoutTax())
                    .build();

            priceListItem.set(priceListItem.get().toBuilder().addWeightStep(priceListWeightStep).build());

            // The last item is added only here, because no later zone change will flush it.
            if(!iterator.hasNext()) {
                priceList = priceList.toBuilder().addPriceList(priceListItem.get()).build();
            }
        }
        return priceList;
    }

}
