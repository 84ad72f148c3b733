package fr.mivaro.colis.protobuf.opencell.export.billing.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Common {
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    private static final Descriptors.Descriptor internal_static_common_MessageHeader_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_common_MessageHeader_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    public static Descriptors.FileDescriptor getDescriptor() { return descriptor; }

    static {
        String[] descriptorData = {
                "\n\fcommon.proto\u0012\u0006common\"9\n\rMessageHeader\u0012\f\n\u0004uuid" +
                "\u0018\u0001 \u0001(\t\u0012\u001a\n\u0012productionDateTime\u0018\u0002 \u0001(\tB:\n8fr" +
                ".laposte.colis.protobuf.opencell.export." +
                "billing" +
                ".commonb\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { });
        internal_static_common_MessageHeader_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
        internal_static_common_MessageHeader_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_common_MessageHeader_descriptor,
                new String[] { "Uuid", "ProductionDateTime",});
    }

    /**
     * Protobuf type {@code common.MessageHeader}
     */
    public static final class MessageHeader extends GeneratedMessageV3 implements MessageHeaderOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use MessageHeader.newBuilder() to construct.
        private MessageHeader(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private MessageHeader() { uuid_ = ""; productionDateTime_ = ""; }

        @Override
        @SuppressWarnings({ "unused" })
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new MessageHeader();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() { return unknownFields; }

        private MessageHeader(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) throw new NullPointerException();

            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();

                    switch (tag) {
                        case 0:
                            done = true; break;
                        case 10: {
                            String s = input.readStringRequireUtf8();
                            uuid_ = s; break;
                        }
                        case 18: {
                            String s = input.readStringRequireUtf8();
                            productionDateTime_ = s; break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() { return Common.internal_static_common_MessageHeader_descriptor; }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Common.internal_static_common_MessageHeader_fieldAccessorTable.ensureFieldAccessorsInitialized(MessageHeader.class, MessageHeader.Builder.class);
        }

        public static final int UUID_FIELD_NUMBER = 1;
        private volatile Object uuid_;
        /**
         * <code>string uuid = 1;</code>
         */
        public String getUuid() {
            Object ref = uuid_;
            if (ref instanceof String) { return (String) ref; } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8(); uuid_ = s; return s;
            }
        }
        /**
         * <code>string uuid = 1;</code>
         */
        public ByteString getUuidBytes() {
            Object ref = uuid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref); uuid_ = b; return b;
            } else { return (ByteString) ref; }
        }

        public static final int PRODUCTIONDATETIME_FIELD_NUMBER = 2;
        private volatile Object productionDateTime_;
        /**
         * <code>string productionDateTime = 2;</code>
         */
        public String getProductionDateTime() {
            Object ref = productionDateTime_;
            if (ref instanceof String) { return (String) ref; } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8(); productionDateTime_ = s; return s;
            }
        }
        /**
         * <code>string productionDateTime = 2;</code>
         */
        public ByteString getProductionDateTimeBytes() {
            Object ref = productionDateTime_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref); productionDateTime_ = b; return b;
            } else { return (ByteString) ref; }
        }

        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1; return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getUuidBytes().isEmpty()) GeneratedMessageV3.writeString(output, 1, uuid_);
            if (!getProductionDateTimeBytes().isEmpty()) GeneratedMessageV3.writeString(output, 2, productionDateTime_);
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getUuidBytes().isEmpty()) size += GeneratedMessageV3.computeStringSize(1, uuid_);
            if (!getProductionDateTimeBytes().isEmpty()) size += GeneratedMessageV3.computeStringSize(2, productionDateTime_);
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof MessageHeader)) return super.equals(obj);
            MessageHeader other = (MessageHeader) obj;

            if (!getUuid().equals(other.getUuid())) return false;
            if (!getProductionDateTime().equals(other.getProductionDateTime())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) return memoizedHashCode;

            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + UUID_FIELD_NUMBER;
            hash = (53 * hash) + getUuid().hashCode();
            hash = (37 * hash) + PRODUCTIONDATETIME_FIELD_NUMBER;
            hash = (53 * hash) + getProductionDateTime().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();

            memoizedHashCode = hash; return hash;
        }

        public static MessageHeader parseFrom(ByteBuffer data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
        public static MessageHeader parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return PARSER.parseFrom(data, extensionRegistry); }
        public static MessageHeader parseFrom(ByteString data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
        public static MessageHeader parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return PARSER.parseFrom(data, extensionRegistry); }
        public static MessageHeader parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
        public static MessageHeader parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return PARSER.parseFrom(data, extensionRegistry); }
        public static MessageHeader parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER,
                    input);
        }
        public static MessageHeader parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER,
                    input, extensionRegistry);
        }

        public static MessageHeader parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER,
                    input);
        }
        public static MessageHeader parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER,
                    input, extensionRegistry);
        }
        public static MessageHeader parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static MessageHeader parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public MessageHeader.Builder newBuilderForType() { return newBuilder(); }

        public static MessageHeader.Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }

        public static MessageHeader.Builder newBuilder(MessageHeader prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }

        @Override
        public MessageHeader.Builder toBuilder() { return this == DEFAULT_INSTANCE ? new MessageHeader.Builder() : new MessageHeader.Builder().mergeFrom(this); }

        @Override
        protected MessageHeader.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            MessageHeader.Builder builder = new MessageHeader.Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code common.MessageHeader}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<MessageHeader.Builder> implements MessageHeaderOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() { return Common.internal_static_common_MessageHeader_descriptor; }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Common.internal_static_common_MessageHeader_fieldAccessorTable.ensureFieldAccessorsInitialized(MessageHeader.class, MessageHeader.Builder.class);
            }

            // Construct using Common.MessageHeader.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (MessageHeader.alwaysUseFieldBuilders) { }
            }

            @Override
            public MessageHeader.Builder clear() {
                super.clear();
                uuid_ = ""; productionDateTime_ = ""; return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() { return Common.internal_static_common_MessageHeader_descriptor; }

            @Override
            public MessageHeader getDefaultInstanceForType() { return MessageHeader.getDefaultInstance(); }

            @Override
            public MessageHeader build() {
                MessageHeader result = buildPartial();
                if (!result.isInitialized()) { throw newUninitializedMessageException(result); }
                return result;
            }

            @Override
            public MessageHeader buildPartial() {
                MessageHeader result = new MessageHeader(this);
                result.uuid_ = uuid_;
                result.productionDateTime_ = productionDateTime_;
                onBuilt();
                return result;
            }

            @Override
            public MessageHeader.Builder clone() { return (MessageHeader.Builder) super.clone(); }

            @Override
            public MessageHeader.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (MessageHeader.Builder) super.setField(field, value);
            }

            @Override
            public MessageHeader.Builder clearField(Descriptors.FieldDescriptor field) {
                return (MessageHeader.Builder) super.clearField(field);
            }

            @Override
            public MessageHeader.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (MessageHeader.Builder) super.clearOneof(oneof);
            }

            @Override
            public MessageHeader.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (MessageHeader.Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public MessageHeader.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (MessageHeader.Builder) super.addRepeatedField(field, value);
            }

            @Override
            public MessageHeader.Builder mergeFrom(Message other) {
                if (other instanceof MessageHeader) { return mergeFrom((MessageHeader) other); } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public MessageHeader.Builder mergeFrom(MessageHeader other) {
                if (other == MessageHeader.getDefaultInstance()) return this;
                if (!other.getUuid().isEmpty()) {
                    uuid_ = other.uuid_;
                    onChanged();
                }
                if (!other.getProductionDateTime().isEmpty()) {
                    productionDateTime_ = other.productionDateTime_;
                    onChanged();
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() { return true; }

            @Override
            public MessageHeader.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MessageHeader parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MessageHeader) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) { mergeFrom(parsedMessage); }
                }
                return this;
            }

            private Object uuid_ = "";
            /**
             * <code>string uuid = 1;</code>
             */
            public String getUuid() {
                Object ref = uuid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8(); uuid_ = s; return s;
                } else { return (String) ref; }
            }
            /**
             * <code>string uuid = 1;</code>
             */
            public ByteString getUuidBytes() {
                Object ref = uuid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref); uuid_ = b; return b;
                } else { return (ByteString) ref; }
            }
            /**
             * <code>string uuid = 1;</code>
             */
            public MessageHeader.Builder setUuid(String value) {
                if (value == null) { throw new NullPointerException(); }

                uuid_ = value; onChanged(); return this;
            }
            /**
             * <code>string uuid = 1;</code>
             */
            public MessageHeader.Builder clearUuid() {
                uuid_ = getDefaultInstance().getUuid(); onChanged(); return this;
            }
            /**
             * <code>string uuid = 1;</code>
             */
            public MessageHeader.Builder setUuidBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                checkByteStringIsUtf8(value);

                uuid_ = value; onChanged(); return this;
            }

            private Object productionDateTime_ = "";
            /**
             * <code>string productionDateTime = 2;</code>
             */
            public String getProductionDateTime() {
                Object ref = productionDateTime_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8(); productionDateTime_ = s; return s;
                } else { return (String) ref; }
            }
            /**
             * <code>string productionDateTime = 2;</code>
             */
            public ByteString getProductionDateTimeBytes() {
                Object ref = productionDateTime_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref); productionDateTime_ = b; return b;
                } else { return (ByteString) ref; }
            }
            /**
             * <code>string productionDateTime = 2;</code>
             */
            public MessageHeader.Builder setProductionDateTime(String value) {
                if (value == null) { throw new NullPointerException(); }

                productionDateTime_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string productionDateTime = 2;</code>
             */
            public MessageHeader.Builder clearProductionDateTime() {
                productionDateTime_ = getDefaultInstance().getProductionDateTime(); onChanged(); return this;
            }
            /**
             * <code>string productionDateTime = 2;</code>
             */
            public MessageHeader.Builder setProductionDateTimeBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                checkByteStringIsUtf8(value);

                productionDateTime_ = value; onChanged(); return this;
            }
            @Override
            public final MessageHeader.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (MessageHeader.Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final MessageHeader.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (MessageHeader.Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        private static final MessageHeader DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new MessageHeader();
        }

        public static MessageHeader getDefaultInstance() { return DEFAULT_INSTANCE; }

        private static final Parser<MessageHeader> PARSER = new AbstractParser<MessageHeader>() {
            @Override
            public MessageHeader parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MessageHeader(input, extensionRegistry);
            }
        };

        public static Parser<MessageHeader> parser() { return PARSER; }

        @Override
        public Parser<MessageHeader> getParserForType() { return PARSER; }

        @Override
        public MessageHeader getDefaultInstanceForType() { return DEFAULT_INSTANCE; }

    }

    public interface MessageHeaderOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>string uuid = 1;</code>
         */
        String getUuid();
        /**
         * <code>string uuid = 1;</code>
         */
        ByteString getUuidBytes();

        /**
         * <code>string productionDateTime = 2;</code>
         */
        String getProductionDateTime();
        /**
         * <code>string productionDateTime = 2;</code>
         */
        ByteString getProductionDateTimeBytes();
    }

    private Common() {}
}
