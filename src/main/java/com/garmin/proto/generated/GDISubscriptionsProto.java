package com.garmin.proto.generated;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GDISubscriptionsProto {

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0016GDISubscriptions.proto\u0012\u0017GDI.Proto.Subscriptions\"z\n\u0013SubscriptionService\u0012c\n customerSubscriptionNotification\u0018\u0001 \u0001(\u000b29.GDI.Proto.Subscriptions.CustomerSubscriptionNotification\"\"\n CustomerSubscriptionNotificationB5\n\u001acom.garmin.proto.generatedB\u0015GDISubscriptionsProtoH\u0003"}, new Descriptors.FileDescriptor[0]);

    private static Descriptors.Descriptor internal_static_GDI_Proto_Subscriptions_SubscriptionService_descriptor = getDescriptor().getMessageTypes().get(0);

    private static GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Subscriptions_SubscriptionService_fieldAccessorTable;

    private static Descriptors.Descriptor internal_static_GDI_Proto_Subscriptions_CustomerSubscriptionNotification_descriptor = getDescriptor().getMessageTypes().get(1);

    private static GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Subscriptions_CustomerSubscriptionNotification_fieldAccessorTable;

    private GDISubscriptionsProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    static {
        internal_static_GDI_Proto_Subscriptions_SubscriptionService_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_Subscriptions_SubscriptionService_descriptor, new String[]{"CustomerSubscriptionNotification"});
        internal_static_GDI_Proto_Subscriptions_CustomerSubscriptionNotification_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_Subscriptions_CustomerSubscriptionNotification_descriptor, new String[0]);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static Descriptors.Descriptor getCustomerSubscriptionNotificationDescriptor() {
        return internal_static_GDI_Proto_Subscriptions_CustomerSubscriptionNotification_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getCustomerSubscriptionNotificationFieldAccessorTable() {
        return internal_static_GDI_Proto_Subscriptions_CustomerSubscriptionNotification_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getSubscriptionServiceDescriptor() {
        return internal_static_GDI_Proto_Subscriptions_SubscriptionService_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getSubscriptionServiceFieldAccessorTable() {
        return internal_static_GDI_Proto_Subscriptions_SubscriptionService_fieldAccessorTable;
    }

    public static final class CustomerSubscriptionNotification extends GeneratedMessageV3 implements CustomerSubscriptionNotificationOrBuilder {
        private static final CustomerSubscriptionNotification DEFAULT_INSTANCE = new CustomerSubscriptionNotification();
        @Deprecated
        public static final Parser<CustomerSubscriptionNotification> PARSER = new AbstractParser<CustomerSubscriptionNotification>() {

            @Override
            public CustomerSubscriptionNotification parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder newBuilder = CustomerSubscriptionNotification.newBuilder();
                try {
                    newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return newBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(newBuilder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(newBuilder.buildPartial());
                }
            }
        };
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;

        private CustomerSubscriptionNotification() {
            this.memoizedIsInitialized = -1;
        }

        public CustomerSubscriptionNotification(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        private CustomerSubscriptionNotification(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public static CustomerSubscriptionNotification getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDISubscriptionsProto.getCustomerSubscriptionNotificationDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CustomerSubscriptionNotification customerSubscriptionNotification) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(customerSubscriptionNotification);
        }

        public static CustomerSubscriptionNotification parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static CustomerSubscriptionNotification parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static CustomerSubscriptionNotification parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static CustomerSubscriptionNotification parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static CustomerSubscriptionNotification parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static CustomerSubscriptionNotification parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static CustomerSubscriptionNotification parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static CustomerSubscriptionNotification parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static CustomerSubscriptionNotification parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static CustomerSubscriptionNotification parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static CustomerSubscriptionNotification parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static CustomerSubscriptionNotification parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static Parser<CustomerSubscriptionNotification> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CustomerSubscriptionNotification)) {
                return super.equals(obj);
            }
            return getUnknownFields().equals(((CustomerSubscriptionNotification) obj).getUnknownFields());
        }

        @Override
        public CustomerSubscriptionNotification getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<CustomerSubscriptionNotification> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int serializedSize = getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getUnknownFields().hashCode() + ((getDescriptor().hashCode() + 779) * 29);
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISubscriptionsProto.internal_static_GDI_Proto_Subscriptions_CustomerSubscriptionNotification_fieldAccessorTable.ensureFieldAccessorsInitialized(CustomerSubscriptionNotification.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent, 0);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new CustomerSubscriptionNotification();
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder(0);
            }
            return new Builder(0).mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getUnknownFields().writeTo(codedOutputStream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CustomerSubscriptionNotificationOrBuilder {
            private Builder() {
            }

            // The int argument is not used.
            public Builder(int i) {
                this();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
            }

            // The int argument is not used.
            public Builder(GeneratedMessageV3.BuilderParent builderParent, int i) {
                this(builderParent);
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDISubscriptionsProto.getCustomerSubscriptionNotificationDescriptor();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public CustomerSubscriptionNotification build() {
                CustomerSubscriptionNotification buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            @Override
            public CustomerSubscriptionNotification buildPartial() {
                CustomerSubscriptionNotification customerSubscriptionNotification = new CustomerSubscriptionNotification(this);
                onBuilt();
                return customerSubscriptionNotification;
            }

            @Override
            public Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public CustomerSubscriptionNotification getDefaultInstanceForType() {
                return CustomerSubscriptionNotification.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDISubscriptionsProto.getCustomerSubscriptionNotificationDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISubscriptionsProto.internal_static_GDI_Proto_Subscriptions_CustomerSubscriptionNotification_fieldAccessorTable.ensureFieldAccessorsInitialized(CustomerSubscriptionNotification.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof CustomerSubscriptionNotification) {
                    return mergeFrom((CustomerSubscriptionNotification) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(CustomerSubscriptionNotification customerSubscriptionNotification) {
                if (customerSubscriptionNotification == CustomerSubscriptionNotification.getDefaultInstance()) {
                    return this;
                }
                mergeUnknownFields(customerSubscriptionNotification.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0 || !parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable t) {
                        onChanged();
                        throw t;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }
        }
    }

    public interface CustomerSubscriptionNotificationOrBuilder extends MessageOrBuilder {
    }

    public static final class SubscriptionService extends GeneratedMessageV3 implements SubscriptionServiceOrBuilder {
        public static final int CUSTOMERSUBSCRIPTIONNOTIFICATION_FIELD_NUMBER = 1;
        private static final SubscriptionService DEFAULT_INSTANCE = new SubscriptionService();
        @Deprecated
        public static final Parser<SubscriptionService> PARSER = new AbstractParser<SubscriptionService>() {

            @Override
            public SubscriptionService parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder newBuilder = SubscriptionService.newBuilder();
                try {
                    newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return newBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(newBuilder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(newBuilder.buildPartial());
                }
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private CustomerSubscriptionNotification customerSubscriptionNotification_;
        private byte memoizedIsInitialized;

        private SubscriptionService() {
            this.memoizedIsInitialized = -1;
        }

        public SubscriptionService(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        private SubscriptionService(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public static SubscriptionService getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDISubscriptionsProto.getSubscriptionServiceDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SubscriptionService subscriptionService) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(subscriptionService);
        }

        public static SubscriptionService parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static SubscriptionService parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static SubscriptionService parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static SubscriptionService parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static SubscriptionService parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static SubscriptionService parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static SubscriptionService parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static SubscriptionService parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static SubscriptionService parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static SubscriptionService parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static SubscriptionService parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static SubscriptionService parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static Parser<SubscriptionService> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SubscriptionService)) {
                return super.equals(obj);
            }
            SubscriptionService subscriptionService = (SubscriptionService) obj;
            if (hasCustomerSubscriptionNotification() != subscriptionService.hasCustomerSubscriptionNotification()) {
                return false;
            }
            if ((!hasCustomerSubscriptionNotification() || getCustomerSubscriptionNotification().equals(subscriptionService.getCustomerSubscriptionNotification())) && getUnknownFields().equals(subscriptionService.getUnknownFields())) {
                return true;
            }
            return false;
        }

        @Override
        public CustomerSubscriptionNotification getCustomerSubscriptionNotification() {
            CustomerSubscriptionNotification customerSubscriptionNotification = this.customerSubscriptionNotification_;
            return customerSubscriptionNotification == null ? CustomerSubscriptionNotification.getDefaultInstance() : customerSubscriptionNotification;
        }

        @Override
        public CustomerSubscriptionNotificationOrBuilder getCustomerSubscriptionNotificationOrBuilder() {
            CustomerSubscriptionNotification customerSubscriptionNotification = this.customerSubscriptionNotification_;
            return customerSubscriptionNotification == null ? CustomerSubscriptionNotification.getDefaultInstance() : customerSubscriptionNotification;
        }

        @Override
        public SubscriptionService getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<SubscriptionService> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeMessageSize = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeMessageSize(1, getCustomerSubscriptionNotification()) + 0 : 0;
            int serializedSize = getUnknownFields().getSerializedSize() + computeMessageSize;
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean hasCustomerSubscriptionNotification() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasCustomerSubscriptionNotification()) {
                // mixes in field number 1 before the field's own hash
                hashCode = (((hashCode * 37) + 1) * 53) + getCustomerSubscriptionNotification().hashCode();
            }
            int hashCode2 = getUnknownFields().hashCode() + ((hashCode * 29) + 0);
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISubscriptionsProto.internal_static_GDI_Proto_Subscriptions_SubscriptionService_fieldAccessorTable.ensureFieldAccessorsInitialized(SubscriptionService.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent, 0);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new SubscriptionService();
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder(0);
            }
            return new Builder(0).mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getCustomerSubscriptionNotification());
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SubscriptionServiceOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<CustomerSubscriptionNotification, CustomerSubscriptionNotification.Builder, CustomerSubscriptionNotificationOrBuilder> customerSubscriptionNotificationBuilder_;
            private CustomerSubscriptionNotification customerSubscriptionNotification_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            // The int argument is not used.
            public Builder(int i) {
                this();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            // The int argument is not used.
            public Builder(GeneratedMessageV3.BuilderParent builderParent, int i) {
                this(builderParent);
            }

            private void buildPartial0(SubscriptionService subscriptionService) {
                int i;
                int i2 = this.bitField0_;
                if ((i2 & 1) != 0) {
                    SingleFieldBuilderV3<CustomerSubscriptionNotification, CustomerSubscriptionNotification.Builder, CustomerSubscriptionNotificationOrBuilder> singleFieldBuilderV3 = this.customerSubscriptionNotificationBuilder_;
                    subscriptionService.customerSubscriptionNotification_ = singleFieldBuilderV3 == null ? this.customerSubscriptionNotification_ : singleFieldBuilderV3.build();
                    i = 1;
                } else {
                    i = 0;
                }
                subscriptionService.bitField0_ |= i;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDISubscriptionsProto.getSubscriptionServiceDescriptor();
            }

            private SingleFieldBuilderV3<CustomerSubscriptionNotification, CustomerSubscriptionNotification.Builder, CustomerSubscriptionNotificationOrBuilder> getCustomerSubscriptionNotificationFieldBuilder() {
                if (this.customerSubscriptionNotificationBuilder_ == null) {
                    this.customerSubscriptionNotificationBuilder_ = new SingleFieldBuilderV3<>(getCustomerSubscriptionNotification(), getParentForChildren(), isClean());
                    this.customerSubscriptionNotification_ = null;
                }
                return this.customerSubscriptionNotificationBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getCustomerSubscriptionNotificationFieldBuilder();
                }
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public SubscriptionService build() {
                SubscriptionService buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            @Override
            public SubscriptionService buildPartial() {
                SubscriptionService subscriptionService = new SubscriptionService(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(subscriptionService);
                }
                onBuilt();
                return subscriptionService;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.customerSubscriptionNotification_ = null;
                SingleFieldBuilderV3<CustomerSubscriptionNotification, CustomerSubscriptionNotification.Builder, CustomerSubscriptionNotificationOrBuilder> singleFieldBuilderV3 = this.customerSubscriptionNotificationBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.customerSubscriptionNotificationBuilder_ = null;
                }
                return this;
            }

            public Builder clearCustomerSubscriptionNotification() {
                this.bitField0_ &= -2;
                this.customerSubscriptionNotification_ = null;
                SingleFieldBuilderV3<CustomerSubscriptionNotification, CustomerSubscriptionNotification.Builder, CustomerSubscriptionNotificationOrBuilder> singleFieldBuilderV3 = this.customerSubscriptionNotificationBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.customerSubscriptionNotificationBuilder_ = null;
                }
                onChanged();
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public CustomerSubscriptionNotification getCustomerSubscriptionNotification() {
                SingleFieldBuilderV3<CustomerSubscriptionNotification, CustomerSubscriptionNotification.Builder, CustomerSubscriptionNotificationOrBuilder> singleFieldBuilderV3 = this.customerSubscriptionNotificationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    CustomerSubscriptionNotification customerSubscriptionNotification = this.customerSubscriptionNotification_;
                    return customerSubscriptionNotification == null ? CustomerSubscriptionNotification.getDefaultInstance() : customerSubscriptionNotification;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public CustomerSubscriptionNotification.Builder getCustomerSubscriptionNotificationBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getCustomerSubscriptionNotificationFieldBuilder().getBuilder();
            }

            @Override
            public CustomerSubscriptionNotificationOrBuilder getCustomerSubscriptionNotificationOrBuilder() {
                SingleFieldBuilderV3<CustomerSubscriptionNotification, CustomerSubscriptionNotification.Builder, CustomerSubscriptionNotificationOrBuilder> singleFieldBuilderV3 = this.customerSubscriptionNotificationBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                CustomerSubscriptionNotification customerSubscriptionNotification = this.customerSubscriptionNotification_;
                return customerSubscriptionNotification == null ? CustomerSubscriptionNotification.getDefaultInstance() : customerSubscriptionNotification;
            }

            @Override
            public SubscriptionService getDefaultInstanceForType() {
                return SubscriptionService.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDISubscriptionsProto.getSubscriptionServiceDescriptor();
            }

            @Override
            public boolean hasCustomerSubscriptionNotification() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISubscriptionsProto.internal_static_GDI_Proto_Subscriptions_SubscriptionService_fieldAccessorTable.ensureFieldAccessorsInitialized(SubscriptionService.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof SubscriptionService) {
                    return mergeFrom((SubscriptionService) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag != 10) {
                                if (!parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                    done = true;
                                }
                            } else {
                                codedInputStream.readMessage(getCustomerSubscriptionNotificationFieldBuilder().getBuilder(), extensionRegistryLite);
                                this.bitField0_ |= 1;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable t) {
                        onChanged();
                        throw t;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder mergeCustomerSubscriptionNotification(CustomerSubscriptionNotification customerSubscriptionNotification) {
                SingleFieldBuilderV3<CustomerSubscriptionNotification, CustomerSubscriptionNotification.Builder, CustomerSubscriptionNotificationOrBuilder> singleFieldBuilderV3 = this.customerSubscriptionNotificationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    int i = this.bitField0_;
                    CustomerSubscriptionNotification current = this.customerSubscriptionNotification_;
                    if ((i & 1) == 0 || current == null || current == CustomerSubscriptionNotification.getDefaultInstance()) {
                        this.customerSubscriptionNotification_ = customerSubscriptionNotification;
                    } else {
                        getCustomerSubscriptionNotificationBuilder().mergeFrom(customerSubscriptionNotification);
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(customerSubscriptionNotification);
                }
                if (this.customerSubscriptionNotification_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public Builder setCustomerSubscriptionNotification(CustomerSubscriptionNotification customerSubscriptionNotification) {
                SingleFieldBuilderV3<CustomerSubscriptionNotification, CustomerSubscriptionNotification.Builder, CustomerSubscriptionNotificationOrBuilder> singleFieldBuilderV3 = this.customerSubscriptionNotificationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    customerSubscriptionNotification.getClass();
                    this.customerSubscriptionNotification_ = customerSubscriptionNotification;
                } else {
                    singleFieldBuilderV3.setMessage(customerSubscriptionNotification);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder mergeFrom(SubscriptionService subscriptionService) {
                if (subscriptionService == SubscriptionService.getDefaultInstance()) {
                    return this;
                }
                if (subscriptionService.hasCustomerSubscriptionNotification()) {
                    mergeCustomerSubscriptionNotification(subscriptionService.getCustomerSubscriptionNotification());
                }
                mergeUnknownFields(subscriptionService.getUnknownFields());
                onChanged();
                return this;
            }

            public Builder setCustomerSubscriptionNotification(CustomerSubscriptionNotification.Builder builder) {
                SingleFieldBuilderV3<CustomerSubscriptionNotification, CustomerSubscriptionNotification.Builder, CustomerSubscriptionNotificationOrBuilder> singleFieldBuilderV3 = this.customerSubscriptionNotificationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.customerSubscriptionNotification_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }
        }
    }

    public interface SubscriptionServiceOrBuilder extends MessageOrBuilder {
        CustomerSubscriptionNotification getCustomerSubscriptionNotification();

        CustomerSubscriptionNotificationOrBuilder getCustomerSubscriptionNotificationOrBuilder();

        boolean hasCustomerSubscriptionNotification();
    }
}
