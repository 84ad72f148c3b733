package fr.mivaro.colis.opencell.u2.business.service.spi;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.protobuf.pretaxation.customer.CustomerOuterClass.PreTaxationCustomerSynthesisMessage;

/**
 * Classe abstraite de gestion des methodes de ICollectOnDemandService.
 */
public abstract class ACollectOnDemandService implements ICollectOnDemandService {

    /**
     * Convertit un ByteString en un object Protobuf API.
     *
     * @param byteString le ByteString a convertir
     * @return l'object Protobuf API
     */
    public static PreTaxationCustomerSynthesisMessage fromByteStringToProtobufMessage(ByteString byteString) {
        // The bytes are read as UTF-8 JSON text, not as binary protobuf.
        try {
            PreTaxationCustomerSynthesisMessage.Builder messageBuilder = PreTaxationCustomerSynthesisMessage.newBuilder();
            // The parser is strict here: any JSON field unknown to the message type fails the
            // parse.
            JsonFormat.parser().merge(byteString.toStringUtf8(), messageBuilder);
            return messageBuilder.build();
        } catch (InvalidProtocolBufferException e) {
            // Rethrown unchecked, so a bad payload surfaces as a RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
