package fr.mivaro.colis.opencell.u3.business.service.spi;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import fr.mivaro.colis.protobuf.customer.hierarchy.Hierarchy;

/**
 * Static helpers that turn JSON into a HierarchyMessage. They keep no state, and the
 * IHierarchySubService methods are left to subclasses.
 */
public abstract class AHierarchySubService implements IHierarchySubService {

    /**
     * This method calls the proper protobuf method that maps JSON into the hierarchyMessage in order to call and send it
     * to the mapper.
     *
     * @param hierarchyJson hierarchy in JSON format.
     */
    public static Hierarchy.HierarchyMessage fromJsonStringToProtobufMessage(String hierarchyJson) {
        try {
            Hierarchy.HierarchyMessage.Builder messageBuilder = Hierarchy.HierarchyMessage.newBuilder();

            // The default JsonFormat parser throws InvalidProtocolBufferException on fields that
            // HierarchyMessage does not declare.
            JsonFormat.parser().merge(hierarchyJson, messageBuilder);

            return messageBuilder.build();
        } catch (InvalidProtocolBufferException exception) {
            // Rethrown unchecked, keeping the parse error as the cause.
            throw new RuntimeException(exception);
        }
    }

    /**
     * This method calls the proper protobuf method that maps JSON into the hierarchyMessage in order to call and send it
     * to the mapper.
     *
     * @param hierarchyJson hierarchy in byte string format.
     */
    public static Hierarchy.HierarchyMessage fromByteStringToProtobufMessage(ByteString hierarchyJson) {
        try {
            Hierarchy.HierarchyMessage.Builder messageBuilder = Hierarchy.HierarchyMessage.newBuilder();

            // The bytes must be UTF-8 JSON text, not binary protobuf. Invalid UTF-8 sequences
            // become U+FFFD instead of failing.
            String hierarchyAsAString = hierarchyJson.toStringUtf8();

            JsonFormat.parser().merge(hierarchyAsAString, messageBuilder);

            return messageBuilder.build();
        } catch (InvalidProtocolBufferException exception) {
            throw new RuntimeException(exception);
        }
    }

}
