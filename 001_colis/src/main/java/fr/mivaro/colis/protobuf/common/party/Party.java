/*
 * Defines the WParty protocol buffer message, which holds a raw postal address (field 1), an
 * optional rectified address kept in the "rectified" oneof whose only member is wRnvpAddress
 * (field 2), and a string-wrapper identifier idPgeo (field 51). Bytes enter through the static
 * parseFrom methods or the Builder's stream mergeFrom, and both end in the private parsing
 * constructor, which reads tags until end of input. Messages leave through writeTo and
 * getSerializedSize. The immutable WParty and its mutable Builder mirror the same fields:
 * buildPartial copies the Builder's state into a new WParty, and toBuilder and mergeFrom copy it
 * back. Descriptor lookups and reflective field access read static fields that the initializer at
 * the bottom fills when the class loads.
 */
package fr.mivaro.colis.protobuf.common.party;

/**
 * Outer holder class that cannot be instantiated because its constructor is private; it exposes
 * only the file descriptor, extension registration and the nested message type.
 */
public final class Party {
  private Party() {}
  /**
   * No extensions are declared here, so registering adds nothing to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The full-registry overload narrows to the lite type and reuses the empty registration above.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by WParty and its Builder, so callers can read fields from either one
   * without building first.
   */
  public interface WPartyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:party.WParty)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>.address.WPostalAddress raw = 1;</code>
     */
    boolean hasRaw();
    /**
     * <code>.address.WPostalAddress raw = 1;</code>
     */
    fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress getRaw();
    /**
     * <code>.address.WPostalAddress raw = 1;</code>
     */
    fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddressOrBuilder getRawOrBuilder();

    /**
     * <code>.address.WRnvpAddress wRnvpAddress = 2;</code>
     */
    boolean hasWRnvpAddress();
    /**
     * <code>.address.WRnvpAddress wRnvpAddress = 2;</code>
     */
    fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress getWRnvpAddress();
    /**
     * <code>.address.WRnvpAddress wRnvpAddress = 2;</code>
     */
    fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddressOrBuilder getWRnvpAddressOrBuilder();

    /**
     * <code>.google.protobuf.StringValue idPgeo = 51;</code>
     */
    boolean hasIdPgeo();
    /**
     * <code>.google.protobuf.StringValue idPgeo = 51;</code>
     */
    com.google.protobuf.StringValue getIdPgeo();
    /**
     * <code>.google.protobuf.StringValue idPgeo = 51;</code>
     */
    com.google.protobuf.StringValueOrBuilder getIdPgeoOrBuilder();

    /**
     * Tells which member of the rectified oneof is set; with a single member the answer is either
     * WRNVPADDRESS or RECTIFIED_NOT_SET.
     */
    public Party.WParty.RectifiedCase getRectifiedCase();
  }
  /**
   * Protobuf type {@code party.WParty}
   */
  public  static final class WParty extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:party.WParty)
      WPartyOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use WParty.newBuilder() to construct.
    private WParty(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Field values are copied in by Builder.buildPartial after this constructor returns, not
      // here.
      super(builder);
    }
    /**
     * Used for DEFAULT_INSTANCE and newInstance: all message fields stay null and the oneof stays
     * unset, so every getter returns defaults.
     */
    private WParty() {
    }

    @Override
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new WParty();
    }

    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor reached through PARSER.parsePartialFrom. It dispatches on each tag,
     * which is the field number shifted left three bits plus wire type 2 for length-delimited
     * messages, and it stops when readTag returns 0 at end of input.
     */
    private WParty(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      this();
      // A null registry is rejected up front, before any bytes are consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Fields this class does not know are collected here, so writeTo can emit them again
      // unchanged.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // parseUnknownField returns false on an end-group tag, which ends this message's
              // loop.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 (1 << 3 | 2). If raw already appeared earlier in the stream, the
            // new occurrence is merged into the old one instead of replacing it, so two partial
            // copies combine field by field.
            case 10: {
              fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress.Builder subBuilder = null;
              if (raw_ != null) {
                subBuilder = raw_.toBuilder();
              }
              raw_ = input.readMessage(fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(raw_);
                raw_ = subBuilder.buildPartial();
              }

              break;
            }
            // Tag 18 is field 2 (2 << 3 | 2). An earlier value is merged only if the oneof already
            // holds case 2, and the oneof case is set to 2 afterwards either way.
            case 18: {
              fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress.Builder subBuilder = null;
              if (rectifiedCase_ == 2) {
                subBuilder = ((fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress) rectified_).toBuilder();
              }
              rectified_ = input.readMessage(fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom((fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress) rectified_);
                rectified_ = subBuilder.buildPartial();
              }
              rectifiedCase_ = 2;
              break;
            }
            // Tag 410 is field 51: 51 << 3 = 408, plus wire type 2 gives 410. Repeated occurrences
            // merge in the same way as field 1.
            case 410: {
              com.google.protobuf.StringValue.Builder subBuilder = null;
              if (idPgeo_ != null) {
                subBuilder = idPgeo_.toBuilder();
              }
              idPgeo_ = input.readMessage(com.google.protobuf.StringValue.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(idPgeo_);
                idPgeo_ = subBuilder.buildPartial();
              }

              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partially filled message is attached to the exception, so callers can recover what
        // was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O errors are wrapped into the protobuf exception type, which also carries the
        // partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so even a message attached to an exception has its
        // unknown fields set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return Party.internal_static_party_WParty_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The accessor table is initialized on first reflective access, binding the descriptor's
      // fields to this class and its Builder.
      return Party.internal_static_party_WParty_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Party.WParty.class, Party.WParty.Builder.class);
    }

    /**
     * Holds the field number of the set oneof member: 0 for none, 2 for wRnvpAddress. rectified_
     * holds that member's value and is meaningful only when the case is 2.
     */
    private int rectifiedCase_ = 0;
    private Object rectified_;
    /**
     * Maps the oneof state numbers to names; forNumber returns null for any number other than 0
     * and 2.
     */
    public enum RectifiedCase
        implements com.google.protobuf.Internal.EnumLite,
            InternalOneOfEnum {
      WRNVPADDRESS(2),
      RECTIFIED_NOT_SET(0);
      private final int value;
      private RectifiedCase(int value) {
        this.value = value;
      }
      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static RectifiedCase valueOf(int value) {
        return forNumber(value);
      }

      public static RectifiedCase forNumber(int value) {
        switch (value) {
          case 2: return WRNVPADDRESS;
          case 0: return RECTIFIED_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    @Override
    public RectifiedCase
    getRectifiedCase() {
      // rectifiedCase_ is only ever assigned 0 or 2 in this class, so this does not return null
      // here.
      return RectifiedCase.forNumber(
          rectifiedCase_);
    }

    public static final int RAW_FIELD_NUMBER = 1;
    private fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress raw_;
    /**
     * <code>.address.WPostalAddress raw = 1;</code>
     */
    @Override
    public boolean hasRaw() {
      // Presence is tracked by nullness: a parsed or built message that never saw field 1 keeps
      // raw_ null.
      return raw_ != null;
    }
    /**
     * <code>.address.WPostalAddress raw = 1;</code>
     */
    @Override
    public fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress getRaw() {
      // An absent field reads as the default instance rather than null, so only hasRaw tells
      // absence apart from an empty address.
      return raw_ == null ? fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress.getDefaultInstance() : raw_;
    }
    /**
     * <code>.address.WPostalAddress raw = 1;</code>
     */
    @Override
    public fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddressOrBuilder getRawOrBuilder() {
      return getRaw();
    }

    public static final int WRNVPADDRESS_FIELD_NUMBER = 2;
    /**
     * <code>.address.WRnvpAddress wRnvpAddress = 2;</code>
     */
    @Override
    public boolean hasWRnvpAddress() {
      // Presence of a oneof member comes from the case number, not from whether rectified_ is
      // non-null.
      return rectifiedCase_ == 2;
    }
    /**
     * <code>.address.WRnvpAddress wRnvpAddress = 2;</code>
     */
    @Override
    public fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress getWRnvpAddress() {
      // The cast holds because case 2 is only set together with a WRnvpAddress in rectified_.
      if (rectifiedCase_ == 2) {
         return (fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress) rectified_;
      }
      return fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress.getDefaultInstance();
    }
    /**
     * <code>.address.WRnvpAddress wRnvpAddress = 2;</code>
     */
    @Override
    public fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddressOrBuilder getWRnvpAddressOrBuilder() {
      if (rectifiedCase_ == 2) {
         return (fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress) rectified_;
      }
      return fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress.getDefaultInstance();
    }

    public static final int IDPGEO_FIELD_NUMBER = 51;
    private com.google.protobuf.StringValue idPgeo_;
    /**
     * <code>.google.protobuf.StringValue idPgeo = 51;</code>
     */
    @Override
    public boolean hasIdPgeo() {
      return idPgeo_ != null;
    }
    /**
     * <code>.google.protobuf.StringValue idPgeo = 51;</code>
     */
    @Override
    public com.google.protobuf.StringValue getIdPgeo() {
      // Same rule as getRaw: absence reads as the empty StringValue, and hasIdPgeo is the only way
      // to tell it apart.
      return idPgeo_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : idPgeo_;
    }
    /**
     * <code>.google.protobuf.StringValue idPgeo = 51;</code>
     */
    @Override
    public com.google.protobuf.StringValueOrBuilder getIdPgeoOrBuilder() {
      return getIdPgeo();
    }

    /**
     * -1 means not yet computed, 1 true and 0 false. This message has no required-field checks, so
     * the first call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields are written in field-number order 1, 2, 51, followed by the unknown fields kept
      // from parsing; absent fields write nothing.
      if (raw_ != null) {
        output.writeMessage(1, getRaw());
      }
      if (rectifiedCase_ == 2) {
        output.writeMessage(2, (fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress) rectified_);
      }
      if (idPgeo_ != null) {
        output.writeMessage(51, getIdPgeo());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize holds -1 until computed. The message is immutable, so the first result is
      // reused.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (raw_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getRaw());
      }
      if (rectifiedCase_ == 2) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, (fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress) rectified_);
      }
      if (idPgeo_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(51, getIdPgeo());
      }
      // Unknown fields count toward the size, so the total matches what writeTo emits.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof Party.WParty)) {
        // Objects that are not WParty fall back to the superclass comparison.
        return super.equals(obj);
      }
      Party.WParty other = (Party.WParty) obj;

      // Presence must match before values are compared, so an absent raw and a present empty raw
      // are unequal even though getRaw returns equal defaults for both.
      if (hasRaw() != other.hasRaw()) return false;
      if (hasRaw()) {
        if (!getRaw()
            .equals(other.getRaw())) return false;
      }
      if (hasIdPgeo() != other.hasIdPgeo()) return false;
      if (hasIdPgeo()) {
        if (!getIdPgeo()
            .equals(other.getIdPgeo())) return false;
      }
      // Oneof cases must match first; after that, only the member for the shared case is compared.
      if (!getRectifiedCase().equals(other.getRectifiedCase())) return false;
      switch (rectifiedCase_) {
        case 2:
          if (!getWRnvpAddress()
              .equals(other.getWRnvpAddress())) return false;
          break;
        case 0:
        default:
      }
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 marks an uncomputed hash. If the computed hash happens to be 0, it is recomputed on the
      // next call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Each present field mixes in its field number before its value hash, so the same value in
      // different fields hashes differently; absent fields contribute nothing.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasRaw()) {
        hash = (37 * hash) + RAW_FIELD_NUMBER;
        hash = (53 * hash) + getRaw().hashCode();
      }
      if (hasIdPgeo()) {
        hash = (37 * hash) + IDPGEO_FIELD_NUMBER;
        hash = (53 * hash) + getIdPgeo().hashCode();
      }
      switch (rectifiedCase_) {
        case 2:
          hash = (37 * hash) + WRNVPADDRESS_FIELD_NUMBER;
          hash = (53 * hash) + getWRnvpAddress().hashCode();
          break;
        case 0:
        default:
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * All parseFrom overloads delegate to PARSER, which ends in the parsing constructor above.
     */
    public static Party.WParty parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Party.WParty parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Party.WParty parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Party.WParty parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Party.WParty parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Party.WParty parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Party.WParty parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Stream variants go through parseWithIOException, so they declare IOException rather than
      // only the protobuf exception.
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Party.WParty parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static Party.WParty parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Delimited variants read a length prefix first, which lets several messages sit back to
      // back in one stream.
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static Party.WParty parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static Party.WParty parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Party.WParty parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Starting from the default instance yields an empty Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Party.WParty prototype) {
      // The prototype's set fields are merged into a fresh empty builder, which gives a copy.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so the merge is skipped for it.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // The parent receives change notifications through onChanged; this path is used when the
      // builder is nested inside another builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code party.WParty}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:party.WParty)
        Party.WPartyOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return Party.internal_static_party_WParty_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Party.internal_static_party_WParty_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Party.WParty.class, Party.WParty.Builder.class);
      }

      // Construct using Party.WParty.newBuilder()
      private Builder() {
        // Both branches of maybeForceBuilderInitialization have empty bodies, so the call has no
        // effect.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        // Clearing drops any nested field builders for raw and idPgeo, so later reads start from
        // plain null values.
        super.clear();
        if (rawBuilder_ == null) {
          raw_ = null;
        } else {
          raw_ = null;
          rawBuilder_ = null;
        }
        if (idPgeoBuilder_ == null) {
          idPgeo_ = null;
        } else {
          idPgeo_ = null;
          idPgeoBuilder_ = null;
        }
        // The oneof is reset to unset regardless of which member it held.
        rectifiedCase_ = 0;
        rectified_ = null;
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return Party.internal_static_party_WParty_descriptor;
      }

      @Override
      public Party.WParty getDefaultInstanceForType() {
        return Party.WParty.getDefaultInstance();
      }

      @Override
      public Party.WParty build() {
        // isInitialized always returns true here, so build never throws and behaves like
        // buildPartial.
        Party.WParty result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public Party.WParty buildPartial() {
        // Each field is taken from its nested field builder when one exists, otherwise from the
        // plain value. Once a field builder is created it owns the value, and the plain field is
        // null.
        Party.WParty result = new Party.WParty(this);
        if (rawBuilder_ == null) {
          result.raw_ = raw_;
        } else {
          result.raw_ = rawBuilder_.build();
        }
        // rectified_ is copied only for case 2, so a stale value does not reach the result while
        // the oneof is unset.
        if (rectifiedCase_ == 2) {
          if (wRnvpAddressBuilder_ == null) {
            result.rectified_ = rectified_;
          } else {
            result.rectified_ = wRnvpAddressBuilder_.build();
          }
        }
        if (idPgeoBuilder_ == null) {
          result.idPgeo_ = idPgeo_;
        } else {
          result.idPgeo_ = idPgeoBuilder_.build();
        }
        // The case number is copied after the member value, which keeps the result's has and get
        // pair consistent.
        result.rectifiedCase_ = rectifiedCase_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return (Builder) super.clone();
      }
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      @Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // A WParty goes through the field-wise merge below; any other message type uses the
        // reflective superclass merge.
        if (other instanceof Party.WParty) {
          return mergeFrom((Party.WParty)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Party.WParty other) {
        // Merging the default instance changes nothing, so it returns early on identity without
        // firing onChanged.
        if (other == Party.WParty.getDefaultInstance()) return this;
        // Only present fields are merged, and message fields combine recursively with existing
        // values instead of overwriting them.
        if (other.hasRaw()) {
          mergeRaw(other.getRaw());
        }
        if (other.hasIdPgeo()) {
          mergeIdPgeo(other.getIdPgeo());
        }
        // For the oneof, an incoming wRnvpAddress merges into the current one when case 2 is
        // already set and otherwise replaces whatever was there.
        switch (other.getRectifiedCase()) {
          case WRNVPADDRESS: {
            mergeWRnvpAddress(other.getWRnvpAddress());
            break;
          }
          case RECTIFIED_NOT_SET: {
            break;
          }
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        Party.WParty parsedMessage = null;
        try {
          // parsePartialFrom builds a complete WParty first, and that message is then merged; the
          // builder is not filled directly from the stream.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On a parse error, the finally block still merges the partial message carried by the
          // exception before the underlying IOException is rethrown, so the builder keeps whatever
          // was read.
          parsedMessage = (Party.WParty) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder-side copy of the oneof state, with the same meaning of 0 and 2 as in the message.
       */
      private int rectifiedCase_ = 0;
      private Object rectified_;
      public RectifiedCase
          getRectifiedCase() {
        return RectifiedCase.forNumber(
            rectifiedCase_);
      }

      public Builder clearRectified() {
        // Clears whichever member is set, leaving the oneof unset.
        rectifiedCase_ = 0;
        rectified_ = null;
        onChanged();
        return this;
      }


      /**
       * raw_ and rawBuilder_ are used one at a time: once getRawFieldBuilder creates rawBuilder_,
       * the value moves into it and raw_ stays null until the field is cleared.
       */
      private fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress raw_;
      private com.google.protobuf.SingleFieldBuilderV3<
          fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress, fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress.Builder, fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddressOrBuilder> rawBuilder_;
      /**
       * <code>.address.WPostalAddress raw = 1;</code>
       */
      public boolean hasRaw() {
        // Once the nested builder exists the field counts as present, even if it still holds the
        // default address.
        return rawBuilder_ != null || raw_ != null;
      }
      /**
       * <code>.address.WPostalAddress raw = 1;</code>
       */
      public fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress getRaw() {
        if (rawBuilder_ == null) {
          return raw_ == null ? fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress.getDefaultInstance() : raw_;
        } else {
          return rawBuilder_.getMessage();
        }
      }
      /**
       * <code>.address.WPostalAddress raw = 1;</code>
       */
      public Builder setRaw(fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress value) {
        // Without a nested builder a null value is rejected here; with one, the value is handed to
        // the nested builder instead.
        if (rawBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          raw_ = value;
          onChanged();
        } else {
          rawBuilder_.setMessage(value);
        }

        return this;
      }
      /**
       * <code>.address.WPostalAddress raw = 1;</code>
       */
      public Builder setRaw(
          fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress.Builder builderForValue) {
        if (rawBuilder_ == null) {
          // The passed builder is built immediately, so later changes to it do not reach this
          // field.
          raw_ = builderForValue.build();
          onChanged();
        } else {
          rawBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <code>.address.WPostalAddress raw = 1;</code>
       */
      public Builder mergeRaw(fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress value) {
        // A present value is merged with the new one through a fresh builder, and an absent value
        // is simply replaced. Example: an existing address with field A set, merged with one that
        // sets only field B, ends with both A and B set.
        if (rawBuilder_ == null) {
          if (raw_ != null) {
            raw_ =
              fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress.newBuilder(raw_).mergeFrom(value).buildPartial();
          } else {
            raw_ = value;
          }
          onChanged();
        } else {
          rawBuilder_.mergeFrom(value);
        }

        return this;
      }
      /**
       * <code>.address.WPostalAddress raw = 1;</code>
       */
      public Builder clearRaw() {
        // Both the value and any nested builder are dropped, so hasRaw becomes false.
        if (rawBuilder_ == null) {
          raw_ = null;
          onChanged();
        } else {
          raw_ = null;
          rawBuilder_ = null;
        }

        return this;
      }
      /**
       * <code>.address.WPostalAddress raw = 1;</code>
       */
      public fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress.Builder getRawBuilder() {
        
        // onChanged fires before the builder is handed out, because edits made through the
        // returned builder bypass this class's setters.
        onChanged();
        return getRawFieldBuilder().getBuilder();
      }
      /**
       * <code>.address.WPostalAddress raw = 1;</code>
       */
      public fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddressOrBuilder getRawOrBuilder() {
        // Returns the live nested builder when one exists, so the returned view reflects later
        // edits.
        if (rawBuilder_ != null) {
          return rawBuilder_.getMessageOrBuilder();
        } else {
          return raw_ == null ?
              fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress.getDefaultInstance() : raw_;
        }
      }
      /**
       * <code>.address.WPostalAddress raw = 1;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress, fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress.Builder, fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddressOrBuilder> 
          getRawFieldBuilder() {
        // Created on first use and seeded with the current value, or with the default when the
        // field is absent; isClean tells it whether the parent has pending changes.
        if (rawBuilder_ == null) {
          rawBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress, fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddress.Builder, fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WPostalAddressOrBuilder>(
                  getRaw(),
                  getParentForChildren(),
                  isClean());
          // The value now lives only in the nested builder; keeping raw_ set as well would leave
          // two copies that could diverge.
          raw_ = null;
        }
        return rawBuilder_;
      }

      /**
       * Unlike raw, the oneof member has no plain field of its own; its plain value lives in the
       * shared rectified_.
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress, fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress.Builder, fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddressOrBuilder> wRnvpAddressBuilder_;
      /**
       * <code>.address.WRnvpAddress wRnvpAddress = 2;</code>
       */
      public boolean hasWRnvpAddress() {
        return rectifiedCase_ == 2;
      }
      /**
       * <code>.address.WRnvpAddress wRnvpAddress = 2;</code>
       */
      public fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress getWRnvpAddress() {
        // With or without the nested builder, any case other than 2 reads as the default instance.
        if (wRnvpAddressBuilder_ == null) {
          if (rectifiedCase_ == 2) {
            return (fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress) rectified_;
          }
          return fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress.getDefaultInstance();
        } else {
          if (rectifiedCase_ == 2) {
            return wRnvpAddressBuilder_.getMessage();
          }
          return fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress.getDefaultInstance();
        }
      }
      /**
       * <code>.address.WRnvpAddress wRnvpAddress = 2;</code>
       */
      public Builder setWRnvpAddress(fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress value) {
        // Setting the member always switches the oneof to case 2 and replaces the previous state.
        if (wRnvpAddressBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          rectified_ = value;
          onChanged();
        } else {
          wRnvpAddressBuilder_.setMessage(value);
        }
        rectifiedCase_ = 2;
        return this;
      }
      /**
       * <code>.address.WRnvpAddress wRnvpAddress = 2;</code>
       */
      public Builder setWRnvpAddress(
          fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress.Builder builderForValue) {
        if (wRnvpAddressBuilder_ == null) {
          rectified_ = builderForValue.build();
          onChanged();
        } else {
          wRnvpAddressBuilder_.setMessage(builderForValue.build());
        }
        rectifiedCase_ = 2;
        return this;
      }
      /**
       * <code>.address.WRnvpAddress wRnvpAddress = 2;</code>
       */
      public Builder mergeWRnvpAddress(fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress value) {
        if (wRnvpAddressBuilder_ == null) {
          // Merging into the default instance would just yield the incoming value, so in that case
          // the value is stored directly without building a copy.
          if (rectifiedCase_ == 2 &&
              rectified_ != fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress.getDefaultInstance()) {
            rectified_ = fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress.newBuilder((fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress) rectified_)
                .mergeFrom(value).buildPartial();
          } else {
            rectified_ = value;
          }
          onChanged();
        } else {
          if (rectifiedCase_ == 2) {
            wRnvpAddressBuilder_.mergeFrom(value);
          } else {
            // If the oneof held nothing, setMessage discards the nested builder's old contents
            // instead of merging into them.
            wRnvpAddressBuilder_.setMessage(value);
          }
        }
        rectifiedCase_ = 2;
        return this;
      }
      /**
       * <code>.address.WRnvpAddress wRnvpAddress = 2;</code>
       */
      public Builder clearWRnvpAddress() {
        // Does nothing while the oneof is unset; in the plain-value branch, onChanged fires only
        // when something was actually cleared.
        if (wRnvpAddressBuilder_ == null) {
          if (rectifiedCase_ == 2) {
            rectifiedCase_ = 0;
            rectified_ = null;
            onChanged();
          }
        } else {
          if (rectifiedCase_ == 2) {
            rectifiedCase_ = 0;
            rectified_ = null;
          }
          // The nested builder is emptied even when case 2 was not set.
          wRnvpAddressBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>.address.WRnvpAddress wRnvpAddress = 2;</code>
       */
      public fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress.Builder getWRnvpAddressBuilder() {
        // Calling this switches the oneof to case 2, so hasWRnvpAddress becomes true even if
        // nothing is later written to the returned builder.
        return getWRnvpAddressFieldBuilder().getBuilder();
      }
      /**
       * <code>.address.WRnvpAddress wRnvpAddress = 2;</code>
       */
      public fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddressOrBuilder getWRnvpAddressOrBuilder() {
        // The live builder is used only when case 2 is set; otherwise the plain member or the
        // default instance is returned.
        if ((rectifiedCase_ == 2) && (wRnvpAddressBuilder_ != null)) {
          return wRnvpAddressBuilder_.getMessageOrBuilder();
        } else {
          if (rectifiedCase_ == 2) {
            return (fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress) rectified_;
          }
          return fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress.getDefaultInstance();
        }
      }
      /**
       * <code>.address.WRnvpAddress wRnvpAddress = 2;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress, fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress.Builder, fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddressOrBuilder> 
          getWRnvpAddressFieldBuilder() {
        // On first use the nested builder is seeded with the current member, or with the default
        // instance when the oneof held nothing. rectified_ is then nulled because the builder owns
        // the value.
        if (wRnvpAddressBuilder_ == null) {
          if (!(rectifiedCase_ == 2)) {
            rectified_ = fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress.getDefaultInstance();
          }
          wRnvpAddressBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress, fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress.Builder, fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddressOrBuilder>(
                  (fr.mivaro.colis.protobuf.common.address.AddressOuterClass.WRnvpAddress) rectified_,
                  getParentForChildren(),
                  isClean());
          rectified_ = null;
        }
        // Runs on every call, not only at creation, so each call forces the oneof to case 2.
        rectifiedCase_ = 2;
        onChanged();;
        return wRnvpAddressBuilder_;
      }

      /**
       * Same split between plain value and nested builder as raw, applied to the field 51 string
       * wrapper.
       */
      private com.google.protobuf.StringValue idPgeo_;
      private com.google.protobuf.SingleFieldBuilderV3<
          com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> idPgeoBuilder_;
      /**
       * <code>.google.protobuf.StringValue idPgeo = 51;</code>
       */
      public boolean hasIdPgeo() {
        return idPgeoBuilder_ != null || idPgeo_ != null;
      }
      /**
       * <code>.google.protobuf.StringValue idPgeo = 51;</code>
       */
      public com.google.protobuf.StringValue getIdPgeo() {
        if (idPgeoBuilder_ == null) {
          return idPgeo_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : idPgeo_;
        } else {
          return idPgeoBuilder_.getMessage();
        }
      }
      /**
       * <code>.google.protobuf.StringValue idPgeo = 51;</code>
       */
      public Builder setIdPgeo(com.google.protobuf.StringValue value) {
        if (idPgeoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          idPgeo_ = value;
          onChanged();
        } else {
          idPgeoBuilder_.setMessage(value);
        }

        return this;
      }
      /**
       * <code>.google.protobuf.StringValue idPgeo = 51;</code>
       */
      public Builder setIdPgeo(
          com.google.protobuf.StringValue.Builder builderForValue) {
        if (idPgeoBuilder_ == null) {
          idPgeo_ = builderForValue.build();
          onChanged();
        } else {
          idPgeoBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <code>.google.protobuf.StringValue idPgeo = 51;</code>
       */
      public Builder mergeIdPgeo(com.google.protobuf.StringValue value) {
        // Same merge rule as mergeRaw: a present value is combined with the new one, and an absent
        // one is replaced.
        if (idPgeoBuilder_ == null) {
          if (idPgeo_ != null) {
            idPgeo_ =
              com.google.protobuf.StringValue.newBuilder(idPgeo_).mergeFrom(value).buildPartial();
          } else {
            idPgeo_ = value;
          }
          onChanged();
        } else {
          idPgeoBuilder_.mergeFrom(value);
        }

        return this;
      }
      /**
       * <code>.google.protobuf.StringValue idPgeo = 51;</code>
       */
      public Builder clearIdPgeo() {
        // Both the value and any nested builder are dropped, so hasIdPgeo becomes false.
        if (idPgeoBuilder_ == null) {
          idPgeo_ = null;
          onChanged();
        } else {
          idPgeo_ = null;
          idPgeoBuilder_ = null;
        }

        return this;
      }
      /**
       * <code>.google.protobuf.StringValue idPgeo = 51;</code>
       */
      public com.google.protobuf.StringValue.Builder getIdPgeoBuilder() {
        
        // onChanged fires first for the same reason as in getRawBuilder: edits through the
        // returned builder bypass the setters.
        onChanged();
        return getIdPgeoFieldBuilder().getBuilder();
      }
      /**
       * <code>.google.protobuf.StringValue idPgeo = 51;</code>
       */
      public com.google.protobuf.StringValueOrBuilder getIdPgeoOrBuilder() {
        if (idPgeoBuilder_ != null) {
          return idPgeoBuilder_.getMessageOrBuilder();
        } else {
          return idPgeo_ == null ?
              com.google.protobuf.StringValue.getDefaultInstance() : idPgeo_;
        }
      }
      /**
       * <code>.google.protobuf.StringValue idPgeo = 51;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> 
          getIdPgeoFieldBuilder() {
        // Same lazy hand-over as getRawFieldBuilder: the current value seeds the nested builder,
        // and idPgeo_ is then nulled.
        if (idPgeoBuilder_ == null) {
          idPgeoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>(
                  getIdPgeo(),
                  getParentForChildren(),
                  isClean());
          idPgeo_ = null;
        }
        return idPgeoBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:party.WParty)
    }

    // @@protoc_insertion_point(class_scope:party.WParty)
    private static final Party.WParty DEFAULT_INSTANCE;
    static {
      // Shared empty message with every field absent and the oneof unset; newBuilder, toBuilder
      // and mergeFrom compare against it by identity.
      DEFAULT_INSTANCE = new Party.WParty();
    }

    public static Party.WParty getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parser shared by every parseFrom method; each call constructs a new WParty from the stream.
     */
    private static final com.google.protobuf.Parser<WParty>
        PARSER = new com.google.protobuf.AbstractParser<WParty>() {
      @Override
      public WParty parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new WParty(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<WParty> parser() {
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<WParty> getParserForType() {
      return PARSER;
    }

    @Override
    public Party.WParty getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Filled once by the static initializer below and read by every descriptor and accessor-table
   * lookup.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_party_WParty_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_party_WParty_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema of this file; its bytes must agree with the field numbers, types and names
    // used throughout the classes above.
    String[] descriptorData = {
      "\n\013party.proto\022\005party\0326fr/laposte/colis/pr" +
      "otobuf/common/address/address.proto\032\036goo" +
      "gle/protobuf/wrappers.proto\"\230\001\n\006WParty\022$" +
      "\n\003raw\030\001 \001(\0132\027.address.WPostalAddress\022-\n\014" +
      "wRnvpAddress\030\002 \001(\0132\025.address.WRnvpAddres" +
      "sH\000\022,\n\006idPgeo\0303 \001(\0132\034.google.protobuf.St" +
      "ringValueB\013\n\trectifiedB'\n%fr.mivaro.col" +
      "is.protobuf.common.partyb\006proto3"
    };
    // Building the file descriptor resolves type references against the two dependency descriptors
    // passed in, so those classes must be loadable when this one loads.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          fr.mivaro.colis.protobuf.common.address.AddressOuterClass.getDescriptor(),
          com.google.protobuf.WrappersProto.getDescriptor(),
        });
    // WParty is taken as the first message type of the file. The accessor table names that follow
    // list the fields and then the oneof, and they must match the accessor method stems (Raw,
    // WRnvpAddress, IdPgeo, Rectified) for reflective access to work.
    internal_static_party_WParty_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_party_WParty_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_party_WParty_descriptor,
        new String[] { "Raw", "WRnvpAddress", "IdPgeo", "Rectified", });
    fr.mivaro.colis.protobuf.common.address.AddressOuterClass.getDescriptor();
    com.google.protobuf.WrappersProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
