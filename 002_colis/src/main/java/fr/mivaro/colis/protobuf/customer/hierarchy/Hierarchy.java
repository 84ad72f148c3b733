package fr.mivaro.colis.protobuf.customer.hierarchy;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Int64Value;
import com.google.protobuf.Int64ValueOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.StringValue;
import com.google.protobuf.StringValueOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WrappersProto;

import java.nio.ByteBuffer;

public final class Hierarchy {
	private static final Descriptors.Descriptor internal_static_hierarchy_HierarchyMessage_descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable internal_static_hierarchy_HierarchyMessage_fieldAccessorTable;
	private static final Descriptors.Descriptor internal_static_hierarchy_TechnicalData_descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable internal_static_hierarchy_TechnicalData_fieldAccessorTable;
	private static Descriptors.FileDescriptor descriptor;

	static
	{
		String[] descriptorData = {"\n\u000fhierarchy.proto\u0012\thierarchy\u001a\u001egoogle/protobuf/wrappers.proto\"\u0098\u0002\n\u0010HierarchyMessage\u0012\u0015\n\raccountNumber\u0018\u0001 \u0001(\u0003\u0012D\n\u001faccountNumberOfAfiliateReferrer\u0018\u0002 \u0001(\u000b2\u001b.google.protobuf.Int64Value\u0012<\n\u0017accountNumberForBilling\u0018\u0003 \u0001(\u000b2\u001b.google.protobuf.Int64Value\u00128\n\u0013parentAccountNumber\u0018\u0004 \u0001(\u000b2\u001b.google.protobuf.Int64Value\u0012/\n\rtechnicalData\u0018\u0005 \u0001(\u000b2\u0018.hierarchy.TechnicalData\"\u009b\u0001\n\rTechnicalData\u0012-\n\u0007quoteId\u0018\u0001 \u0001(\u000b2\u001c.google.protobuf.StringValue\u00129\n\u0013quoteProcessingDate\u0018\u0002 \u0001(\u000b2\u001c.google.protobuf.StringValue\u0012 \n\u0018exposureTablesInsertDate\u0018\u0003 \u0001(\tB.\n,fr.laposte.colis.protobuf.customer.hierarchyb\u0006proto3"};
		descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new Descriptors.FileDescriptor[]{ WrappersProto.getDescriptor() });
		internal_static_hierarchy_HierarchyMessage_descriptor = getDescriptor().getMessageTypes().get(0);
		internal_static_hierarchy_HierarchyMessage_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
				internal_static_hierarchy_HierarchyMessage_descriptor,
				new String[]{ "AccountNumber", "AccountNumberOfAfiliateReferrer", "AccountNumberForBilling",
						"ParentAccountNumber", "TechnicalData" });
		internal_static_hierarchy_TechnicalData_descriptor = getDescriptor().getMessageTypes().get(1);
		internal_static_hierarchy_TechnicalData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
				internal_static_hierarchy_TechnicalData_descriptor,
				new String[]{ "QuoteId", "QuoteProcessingDate", "ExposureTablesInsertDate" });
		WrappersProto.getDescriptor();
	}

	private Hierarchy() {
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
		registerAllExtensions((ExtensionRegistryLite) registry);
	}

	/**
	 * <p>
	 * Protobuf type {@code hierarchy.HierarchyMessage}
	 * </p>
	 */
	public static final class HierarchyMessage extends com.google.protobuf.GeneratedMessageV3 implements

	                              // @@protoc_insertion_point(message_implements:hierarchy.HierarchyMessage)
	                              HierarchyMessageOrBuilder {
		private static final long serialVersionUID = 0L;
		// Use HierarchyMessage.newBuilder() to construct.
		private HierarchyMessage(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		private HierarchyMessage() {
		
		}

		@Override
		protected Object newInstance(
				UnusedPrivateParameter unused) {
			return new HierarchyMessage();
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		private HierarchyMessage(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this();
			if ( extensionRegistry == null ) {
				throw new NullPointerException();
			}

			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while ( !done ) {
					int tag = input.readTag();
					switch ( tag )
					{
						case 0:
						{
							done = true;
							break;
						}
						default:
						{
							if ( !parseUnknownField(input, unknownFields, extensionRegistry, tag) )
							{
								done = true;
							}
							break;
						}
						case 8:
						{

							this.accountNumber = input.readInt64();
							break;
						}
						case 18:
						{
							Int64Value.Builder subBuilder = null;
							if ( this.accountNumberOfAfiliateReferrer != null )
							{
								subBuilder = this.accountNumberOfAfiliateReferrer.toBuilder();
							}
							this.accountNumberOfAfiliateReferrer = input.readMessage(Int64Value.parser(), extensionRegistry);
							if ( subBuilder != null )
							{
								subBuilder.mergeFrom(this.accountNumberOfAfiliateReferrer);
								this.accountNumberOfAfiliateReferrer = subBuilder.buildPartial();
							}

							break;
						}
						case 26:
						{
							Int64Value.Builder subBuilder = null;
							if ( this.accountNumberForBilling != null )
							{
								subBuilder = this.accountNumberForBilling.toBuilder();
							}
							this.accountNumberForBilling = input.readMessage(Int64Value.parser(), extensionRegistry);
							if ( subBuilder != null )
							{
								subBuilder.mergeFrom(this.accountNumberForBilling);
								this.accountNumberForBilling = subBuilder.buildPartial();
							}

							break;
						}
						case 34:
						{
							Int64Value.Builder subBuilder = null;
							if ( this.parentAccountNumber != null )
							{
								subBuilder = this.parentAccountNumber.toBuilder();
							}
							this.parentAccountNumber = input.readMessage(Int64Value.parser(), extensionRegistry);
							if ( subBuilder != null )
							{
								subBuilder.mergeFrom(this.parentAccountNumber);
								this.parentAccountNumber = subBuilder.buildPartial();
							}

							break;
						}
						case 42:
						{
							TechnicalData.Builder subBuilder = null;
							if ( this.technicalData != null )
							{
								subBuilder = this.technicalData.toBuilder();
							}
							this.technicalData = input.readMessage(TechnicalData.parser(), extensionRegistry);
							if ( subBuilder != null )
							{
								subBuilder.mergeFrom(this.technicalData);
								this.technicalData = subBuilder.buildPartial();
							}

							break;
						}
					}
				}
			}
			catch ( com.google.protobuf.InvalidProtocolBufferException e )
			{
				throw e.setUnfinishedMessage(this);
			}
			catch ( java.io.IOException e )
			{
				throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(this);
			}
			finally
			{
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}

		}

		public static final com.google.protobuf.Descriptors.Descriptor
		getDescriptor() {
			return Hierarchy.internal_static_hierarchy_HierarchyMessage_descriptor;
		}

		@Override
		protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internalGetFieldAccessorTable() {
			return Hierarchy.internal_static_hierarchy_HierarchyMessage_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							HierarchyMessage.class, Builder.class);
		}

		public static final int ACCOUNTNUMBER_FIELD_NUMBER = 1;
		private long accountNumber;

		/**
		 * <code>int64 accountNumber = 1;</code>
		 */
		public long getAccountNumber() {
			return this.accountNumber;
		}

		public static final int ACCOUNTNUMBEROFAFILIATEREFERRER_FIELD_NUMBER = 2;
		private Int64Value accountNumberOfAfiliateReferrer;

		/**
		 * <code>.google.protobuf.Int64Value accountNumberOfAfiliateReferrer = 2;</code>
		 */
		public boolean hasAccountNumberOfAfiliateReferrer() {
			return this.accountNumberOfAfiliateReferrer != null;
		}

		/**
		 * <code>.google.protobuf.Int64Value accountNumberOfAfiliateReferrer = 2;</code>
		 */
		public Int64Value getAccountNumberOfAfiliateReferrer() {
			return this.accountNumberOfAfiliateReferrer == null ? Int64Value.getDefaultInstance() : this.accountNumberOfAfiliateReferrer;
		}

		/**
		 * <code>.google.protobuf.Int64Value accountNumberOfAfiliateReferrer = 2;</code>
		 */
		public Int64ValueOrBuilder getAccountNumberOfAfiliateReferrerOrBuilder() {
			return getAccountNumberOfAfiliateReferrer();
		}

		public static final int ACCOUNTNUMBERFORBILLING_FIELD_NUMBER = 3;
		private Int64Value accountNumberForBilling;

		/**
		 * <code>.google.protobuf.Int64Value accountNumberForBilling = 3;</code>
		 */
		public boolean hasAccountNumberForBilling() {
			return this.accountNumberForBilling != null;
		}

		/**
		 * <code>.google.protobuf.Int64Value accountNumberForBilling = 3;</code>
		 */
		public Int64Value getAccountNumberForBilling() {
			return this.accountNumberForBilling == null ? Int64Value.getDefaultInstance() : this.accountNumberForBilling;
		}

		/**
		 * <code>.google.protobuf.Int64Value accountNumberForBilling = 3;</code>
		 */
		public Int64ValueOrBuilder getAccountNumberForBillingOrBuilder() {
			return getAccountNumberForBilling();
		}

		public static final int PARENTACCOUNTNUMBER_FIELD_NUMBER = 4;
		private Int64Value parentAccountNumber;

		/**
		 * <code>.google.protobuf.Int64Value parentAccountNumber = 4;</code>
		 */
		public boolean hasParentAccountNumber() {
			return this.parentAccountNumber != null;
		}

		/**
		 * <code>.google.protobuf.Int64Value parentAccountNumber = 4;</code>
		 */
		public Int64Value getParentAccountNumber() {
			return this.parentAccountNumber == null ? Int64Value.getDefaultInstance() : this.parentAccountNumber;
		}

		/**
		 * <code>.google.protobuf.Int64Value parentAccountNumber = 4;</code>
		 */
		public Int64ValueOrBuilder getParentAccountNumberOrBuilder() {
			return getParentAccountNumber();
		}

		public static final int TECHNICALDATA_FIELD_NUMBER = 5;
		private TechnicalData technicalData;

		/**
		 * <code>.hierarchy.TechnicalData technicalData = 5;</code>
		 */
		public boolean hasTechnicalData() {
			return this.technicalData != null;
		}

		/**
		 * <code>.hierarchy.TechnicalData technicalData = 5;</code>
		 */
		public TechnicalData getTechnicalData() {
			return this.technicalData == null ? TechnicalData.getDefaultInstance() : this.technicalData;
		}

		/**
		 * <code>.hierarchy.TechnicalData technicalData = 5;</code>
		 */
		public TechnicalDataOrBuilder getTechnicalDataOrBuilder() {
			return getTechnicalData();
		}

		private byte memoizedIsInitialized = -1;

		@Override
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if ( isInitialized == 1 )
			{
				return true;
			}
			if ( isInitialized == 0 )
			{
				return false;
			}

			this.memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(com.google.protobuf.CodedOutputStream output)
				throws java.io.IOException {

			if ( this.accountNumber != 0L )
			{
				output.writeInt64(1, this.accountNumber);
			}
			if ( this.accountNumberOfAfiliateReferrer != null )
			{
				output.writeMessage(2, getAccountNumberOfAfiliateReferrer());
			}
			if ( this.accountNumberForBilling != null )
			{
				output.writeMessage(3, getAccountNumberForBilling());
			}
			if ( this.parentAccountNumber != null )
			{
				output.writeMessage(4, getParentAccountNumber());
			}
			if ( this.technicalData != null )
			{
				output.writeMessage(5, getTechnicalData());
			}
			this.unknownFields.writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			int size = this.memoizedSize;
			if ( size != -1 )
			{
				return size;
			}

			size = 0;

			if ( this.accountNumber != 0L )
			{
				size += CodedOutputStream.computeInt64Size(1, this.accountNumber);
			}
			if ( this.accountNumberOfAfiliateReferrer != null )
			{
				size += CodedOutputStream.computeMessageSize(2, getAccountNumberOfAfiliateReferrer());
			}
			if ( this.accountNumberForBilling != null )
			{
				size += CodedOutputStream.computeMessageSize(3, getAccountNumberForBilling());
			}
			if ( this.parentAccountNumber != null )
			{
				size += CodedOutputStream.computeMessageSize(4, getParentAccountNumber());
			}
			if ( this.technicalData != null )
			{
				size += CodedOutputStream.computeMessageSize(5, getTechnicalData());
			}
			size += this.unknownFields.getSerializedSize();
			this.memoizedSize = size;
			return size;
		}

		@Override
		public boolean equals(final Object obj) {
			if ( obj == this )
			{
				return true;
			}
			if ( !(obj instanceof HierarchyMessage ))
			{
				return super.equals(obj);
			}
			HierarchyMessage other = (HierarchyMessage) obj;

			if ( getAccountNumber() != other.getAccountNumber() )
			{
				return false;
			}
			if ( hasAccountNumberOfAfiliateReferrer() != other.hasAccountNumberOfAfiliateReferrer() )
			{
				return false;
			}
			else if ( hasAccountNumberOfAfiliateReferrer() )
			{
				if ( !getAccountNumberOfAfiliateReferrer().equals(other.getAccountNumberOfAfiliateReferrer()) )
				{
					return false;
				}
			}
			if ( hasAccountNumberForBilling() != other.hasAccountNumberForBilling() )
			{
				return false;
			}
			else if ( hasAccountNumberForBilling() )
			{
				if ( !getAccountNumberForBilling().equals(other.getAccountNumberForBilling()) )
				{
					return false;
				}
			}
			if ( hasParentAccountNumber() != other.hasParentAccountNumber() )
			{
				return false;
			}
			else if ( hasParentAccountNumber() )
			{
				if ( !getParentAccountNumber().equals(other.getParentAccountNumber()) )
				{
					return false;
				}
			}
			if ( hasTechnicalData() != other.hasTechnicalData() )
			{
				return false;
			}
			else if ( hasTechnicalData() )
			{
				if ( !getTechnicalData().equals(other.getTechnicalData()) )
				{
					return false;
				}
			}
			if ( !this.unknownFields.equals(other.unknownFields) )
			{
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			if ( this.memoizedHashCode != 0 )
			{
				return this.memoizedHashCode;
			}
			int hash = 41;
			hash = 19 * hash + getDescriptor().hashCode();
			hash = 37 * hash + ACCOUNTNUMBER_FIELD_NUMBER;
			hash = 53 * hash + com.google.protobuf.Internal.hashLong(getAccountNumber());
			if ( hasAccountNumberOfAfiliateReferrer() )
			{
				hash = 37 * hash + ACCOUNTNUMBEROFAFILIATEREFERRER_FIELD_NUMBER;
				hash = 53 * hash + getAccountNumberOfAfiliateReferrer().hashCode();
			}
			if ( hasAccountNumberForBilling() )
			{
				hash = 37 * hash + ACCOUNTNUMBERFORBILLING_FIELD_NUMBER;
				hash = 53 * hash + getAccountNumberForBilling().hashCode();
			}
			if ( hasParentAccountNumber() )
			{
				hash = 37 * hash + PARENTACCOUNTNUMBER_FIELD_NUMBER;
				hash = 53 * hash + getParentAccountNumber().hashCode();
			}
			if ( hasTechnicalData() )
			{
				hash = 37 * hash + TECHNICALDATA_FIELD_NUMBER;
				hash = 53 * hash + getTechnicalData().hashCode();
			}
			hash = 29 * hash + this.unknownFields.hashCode();
			this.memoizedHashCode = hash;
			return hash;
		}

		public static HierarchyMessage parseFrom(
				ByteBuffer data)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static HierarchyMessage parseFrom(
				ByteBuffer data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static HierarchyMessage parseFrom(
				ByteString data)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static HierarchyMessage parseFrom(
				ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static HierarchyMessage parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static HierarchyMessage parseFrom(
				byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static HierarchyMessage parseFrom(java.io.InputStream input)
				throws java.io.IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}

		public static HierarchyMessage parseFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws java.io.IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}

		public static HierarchyMessage parseDelimitedFrom(java.io.InputStream input)
				throws java.io.IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input);
		}

		public static HierarchyMessage parseDelimitedFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws java.io.IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}

		public static HierarchyMessage parseFrom(
				com.google.protobuf.CodedInputStream input)
						throws java.io.IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}

		public static HierarchyMessage parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws java.io.IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}

		@Override
		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}

		public static Builder newBuilder(HierarchyMessage prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		@Override
		public Builder toBuilder() {
			return this == DEFAULT_INSTANCE
					? new Builder() : new Builder().mergeFrom(this);
		}

		@Override
		protected Builder newBuilderForType(
				BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * <p>
		 * Protobuf type {@code hierarchy.HierarchyMessage}
		 * </p>
		 */
		public static final class Builder extends
		com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements

		// @@protoc_insertion_point(builder_implements:hierarchy.HierarchyMessage)
		HierarchyMessageOrBuilder {
			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
				return Hierarchy.internal_static_hierarchy_HierarchyMessage_descriptor;
			}

			@Override
			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return Hierarchy.internal_static_hierarchy_HierarchyMessage_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								HierarchyMessage.class, Builder.class);
			}

			// Construct using fr.mivaro.colis.protobuf.customer.hierarchy.Hierarchy.HierarchyMessage.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(
					BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if ( com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders )
				{
				}
			}

			@Override
			public Builder clear() {
				super.clear();
				this.accountNumber = 0L;

				if ( this.accountNumberOfAfiliateReferrerBuilder == null )
				{
					this.accountNumberOfAfiliateReferrer = null;
				}
				else
				{
					this.accountNumberOfAfiliateReferrer = null;
					this.accountNumberOfAfiliateReferrerBuilder = null;
				}
				if ( this.accountNumberForBillingBuilder == null )
				{
					this.accountNumberForBilling = null;
				}
				else
				{
					this.accountNumberForBilling = null;
					this.accountNumberForBillingBuilder = null;
				}
				if ( this.parentAccountNumberBuilder == null )
				{
					this.parentAccountNumber = null;
				}
				else
				{
					this.parentAccountNumber = null;
					this.parentAccountNumberBuilder = null;
				}
				if ( this.technicalDataBuilder == null )
				{
					this.technicalData = null;
				}
				else
				{
					this.technicalData = null;
					this.technicalDataBuilder = null;
				}
				return this;
			}

			@Override
			public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
				return Hierarchy.internal_static_hierarchy_HierarchyMessage_descriptor;
			}

			@Override
			public HierarchyMessage getDefaultInstanceForType() {
				return HierarchyMessage.getDefaultInstance();
			}

			@Override
			public HierarchyMessage build() {
				HierarchyMessage result = buildPartial();
				if ( !result.isInitialized() )
				{
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public HierarchyMessage buildPartial() {
				HierarchyMessage result = new HierarchyMessage(this);
				result.accountNumber = this.accountNumber;
				if ( this.accountNumberOfAfiliateReferrerBuilder == null )
				{
					result.accountNumberOfAfiliateReferrer = this.accountNumberOfAfiliateReferrer;
				}
				else
				{
					result.accountNumberOfAfiliateReferrer = this.accountNumberOfAfiliateReferrerBuilder.build();
				}
				if ( this.accountNumberForBillingBuilder == null )
				{
					result.accountNumberForBilling = this.accountNumberForBilling;
				}
				else
				{
					result.accountNumberForBilling = this.accountNumberForBillingBuilder.build();
				}
				if ( this.parentAccountNumberBuilder == null )
				{
					result.parentAccountNumber = this.parentAccountNumber;
				}
				else
				{
					result.parentAccountNumber = this.parentAccountNumberBuilder.build();
				}
				if ( this.technicalDataBuilder == null )
				{
					result.technicalData = this.technicalData;
				}
				else
				{
					result.technicalData = this.technicalDataBuilder.build();
				}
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
				if ( other instanceof HierarchyMessage )
				{
					return mergeFrom((HierarchyMessage) other);
				}
				else
				{
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(HierarchyMessage other) {
				if ( other == HierarchyMessage.getDefaultInstance() )
				{
					return this;
				}
				if ( other.getAccountNumber() != 0L )
				{
					setAccountNumber(other.getAccountNumber());
				}
				if ( other.hasAccountNumberOfAfiliateReferrer() )
				{
					mergeAccountNumberOfAfiliateReferrer(other.getAccountNumberOfAfiliateReferrer());
				}
				if ( other.hasAccountNumberForBilling() )
				{
					mergeAccountNumberForBilling(other.getAccountNumberForBilling());
				}
				if ( other.hasParentAccountNumber() )
				{
					mergeParentAccountNumber(other.getParentAccountNumber());
				}
				if ( other.hasTechnicalData() )
				{
					mergeTechnicalData(other.getTechnicalData());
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
				HierarchyMessage parsedMessage = null;
				try
				{
					parsedMessage = HierarchyMessage.PARSER.parsePartialFrom(input, extensionRegistry);
				}
				catch ( com.google.protobuf.InvalidProtocolBufferException e )
				{
					parsedMessage = (HierarchyMessage) e.getUnfinishedMessage();
					throw e.unwrapIOException();
				}
				finally
				{
					if ( parsedMessage != null )
					{
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private long accountNumber;

			/**
			 * <code>int64 accountNumber = 1;</code>
			 */
			public long getAccountNumber() {
				return this.accountNumber;
			}

			/**
			 * <code>int64 accountNumber = 1;</code>
			 */
			public Builder setAccountNumber(long value) {

				this.accountNumber = value;
				onChanged();
				return this;
			}

			/**
			 * <code>int64 accountNumber = 1;</code>
			 */
			public Builder clearAccountNumber() {

				this.accountNumber = 0L;
				onChanged();
				return this;
			}

			private Int64Value accountNumberOfAfiliateReferrer;
			private com.google.protobuf.SingleFieldBuilderV3<Int64Value, Int64Value.Builder, Int64ValueOrBuilder> accountNumberOfAfiliateReferrerBuilder;

			/**
			 * <code>.google.protobuf.Int64Value accountNumberOfAfiliateReferrer = 2;</code>
			 */
			public boolean hasAccountNumberOfAfiliateReferrer() {
				return this.accountNumberOfAfiliateReferrerBuilder != null || this.accountNumberOfAfiliateReferrer != null;
			}

			/**
			 * <code>.google.protobuf.Int64Value accountNumberOfAfiliateReferrer = 2;</code>
			 */
			public Int64Value getAccountNumberOfAfiliateReferrer() {
				if ( this.accountNumberOfAfiliateReferrerBuilder == null )
				{
					return this.accountNumberOfAfiliateReferrer == null ? Int64Value.getDefaultInstance() : this.accountNumberOfAfiliateReferrer;
				}
				else
				{
					return this.accountNumberOfAfiliateReferrerBuilder.getMessage();
				}
			}

			/**
			 * <code>.google.protobuf.Int64Value accountNumberOfAfiliateReferrer = 2;</code>
			 */
			public Builder setAccountNumberOfAfiliateReferrer(Int64Value value) {
				if ( this.accountNumberOfAfiliateReferrerBuilder == null )
				{
					if ( value == null )
					{
						throw new NullPointerException();
					}
					this.accountNumberOfAfiliateReferrer = value;
					onChanged();
				}
				else
				{
					this.accountNumberOfAfiliateReferrerBuilder.setMessage(value);
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.Int64Value accountNumberOfAfiliateReferrer = 2;</code>
			 */
			public Builder setAccountNumberOfAfiliateReferrer(
					Int64Value.Builder builderForValue) {
				if ( this.accountNumberOfAfiliateReferrerBuilder == null )
				{
					this.accountNumberOfAfiliateReferrer = builderForValue.build();
					onChanged();
				}
				else
				{
					this.accountNumberOfAfiliateReferrerBuilder.setMessage(builderForValue.build());
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.Int64Value accountNumberOfAfiliateReferrer = 2;</code>
			 */
			public Builder mergeAccountNumberOfAfiliateReferrer(Int64Value value) {
				if ( this.accountNumberOfAfiliateReferrerBuilder == null )
				{
					if ( this.accountNumberOfAfiliateReferrer != null )
					{
						this.accountNumberOfAfiliateReferrer =
								Int64Value.newBuilder(this.accountNumberOfAfiliateReferrer).mergeFrom(value).buildPartial();
					}
					else
					{
						this.accountNumberOfAfiliateReferrer = value;
					}
					onChanged();
				}
				else
				{
					this.accountNumberOfAfiliateReferrerBuilder.mergeFrom(value);
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.Int64Value accountNumberOfAfiliateReferrer = 2;</code>
			 */
			public Builder clearAccountNumberOfAfiliateReferrer() {
				if ( this.accountNumberOfAfiliateReferrerBuilder == null )
				{
					this.accountNumberOfAfiliateReferrer = null;
					onChanged();
				}
				else
				{
					this.accountNumberOfAfiliateReferrer = null;
					this.accountNumberOfAfiliateReferrerBuilder = null;
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.Int64Value accountNumberOfAfiliateReferrer = 2;</code>
			 */
			public Int64Value.Builder getAccountNumberOfAfiliateReferrerBuilder() {

				onChanged();
				return getAccountNumberOfAfiliateReferrerFieldBuilder().getBuilder();
			}

			/**
			 * <code>.google.protobuf.Int64Value accountNumberOfAfiliateReferrer = 2;</code>
			 */
			public Int64ValueOrBuilder getAccountNumberOfAfiliateReferrerOrBuilder() {
				if ( this.accountNumberOfAfiliateReferrerBuilder != null )
				{
					return this.accountNumberOfAfiliateReferrerBuilder.getMessageOrBuilder();
				}
				else
				{
					return this.accountNumberOfAfiliateReferrer == null ? Int64Value.getDefaultInstance() : this.accountNumberOfAfiliateReferrer;
				}
			}

			/**
			 * <code>.google.protobuf.Int64Value accountNumberOfAfiliateReferrer = 2;</code>
			 */
			private com.google.protobuf.SingleFieldBuilderV3<Int64Value, Int64Value.Builder, Int64ValueOrBuilder> getAccountNumberOfAfiliateReferrerFieldBuilder() {
				if ( this.accountNumberOfAfiliateReferrerBuilder == null )
				{
					this.accountNumberOfAfiliateReferrerBuilder = new com.google.protobuf.SingleFieldBuilderV3<>(
							getAccountNumberOfAfiliateReferrer(),
							getParentForChildren(),
							isClean());
					this.accountNumberOfAfiliateReferrer = null;
				}
				return this.accountNumberOfAfiliateReferrerBuilder;
			}

			private Int64Value accountNumberForBilling;
			private com.google.protobuf.SingleFieldBuilderV3<Int64Value, Int64Value.Builder, Int64ValueOrBuilder> accountNumberForBillingBuilder;

			/**
			 * <code>.google.protobuf.Int64Value accountNumberForBilling = 3;</code>
			 */
			public boolean hasAccountNumberForBilling() {
				return this.accountNumberForBillingBuilder != null || this.accountNumberForBilling != null;
			}

			/**
			 * <code>.google.protobuf.Int64Value accountNumberForBilling = 3;</code>
			 */
			public Int64Value getAccountNumberForBilling() {
				if ( this.accountNumberForBillingBuilder == null )
				{
					return this.accountNumberForBilling == null ? Int64Value.getDefaultInstance() : this.accountNumberForBilling;
				}
				else
				{
					return this.accountNumberForBillingBuilder.getMessage();
				}
			}

			/**
			 * <code>.google.protobuf.Int64Value accountNumberForBilling = 3;</code>
			 */
			public Builder setAccountNumberForBilling(Int64Value value) {
				if ( this.accountNumberForBillingBuilder == null )
				{
					if ( value == null )
					{
						throw new NullPointerException();
					}
					this.accountNumberForBilling = value;
					onChanged();
				}
				else
				{
					this.accountNumberForBillingBuilder.setMessage(value);
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.Int64Value accountNumberForBilling = 3;</code>
			 */
			public Builder setAccountNumberForBilling(
					Int64Value.Builder builderForValue) {
				if ( this.accountNumberForBillingBuilder == null )
				{
					this.accountNumberForBilling = builderForValue.build();
					onChanged();
				}
				else
				{
					this.accountNumberForBillingBuilder.setMessage(builderForValue.build());
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.Int64Value accountNumberForBilling = 3;</code>
			 */
			public Builder mergeAccountNumberForBilling(Int64Value value) {
				if ( this.accountNumberForBillingBuilder == null )
				{
					if ( this.accountNumberForBilling != null )
					{
						this.accountNumberForBilling =
								Int64Value.newBuilder(this.accountNumberForBilling).mergeFrom(value).buildPartial();
					}
					else
					{
						this.accountNumberForBilling = value;
					}
					onChanged();
				}
				else
				{
					this.accountNumberForBillingBuilder.mergeFrom(value);
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.Int64Value accountNumberForBilling = 3;</code>
			 */
			public Builder clearAccountNumberForBilling() {
				if ( this.accountNumberForBillingBuilder == null )
				{
					this.accountNumberForBilling = null;
					onChanged();
				}
				else
				{
					this.accountNumberForBilling = null;
					this.accountNumberForBillingBuilder = null;
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.Int64Value accountNumberForBilling = 3;</code>
			 */
			public Int64Value.Builder getAccountNumberForBillingBuilder() {

				onChanged();
				return getAccountNumberForBillingFieldBuilder().getBuilder();
			}

			/**
			 * <code>.google.protobuf.Int64Value accountNumberForBilling = 3;</code>
			 */
			public Int64ValueOrBuilder getAccountNumberForBillingOrBuilder() {
				if ( this.accountNumberForBillingBuilder != null )
				{
					return this.accountNumberForBillingBuilder.getMessageOrBuilder();
				}
				else
				{
					return this.accountNumberForBilling == null ? Int64Value.getDefaultInstance() : this.accountNumberForBilling;
				}
			}

			/**
			 * <code>.google.protobuf.Int64Value accountNumberForBilling = 3;</code>
			 */
			private com.google.protobuf.SingleFieldBuilderV3<Int64Value, Int64Value.Builder, Int64ValueOrBuilder> getAccountNumberForBillingFieldBuilder() {
				if ( this.accountNumberForBillingBuilder == null )
				{
					this.accountNumberForBillingBuilder = new com.google.protobuf.SingleFieldBuilderV3<>(
							getAccountNumberForBilling(),
							getParentForChildren(),
							isClean());
					this.accountNumberForBilling = null;
				}
				return this.accountNumberForBillingBuilder;
			}

			private Int64Value parentAccountNumber;
			private com.google.protobuf.SingleFieldBuilderV3<Int64Value, Int64Value.Builder, Int64ValueOrBuilder> parentAccountNumberBuilder;

			/**
			 * <code>.google.protobuf.Int64Value parentAccountNumber = 4;</code>
			 */
			public boolean hasParentAccountNumber() {
				return this.parentAccountNumberBuilder != null || this.parentAccountNumber != null;
			}

			/**
			 * <code>.google.protobuf.Int64Value parentAccountNumber = 4;</code>
			 */
			public Int64Value getParentAccountNumber() {
				if ( this.parentAccountNumberBuilder == null )
				{
					return this.parentAccountNumber == null ? Int64Value.getDefaultInstance() : this.parentAccountNumber;
				}
				else
				{
					return this.parentAccountNumberBuilder.getMessage();
				}
			}

			/**
			 * <code>.google.protobuf.Int64Value parentAccountNumber = 4;</code>
			 */
			public Builder setParentAccountNumber(Int64Value value) {
				if ( this.parentAccountNumberBuilder == null )
				{
					if ( value == null )
					{
						throw new NullPointerException();
					}
					this.parentAccountNumber = value;
					onChanged();
				}
				else
				{
					this.parentAccountNumberBuilder.setMessage(value);
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.Int64Value parentAccountNumber = 4;</code>
			 */
			public Builder setParentAccountNumber(
					Int64Value.Builder builderForValue) {
				if ( this.parentAccountNumberBuilder == null )
				{
					this.parentAccountNumber = builderForValue.build();
					onChanged();
				}
				else
				{
					this.parentAccountNumberBuilder.setMessage(builderForValue.build());
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.Int64Value parentAccountNumber = 4;</code>
			 */
			public Builder mergeParentAccountNumber(Int64Value value) {
				if ( this.parentAccountNumberBuilder == null )
				{
					if ( this.parentAccountNumber != null )
					{
						this.parentAccountNumber =
								Int64Value.newBuilder(this.parentAccountNumber).mergeFrom(value).buildPartial();
					}
					else
					{
						this.parentAccountNumber = value;
					}
					onChanged();
				}
				else
				{
					this.parentAccountNumberBuilder.mergeFrom(value);
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.Int64Value parentAccountNumber = 4;</code>
			 */
			public Builder clearParentAccountNumber() {
				if ( this.parentAccountNumberBuilder == null )
				{
					this.parentAccountNumber = null;
					onChanged();
				}
				else
				{
					this.parentAccountNumber = null;
					this.parentAccountNumberBuilder = null;
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.Int64Value parentAccountNumber = 4;</code>
			 */
			public Int64Value.Builder getParentAccountNumberBuilder() {

				onChanged();
				return getParentAccountNumberFieldBuilder().getBuilder();
			}

			/**
			 * <code>.google.protobuf.Int64Value parentAccountNumber = 4;</code>
			 */
			public Int64ValueOrBuilder getParentAccountNumberOrBuilder() {
				if ( this.parentAccountNumberBuilder != null )
				{
					return this.parentAccountNumberBuilder.getMessageOrBuilder();
				}
				else
				{
					return this.parentAccountNumber == null ? Int64Value.getDefaultInstance() : this.parentAccountNumber;
				}
			}

			/**
			 * <code>.google.protobuf.Int64Value parentAccountNumber = 4;</code>
			 */
			private com.google.protobuf.SingleFieldBuilderV3<Int64Value, Int64Value.Builder, Int64ValueOrBuilder> getParentAccountNumberFieldBuilder() {
				if ( this.parentAccountNumberBuilder == null )
				{
					this.parentAccountNumberBuilder = new com.google.protobuf.SingleFieldBuilderV3<>(
							getParentAccountNumber(),
							getParentForChildren(),
							isClean());
					this.parentAccountNumber = null;
				}
				return this.parentAccountNumberBuilder;
			}

			private TechnicalData technicalData;
			private com.google.protobuf.SingleFieldBuilderV3<TechnicalData, TechnicalData.Builder, TechnicalDataOrBuilder> technicalDataBuilder;

			/**
			 * <code>.hierarchy.TechnicalData technicalData = 5;</code>
			 */
			public boolean hasTechnicalData() {
				return this.technicalDataBuilder != null || this.technicalData != null;
			}

			/**
			 * <code>.hierarchy.TechnicalData technicalData = 5;</code>
			 */
			public TechnicalData getTechnicalData() {
				if ( this.technicalDataBuilder == null )
				{
					return this.technicalData == null ? TechnicalData.getDefaultInstance() : this.technicalData;
				}
				else
				{
					return this.technicalDataBuilder.getMessage();
				}
			}

			/**
			 * <code>.hierarchy.TechnicalData technicalData = 5;</code>
			 */
			public Builder setTechnicalData(TechnicalData value) {
				if ( this.technicalDataBuilder == null )
				{
					if ( value == null )
					{
						throw new NullPointerException();
					}
					this.technicalData = value;
					onChanged();
				}
				else
				{
					this.technicalDataBuilder.setMessage(value);
				}

				return this;
			}

			/**
			 * <code>.hierarchy.TechnicalData technicalData = 5;</code>
			 */
			public Builder setTechnicalData(
					TechnicalData.Builder builderForValue) {
				if ( this.technicalDataBuilder == null )
				{
					this.technicalData = builderForValue.build();
					onChanged();
				}
				else
				{
					this.technicalDataBuilder.setMessage(builderForValue.build());
				}

				return this;
			}

			/**
			 * <code>.hierarchy.TechnicalData technicalData = 5;</code>
			 */
			public Builder mergeTechnicalData(TechnicalData value) {
				if ( this.technicalDataBuilder == null )
				{
					if ( this.technicalData != null )
					{
						this.technicalData =
								TechnicalData.newBuilder(this.technicalData).mergeFrom(value).buildPartial();
					}
					else
					{
						this.technicalData = value;
					}
					onChanged();
				}
				else
				{
					this.technicalDataBuilder.mergeFrom(value);
				}

				return this;
			}

			/**
			 * <code>.hierarchy.TechnicalData technicalData = 5;</code>
			 */
			public Builder clearTechnicalData() {
				if ( this.technicalDataBuilder == null )
				{
					this.technicalData = null;
					onChanged();
				}
				else
				{
					this.technicalData = null;
					this.technicalDataBuilder = null;
				}

				return this;
			}

			/**
			 * <code>.hierarchy.TechnicalData technicalData = 5;</code>
			 */
			public TechnicalData.Builder getTechnicalDataBuilder() {

				onChanged();
				return getTechnicalDataFieldBuilder().getBuilder();
			}

			/**
			 * <code>.hierarchy.TechnicalData technicalData = 5;</code>
			 */
			public TechnicalDataOrBuilder getTechnicalDataOrBuilder() {
				if ( this.technicalDataBuilder != null )
				{
					return this.technicalDataBuilder.getMessageOrBuilder();
				}
				else
				{
					return this.technicalData == null ? TechnicalData.getDefaultInstance() : this.technicalData;
				}
			}

			/**
			 * <code>.hierarchy.TechnicalData technicalData = 5;</code>
			 */
			private com.google.protobuf.SingleFieldBuilderV3<TechnicalData, TechnicalData.Builder, TechnicalDataOrBuilder> getTechnicalDataFieldBuilder() {
				if ( this.technicalDataBuilder == null )
				{
					this.technicalDataBuilder = new com.google.protobuf.SingleFieldBuilderV3<>(
							getTechnicalData(),
							getParentForChildren(),
							isClean());
					this.technicalData = null;
				}
				return this.technicalDataBuilder;
			}

			@Override
			public final Builder setUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}

			@Override
			public final Builder mergeUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}

			// @@protoc_insertion_point(builder_scope:hierarchy.HierarchyMessage)
		}

		// @@protoc_insertion_point(class_scope:hierarchy.HierarchyMessage)
		private static final HierarchyMessage DEFAULT_INSTANCE;
		static
		{
			DEFAULT_INSTANCE = new HierarchyMessage();
		}

		public static HierarchyMessage getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static final com.google.protobuf.Parser<HierarchyMessage>
		PARSER = new com.google.protobuf.AbstractParser<HierarchyMessage>() {
			@Override
			public HierarchyMessage parsePartialFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
							throws InvalidProtocolBufferException {
				return new HierarchyMessage(input, extensionRegistry);
			}
		};

		public static com.google.protobuf.Parser<HierarchyMessage> parser() {
			return PARSER;
		}

		@Override
		public com.google.protobuf.Parser<HierarchyMessage> getParserForType() {
			return PARSER;
		}

		@Override
		public HierarchyMessage getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	/**
	 * <p>
	 * Protobuf type {@code hierarchy.TechnicalData}
	 * </p>
	 */
	public static final class TechnicalData extends com.google.protobuf.GeneratedMessageV3 implements

	      // @@protoc_insertion_point(message_implements:hierarchy.TechnicalData)
	      TechnicalDataOrBuilder {
		private static final long serialVersionUID = 0L;
		// Use TechnicalData.newBuilder() to construct.
		private TechnicalData(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		private TechnicalData() {
			this.exposureTablesInsertDate = "";
		}

		@Override
		protected Object newInstance(
				UnusedPrivateParameter unused) {
			return new TechnicalData();
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		private TechnicalData(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this();
			if ( extensionRegistry == null ) {
				throw new NullPointerException();
			}

			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while ( !done ) {
					int tag = input.readTag();
					switch ( tag )
					{
						case 0:
						{
							done = true;
							break;
						}
						default:
						{
							if ( !parseUnknownField(input, unknownFields, extensionRegistry, tag) )
							{
								done = true;
							}
							break;
						}
						case 10:
						{
							StringValue.Builder subBuilder = null;
							if ( this.quoteId != null )
							{
								subBuilder = this.quoteId.toBuilder();
							}
							this.quoteId = input.readMessage(StringValue.parser(), extensionRegistry);
							if ( subBuilder != null )
							{
								subBuilder.mergeFrom(this.quoteId);
								this.quoteId = subBuilder.buildPartial();
							}

							break;
						}
						case 18:
						{
							StringValue.Builder subBuilder = null;
							if ( this.quoteProcessingDate != null )
							{
								subBuilder = this.quoteProcessingDate.toBuilder();
							}
							this.quoteProcessingDate = input.readMessage(StringValue.parser(), extensionRegistry);
							if ( subBuilder != null )
							{
								subBuilder.mergeFrom(this.quoteProcessingDate);
								this.quoteProcessingDate = subBuilder.buildPartial();
							}

							break;
						}
						case 26:
						{
							String s = input.readStringRequireUtf8();

							this.exposureTablesInsertDate = s;
							break;
						}
					}
				}
			}
			catch ( com.google.protobuf.InvalidProtocolBufferException e )
			{
				throw e.setUnfinishedMessage(this);
			}
			catch ( java.io.IOException e )
			{
				throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(this);
			}
			finally
			{
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}

		}

		public static final com.google.protobuf.Descriptors.Descriptor
		getDescriptor() {
			return Hierarchy.internal_static_hierarchy_TechnicalData_descriptor;
		}

		@Override
		protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internalGetFieldAccessorTable() {
			return Hierarchy.internal_static_hierarchy_TechnicalData_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							TechnicalData.class, Builder.class);
		}

		public static final int QUOTEID_FIELD_NUMBER = 1;
		private StringValue quoteId;

		/**
		 * <code>.google.protobuf.StringValue quoteId = 1;</code>
		 */
		public boolean hasQuoteId() {
			return this.quoteId != null;
		}

		/**
		 * <code>.google.protobuf.StringValue quoteId = 1;</code>
		 */
		public StringValue getQuoteId() {
			return this.quoteId == null ? StringValue.getDefaultInstance() : this.quoteId;
		}

		/**
		 * <code>.google.protobuf.StringValue quoteId = 1;</code>
		 */
		public StringValueOrBuilder getQuoteIdOrBuilder() {
			return getQuoteId();
		}

		public static final int QUOTEPROCESSINGDATE_FIELD_NUMBER = 2;
		private StringValue quoteProcessingDate;

		/**
		 * <code>.google.protobuf.StringValue quoteProcessingDate = 2;</code>
		 */
		public boolean hasQuoteProcessingDate() {
			return this.quoteProcessingDate != null;
		}

		/**
		 * <code>.google.protobuf.StringValue quoteProcessingDate = 2;</code>
		 */
		public StringValue getQuoteProcessingDate() {
			return this.quoteProcessingDate == null ? StringValue.getDefaultInstance() : this.quoteProcessingDate;
		}

		/**
		 * <code>.google.protobuf.StringValue quoteProcessingDate = 2;</code>
		 */
		public StringValueOrBuilder getQuoteProcessingDateOrBuilder() {
			return getQuoteProcessingDate();
		}

		public static final int EXPOSURETABLESINSERTDATE_FIELD_NUMBER = 3;
		private volatile Object exposureTablesInsertDate;

		/**
		 * <code>string exposureTablesInsertDate = 3;</code>
		 */
		public String getExposureTablesInsertDate() {
			Object ref = this.exposureTablesInsertDate;
			if ( ref instanceof String )
			{
				return (String) ref;
			}
			else
			{
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				this.exposureTablesInsertDate = s;
				return s;
			}
		}

		/**
		 * <code>string exposureTablesInsertDate = 3;</code>
		 */
		public ByteString getExposureTablesInsertDateBytes() {
			Object ref = this.exposureTablesInsertDate;
			if ( ref instanceof String )
			{
				ByteString b =
				ByteString.copyFromUtf8((String) ref);
				this.exposureTablesInsertDate = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		private byte memoizedIsInitialized = -1;

		@Override
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if ( isInitialized == 1 )
			{
				return true;
			}
			if ( isInitialized == 0 )
			{
				return false;
			}

			this.memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(com.google.protobuf.CodedOutputStream output)
				throws java.io.IOException {

			if ( this.quoteId != null )
			{
				output.writeMessage(1, getQuoteId());
			}
			if ( this.quoteProcessingDate != null )
			{
				output.writeMessage(2, getQuoteProcessingDate());
			}
			if ( !getExposureTablesInsertDateBytes().isEmpty() )
			{
				GeneratedMessageV3.writeString(output, 3, this.exposureTablesInsertDate);
			}
			this.unknownFields.writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			int size = this.memoizedSize;
			if ( size != -1 )
			{
				return size;
			}

			size = 0;

			if ( this.quoteId != null )
			{
				size += CodedOutputStream.computeMessageSize(1, getQuoteId());
			}
			if ( this.quoteProcessingDate != null )
			{
				size += CodedOutputStream.computeMessageSize(2, getQuoteProcessingDate());
			}
			if ( !getExposureTablesInsertDateBytes().isEmpty() )
			{
				size += GeneratedMessageV3.computeStringSize(3, this.exposureTablesInsertDate);
			}
			size += this.unknownFields.getSerializedSize();
			this.memoizedSize = size;
			return size;
		}

		@Override
		public boolean equals(final Object obj) {
			if ( obj == this )
			{
				return true;
			}
			if ( !(obj instanceof TechnicalData ))
			{
				return super.equals(obj);
			}
			TechnicalData other = (TechnicalData) obj;

			if ( hasQuoteId() != other.hasQuoteId() )
			{
				return false;
			}
			else if ( hasQuoteId() )
			{
				if ( !getQuoteId().equals(other.getQuoteId()) )
				{
					return false;
				}
			}
			if ( hasQuoteProcessingDate() != other.hasQuoteProcessingDate() )
			{
				return false;
			}
			else if ( hasQuoteProcessingDate() )
			{
				if ( !getQuoteProcessingDate().equals(other.getQuoteProcessingDate()) )
				{
					return false;
				}
			}
			if ( !getExposureTablesInsertDate().equals(other.getExposureTablesInsertDate()) )
			{
				return false;
			}
			if ( !this.unknownFields.equals(other.unknownFields) )
			{
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			if ( this.memoizedHashCode != 0 )
			{
				return this.memoizedHashCode;
			}
			int hash = 41;
			hash = 19 * hash + getDescriptor().hashCode();
			if ( hasQuoteId() )
			{
				hash = 37 * hash + QUOTEID_FIELD_NUMBER;
				hash = 53 * hash + getQuoteId().hashCode();
			}
			if ( hasQuoteProcessingDate() )
			{
				hash = 37 * hash + QUOTEPROCESSINGDATE_FIELD_NUMBER;
				hash = 53 * hash + getQuoteProcessingDate().hashCode();
			}
			hash = 37 * hash + EXPOSURETABLESINSERTDATE_FIELD_NUMBER;
			hash = 53 * hash + getExposureTablesInsertDate().hashCode();
			hash = 29 * hash + this.unknownFields.hashCode();
			this.memoizedHashCode = hash;
			return hash;
		}

		public static TechnicalData parseFrom(
				ByteBuffer data)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static TechnicalData parseFrom(
				ByteBuffer data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static TechnicalData parseFrom(
				ByteString data)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static TechnicalData parseFrom(
				ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static TechnicalData parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static TechnicalData parseFrom(
				byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static TechnicalData parseFrom(java.io.InputStream input)
				throws java.io.IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}

		public static TechnicalData parseFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws java.io.IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}

		public static TechnicalData parseDelimitedFrom(java.io.InputStream input)
				throws java.io.IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input);
		}

		public static TechnicalData parseDelimitedFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws java.io.IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}

		public static TechnicalData parseFrom(
				com.google.protobuf.CodedInputStream input)
						throws java.io.IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}

		public static TechnicalData parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws java.io.IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}

		@Override
		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}

		public static Builder newBuilder(TechnicalData prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		@Override
		public Builder toBuilder() {
			return this == DEFAULT_INSTANCE
					? new Builder() : new Builder().mergeFrom(this);
		}

		@Override
		protected Builder newBuilderForType(
				BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * <p>
		 * Protobuf type {@code hierarchy.TechnicalData}
		 * </p>
		 */
		public static final class Builder extends
		com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements

		// @@protoc_insertion_point(builder_implements:hierarchy.TechnicalData)
		TechnicalDataOrBuilder {
			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
				return Hierarchy.internal_static_hierarchy_TechnicalData_descriptor;
			}

			@Override
			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return Hierarchy.internal_static_hierarchy_TechnicalData_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								TechnicalData.class, Builder.class);
			}

			// Construct using fr.mivaro.colis.protobuf.customer.hierarchy.Hierarchy.TechnicalData.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(
					BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if ( com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders )
				{
				}
			}

			@Override
			public Builder clear() {
				super.clear();
				if ( this.quoteIdBuilder == null )
				{
					this.quoteId = null;
				}
				else
				{
					this.quoteId = null;
					this.quoteIdBuilder = null;
				}
				if ( this.quoteProcessingDateBuilder == null )
				{
					this.quoteProcessingDate = null;
				}
				else
				{
					this.quoteProcessingDate = null;
					this.quoteProcessingDateBuilder = null;
				}
				this.exposureTablesInsertDate = "";

				return this;
			}

			@Override
			public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
				return Hierarchy.internal_static_hierarchy_TechnicalData_descriptor;
			}

			@Override
			public TechnicalData getDefaultInstanceForType() {
				return TechnicalData.getDefaultInstance();
			}

			@Override
			public TechnicalData build() {
				TechnicalData result = buildPartial();
				if ( !result.isInitialized() )
				{
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public TechnicalData buildPartial() {
				TechnicalData result = new TechnicalData(this);
				if ( this.quoteIdBuilder == null )
				{
					result.quoteId = this.quoteId;
				}
				else
				{
					result.quoteId = this.quoteIdBuilder.build();
				}
				if ( this.quoteProcessingDateBuilder == null )
				{
					result.quoteProcessingDate = this.quoteProcessingDate;
				}
				else
				{
					result.quoteProcessingDate = this.quoteProcessingDateBuilder.build();
				}
				result.exposureTablesInsertDate = this.exposureTablesInsertDate;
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
				if ( other instanceof TechnicalData )
				{
					return mergeFrom((TechnicalData) other);
				}
				else
				{
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(TechnicalData other) {
				if ( other == TechnicalData.getDefaultInstance() )
				{
					return this;
				}
				if ( other.hasQuoteId() )
				{
					mergeQuoteId(other.getQuoteId());
				}
				if ( other.hasQuoteProcessingDate() )
				{
					mergeQuoteProcessingDate(other.getQuoteProcessingDate());
				}
				if ( !other.getExposureTablesInsertDate().isEmpty() )
				{
					this.exposureTablesInsertDate = other.exposureTablesInsertDate;
					onChanged();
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
				TechnicalData parsedMessage = null;
				try
				{
					parsedMessage = TechnicalData.PARSER.parsePartialFrom(input, extensionRegistry);
				}
				catch ( com.google.protobuf.InvalidProtocolBufferException e )
				{
					parsedMessage = (TechnicalData) e.getUnfinishedMessage();
					throw e.unwrapIOException();
				}
				finally
				{
					if ( parsedMessage != null )
					{
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private StringValue quoteId;
			private com.google.protobuf.SingleFieldBuilderV3<StringValue, StringValue.Builder, StringValueOrBuilder> quoteIdBuilder;

			/**
			 * <code>.google.protobuf.StringValue quoteId = 1;</code>
			 */
			public boolean hasQuoteId() {
				return this.quoteIdBuilder != null || this.quoteId != null;
			}

			/**
			 * <code>.google.protobuf.StringValue quoteId = 1;</code>
			 */
			public StringValue getQuoteId() {
				if ( this.quoteIdBuilder == null )
				{
					return this.quoteId == null ? StringValue.getDefaultInstance() : this.quoteId;
				}
				else
				{
					return this.quoteIdBuilder.getMessage();
				}
			}

			/**
			 * <code>.google.protobuf.StringValue quoteId = 1;</code>
			 */
			public Builder setQuoteId(StringValue value) {
				if ( this.quoteIdBuilder == null )
				{
					if ( value == null )
					{
						throw new NullPointerException();
					}
					this.quoteId = value;
					onChanged();
				}
				else
				{
					this.quoteIdBuilder.setMessage(value);
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.StringValue quoteId = 1;</code>
			 */
			public Builder setQuoteId(
					StringValue.Builder builderForValue) {
				if ( this.quoteIdBuilder == null )
				{
					this.quoteId = builderForValue.build();
					onChanged();
				}
				else
				{
					this.quoteIdBuilder.setMessage(builderForValue.build());
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.StringValue quoteId = 1;</code>
			 */
			public Builder mergeQuoteId(StringValue value) {
				if ( this.quoteIdBuilder == null )
				{
					if ( this.quoteId != null )
					{
						this.quoteId =
								StringValue.newBuilder(this.quoteId).mergeFrom(value).buildPartial();
					}
					else
					{
						this.quoteId = value;
					}
					onChanged();
				}
				else
				{
					this.quoteIdBuilder.mergeFrom(value);
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.StringValue quoteId = 1;</code>
			 */
			public Builder clearQuoteId() {
				if ( this.quoteIdBuilder == null )
				{
					this.quoteId = null;
					onChanged();
				}
				else
				{
					this.quoteId = null;
					this.quoteIdBuilder = null;
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.StringValue quoteId = 1;</code>
			 */
			public StringValue.Builder getQuoteIdBuilder() {

				onChanged();
				return getQuoteIdFieldBuilder().getBuilder();
			}

			/**
			 * <code>.google.protobuf.StringValue quoteId = 1;</code>
			 */
			public StringValueOrBuilder getQuoteIdOrBuilder() {
				if ( this.quoteIdBuilder != null )
				{
					return this.quoteIdBuilder.getMessageOrBuilder();
				}
				else
				{
					return this.quoteId == null ? StringValue.getDefaultInstance() : this.quoteId;
				}
			}

			/**
			 * <code>.google.protobuf.StringValue quoteId = 1;</code>
			 */
			private com.google.protobuf.SingleFieldBuilderV3<StringValue, StringValue.Builder, StringValueOrBuilder> getQuoteIdFieldBuilder() {
				if ( this.quoteIdBuilder == null )
				{
					this.quoteIdBuilder = new com.google.protobuf.SingleFieldBuilderV3<>(
							getQuoteId(),
							getParentForChildren(),
							isClean());
					this.quoteId = null;
				}
				return this.quoteIdBuilder;
			}

			private StringValue quoteProcessingDate;
			private com.google.protobuf.SingleFieldBuilderV3<StringValue, StringValue.Builder, StringValueOrBuilder> quoteProcessingDateBuilder;

			/**
			 * <code>.google.protobuf.StringValue quoteProcessingDate = 2;</code>
			 */
			public boolean hasQuoteProcessingDate() {
				return this.quoteProcessingDateBuilder != null || this.quoteProcessingDate != null;
			}

			/**
			 * <code>.google.protobuf.StringValue quoteProcessingDate = 2;</code>
			 */
			public StringValue getQuoteProcessingDate() {
				if ( this.quoteProcessingDateBuilder == null )
				{
					return this.quoteProcessingDate == null ? StringValue.getDefaultInstance() : this.quoteProcessingDate;
				}
				else
				{
					return this.quoteProcessingDateBuilder.getMessage();
				}
			}

			/**
			 * <code>.google.protobuf.StringValue quoteProcessingDate = 2;</code>
			 */
			public Builder setQuoteProcessingDate(StringValue value) {
				if ( this.quoteProcessingDateBuilder == null )
				{
					if ( value == null )
					{
						throw new NullPointerException();
					}
					this.quoteProcessingDate = value;
					onChanged();
				}
				else
				{
					this.quoteProcessingDateBuilder.setMessage(value);
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.StringValue quoteProcessingDate = 2;</code>
			 */
			public Builder setQuoteProcessingDate(
					StringValue.Builder builderForValue) {
				if ( this.quoteProcessingDateBuilder == null )
				{
					this.quoteProcessingDate = builderForValue.build();
					onChanged();
				}
				else
				{
					this.quoteProcessingDateBuilder.setMessage(builderForValue.build());
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.StringValue quoteProcessingDate = 2;</code>
			 */
			public Builder mergeQuoteProcessingDate(StringValue value) {
				if ( this.quoteProcessingDateBuilder == null )
				{
					if ( this.quoteProcessingDate != null )
					{
						this.quoteProcessingDate =
								StringValue.newBuilder(this.quoteProcessingDate).mergeFrom(value).buildPartial();
					}
					else
					{
						this.quoteProcessingDate = value;
					}
					onChanged();
				}
				else
				{
					this.quoteProcessingDateBuilder.mergeFrom(value);
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.StringValue quoteProcessingDate = 2;</code>
			 */
			public Builder clearQuoteProcessingDate() {
				if ( this.quoteProcessingDateBuilder == null )
				{
					this.quoteProcessingDate = null;
					onChanged();
				}
				else
				{
					this.quoteProcessingDate = null;
					this.quoteProcessingDateBuilder = null;
				}

				return this;
			}

			/**
			 * <code>.google.protobuf.StringValue quoteProcessingDate = 2;</code>
			 */
			public StringValue.Builder getQuoteProcessingDateBuilder() {

				onChanged();
				return getQuoteProcessingDateFieldBuilder().getBuilder();
			}

			/**
			 * <code>.google.protobuf.StringValue quoteProcessingDate = 2;</code>
			 */
			public StringValueOrBuilder getQuoteProcessingDateOrBuilder() {
				if ( this.quoteProcessingDateBuilder != null )
				{
					return this.quoteProcessingDateBuilder.getMessageOrBuilder();
				}
				else
				{
					return this.quoteProcessingDate == null ? StringValue.getDefaultInstance() : this.quoteProcessingDate;
				}
			}

			/**
			 * <code>.google.protobuf.StringValue quoteProcessingDate = 2;</code>
			 */
			private com.google.protobuf.SingleFieldBuilderV3<StringValue, StringValue.Builder, StringValueOrBuilder> getQuoteProcessingDateFieldBuilder() {
				if ( this.quoteProcessingDateBuilder == null )
				{
					this.quoteProcessingDateBuilder = new com.google.protobuf.SingleFieldBuilderV3<>(
							getQuoteProcessingDate(),
							getParentForChildren(),
							isClean());
					this.quoteProcessingDate = null;
				}
				return this.quoteProcessingDateBuilder;
			}

			private Object exposureTablesInsertDate = "";

			/**
			 * <code>string exposureTablesInsertDate = 3;</code>
			 */
			public String getExposureTablesInsertDate() {
				Object ref = this.exposureTablesInsertDate;
				if ( !(ref instanceof String) )
				{
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					this.exposureTablesInsertDate = s;
					return s;
				}
				else
				{
					return (String) ref;
				}
			}

			/**
			 * <code>string exposureTablesInsertDate = 3;</code>
			 */
			public ByteString getExposureTablesInsertDateBytes() {
				Object ref = this.exposureTablesInsertDate;
				if ( ref instanceof String )
				{
					ByteString b =
					ByteString.copyFromUtf8((String) ref);
					this.exposureTablesInsertDate = b;
					return b;
				}
				else
				{
					return (ByteString) ref;
				}
			}

			/**
			 * <code>string exposureTablesInsertDate = 3;</code>
			 */
			public Builder setExposureTablesInsertDate(
					String value) {
				if ( value == null )
				{
					throw new NullPointerException();
				}

				this.exposureTablesInsertDate = value;
				onChanged();
				return this;
			}

			/**
			 * <code>string exposureTablesInsertDate = 3;</code>
			 */
			public Builder clearExposureTablesInsertDate() {

				this.exposureTablesInsertDate = getDefaultInstance().getExposureTablesInsertDate();
				onChanged();
				return this;
			}

			/**
			 * <code>string exposureTablesInsertDate = 3;</code>
			 */
			public Builder setExposureTablesInsertDateBytes(
					ByteString value) {
				if ( value == null )
				{
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				this.exposureTablesInsertDate = value;
				onChanged();
				return this;
			}

			@Override
			public final Builder setUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}

			@Override
			public final Builder mergeUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}

			// @@protoc_insertion_point(builder_scope:hierarchy.TechnicalData)
		}

		// @@protoc_insertion_point(class_scope:hierarchy.TechnicalData)
		private static final TechnicalData DEFAULT_INSTANCE;
		static
		{
			DEFAULT_INSTANCE = new TechnicalData();
		}

		public static TechnicalData getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static final com.google.protobuf.Parser<TechnicalData>
		PARSER = new com.google.protobuf.AbstractParser<TechnicalData>() {
			@Override
			public TechnicalData parsePartialFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
							throws InvalidProtocolBufferException {
				return new TechnicalData(input, extensionRegistry);
			}
		};

		public static com.google.protobuf.Parser<TechnicalData> parser() {
			return PARSER;
		}

		@Override
		public com.google.protobuf.Parser<TechnicalData> getParserForType() {
			return PARSER;
		}

		@Override
		public TechnicalData getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	/**
	 * <p>
	 * Protobuf type {@code hierarchy.HierarchyMessage}
	 * </p>
	 */
	public interface HierarchyMessageOrBuilder extends
			// @@protoc_insertion_point(interface_extends:hierarchy.HierarchyMessage)
			com.google.protobuf.MessageOrBuilder {


		/**
		 * <code>int64 accountNumber = 1;</code>
		 */
		long getAccountNumber();

		/**
		 * <code>.google.protobuf.Int64Value accountNumberOfAfiliateReferrer = 2;</code>
		 */
		boolean hasAccountNumberOfAfiliateReferrer();

		/**
		 * <code>.google.protobuf.Int64Value accountNumberOfAfiliateReferrer = 2;</code>
		 */
		Int64Value getAccountNumberOfAfiliateReferrer();

		/**
		 * <code>.google.protobuf.Int64Value accountNumberOfAfiliateReferrer = 2;</code>
		 */
		Int64ValueOrBuilder getAccountNumberOfAfiliateReferrerOrBuilder();

		/**
		 * <code>.google.protobuf.Int64Value accountNumberForBilling = 3;</code>
		 */
		boolean hasAccountNumberForBilling();

		/**
		 * <code>.google.protobuf.Int64Value accountNumberForBilling = 3;</code>
		 */
		Int64Value getAccountNumberForBilling();

		/**
		 * <code>.google.protobuf.Int64Value accountNumberForBilling = 3;</code>
		 */
		Int64ValueOrBuilder getAccountNumberForBillingOrBuilder();

		/**
		 * <code>.google.protobuf.Int64Value parentAccountNumber = 4;</code>
		 */
		boolean hasParentAccountNumber();

		/**
		 * <code>.google.protobuf.Int64Value parentAccountNumber = 4;</code>
		 */
		Int64Value getParentAccountNumber();

		/**
		 * <code>.google.protobuf.Int64Value parentAccountNumber = 4;</code>
		 */
		Int64ValueOrBuilder getParentAccountNumberOrBuilder();

		/**
		 * <code>.hierarchy.TechnicalData technicalData = 5;</code>
		 */
		boolean hasTechnicalData();

		/**
		 * <code>.hierarchy.TechnicalData technicalData = 5;</code>
		 */
		TechnicalData getTechnicalData();

		/**
		 * <code>.hierarchy.TechnicalData technicalData = 5;</code>
		 */
		TechnicalDataOrBuilder getTechnicalDataOrBuilder();
	}

	/**
	 * <p>
	 * Protobuf type {@code hierarchy.TechnicalData}
	 * </p>
	 */
	public interface TechnicalDataOrBuilder extends
			// @@protoc_insertion_point(interface_extends:hierarchy.TechnicalData)
			com.google.protobuf.MessageOrBuilder {


		/**
		 * <code>.google.protobuf.StringValue quoteId = 1;</code>
		 */
		boolean hasQuoteId();

		/**
		 * <code>.google.protobuf.StringValue quoteId = 1;</code>
		 */
		StringValue getQuoteId();

		/**
		 * <code>.google.protobuf.StringValue quoteId = 1;</code>
		 */
		StringValueOrBuilder getQuoteIdOrBuilder();

		/**
		 * <code>.google.protobuf.StringValue quoteProcessingDate = 2;</code>
		 */
		boolean hasQuoteProcessingDate();

		/**
		 * <code>.google.protobuf.StringValue quoteProcessingDate = 2;</code>
		 */
		StringValue getQuoteProcessingDate();

		/**
		 * <code>.google.protobuf.StringValue quoteProcessingDate = 2;</code>
		 */
		StringValueOrBuilder getQuoteProcessingDateOrBuilder();

		/**
		 * <code>string exposureTablesInsertDate = 3;</code>
		 */
		String getExposureTablesInsertDate();

		/**
		 * <code>string exposureTablesInsertDate = 3;</code>
		 */
		ByteString
		getExposureTablesInsertDateBytes();
	}

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}
}
