/*
 * Reads a JSON file as UTF-8 text and parses it with protobuf's JSON parser into a
 * ParcelBillingEventMessage; the billing and taxation services both use it.
 */
package fr.mivaro.colis.opencell.u4.business.facettefinanciere.impl;

import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.opencell.u4.business.facettefinanciere.IFacetteFinanciereBuilder;
import fr.mivaro.colis.protobuf.events.parcel.billing.Billing;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.apache.commons.io.FileUtils;
import org.springframework.stereotype.Component;

@Component
public class FacetteFinanciereMessageBuilderImpl implements IFacetteFinanciereBuilder {

    @Override
    public Billing.ParcelBillingEventMessage buildParcelBillingEventMessage(Path billingJsonFilepath) throws IOException {
        String jsonMessage = FileUtils.readFileToString(new File(billingJsonFilepath.toString()), StandardCharsets.UTF_8);
        Billing.ParcelBillingEventMessage.Builder parcelBillingEventMessageBuilder = Billing.ParcelBillingEventMessage.newBuilder();
        // merge throws InvalidProtocolBufferException, an IOException, on malformed JSON or
        // unknown fields, so callers see parse errors as IOException.
        JsonFormat.parser().merge(jsonMessage, parcelBillingEventMessageBuilder);
        return parcelBillingEventMessageBuilder.build();
    }
}
