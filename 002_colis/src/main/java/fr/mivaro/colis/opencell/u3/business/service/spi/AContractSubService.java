package fr.mivaro.colis.opencell.u3.business.service.spi;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.protobuf.customer.subscription.contract.Contract;

/**
 * Static helpers that turn JSON into a ContractMessage. They keep no state and leave every
 * IContractSubService method to subclasses.
 */
public abstract class AContractSubService implements IContractSubService {

    /**
     * This method calls the proper protobuf method that maps JSON into the contractMessage in order to call it and send it
     * to the mapper.
     *
     * @param contractJson contract in JSON format.
     */
    public static Contract.ContractMessage fromJsonStringToProtobufMessage(String contractJson) {
        try {
            Contract.ContractMessage.Builder messageBuilder = Contract.ContractMessage.newBuilder();

            // The default JsonFormat parser rejects fields unknown to ContractMessage with
            // InvalidProtocolBufferException.
            JsonFormat.parser().merge(contractJson, messageBuilder);

            return messageBuilder.build();
        } catch (InvalidProtocolBufferException exception) {
            // Rethrown unchecked, with the parse error as the cause, so callers need no throws
            // clause.
            throw new RuntimeException(exception);
        }
    }

    /**
     * This method calls the proper protobuf method that maps JSON into the contractMessage in order to call and send it
     * to the mapper.
     *
     * @param contractJson contract in byte string format.
     */
    public static Contract.ContractMessage fromByteStringToProtobufMessage(ByteString contractJson) {
        try {
            Contract.ContractMessage.Builder messageBuilder = Contract.ContractMessage.newBuilder();

            // Expects UTF-8 JSON text, not the binary wire form. Malformed bytes turn into U+FFFD
            // rather than an error.
            String contractAsAString = contractJson.toStringUtf8();

            JsonFormat.parser().merge(contractAsAString, messageBuilder);

            return messageBuilder.build();
        } catch (InvalidProtocolBufferException exception) {
            throw new RuntimeException(exception);
        }
    }

}
