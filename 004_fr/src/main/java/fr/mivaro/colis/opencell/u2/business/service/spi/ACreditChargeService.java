package fr.mivaro.colis.opencell.u2.business.service.spi;

import com.google.protobuf.ByteString;

import fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Classe abstraite de gestion des methodes de ICreditChargeService.
 */
public abstract class ACreditChargeService implements ICreditChargeService {

    /**
     * Convertit un ByteString en un object Avro.
     *
     * @param byteString le ByteString a convertir
     * @return l'object Avro
     */
    public static CreditCompensation fromByteStringToAvroMessage(ByteString byteString) {
        // The payload is UTF-8 JSON bound by a Jackson 1 mapper, not Avro binary. A new mapper is
        // built on every call.
        try {
            return new ObjectMapper().readValue(byteString.toStringUtf8(), CreditCompensation.class);
        } catch (IOException e) {
            // Read errors are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
