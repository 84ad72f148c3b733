package fr.mivaro.colis.opencell.u2.business.service.spi;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.protobuf.customs.billing.Billing.ParcelCustomsChargesBillingMessage;

/**
 * Classe abstraite de gestion des methodes de ICustomsChargesService.
 */
public abstract class ACustomsChargesService implements ICustomsChargesService {

    /**
     * Convertit un ByteString en un object Protobuf API.
     *
     * @param byteString le ByteString a convertir
     * @return l'object Protobuf API
     */
    public static ParcelCustomsChargesBillingMessage fromByteStringToProtobufMessage(ByteString byteString) {
        // The bytes are read as UTF-8 JSON text, not as binary protobuf.
        try {
            ParcelCustomsChargesBillingMessage.Builder messageBuilder = ParcelCustomsChargesBillingMessage.newBuilder();
            // The parser is strict: an unknown JSON field fails the parse instead of being
            // skipped.
            JsonFormat.parser().merge(byteString.toStringUtf8(), messageBuilder);
            return messageBuilder.build();
        } catch (InvalidProtocolBufferException e) {
            // Rethrown unchecked, so a bad payload surfaces as a RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
