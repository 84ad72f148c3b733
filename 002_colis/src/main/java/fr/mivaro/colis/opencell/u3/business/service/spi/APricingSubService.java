package fr.mivaro.colis.opencell.u3.business.service.spi;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.protobuf.customer.subscription.pricing.Pricing;

/**
 * Static helpers that turn JSON into a PricingMessage. They keep no state and leave the
 * IPricingSubService methods to subclasses.
 */
public abstract class APricingSubService implements IPricingSubService {

    /**
     * This method calls the proper protobuf method that maps JSON into the pricingMessage in order to call and send it
     * to the mapper.
     *
     * @param pricingJson pricing in JSON format.
     */
    public static Pricing.PricingMessage fromJsonStringToProtobufMessage(String pricingJson) {
        try {
            Pricing.PricingMessage.Builder messageBuilder = Pricing.PricingMessage.newBuilder();

            // The default JsonFormat parser rejects fields that PricingMessage does not define
            // with InvalidProtocolBufferException.
            JsonFormat.parser().merge(pricingJson, messageBuilder);

            return messageBuilder.build();
        } catch (InvalidProtocolBufferException exception) {
            // Rethrown unchecked, with the parse error kept as the cause.
            throw new RuntimeException(exception);
        }
    }

    /**
     * This method calls the proper protobuf method that maps JSON into the pricingMessage in order to call and send it
     * to the mapper.
     *
     * @param pricingJson pricing in byte string format.
     */
    public static Pricing.PricingMessage fromByteStringToProtobufMessage(ByteString pricingJson) {
        try {
            Pricing.PricingMessage.Builder messageBuilder = Pricing.PricingMessage.newBuilder();

            // Expects UTF-8 JSON text, not binary protobuf. Malformed bytes become U+FFFD rather
            // than an error.
            String pricingAsAString = pricingJson.toStringUtf8();

            JsonFormat.parser().merge(pricingAsAString, messageBuilder);

            return messageBuilder.build();
        } catch (InvalidProtocolBufferException exception) {
            throw new RuntimeException(exception);
        }
    }

}
