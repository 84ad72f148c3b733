package fr.mivaro.colis.opencell.u2.business.service.spi;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.protobuf.pretaxation.synthesis.Synthesis.PreTaxationSynthesisMessage;

/**
 * Classe abstraite de gestion des methodes de ICDRService.
 */
public abstract class ACDRService implements ICDRService {

    /**
     * Convertit un ByteString en un object Protobuf API.
     *
     * @param byteString le ByteString a convertir
     * @return l'object Protobuf API
     */
    public static PreTaxationSynthesisMessage fromByteStringToProtobufMessage(ByteString byteString) {
        // The bytes are read as UTF-8 JSON text, not as binary protobuf.
        try {
            PreTaxationSynthesisMessage.Builder messageBuilder = PreTaxationSynthesisMessage.newBuilder();
            // Only this converter ignores unknown JSON fields, so newer producers can add fields
            // without breaking parsing.
            JsonFormat.parser().ignoringUnknownFields().merge(byteString.toStringUtf8(), messageBuilder);
            return messageBuilder.build();
        } catch (InvalidProtocolBufferException e) {
            // Parse errors are rethrown unchecked, so callers need no checked handling.
            throw new RuntimeException(e);
        }
    }
}
