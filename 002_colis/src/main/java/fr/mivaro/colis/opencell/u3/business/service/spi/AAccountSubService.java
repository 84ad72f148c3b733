package fr.mivaro.colis.opencell.u3.business.service.spi;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.protobuf.customer.account.Account;

/**
 * Static helpers that turn JSON into an AccountMessage. They use no instance state, and the
 * interface methods are left to concrete subclasses.
 */
public abstract class AAccountSubService implements IAccountSubService {

    /**
     * This method calls the proper protobuf method that maps JSON into the accountMessage in order to call and send it
     * to the mapper.
     *
     * @param accountJson account in JSON format.
     */

    public static Account.AccountMessage fromJsonStringToProtobufMessage(String accountJson) {
        try {
            Account.AccountMessage.Builder messageBuilder = Account.AccountMessage.newBuilder();

            // The default JsonFormat parser throws InvalidProtocolBufferException on any field
            // that AccountMessage does not define.
            JsonFormat.parser().merge(accountJson, messageBuilder);

            return messageBuilder.build();
        } catch (InvalidProtocolBufferException exception) {
            // Rethrown unchecked, with the parse error kept as the cause.
            throw new RuntimeException(exception);
        }
    }

    /**
     * This method calls the proper protobuf method that maps JSON into the accountMessage in order to call and send it
     * to the mapper.
     *
     * @param accountJson account in byte string format.
     */
    public static Account.AccountMessage fromByteStringToProtobufMessage(ByteString accountJson) {
        try {
            Account.AccountMessage.Builder messageBuilder = Account.AccountMessage.newBuilder();

            // The bytes must hold UTF-8 JSON text, not binary protobuf. Invalid UTF-8 becomes
            // U+FFFD here instead of failing.
            String accountAsAString = accountJson.toStringUtf8();

            JsonFormat.parser().merge(accountAsAString, messageBuilder);

            return messageBuilder.build();
        } catch (InvalidProtocolBufferException exception) {
            throw new RuntimeException(exception);
        }
    }


}
