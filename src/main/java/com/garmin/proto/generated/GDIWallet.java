package com.garmin.proto.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GDIWallet {
    private static final Descriptors.Descriptor internal_static_GDI_Proto_Wallet_Service_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Wallet_Service_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_Wallet_TapAddCardRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Wallet_TapAddCardRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_Wallet_TapAddCardResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Wallet_TapAddCardResponse_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u000fGDIWallet.proto\u0012\u0010GDI.Proto.Wallet\"\u0091\u0001\n\u0007Service\u0012A\n\u0014tap_add_card_request\u0018\u0001 \u0001(\u000b2#.GDI.Proto.Wallet.TapAddCardRequest\u0012C\n\u0015tap_add_card_response\u0018\u0002 \u0001(\u000b2$.GDI.Proto.Wallet.TapAddCardResponse\"\u0013\n\u0011TapAddCardRequest\"}\n\u0012TapAddCardResponse\u0012;\n\u0006status\u0018\u0001 \u0001(\u000e2+.GDI.Proto.Wallet.TapAddCardResponse.Status\"*\n\u0006Status\u0012\u000b\n\u0007SUCCESS\u0010\u0001\u0012\b\n\u0004BUSY\u0010\u0002\u0012\t\n\u0005ERROR\u0010\u0003B)\n\u001acom.garmin.proto.generatedB\tGDIWalletH\u0003"}, new Descriptors.FileDescriptor[0]);
        internal_static_GDI_Proto_Wallet_Service_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
        internal_static_GDI_Proto_Wallet_Service_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_Wallet_Service_descriptor, new String[]{"TapAddCardRequest", "TapAddCardResponse"});
        internal_static_GDI_Proto_Wallet_TapAddCardRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
        internal_static_GDI_Proto_Wallet_TapAddCardRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_Wallet_TapAddCardRequest_descriptor, new String[0]);
        internal_static_GDI_Proto_Wallet_TapAddCardResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
        internal_static_GDI_Proto_Wallet_TapAddCardResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_Wallet_TapAddCardResponse_descriptor, new String[]{"Status"});
    }

    private GDIWallet() {
    }

    public static final class TapAddCardResponse extends GeneratedMessageV3 implements TapAddCardResponseOrBuilder {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int STATUS_FIELD_NUMBER = 1;
        private int status_;
        private byte memoizedIsInitialized;
        private static final TapAddCardResponse DEFAULT_INSTANCE = new TapAddCardResponse();
        
        @Deprecated
        public static final Parser<TapAddCardResponse> PARSER = new AbstractParser<TapAddCardResponse>() {
            @Override
            public TapAddCardResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = TapAddCardResponse.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                    throw invalidProtocolBufferException.setUnfinishedMessage(builder.buildPartial());
                }
                catch (UninitializedMessageException uninitializedMessageException) {
                    throw uninitializedMessageException.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                }
                catch (IOException ioException) {
                    throw new InvalidProtocolBufferException(ioException).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIWallet.internal_static_GDI_Proto_Wallet_TapAddCardResponse_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIWallet.internal_static_GDI_Proto_Wallet_TapAddCardResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(TapAddCardResponse.class, Builder.class);
        }

        @Override
        public boolean hasStatus() {
            return (this.bitField0_ & 0x1) != 0;
        }

        @Override
        public Status getStatus() {
            Status result = Status.forNumber(this.status_);
            return (result == null) ? Status.SUCCESS : result;
        }

        private TapAddCardResponse(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.status_ = 1;
            this.memoizedIsInitialized = -1;
        }

        private TapAddCardResponse() {
            this.status_ = 1;
            this.memoizedIsInitialized = -1;
        }

        @Override
        public Object newInstance(final UnusedPrivateParameter unused) {
            return new TapAddCardResponse();
        }

        public static TapAddCardResponse parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return TapAddCardResponse.PARSER.parseFrom(data);
        }

        public static TapAddCardResponse parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return TapAddCardResponse.PARSER.parseFrom(data, extensionRegistry);
        }

        public static TapAddCardResponse parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return TapAddCardResponse.PARSER.parseFrom(data);
        }

        public static TapAddCardResponse parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return TapAddCardResponse.PARSER.parseFrom(data, extensionRegistry);
        }

        public static TapAddCardResponse parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return TapAddCardResponse.PARSER.parseFrom(data);
        }

        public static TapAddCardResponse parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return TapAddCardResponse.PARSER.parseFrom(data, extensionRegistry);
        }

        public static TapAddCardResponse parseFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(TapAddCardResponse.PARSER, input);
        }

        public static TapAddCardResponse parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(TapAddCardResponse.PARSER, input, extensionRegistry);
        }

        public static TapAddCardResponse parseDelimitedFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(TapAddCardResponse.PARSER, input);
        }

        public static TapAddCardResponse parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(TapAddCardResponse.PARSER, input, extensionRegistry);
        }

        public static TapAddCardResponse parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(TapAddCardResponse.PARSER, input);
        }

        public static TapAddCardResponse parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(TapAddCardResponse.PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return TapAddCardResponse.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final TapAddCardResponse prototype) {
            return TapAddCardResponse.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return (this == TapAddCardResponse.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(final BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Parser<TapAddCardResponse> getParserForType() {
            return TapAddCardResponse.PARSER;
        }

        public static Parser<TapAddCardResponse> parser() {
            return TapAddCardResponse.PARSER;
        }

        @Override
        public TapAddCardResponse getDefaultInstanceForType() {
            return TapAddCardResponse.DEFAULT_INSTANCE;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0x0) {
                output.writeEnum(1, this.status_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0x0) {
                size += CodedOutputStream.computeEnumSize(1, this.status_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TapAddCardResponse)) {
                return super.equals(obj);
            }
            final TapAddCardResponse other = (TapAddCardResponse)obj;
            if (this.hasStatus() != other.hasStatus()) {
                return false;
            }
            if (this.hasStatus() && this.status_ != other.status_) {
                return false;
            }
            return this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = 779;
            hash = hash + getDescriptor().hashCode();
            if (this.hasStatus()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + this.status_;
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            return this.memoizedHashCode = hash;
        }

        public static TapAddCardResponse getDefaultInstance() {
            return TapAddCardResponse.DEFAULT_INSTANCE;
        }

        public enum Status implements ProtocolMessageEnum {

            SUCCESS(1),
            BUSY(2),
            ERROR(3);

            public static final int SUCCESS_VALUE = 1;
            public static final int BUSY_VALUE = 2;
            public static final int ERROR_VALUE = 3;
            private final int value;
            private static final Internal.EnumLiteMap<Status> internalValueMap;
            private static final Status[] VALUES;

            @Deprecated
            public static Status valueOf(final int value) {
                return forNumber(value);
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(this.ordinal());
            }

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return TapAddCardResponse.getDescriptor().getEnumTypes().get(0);
            }

            public static Status forNumber(final int value) {
                switch (value) {
                    case 1: {
                        return Status.SUCCESS;
                    }
                    case 2: {
                        return Status.BUSY;
                    }
                    case 3: {
                        return Status.ERROR;
                    }
                    default: {
                        return null;
                    }
                }
            }

            public static Internal.EnumLiteMap<Status> internalGetValueMap() {
                return Status.internalValueMap;
            }

            public static Status valueOf(final Descriptors.EnumValueDescriptor valueDescriptor) {
                if (valueDescriptor.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                return Status.VALUES[valueDescriptor.getIndex()];
            }

            private Status(final int value) {
                this.value = value;
            }

            static {
                internalValueMap = new Internal.EnumLiteMap<Status>() {
                    @Override
                    public Status findValueByNumber(final int number) {
                        return Status.forNumber(number);
                    }
                };
                VALUES = values();
            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TapAddCardResponseOrBuilder {
            private int bitField0_;
            private int status_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIWallet.internal_static_GDI_Proto_Wallet_TapAddCardResponse_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIWallet.internal_static_GDI_Proto_Wallet_TapAddCardResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(TapAddCardResponse.class, Builder.class);
            }

            @Override
            public boolean hasStatus() {
                return (this.bitField0_ & 0x1) != 0x0;
            }

            @Override
            public Status getStatus() {
                final Status result = Status.forNumber(this.status_);
                return (result == null) ? Status.SUCCESS : result;
            }

            public Builder setStatus(final Status value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x1;
                this.status_ = value.getNumber();
                this.onChanged();
                return this;
            }

            public Builder clearStatus() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.status_ = 1;
                this.onChanged();
                return this;
            }

            private Builder() {
                this.status_ = 1;
            }

            private Builder(final BuilderParent parent) {
                super(parent);
                this.status_ = 1;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.status_ = 1;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIWallet.internal_static_GDI_Proto_Wallet_TapAddCardResponse_descriptor;
            }

            @Override
            public TapAddCardResponse getDefaultInstanceForType() {
                return TapAddCardResponse.getDefaultInstance();
            }

            @Override
            public TapAddCardResponse build() {
                final TapAddCardResponse result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public TapAddCardResponse buildPartial() {
                final TapAddCardResponse result = new TapAddCardResponse(this);
                if (this.bitField0_ != 0) {
                    this.buildPartial0(result);
                }
                this.onBuilt();
                return result;
            }

            private void buildPartial0(final TapAddCardResponse result) {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) != 0x0) {
                    result.status_ = this.status_;
                    to_bitField0_ |= 0x1;
                }
                result.bitField0_ |= to_bitField0_;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof TapAddCardResponse) {
                    return this.mergeFrom((TapAddCardResponse)other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(final TapAddCardResponse other) {
                if (other == TapAddCardResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStatus()) {
                    this.setStatus(other.getStatus());
                }
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        final int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                done = true;
                                continue;
                            }
                            case 8: {
                                final int rawValue = input.readEnum();
                                if (Status.forNumber(rawValue) == null) {
                                    this.mergeUnknownVarintField(1, rawValue);
                                    continue;
                                }
                                this.status_ = rawValue;
                                this.bitField0_ |= 0x1;
                                continue;
                            }
                            default: {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                    continue;
                                }
                                continue;
                            }
                        }
                    }
                }
                catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                }
                finally {
                    this.onChanged();
                }
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface TapAddCardResponseOrBuilder extends MessageOrBuilder {
        boolean hasStatus();

        TapAddCardResponse.Status getStatus();
    }

    public static final class TapAddCardRequest extends GeneratedMessageV3 implements TapAddCardRequestOrBuilder {
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized;
        private static final TapAddCardRequest DEFAULT_INSTANCE;
        
        @Deprecated
        public static final Parser<TapAddCardRequest> PARSER;

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIWallet.internal_static_GDI_Proto_Wallet_TapAddCardRequest_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIWallet.internal_static_GDI_Proto_Wallet_TapAddCardRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(TapAddCardRequest.class, Builder.class);
        }

        private TapAddCardRequest(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private TapAddCardRequest() {
            this.memoizedIsInitialized = -1;
        }

        @Override
        public Object newInstance(final UnusedPrivateParameter unused) {
            return new TapAddCardRequest();
        }

        public static TapAddCardRequest parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return TapAddCardRequest.PARSER.parseFrom(data);
        }

        public static TapAddCardRequest parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return TapAddCardRequest.PARSER.parseFrom(data, extensionRegistry);
        }

        public static TapAddCardRequest parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return TapAddCardRequest.PARSER.parseFrom(data);
        }

        public static TapAddCardRequest parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return TapAddCardRequest.PARSER.parseFrom(data, extensionRegistry);
        }

        public static TapAddCardRequest parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return TapAddCardRequest.PARSER.parseFrom(data);
        }

        public static TapAddCardRequest parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return TapAddCardRequest.PARSER.parseFrom(data, extensionRegistry);
        }

        public static TapAddCardRequest parseFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(TapAddCardRequest.PARSER, input);
        }

        public static TapAddCardRequest parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(TapAddCardRequest.PARSER, input, extensionRegistry);
        }

        public static TapAddCardRequest parseDelimitedFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(TapAddCardRequest.PARSER, input);
        }

        public static TapAddCardRequest parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(TapAddCardRequest.PARSER, input, extensionRegistry);
        }

        public static TapAddCardRequest parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(TapAddCardRequest.PARSER, input);
        }

        public static TapAddCardRequest parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(TapAddCardRequest.PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return TapAddCardRequest.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final TapAddCardRequest prototype) {
            return TapAddCardRequest.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return (this == TapAddCardRequest.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(final BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Parser<TapAddCardRequest> getParserForType() {
            return TapAddCardRequest.PARSER;
        }

        public static Parser<TapAddCardRequest> parser() {
            return TapAddCardRequest.PARSER;
        }

        @Override
        public TapAddCardRequest getDefaultInstanceForType() {
            return TapAddCardRequest.DEFAULT_INSTANCE;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TapAddCardRequest)) {
                return super.equals(obj);
            }
            final TapAddCardRequest other = (TapAddCardRequest)obj;
            return this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = 779;
            hash = hash + getDescriptor().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            return this.memoizedHashCode = hash;
        }

        public static TapAddCardRequest getDefaultInstance() {
            return TapAddCardRequest.DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new TapAddCardRequest();
            PARSER = new AbstractParser<TapAddCardRequest>() {
                @Override
                public TapAddCardRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    final Builder builder = TapAddCardRequest.newBuilder();
                    try {
                        builder.mergeFrom(input, extensionRegistry);
                    }
                    catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                        throw invalidProtocolBufferException.setUnfinishedMessage(builder.buildPartial());
                    }
                    catch (UninitializedMessageException uninitializedMessageException) {
                        throw uninitializedMessageException.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    }
                    catch (IOException ioException) {
                        throw new InvalidProtocolBufferException(ioException).setUnfinishedMessage(builder.buildPartial());
                    }
                    return builder.buildPartial();
                }
            };
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TapAddCardRequestOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return GDIWallet.internal_static_GDI_Proto_Wallet_TapAddCardRequest_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIWallet.internal_static_GDI_Proto_Wallet_TapAddCardRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(TapAddCardRequest.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(final BuilderParent parent) {
                super(parent);
            }

            @Override
            public Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIWallet.internal_static_GDI_Proto_Wallet_TapAddCardRequest_descriptor;
            }

            @Override
            public TapAddCardRequest getDefaultInstanceForType() {
                return TapAddCardRequest.getDefaultInstance();
            }

            @Override
            public TapAddCardRequest build() {
                final TapAddCardRequest result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public TapAddCardRequest buildPartial() {
                final TapAddCardRequest result = new TapAddCardRequest(this);
                this.onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof TapAddCardRequest) {
                    return this.mergeFrom((TapAddCardRequest)other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(final TapAddCardRequest other) {
                if (other == TapAddCardRequest.getDefaultInstance()) {
                    return this;
                }
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        final int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                done = true;
                                continue;
                            }
                            default: {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                    continue;
                                }
                                continue;
                            }
                        }
                    }
                }
                catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                }
                finally {
                    this.onChanged();
                }
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface TapAddCardRequestOrBuilder extends MessageOrBuilder {
    }

    public static final class Service extends GeneratedMessageV3 implements ServiceOrBuilder {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int TAP_ADD_CARD_REQUEST_FIELD_NUMBER = 1;
        private TapAddCardRequest tapAddCardRequest_;
        public static final int TAP_ADD_CARD_RESPONSE_FIELD_NUMBER = 2;
        private TapAddCardResponse tapAddCardResponse_;
        private byte memoizedIsInitialized;
        private static final Service DEFAULT_INSTANCE = new Service();
        
        @Deprecated
        public static final Parser<Service> PARSER = new AbstractParser<Service>() {
            @Override
            public Service parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                final Builder builder = Service.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                    throw invalidProtocolBufferException.setUnfinishedMessage(builder.buildPartial());
                }
                catch (UninitializedMessageException uninitializedMessageException) {
                    throw uninitializedMessageException.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                }
                catch (IOException ioException) {
                    throw new InvalidProtocolBufferException(ioException).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIWallet.internal_static_GDI_Proto_Wallet_Service_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIWallet.internal_static_GDI_Proto_Wallet_Service_fieldAccessorTable.ensureFieldAccessorsInitialized(Service.class, Builder.class);
        }

        @Override
        public boolean hasTapAddCardRequest() {
            return (this.bitField0_ & 0x1) != 0x0;
        }

        @Override
        public TapAddCardRequest getTapAddCardRequest() {
            return (this.tapAddCardRequest_ == null) ? TapAddCardRequest.getDefaultInstance() : this.tapAddCardRequest_;
        }

        @Override
        public TapAddCardRequestOrBuilder getTapAddCardRequestOrBuilder() {
            return (this.tapAddCardRequest_ == null) ? TapAddCardRequest.getDefaultInstance() : this.tapAddCardRequest_;
        }

        @Override
        public boolean hasTapAddCardResponse() {
            return (this.bitField0_ & 0x2) != 0x0;
        }

        @Override
        public TapAddCardResponse getTapAddCardResponse() {
            return (this.tapAddCardResponse_ == null) ? TapAddCardResponse.getDefaultInstance() : this.tapAddCardResponse_;
        }

        @Override
        public TapAddCardResponseOrBuilder getTapAddCardResponseOrBuilder() {
            return (this.tapAddCardResponse_ == null) ? TapAddCardResponse.getDefaultInstance() : this.tapAddCardResponse_;
        }

        private Service(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private Service() {
            this.memoizedIsInitialized = -1;
        }

        @Override
        public Object newInstance(final UnusedPrivateParameter unused) {
            return new Service();
        }

        public static Service parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return Service.PARSER.parseFrom(data);
        }

        public static Service parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return Service.PARSER.parseFrom(data, extensionRegistry);
        }

        public static Service parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return Service.PARSER.parseFrom(data);
        }

        public static Service parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return Service.PARSER.parseFrom(data, extensionRegistry);
        }

        public static Service parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return Service.PARSER.parseFrom(data);
        }

        public static Service parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return Service.PARSER.parseFrom(data, extensionRegistry);
        }

        public static Service parseFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(Service.PARSER, input);
        }

        public static Service parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(Service.PARSER, input, extensionRegistry);
        }

        public static Service parseDelimitedFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(Service.PARSER, input);
        }

        public static Service parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(Service.PARSER, input, extensionRegistry);
        }

        public static Service parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(Service.PARSER, input);
        }

        public static Service parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(Service.PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return Service.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final Service prototype) {
            return Service.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return (this == Service.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(final BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Parser<Service> getParserForType() {
            return Service.PARSER;
        }

        public static Parser<Service> parser() {
            return Service.PARSER;
        }

        @Override
        public Service getDefaultInstanceForType() {
            return Service.DEFAULT_INSTANCE;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0x0) {
                output.writeMessage(1, this.getTapAddCardRequest());
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                output.writeMessage(2, this.getTapAddCardResponse());
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0x0) {
                size += CodedOutputStream.computeMessageSize(1, this.getTapAddCardRequest());
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                size += CodedOutputStream.computeMessageSize(2, this.getTapAddCardResponse());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Service)) {
                return super.equals(obj);
            }
            final Service other = (Service)obj;
            if (this.hasTapAddCardRequest() != other.hasTapAddCardRequest()) {
                return false;
            }
            if (this.hasTapAddCardRequest() && !this.getTapAddCardRequest().equals(other.getTapAddCardRequest())) {
                return false;
            }
            if (this.hasTapAddCardResponse() != other.hasTapAddCardResponse()) {
                return false;
            }
            if (this.hasTapAddCardResponse() && !this.getTapAddCardResponse().equals(other.getTapAddCardResponse())) {
                return false;
            }
            return this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = 779;
            hash = hash + getDescriptor().hashCode();
            if (this.hasTapAddCardRequest()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getTapAddCardRequest().hashCode();
            }
            if (this.hasTapAddCardResponse()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getTapAddCardResponse().hashCode();
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            return this.memoizedHashCode = hash;
        }

        public static Service getDefaultInstance() {
            return Service.DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ServiceOrBuilder {
            private int bitField0_;
            private TapAddCardRequest tapAddCardRequest_;
            private SingleFieldBuilderV3<TapAddCardRequest, TapAddCardRequest.Builder, TapAddCardRequestOrBuilder> tapAddCardRequestBuilder_;
            private TapAddCardResponse tapAddCardResponse_;
            private SingleFieldBuilderV3<TapAddCardResponse, TapAddCardResponse.Builder, TapAddCardResponseOrBuilder> tapAddCardResponseBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIWallet.internal_static_GDI_Proto_Wallet_Service_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIWallet.internal_static_GDI_Proto_Wallet_Service_fieldAccessorTable.ensureFieldAccessorsInitialized(Service.class, Builder.class);
            }

            @Override
            public boolean hasTapAddCardRequest() {
                return (this.bitField0_ & 0x1) != 0x0;
            }

            @Override
            public TapAddCardRequest getTapAddCardRequest() {
                if (this.tapAddCardRequestBuilder_ == null) {
                    return (this.tapAddCardRequest_ == null) ? TapAddCardRequest.getDefaultInstance() : this.tapAddCardRequest_;
                }
                return this.tapAddCardRequestBuilder_.getMessage();
            }

            public Builder setTapAddCardRequest(final TapAddCardRequest value) {
                if (this.tapAddCardRequestBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.tapAddCardRequest_ = value;
                }
                else {
                    this.tapAddCardRequestBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x1;
                this.onChanged();
                return this;
            }

            public Builder setTapAddCardRequest(final TapAddCardRequest.Builder builderForValue) {
                if (this.tapAddCardRequestBuilder_ == null) {
                    this.tapAddCardRequest_ = builderForValue.build();
                }
                else {
                    this.tapAddCardRequestBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x1;
                this.onChanged();
                return this;
            }

            public Builder mergeTapAddCardRequest(final TapAddCardRequest value) {
                if (this.tapAddCardRequestBuilder_ == null) {
                    if ((this.bitField0_ & 0x1) != 0x0 && this.tapAddCardRequest_ != null && this.tapAddCardRequest_ != TapAddCardRequest.getDefaultInstance()) {
                        this.getTapAddCardRequestBuilder().mergeFrom(value);
                    }
                    else {
                        this.tapAddCardRequest_ = value;
                    }
                }
                else {
                    this.tapAddCardRequestBuilder_.mergeFrom(value);
                }
                if (this.tapAddCardRequest_ != null) {
                    this.bitField0_ |= 0x1;
                    this.onChanged();
                }
                return this;
            }

            public Builder clearTapAddCardRequest() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.tapAddCardRequest_ = null;
                if (this.tapAddCardRequestBuilder_ != null) {
                    this.tapAddCardRequestBuilder_.dispose();
                    this.tapAddCardRequestBuilder_ = null;
                }
                this.onChanged();
                return this;
            }

            public TapAddCardRequest.Builder getTapAddCardRequestBuilder() {
                this.bitField0_ |= 0x1;
                this.onChanged();
                return this.getTapAddCardRequestFieldBuilder().getBuilder();
            }

            @Override
            public TapAddCardRequestOrBuilder getTapAddCardRequestOrBuilder() {
                if (this.tapAddCardRequestBuilder_ != null) {
                    return this.tapAddCardRequestBuilder_.getMessageOrBuilder();
                }
                return (this.tapAddCardRequest_ == null) ? TapAddCardRequest.getDefaultInstance() : this.tapAddCardRequest_;
            }

            private SingleFieldBuilderV3<TapAddCardRequest, TapAddCardRequest.Builder, TapAddCardRequestOrBuilder> getTapAddCardRequestFieldBuilder() {
                if (this.tapAddCardRequestBuilder_ == null) {
                    this.tapAddCardRequestBuilder_ = new SingleFieldBuilderV3<TapAddCardRequest, TapAddCardRequest.Builder, TapAddCardRequestOrBuilder>(this.getTapAddCardRequest(), this.getParentForChildren(), this.isClean());
                    this.tapAddCardRequest_ = null;
                }
                return this.tapAddCardRequestBuilder_;
            }

            @Override
            public boolean hasTapAddCardResponse() {
                return (this.bitField0_ & 0x2) != 0x0;
            }

            @Override
            public TapAddCardResponse getTapAddCardResponse() {
                if (this.tapAddCardResponseBuilder_ == null) {
                    return (this.tapAddCardResponse_ == null) ? TapAddCardResponse.getDefaultInstance() : this.tapAddCardResponse_;
                }
                return this.tapAddCardResponseBuilder_.getMessage();
            }

            public Builder setTapAddCardResponse(final TapAddCardResponse value) {
                if (this.tapAddCardResponseBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.tapAddCardResponse_ = value;
                }
                else {
                    this.tapAddCardResponseBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x2;
                this.onChanged();
                return this;
            }

            public Builder setTapAddCardResponse(final TapAddCardResponse.Builder builderForValue) {
                if (this.tapAddCardResponseBuilder_ == null) {
                    this.tapAddCardResponse_ = builderForValue.build();
                }
                else {
                    this.tapAddCardResponseBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x2;
                this.onChanged();
                return this;
            }

            public Builder mergeTapAddCardResponse(final TapAddCardResponse value) {
                if (this.tapAddCardResponseBuilder_ == null) {
                    if ((this.bitField0_ & 0x2) != 0x0 && this.tapAddCardResponse_ != null && this.tapAddCardResponse_ != TapAddCardResponse.getDefaultInstance()) {
                        this.getTapAddCardResponseBuilder().mergeFrom(value);
                    }
                    else {
                        this.tapAddCardResponse_ = value;
                    }
                }
                else {
                    this.tapAddCardResponseBuilder_.mergeFrom(value);
                }
                if (this.tapAddCardResponse_ != null) {
                    this.bitField0_ |= 0x2;
                    this.onChanged();
                }
                return this;
            }

            public Builder clearTapAddCardResponse() {
                this.bitField0_ &= 0xFFFFFFFD;
                this.tapAddCardResponse_ = null;
                if (this.tapAddCardResponseBuilder_ != null) {
                    this.tapAddCardResponseBuilder_.dispose();
                    this.tapAddCardResponseBuilder_ = null;
                }
                this.onChanged();
                return this;
            }

            public TapAddCardResponse.Builder getTapAddCardResponseBuilder() {
                this.bitField0_ |= 0x2;
                this.onChanged();
                return this.getTapAddCardResponseFieldBuilder().getBuilder();
            }

            @Override
            public TapAddCardResponseOrBuilder getTapAddCardResponseOrBuilder() {
                if (this.tapAddCardResponseBuilder_ != null) {
                    return this.tapAddCardResponseBuilder_.getMessageOrBuilder();
                }
                return (this.tapAddCardResponse_ == null) ? TapAddCardResponse.getDefaultInstance() : this.tapAddCardResponse_;
            }

            private SingleFieldBuilderV3<TapAddCardResponse, TapAddCardResponse.Builder, TapAddCardResponseOrBuilder> getTapAddCardResponseFieldBuilder() {
                if (this.tapAddCardResponseBuilder_ == null) {
                    this.tapAddCardResponseBuilder_ = new SingleFieldBuilderV3<TapAddCardResponse, TapAddCardResponse.Builder, TapAddCardResponseOrBuilder>(this.getTapAddCardResponse(), this.getParentForChildren(), this.isClean());
                    this.tapAddCardResponse_ = null;
                }
                return this.tapAddCardResponseBuilder_;
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(final BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getTapAddCardRequestFieldBuilder();
                    this.getTapAddCardResponseFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.tapAddCardRequest_ = null;
                if (this.tapAddCardRequestBuilder_ != null) {
                    this.tapAddCardRequestBuilder_.dispose();
                    this.tapAddCardRequestBuilder_ = null;
                }
                this.tapAddCardResponse_ = null;
                if (this.tapAddCardResponseBuilder_ != null) {
                    this.tapAddCardResponseBuilder_.dispose();
                    this.tapAddCardResponseBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIWallet.internal_static_GDI_Proto_Wallet_Service_descriptor;
            }

            @Override
            public Service getDefaultInstanceForType() {
                return Service.getDefaultInstance();
            }

            @Override
            public Service build() {
                final Service result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Service buildPartial() {
                final Service result = new Service(this);
                if (this.bitField0_ != 0) {
                    this.buildPartial0(result);
                }
                this.onBuilt();
                return result;
            }

            private void buildPartial0(final Service result) {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) != 0x0) {
                    result.tapAddCardRequest_ = (this.tapAddCardRequestBuilder_ == null) ? this.tapAddCardRequest_ : this.tapAddCardRequestBuilder_.build();
                    to_bitField0_ |= 0x1;
                }
                if ((from_bitField0_ & 0x2) != 0x0) {
                    result.tapAddCardResponse_ = (this.tapAddCardResponseBuilder_ == null) ? this.tapAddCardResponse_ : this.tapAddCardResponseBuilder_.build();
                    to_bitField0_ |= 0x2;
                }
                result.bitField0_ |= to_bitField0_;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof Service) {
                    return this.mergeFrom((Service)other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(final Service other) {
                if (other == Service.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTapAddCardRequest()) {
                    this.mergeTapAddCardRequest(other.getTapAddCardRequest());
                }
                if (other.hasTapAddCardResponse()) {
                    this.mergeTapAddCardResponse(other.getTapAddCardResponse());
                }
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        final int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                done = true;
                                continue;
                            }
                            case 10: {
                                input.readMessage(this.getTapAddCardRequestFieldBuilder().getBuilder(), extensionRegistry);
                                this.bitField0_ |= 0x1;
                                continue;
                            }
                            case 18: {
                                input.readMessage(this.getTapAddCardResponseFieldBuilder().getBuilder(), extensionRegistry);
                                this.bitField0_ |= 0x2;
                                continue;
                            }
                            default: {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                    continue;
                                }
                                continue;
                            }
                        }
                    }
                }
                catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                }
                finally {
                    this.onChanged();
                }
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface ServiceOrBuilder extends MessageOrBuilder {
        boolean hasTapAddCardRequest();

        TapAddCardRequest getTapAddCardRequest();

        TapAddCardRequestOrBuilder getTapAddCardRequestOrBuilder();

        boolean hasTapAddCardResponse();

        TapAddCardResponse getTapAddCardResponse();

        TapAddCardResponseOrBuilder getTapAddCardResponseOrBuilder();
    }
}
