package com.garmin.proto.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GDIDeviceControlReporting {
    private static final Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_DeviceControlReporting_ControllingDeviceNotification_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_DeviceControlReporting_ControllingDeviceNotification_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_DeviceControlReporting_ControllingDeviceRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_DeviceControlReporting_ControllingDeviceRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_DeviceControlReporting_ControllingDeviceResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_DeviceControlReporting_ControllingDeviceResponse_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_DeviceControlReporting_ControllingDevice_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_DeviceControlReporting_ControllingDevice_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_DeviceControlReporting_Service_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_DeviceControlReporting_Service_fieldAccessorTable;

    public enum ControlDevice implements ProtocolMessageEnum {
        UNKNOWN(0),
        TRAINER(1);
        
        public static final int TRAINER_VALUE = 1;
        public static final int UNKNOWN_VALUE = 0;
        private static final ControlDevice[] VALUES;
        private static final Internal.EnumLiteMap<ControlDevice> internalValueMap;
        private final int value;

        static {
            internalValueMap = new Internal.EnumLiteMap<ControlDevice>() {
                public ControlDevice findValueByNumber(int number) {
                    return ControlDevice.forNumber(number);
                }
            };
            VALUES = values();
        }

        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static ControlDevice valueOf(int value) {
            return forNumber(value);
        }

        public static ControlDevice forNumber(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return TRAINER;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ControlDevice> internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) GDIDeviceControlReporting.getDescriptor().getEnumTypes().get(1);
        }

        public static ControlDevice valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() == getDescriptor()) {
                return VALUES[desc.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        private ControlDevice(int value) {
            this.value = value;
        }
    }

    public enum ControlStatus implements ProtocolMessageEnum {
        UNCONTROLLED(0),
        REQUESTED(1),
        GRANTED(2),
        REJECTED(3),
        RELEASED(4);
        
        public static final int GRANTED_VALUE = 2;
        public static final int REJECTED_VALUE = 3;
        public static final int RELEASED_VALUE = 4;
        public static final int REQUESTED_VALUE = 1;
        public static final int UNCONTROLLED_VALUE = 0;
        private static final ControlStatus[] VALUES;
        private static final Internal.EnumLiteMap<ControlStatus> internalValueMap;
        private final int value;

        static {
            internalValueMap = new Internal.EnumLiteMap<ControlStatus>() {
                public ControlStatus findValueByNumber(int number) {
                    return ControlStatus.forNumber(number);
                }
            };
            VALUES = values();
        }

        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static ControlStatus valueOf(int value) {
            return forNumber(value);
        }

        public static ControlStatus forNumber(int value) {
            switch (value) {
                case 0:
                    return UNCONTROLLED;
                case 1:
                    return REQUESTED;
                case 2:
                    return GRANTED;
                case 3:
                    return REJECTED;
                case 4:
                    return RELEASED;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ControlStatus> internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) GDIDeviceControlReporting.getDescriptor().getEnumTypes().get(0);
        }

        public static ControlStatus valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() == getDescriptor()) {
                return VALUES[desc.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        private ControlStatus(int value) {
            this.value = value;
        }
    }

    public interface ControllingDeviceNotificationOrBuilder extends MessageOrBuilder {
        ControllingDevice getDevices(int i);

        int getDevicesCount();

        List<ControllingDevice> getDevicesList();

        ControllingDeviceOrBuilder getDevicesOrBuilder(int i);

        List<? extends ControllingDeviceOrBuilder> getDevicesOrBuilderList();
    }

    public interface ControllingDeviceOrBuilder extends MessageOrBuilder {
        ControlDevice getControlDevice();

        String getName();

        ByteString getNameBytes();

        ControlStatus getStatus();

        boolean hasControlDevice();

        boolean hasName();

        boolean hasStatus();
    }

    public interface ControllingDeviceRequestOrBuilder extends MessageOrBuilder {
        ControlDevice getControlDevice();

        boolean hasControlDevice();
    }

    public interface ControllingDeviceResponseOrBuilder extends MessageOrBuilder {
        ControllingDevice getDevice();

        ControllingDeviceOrBuilder getDeviceOrBuilder();

        boolean hasDevice();
    }

    public interface ServiceOrBuilder extends MessageOrBuilder {
        ControllingDeviceRequest getControllerRequest();

        ControllingDeviceRequestOrBuilder getControllerRequestOrBuilder();

        ControllingDeviceResponse getControllerResponse();

        ControllingDeviceResponseOrBuilder getControllerResponseOrBuilder();

        boolean hasControllerRequest();

        boolean hasControllerResponse();
    }

    private GDIDeviceControlReporting() {
    }

    static {
        String[] strArr = new String[]{"\n\u001fGDIDeviceControlReporting.proto\u0012 GDI.Proto.DeviceControlReporting\u001a\rGDICore.proto\u001a\u0015GDIEventSharing.proto\"\u00bb\u0001\n\u0007Service\u0012V\n\u0012controller_request\u0018\u0001 \u0001(\u000b2:.GDI.Proto.DeviceControlReporting.ControllingDeviceRequest\u0012X\n\u0013controller_response\u0018\u0002 \u0001(\u000b2;.GDI.Proto.DeviceControlReporting.ControllingDeviceResponse\"\u00ab\u0001\n\u0011ControllingDevice\u0012?\n\u0006status\u0018\u0001 \u0001(\u000e2/.GDI.Proto.DeviceControlReporting.ControlStatus\u0012\f\n\u0004name\u0018\u0002 \u0001(\t\u0012G\n\u000econtrol_device\u0018\u0003 \u0001(\u000e2/.GDI.Proto.DeviceControlReporting.ControlDevice\"c\n\u0018ControllingDeviceRequest\u0012G\n\u000econtrol_device\u0018\u0001 \u0001(\u000e2/.GDI.Proto.DeviceControlReporting.ControlDevice\"`\n\u0019ControllingDeviceResponse\u0012C\n\u0006device\u0018\u0001 \u0001(\u000b23.GDI.Proto.DeviceControlReporting.ControllingDevice\"\u00e0\u0001\n\u001dControllingDeviceNotification\u0012D\n\u0007devices\u0018\u0001 \u0003(\u000b23.GDI.Proto.DeviceControlReporting.ControllingDevice2y\n\u0004data\u0012).GDI.Proto.EventSharing.AlertNotification\u0018\u0080\b \u0001(\u000b2?.GDI.Proto.DeviceControlReporting.ControllingDeviceNotification*Y\n\rControlStatus\u0012\u0010\n\fUNCONTROLLED\u0010\0\u0012\r\n\tREQUESTED\u0010\u0001\u0012\u000b\n\u0007GRANTED\u0010\u0002\u0012\f\n\bREJECTED\u0010\u0003\u0012\f\n\bRELEASED\u0010\u0004*)\n\rControlDevice\u0012\u000b\n\u0007UNKNOWN\u0010\0\u0012\u000b\n\u0007TRAINER\u0010\u0001B9\n\u001acom.garmin.proto.generatedB\u0019GDIDeviceControlReportingH\u0003"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[]{GDICore.getDescriptor(), GDIEventSharingProto.getDescriptor()});
        Descriptors.Descriptor descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_GDI_Proto_DeviceControlReporting_Service_descriptor = descriptor;
        internal_static_GDI_Proto_DeviceControlReporting_Service_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[]{"ControllerRequest", "ControllerResponse"});
        descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_GDI_Proto_DeviceControlReporting_ControllingDevice_descriptor = descriptor;
        internal_static_GDI_Proto_DeviceControlReporting_ControllingDevice_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[]{"Status", "Name", "ControlDevice"});
        descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_GDI_Proto_DeviceControlReporting_ControllingDeviceRequest_descriptor = descriptor;
        internal_static_GDI_Proto_DeviceControlReporting_ControllingDeviceRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[]{"ControlDevice"});
        descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_GDI_Proto_DeviceControlReporting_ControllingDeviceResponse_descriptor = descriptor;
        internal_static_GDI_Proto_DeviceControlReporting_ControllingDeviceResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[]{"Device"});
        descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_GDI_Proto_DeviceControlReporting_ControllingDeviceNotification_descriptor = descriptor;
        internal_static_GDI_Proto_DeviceControlReporting_ControllingDeviceNotification_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[]{"Devices"});
        GDICore.getDescriptor();
        GDIEventSharingProto.getDescriptor();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(ControllingDeviceNotification.data);
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static final class Service extends GeneratedMessageV3 implements ServiceOrBuilder {
        public static final int CONTROLLER_REQUEST_FIELD_NUMBER = 1;
        public static final int CONTROLLER_RESPONSE_FIELD_NUMBER = 2;
        private static final Service DEFAULT_INSTANCE = new Service();
        @Deprecated
        public static final Parser<Service> PARSER = new AbstractParser<Service>() {
            @Override
            public Service parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                Service.Builder builder = Service.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private ControllingDeviceRequest controllerRequest_;
        private ControllingDeviceResponse controllerResponse_;
        private byte memoizedIsInitialized = -1;

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ServiceOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<ControllingDeviceRequest, com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDeviceRequest.Builder, ControllingDeviceRequestOrBuilder> controllerRequestBuilder_;
            private ControllingDeviceRequest controllerRequest_;
            private SingleFieldBuilderV3<ControllingDeviceResponse, com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDeviceResponse.Builder, ControllingDeviceResponseOrBuilder> controllerResponseBuilder_;
            private ControllingDeviceResponse controllerResponse_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIDeviceControlReporting.getServiceDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIDeviceControlReporting.getServiceFieldAccessorTable().ensureFieldAccessorsInitialized(Service.class, Builder.class);
            }

            public Builder(int i) {
                this();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, int i) {
                this(parent);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (Service.isAlwaysUseFieldBuilders()) {
                    getControllerRequestFieldBuilder();
                    getControllerResponseFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.controllerRequest_ = null;
                if (this.controllerRequestBuilder_ != null) {
                    this.controllerRequestBuilder_.dispose();
                    this.controllerRequestBuilder_ = null;
                }
                this.controllerResponse_ = null;
                if (this.controllerResponseBuilder_ != null) {
                    this.controllerResponseBuilder_.dispose();
                    this.controllerResponseBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIDeviceControlReporting.getServiceDescriptor();
            }

            @Override
            public Service getDefaultInstanceForType() {
                return Service.getDefaultInstance();
            }

            @Override
            public Service build() {
                Service result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public Service buildPartial() {
                Service result = new Service(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(Service result) {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    Service.setControllerRequestField(result, this.controllerRequestBuilder_ == null ? this.controllerRequest_ : (ControllingDeviceRequest) this.controllerRequestBuilder_.build());
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    Service.setControllerResponseField(result, this.controllerResponseBuilder_ == null ? this.controllerResponse_ : (ControllingDeviceResponse) this.controllerResponseBuilder_.build());
                    to_bitField0_ |= 2;
                }
                Service.setBitField(result, Service.bitFieldOf(result) | to_bitField0_);
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Service) {
                    return mergeFrom((Service) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Service other) {
                if (other == Service.getDefaultInstance()) {
                    return this;
                }
                if (other.hasControllerRequest()) {
                    mergeControllerRequest(other.getControllerRequest());
                }
                if (other.hasControllerResponse()) {
                    mergeControllerResponse(other.getControllerResponse());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                input.readMessage(getControllerRequestFieldBuilder().getBuilder(), extensionRegistry);
                                this.bitField0_ |= 1;
                            } else if (tag == 18) {
                                input.readMessage(getControllerResponseFieldBuilder().getBuilder(), extensionRegistry);
                                this.bitField0_ |= 2;
                            } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        onChanged();
                        throw th;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public boolean hasControllerRequest() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public ControllingDeviceRequest getControllerRequest() {
                if (this.controllerRequestBuilder_ != null) {
                    return (ControllingDeviceRequest) this.controllerRequestBuilder_.getMessage();
                }
                return this.controllerRequest_ == null ? ControllingDeviceRequest.getDefaultInstance() : this.controllerRequest_;
            }

            public Builder setControllerRequest(ControllingDeviceRequest value) {
                if (this.controllerRequestBuilder_ == null) {
                    value.getClass();
                    this.controllerRequest_ = value;
                } else {
                    this.controllerRequestBuilder_.setMessage(value);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setControllerRequest(com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDeviceRequest.Builder builderForValue) {
                if (this.controllerRequestBuilder_ == null) {
                    this.controllerRequest_ = builderForValue.build();
                } else {
                    this.controllerRequestBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder mergeControllerRequest(ControllingDeviceRequest value) {
                if (this.controllerRequestBuilder_ == null) {
                    if ((this.bitField0_ & 1) == 0 || this.controllerRequest_ == null || this.controllerRequest_ == ControllingDeviceRequest.getDefaultInstance()) {
                        this.controllerRequest_ = value;
                    } else {
                        getControllerRequestBuilder().mergeFrom(value);
                    }
                } else {
                    this.controllerRequestBuilder_.mergeFrom(value);
                }
                if (this.controllerRequest_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            public Builder clearControllerRequest() {
                this.bitField0_ &= -2;
                this.controllerRequest_ = null;
                if (this.controllerRequestBuilder_ != null) {
                    this.controllerRequestBuilder_.dispose();
                    this.controllerRequestBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDeviceRequest.Builder getControllerRequestBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDeviceRequest.Builder) getControllerRequestFieldBuilder().getBuilder();
            }

            @Override
            public ControllingDeviceRequestOrBuilder getControllerRequestOrBuilder() {
                if (this.controllerRequestBuilder_ != null) {
                    return (ControllingDeviceRequestOrBuilder) this.controllerRequestBuilder_.getMessageOrBuilder();
                }
                return this.controllerRequest_ == null ? ControllingDeviceRequest.getDefaultInstance() : this.controllerRequest_;
            }

            private SingleFieldBuilderV3<ControllingDeviceRequest, com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDeviceRequest.Builder, ControllingDeviceRequestOrBuilder> getControllerRequestFieldBuilder() {
                if (this.controllerRequestBuilder_ == null) {
                    this.controllerRequestBuilder_ = new SingleFieldBuilderV3(getControllerRequest(), getParentForChildren(), isClean());
                    this.controllerRequest_ = null;
                }
                return this.controllerRequestBuilder_;
            }

            @Override
            public boolean hasControllerResponse() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public ControllingDeviceResponse getControllerResponse() {
                if (this.controllerResponseBuilder_ != null) {
                    return (ControllingDeviceResponse) this.controllerResponseBuilder_.getMessage();
                }
                return this.controllerResponse_ == null ? ControllingDeviceResponse.getDefaultInstance() : this.controllerResponse_;
            }

            public Builder setControllerResponse(ControllingDeviceResponse value) {
                if (this.controllerResponseBuilder_ == null) {
                    value.getClass();
                    this.controllerResponse_ = value;
                } else {
                    this.controllerResponseBuilder_.setMessage(value);
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setControllerResponse(com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDeviceResponse.Builder builderForValue) {
                if (this.controllerResponseBuilder_ == null) {
                    this.controllerResponse_ = builderForValue.build();
                } else {
                    this.controllerResponseBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder mergeControllerResponse(ControllingDeviceResponse value) {
                if (this.controllerResponseBuilder_ == null) {
                    if ((this.bitField0_ & 2) == 0 || this.controllerResponse_ == null || this.controllerResponse_ == ControllingDeviceResponse.getDefaultInstance()) {
                        this.controllerResponse_ = value;
                    } else {
                        getControllerResponseBuilder().mergeFrom(value);
                    }
                } else {
                    this.controllerResponseBuilder_.mergeFrom(value);
                }
                if (this.controllerResponse_ != null) {
                    this.bitField0_ |= 2;
                    onChanged();
                }
                return this;
            }

            public Builder clearControllerResponse() {
                this.bitField0_ &= -3;
                this.controllerResponse_ = null;
                if (this.controllerResponseBuilder_ != null) {
                    this.controllerResponseBuilder_.dispose();
                    this.controllerResponseBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDeviceResponse.Builder getControllerResponseBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDeviceResponse.Builder) getControllerResponseFieldBuilder().getBuilder();
            }

            @Override
            public ControllingDeviceResponseOrBuilder getControllerResponseOrBuilder() {
                if (this.controllerResponseBuilder_ != null) {
                    return (ControllingDeviceResponseOrBuilder) this.controllerResponseBuilder_.getMessageOrBuilder();
                }
                return this.controllerResponse_ == null ? ControllingDeviceResponse.getDefaultInstance() : this.controllerResponse_;
            }

            private SingleFieldBuilderV3<ControllingDeviceResponse, com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDeviceResponse.Builder, ControllingDeviceResponseOrBuilder> getControllerResponseFieldBuilder() {
                if (this.controllerResponseBuilder_ == null) {
                    this.controllerResponseBuilder_ = new SingleFieldBuilderV3(getControllerResponse(), getParentForChildren(), isClean());
                    this.controllerResponse_ = null;
                }
                return this.controllerResponseBuilder_;
            }
        }

        public static int bitFieldOf(Service service) {
            return service.bitField0_;
        }

        public static boolean isAlwaysUseFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static void setBitField(Service service, int bitField0_) {
            service.bitField0_ = bitField0_;
        }

        public static void setControllerRequestField(Service service, ControllingDeviceRequest controllerRequest_) {
            service.controllerRequest_ = controllerRequest_;
        }

        public static void setControllerResponseField(Service service, ControllingDeviceResponse controllerResponse_) {
            service.controllerResponse_ = controllerResponse_;
        }

        public static Service getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Service> parser() {
            return PARSER;
        }

        @Override
        public Parser<Service> getParserForType() {
            return PARSER;
        }

        @Override
        public Service getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Service(Builder builder) {
            this((GeneratedMessageV3.Builder) builder);
        }

        private Service(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Service() {
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Service prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder(0);
            }
            return new Builder(0).mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent, 0);
        }

        public static Service parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Service parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Service parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Service parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Service parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Service parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Service parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Service parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Service parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Service parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Service parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Service parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIDeviceControlReporting.getServiceDescriptor();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Service)) {
                return super.equals(obj);
            }
            Service other = (Service) obj;
            if (hasControllerRequest() != other.hasControllerRequest()) {
                return false;
            }
            if (hasControllerRequest() && !getControllerRequest().equals(other.getControllerRequest())) {
                return false;
            }
            if (hasControllerResponse() != other.hasControllerResponse()) {
                return false;
            }
            if (hasControllerResponse() && !getControllerResponse().equals(other.getControllerResponse())) {
                return false;
            }
            return getUnknownFields().equals(other.getUnknownFields());
        }

        @Override
        public ControllingDeviceRequest getControllerRequest() {
            return this.controllerRequest_ == null ? ControllingDeviceRequest.getDefaultInstance() : this.controllerRequest_;
        }

        @Override
        public ControllingDeviceRequestOrBuilder getControllerRequestOrBuilder() {
            return this.controllerRequest_ == null ? ControllingDeviceRequest.getDefaultInstance() : this.controllerRequest_;
        }

        @Override
        public ControllingDeviceResponse getControllerResponse() {
            return this.controllerResponse_ == null ? ControllingDeviceResponse.getDefaultInstance() : this.controllerResponse_;
        }

        @Override
        public ControllingDeviceResponseOrBuilder getControllerResponseOrBuilder() {
            return this.controllerResponse_ == null ? ControllingDeviceResponse.getDefaultInstance() : this.controllerResponse_;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size = CodedOutputStream.computeMessageSize(1, getControllerRequest());
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeMessageSize(2, getControllerResponse());
            }
            return this.memoizedSize = getUnknownFields().getSerializedSize() + size;
        }

        @Override
        public boolean hasControllerRequest() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasControllerResponse() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = getDescriptor().hashCode() + 779;
            if (hasControllerRequest()) {
                hash = androidx.documentfile.provider.a_2.a(hash, 37, 1, 53) + getControllerRequest().hashCode();
            }
            if (hasControllerResponse()) {
                hash = androidx.documentfile.provider.a_2.a(hash, 37, 2, 53) + getControllerResponse().hashCode();
            }
            return this.memoizedHashCode = getUnknownFields().hashCode() + hash * 29;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIDeviceControlReporting.getServiceFieldAccessorTable().ensureFieldAccessorsInitialized(Service.class, Builder.class);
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
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Service();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getControllerRequest());
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, getControllerResponse());
            }
            getUnknownFields().writeTo(output);
        }
    }

    public static final class ControllingDevice extends GeneratedMessageV3 implements ControllingDeviceOrBuilder {
        public static final int CONTROL_DEVICE_FIELD_NUMBER = 3;
        public static final int NAME_FIELD_NUMBER = 2;
        public static final int STATUS_FIELD_NUMBER = 1;
        private static final ControllingDevice DEFAULT_INSTANCE = new ControllingDevice();
        @Deprecated
        public static final Parser<ControllingDevice> PARSER = new AbstractParser<ControllingDevice>() {
            @Override
            public ControllingDevice parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                ControllingDevice.Builder builder = ControllingDevice.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int controlDevice_ = 0;
        private byte memoizedIsInitialized = -1;
        private volatile Object name_ = "";
        private int status_ = 0;

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ControllingDeviceOrBuilder {
            private int bitField0_;
            private int controlDevice_;
            private Object name_;
            private int status_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIDeviceControlReporting.getControllingDeviceDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIDeviceControlReporting.getControllingDeviceFieldAccessorTable().ensureFieldAccessorsInitialized(ControllingDevice.class, Builder.class);
            }

            public Builder(int i) {
                this();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, int i) {
                this(parent);
            }

            private Builder() {
                this.status_ = 0;
                this.name_ = "";
                this.controlDevice_ = 0;
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.status_ = 0;
                this.name_ = "";
                this.controlDevice_ = 0;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.status_ = 0;
                this.name_ = "";
                this.controlDevice_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIDeviceControlReporting.getControllingDeviceDescriptor();
            }

            @Override
            public ControllingDevice getDefaultInstanceForType() {
                return ControllingDevice.getDefaultInstance();
            }

            @Override
            public ControllingDevice build() {
                ControllingDevice result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public ControllingDevice buildPartial() {
                ControllingDevice result = new ControllingDevice(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(ControllingDevice result) {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    ControllingDevice.setStatusField(this.status_, result);
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    ControllingDevice.setNameField(result, this.name_);
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 4) != 0) {
                    ControllingDevice.setControlDeviceField(this.controlDevice_, result);
                    to_bitField0_ |= 4;
                }
                ControllingDevice.setBitField(ControllingDevice.bitFieldOf(result) | to_bitField0_, result);
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ControllingDevice) {
                    return mergeFrom((ControllingDevice) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ControllingDevice other) {
                if (other == ControllingDevice.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStatus()) {
                    setStatus(other.getStatus());
                }
                if (other.hasName()) {
                    this.name_ = ControllingDevice.nameField(other);
                    this.bitField0_ |= 2;
                    onChanged();
                }
                if (other.hasControlDevice()) {
                    setControlDevice(other.getControlDevice());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tagNumber;
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                tagNumber = input.readEnum();
                                if (ControlStatus.forNumber(tagNumber) != null) {
                                    this.status_ = tagNumber;
                                    this.bitField0_ |= 1;
                                } else {
                                    mergeUnknownVarintField(1, tagNumber);
                                }
                            } else if (tag == 18) {
                                this.name_ = input.readBytes();
                                this.bitField0_ |= 2;
                            } else if (tag == 24) {
                                tagNumber = input.readEnum();
                                if (ControlDevice.forNumber(tagNumber) != null) {
                                    this.controlDevice_ = tagNumber;
                                    this.bitField0_ |= 4;
                                } else {
                                    mergeUnknownVarintField(3, tagNumber);
                                }
                            } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        onChanged();
                        throw th;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public boolean hasStatus() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public ControlStatus getStatus() {
                ControlStatus result = ControlStatus.forNumber(this.status_);
                return result == null ? ControlStatus.UNCONTROLLED : result;
            }

            public Builder setStatus(ControlStatus value) {
                value.getClass();
                this.bitField0_ |= 1;
                this.status_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearStatus() {
                this.bitField0_ &= -2;
                this.status_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasName() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public String getName() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.name_ = s;
                }
                return s;
            }

            @Override
            public ByteString getNameBytes() {
                Object ref = this.name_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.name_ = b;
                return b;
            }

            public Builder setName(String value) {
                value.getClass();
                this.name_ = value;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder clearName() {
                this.name_ = ControllingDevice.getDefaultInstance().getName();
                this.bitField0_ &= -3;
                onChanged();
                return this;
            }

            public Builder setNameBytes(ByteString value) {
                value.getClass();
                this.name_ = value;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            @Override
            public boolean hasControlDevice() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public ControlDevice getControlDevice() {
                ControlDevice result = ControlDevice.forNumber(this.controlDevice_);
                return result == null ? ControlDevice.UNKNOWN : result;
            }

            public Builder setControlDevice(ControlDevice value) {
                value.getClass();
                this.bitField0_ |= 4;
                this.controlDevice_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearControlDevice() {
                this.bitField0_ &= -5;
                this.controlDevice_ = 0;
                onChanged();
                return this;
            }
        }

        public static int bitFieldOf(ControllingDevice device) {
            return device.bitField0_;
        }

        public static Object nameField(ControllingDevice device) {
            return device.name_;
        }

        public static void setBitField(int bitField0_, ControllingDevice device) {
            device.bitField0_ = bitField0_;
        }

        public static void setControlDeviceField(int controlDevice_, ControllingDevice device) {
            device.controlDevice_ = controlDevice_;
        }

        public static void setNameField(ControllingDevice device, Object name_) {
            device.name_ = name_;
        }

        public static void setStatusField(int status_, ControllingDevice device) {
            device.status_ = status_;
        }

        public static ControllingDevice getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ControllingDevice> parser() {
            return PARSER;
        }

        @Override
        public Parser<ControllingDevice> getParserForType() {
            return PARSER;
        }

        @Override
        public ControllingDevice getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public ControllingDevice(Builder builder) {
            this((GeneratedMessageV3.Builder) builder);
        }

        private ControllingDevice(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ControllingDevice() {
            this.status_ = 0;
            this.name_ = "";
            this.controlDevice_ = 0;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ControllingDevice prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder(0);
            }
            return new Builder(0).mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent, 0);
        }

        public static ControllingDevice parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ControllingDevice parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ControllingDevice parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ControllingDevice parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ControllingDevice parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ControllingDevice parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ControllingDevice parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ControllingDevice parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ControllingDevice parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ControllingDevice parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ControllingDevice parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ControllingDevice parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIDeviceControlReporting.getControllingDeviceDescriptor();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ControllingDevice)) {
                return super.equals(obj);
            }
            ControllingDevice other = (ControllingDevice) obj;
            if (hasStatus() != other.hasStatus()) {
                return false;
            }
            if (hasStatus() && this.status_ != other.status_) {
                return false;
            }
            if (hasName() != other.hasName()) {
                return false;
            }
            if (hasName() && !getName().equals(other.getName())) {
                return false;
            }
            if (hasControlDevice() != other.hasControlDevice()) {
                return false;
            }
            if (hasControlDevice() && this.controlDevice_ != other.controlDevice_) {
                return false;
            }
            return getUnknownFields().equals(other.getUnknownFields());
        }

        @Override
        public ControlDevice getControlDevice() {
            ControlDevice result = ControlDevice.forNumber(this.controlDevice_);
            return result == null ? ControlDevice.UNKNOWN : result;
        }

        @Override
        public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.name_ = s;
            }
            return s;
        }

        @Override
        public ByteString getNameBytes() {
            Object ref = this.name_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.name_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size = CodedOutputStream.computeEnumSize(1, this.status_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += GeneratedMessageV3.computeStringSize(2, this.name_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeEnumSize(3, this.controlDevice_);
            }
            return this.memoizedSize = getUnknownFields().getSerializedSize() + size;
        }

        @Override
        public ControlStatus getStatus() {
            ControlStatus result = ControlStatus.forNumber(this.status_);
            return result == null ? ControlStatus.UNCONTROLLED : result;
        }

        @Override
        public boolean hasControlDevice() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasName() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasStatus() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = getDescriptor().hashCode() + 779;
            if (hasStatus()) {
                hash = androidx.documentfile.provider.a_2.a(hash, 37, 1, 53) + this.status_;
            }
            if (hasName()) {
                hash = androidx.documentfile.provider.a_2.a(hash, 37, 2, 53) + getName().hashCode();
            }
            if (hasControlDevice()) {
                hash = androidx.documentfile.provider.a_2.a(hash, 37, 3, 53) + this.controlDevice_;
            }
            return this.memoizedHashCode = getUnknownFields().hashCode() + hash * 29;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIDeviceControlReporting.getControllingDeviceFieldAccessorTable().ensureFieldAccessorsInitialized(ControllingDevice.class, Builder.class);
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
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ControllingDevice();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeEnum(1, this.status_);
            }
            if ((this.bitField0_ & 2) != 0) {
                GeneratedMessageV3.writeString(output, 2, this.name_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeEnum(3, this.controlDevice_);
            }
            getUnknownFields().writeTo(output);
        }
    }

    public static final class ControllingDeviceRequest extends GeneratedMessageV3 implements ControllingDeviceRequestOrBuilder {
        public static final int CONTROL_DEVICE_FIELD_NUMBER = 1;
        private static final ControllingDeviceRequest DEFAULT_INSTANCE = new ControllingDeviceRequest();
        @Deprecated
        public static final Parser<ControllingDeviceRequest> PARSER = new AbstractParser<ControllingDeviceRequest>() {
            @Override
            public ControllingDeviceRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                ControllingDeviceRequest.Builder builder = ControllingDeviceRequest.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int controlDevice_;
        private byte memoizedIsInitialized;

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ControllingDeviceRequestOrBuilder {
            private int bitField0_;
            private int controlDevice_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIDeviceControlReporting.getControllingDeviceRequestDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIDeviceControlReporting.getControllingDeviceRequestFieldAccessorTable().ensureFieldAccessorsInitialized(ControllingDeviceRequest.class, Builder.class);
            }

            public Builder(int i) {
                this();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, int i) {
                this(parent);
            }

            private Builder() {
                this.controlDevice_ = 0;
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.controlDevice_ = 0;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.controlDevice_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIDeviceControlReporting.getControllingDeviceRequestDescriptor();
            }

            @Override
            public ControllingDeviceRequest getDefaultInstanceForType() {
                return ControllingDeviceRequest.getDefaultInstance();
            }

            @Override
            public ControllingDeviceRequest build() {
                ControllingDeviceRequest result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public ControllingDeviceRequest buildPartial() {
                ControllingDeviceRequest result = new ControllingDeviceRequest(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(ControllingDeviceRequest result) {
                int to_bitField0_ = 0;
                if ((this.bitField0_ & 1) != 0) {
                    ControllingDeviceRequest.setControlDeviceField(result, this.controlDevice_);
                    to_bitField0_ = 0 | 1;
                }
                ControllingDeviceRequest.setBitField(result, ControllingDeviceRequest.bitFieldOf(result) | to_bitField0_);
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ControllingDeviceRequest) {
                    return mergeFrom((ControllingDeviceRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ControllingDeviceRequest other) {
                if (other == ControllingDeviceRequest.getDefaultInstance()) {
                    return this;
                }
                if (other.hasControlDevice()) {
                    setControlDevice(other.getControlDevice());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tagNumber;
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                tagNumber = input.readEnum();
                                if (ControlDevice.forNumber(tagNumber) != null) {
                                    this.controlDevice_ = tagNumber;
                                    this.bitField0_ |= 1;
                                } else {
                                    mergeUnknownVarintField(1, tagNumber);
                                }
                            } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        onChanged();
                        throw th;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public boolean hasControlDevice() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public ControlDevice getControlDevice() {
                ControlDevice result = ControlDevice.forNumber(this.controlDevice_);
                return result == null ? ControlDevice.UNKNOWN : result;
            }

            public Builder setControlDevice(ControlDevice value) {
                value.getClass();
                this.bitField0_ |= 1;
                this.controlDevice_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearControlDevice() {
                this.bitField0_ &= -2;
                this.controlDevice_ = 0;
                onChanged();
                return this;
            }
        }

        public static int bitFieldOf(ControllingDeviceRequest request) {
            return request.bitField0_;
        }

        public static void setBitField(ControllingDeviceRequest request, int bitField0_) {
            request.bitField0_ = bitField0_;
        }

        public static void setControlDeviceField(ControllingDeviceRequest request, int controlDevice_) {
            request.controlDevice_ = controlDevice_;
        }

        public static ControllingDeviceRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ControllingDeviceRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<ControllingDeviceRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public ControllingDeviceRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public ControllingDeviceRequest(Builder builder) {
            this((GeneratedMessageV3.Builder) builder);
        }

        private ControllingDeviceRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.controlDevice_ = 0;
            this.memoizedIsInitialized = -1;
        }

        private ControllingDeviceRequest() {
            this.memoizedIsInitialized = -1;
            this.controlDevice_ = 0;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ControllingDeviceRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder(0);
            }
            return new Builder(0).mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent, 0);
        }

        public static ControllingDeviceRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ControllingDeviceRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ControllingDeviceRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ControllingDeviceRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ControllingDeviceRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ControllingDeviceRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ControllingDeviceRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ControllingDeviceRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ControllingDeviceRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ControllingDeviceRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ControllingDeviceRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ControllingDeviceRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIDeviceControlReporting.getControllingDeviceRequestDescriptor();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ControllingDeviceRequest)) {
                return super.equals(obj);
            }
            ControllingDeviceRequest other = (ControllingDeviceRequest) obj;
            if (hasControlDevice() != other.hasControlDevice()) {
                return false;
            }
            if (hasControlDevice() && this.controlDevice_ != other.controlDevice_) {
                return false;
            }
            return getUnknownFields().equals(other.getUnknownFields());
        }

        @Override
        public ControlDevice getControlDevice() {
            ControlDevice result = ControlDevice.forNumber(this.controlDevice_);
            return result == null ? ControlDevice.UNKNOWN : result;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeEnumSize(1, this.controlDevice_) : 0;
            return this.memoizedSize = getUnknownFields().getSerializedSize() + size;
        }

        @Override
        public boolean hasControlDevice() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = getDescriptor().hashCode() + 779;
            if (hasControlDevice()) {
                hash = androidx.documentfile.provider.a_2.a(hash, 37, 1, 53) + this.controlDevice_;
            }
            return this.memoizedHashCode = getUnknownFields().hashCode() + hash * 29;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIDeviceControlReporting.getControllingDeviceRequestFieldAccessorTable().ensureFieldAccessorsInitialized(ControllingDeviceRequest.class, Builder.class);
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
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ControllingDeviceRequest();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeEnum(1, this.controlDevice_);
            }
            getUnknownFields().writeTo(output);
        }
    }

    public static final class ControllingDeviceResponse extends GeneratedMessageV3 implements ControllingDeviceResponseOrBuilder {
        public static final int DEVICE_FIELD_NUMBER = 1;
        private static final ControllingDeviceResponse DEFAULT_INSTANCE = new ControllingDeviceResponse();
        @Deprecated
        public static final Parser<ControllingDeviceResponse> PARSER = new AbstractParser<ControllingDeviceResponse>() {
            @Override
            public ControllingDeviceResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                ControllingDeviceResponse.Builder builder = ControllingDeviceResponse.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private ControllingDevice device_;
        private byte memoizedIsInitialized = -1;

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ControllingDeviceResponseOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<ControllingDevice, com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDevice.Builder, ControllingDeviceOrBuilder> deviceBuilder_;
            private ControllingDevice device_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIDeviceControlReporting.getControllingDeviceResponseDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIDeviceControlReporting.getControllingDeviceResponseFieldAccessorTable().ensureFieldAccessorsInitialized(ControllingDeviceResponse.class, Builder.class);
            }

            public Builder(int i) {
                this();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, int i) {
                this(parent);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ControllingDeviceResponse.isAlwaysUseFieldBuilders()) {
                    getDeviceFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.device_ = null;
                if (this.deviceBuilder_ != null) {
                    this.deviceBuilder_.dispose();
                    this.deviceBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIDeviceControlReporting.getControllingDeviceResponseDescriptor();
            }

            @Override
            public ControllingDeviceResponse getDefaultInstanceForType() {
                return ControllingDeviceResponse.getDefaultInstance();
            }

            @Override
            public ControllingDeviceResponse build() {
                ControllingDeviceResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public ControllingDeviceResponse buildPartial() {
                ControllingDeviceResponse result = new ControllingDeviceResponse(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(ControllingDeviceResponse result) {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    ControllingDeviceResponse.setDeviceField(result, this.deviceBuilder_ == null ? this.device_ : (ControllingDevice) this.deviceBuilder_.build());
                    to_bitField0_ = 0 | 1;
                }
                ControllingDeviceResponse.setBitField(result, ControllingDeviceResponse.bitFieldOf(result) | to_bitField0_);
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ControllingDeviceResponse) {
                    return mergeFrom((ControllingDeviceResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ControllingDeviceResponse other) {
                if (other == ControllingDeviceResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasDevice()) {
                    mergeDevice(other.getDevice());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                input.readMessage(getDeviceFieldBuilder().getBuilder(), extensionRegistry);
                                this.bitField0_ |= 1;
                            } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        onChanged();
                        throw th;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public boolean hasDevice() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public ControllingDevice getDevice() {
                if (this.deviceBuilder_ != null) {
                    return (ControllingDevice) this.deviceBuilder_.getMessage();
                }
                return this.device_ == null ? ControllingDevice.getDefaultInstance() : this.device_;
            }

            public Builder setDevice(ControllingDevice value) {
                if (this.deviceBuilder_ == null) {
                    value.getClass();
                    this.device_ = value;
                } else {
                    this.deviceBuilder_.setMessage(value);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setDevice(com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDevice.Builder builderForValue) {
                if (this.deviceBuilder_ == null) {
                    this.device_ = builderForValue.build();
                } else {
                    this.deviceBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder mergeDevice(ControllingDevice value) {
                if (this.deviceBuilder_ == null) {
                    if ((this.bitField0_ & 1) == 0 || this.device_ == null || this.device_ == ControllingDevice.getDefaultInstance()) {
                        this.device_ = value;
                    } else {
                        getDeviceBuilder().mergeFrom(value);
                    }
                } else {
                    this.deviceBuilder_.mergeFrom(value);
                }
                if (this.device_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            public Builder clearDevice() {
                this.bitField0_ &= -2;
                this.device_ = null;
                if (this.deviceBuilder_ != null) {
                    this.deviceBuilder_.dispose();
                    this.deviceBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDevice.Builder getDeviceBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDevice.Builder) getDeviceFieldBuilder().getBuilder();
            }

            @Override
            public ControllingDeviceOrBuilder getDeviceOrBuilder() {
                if (this.deviceBuilder_ != null) {
                    return (ControllingDeviceOrBuilder) this.deviceBuilder_.getMessageOrBuilder();
                }
                return this.device_ == null ? ControllingDevice.getDefaultInstance() : this.device_;
            }

            private SingleFieldBuilderV3<ControllingDevice, com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDevice.Builder, ControllingDeviceOrBuilder> getDeviceFieldBuilder() {
                if (this.deviceBuilder_ == null) {
                    this.deviceBuilder_ = new SingleFieldBuilderV3(getDevice(), getParentForChildren(), isClean());
                    this.device_ = null;
                }
                return this.deviceBuilder_;
            }
        }

        public static int bitFieldOf(ControllingDeviceResponse response) {
            return response.bitField0_;
        }

        public static boolean isAlwaysUseFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static void setBitField(ControllingDeviceResponse response, int bitField0_) {
            response.bitField0_ = bitField0_;
        }

        public static void setDeviceField(ControllingDeviceResponse response, ControllingDevice device_) {
            response.device_ = device_;
        }

        public static ControllingDeviceResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ControllingDeviceResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<ControllingDeviceResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public ControllingDeviceResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public ControllingDeviceResponse(Builder builder) {
            this((GeneratedMessageV3.Builder) builder);
        }

        private ControllingDeviceResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ControllingDeviceResponse() {
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ControllingDeviceResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder(0);
            }
            return new Builder(0).mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent, 0);
        }

        public static ControllingDeviceResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ControllingDeviceResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ControllingDeviceResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ControllingDeviceResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ControllingDeviceResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ControllingDeviceResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ControllingDeviceResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ControllingDeviceResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ControllingDeviceResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ControllingDeviceResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ControllingDeviceResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ControllingDeviceResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIDeviceControlReporting.getControllingDeviceResponseDescriptor();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ControllingDeviceResponse)) {
                return super.equals(obj);
            }
            ControllingDeviceResponse other = (ControllingDeviceResponse) obj;
            if (hasDevice() != other.hasDevice()) {
                return false;
            }
            if (hasDevice() && !getDevice().equals(other.getDevice())) {
                return false;
            }
            return getUnknownFields().equals(other.getUnknownFields());
        }

        @Override
        public ControllingDevice getDevice() {
            return this.device_ == null ? ControllingDevice.getDefaultInstance() : this.device_;
        }

        @Override
        public ControllingDeviceOrBuilder getDeviceOrBuilder() {
            return this.device_ == null ? ControllingDevice.getDefaultInstance() : this.device_;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeMessageSize(1, getDevice()) : 0;
            return this.memoizedSize = getUnknownFields().getSerializedSize() + size;
        }

        @Override
        public boolean hasDevice() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = getDescriptor().hashCode() + 779;
            if (hasDevice()) {
                hash = androidx.documentfile.provider.a_2.a(hash, 37, 1, 53) + getDevice().hashCode();
            }
            return this.memoizedHashCode = getUnknownFields().hashCode() + hash * 29;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIDeviceControlReporting.getControllingDeviceResponseFieldAccessorTable().ensureFieldAccessorsInitialized(ControllingDeviceResponse.class, Builder.class);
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
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ControllingDeviceResponse();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getDevice());
            }
            getUnknownFields().writeTo(output);
        }
    }

    public static final class ControllingDeviceNotification extends GeneratedMessageV3 implements ControllingDeviceNotificationOrBuilder {
        public static final GeneratedMessage.GeneratedExtension<GDIEventSharingProto.AlertNotification, ControllingDeviceNotification> data;
        public static final int DATA_FIELD_NUMBER = 1024;
        public static final int DEVICES_FIELD_NUMBER = 1;
        private static final ControllingDeviceNotification DEFAULT_INSTANCE = new ControllingDeviceNotification();
        @Deprecated
        public static final Parser<ControllingDeviceNotification> PARSER = new AbstractParser<ControllingDeviceNotification>() {
            @Override
            public ControllingDeviceNotification parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                ControllingDeviceNotification.Builder builder = ControllingDeviceNotification.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
        private static final long serialVersionUID = 0;
        private List<ControllingDevice> devices_;
        private byte memoizedIsInitialized = -1;

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ControllingDeviceNotificationOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<ControllingDevice, com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDevice.Builder, ControllingDeviceOrBuilder> devicesBuilder_;
            private List<ControllingDevice> devices_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIDeviceControlReporting.getControllingDeviceNotificationDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIDeviceControlReporting.getControllingDeviceNotificationFieldAccessorTable().ensureFieldAccessorsInitialized(ControllingDeviceNotification.class, Builder.class);
            }

            public Builder(int i) {
                this();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, int i) {
                this(parent);
            }

            private Builder() {
                this.devices_ = Collections.emptyList();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.devices_ = Collections.emptyList();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                if (this.devicesBuilder_ == null) {
                    this.devices_ = Collections.emptyList();
                } else {
                    this.devices_ = null;
                    this.devicesBuilder_.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIDeviceControlReporting.getControllingDeviceNotificationDescriptor();
            }

            @Override
            public ControllingDeviceNotification getDefaultInstanceForType() {
                return ControllingDeviceNotification.getDefaultInstance();
            }

            @Override
            public ControllingDeviceNotification build() {
                ControllingDeviceNotification result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public ControllingDeviceNotification buildPartial() {
                ControllingDeviceNotification result = new ControllingDeviceNotification(this);
                buildPartialRepeatedFields(result);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartialRepeatedFields(ControllingDeviceNotification result) {
                if (this.devicesBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.devices_ = Collections.unmodifiableList(this.devices_);
                        this.bitField0_ &= -2;
                    }
                    ControllingDeviceNotification.setDevicesField(result, this.devices_);
                    return;
                }
                ControllingDeviceNotification.setDevicesField(result, this.devicesBuilder_.build());
            }

            private void buildPartial0(ControllingDeviceNotification result) {
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ControllingDeviceNotification) {
                    return mergeFrom((ControllingDeviceNotification) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ControllingDeviceNotification other) {
                if (other == ControllingDeviceNotification.getDefaultInstance()) {
                    return this;
                }
                if (this.devicesBuilder_ == null) {
                    if (!ControllingDeviceNotification.devicesField(other).isEmpty()) {
                        if (this.devices_.isEmpty()) {
                            this.devices_ = ControllingDeviceNotification.devicesField(other);
                            this.bitField0_ &= -2;
                        } else {
                            ensureDevicesIsMutable();
                            this.devices_.addAll(ControllingDeviceNotification.devicesField(other));
                        }
                        onChanged();
                    }
                } else if (!ControllingDeviceNotification.devicesField(other).isEmpty()) {
                    if (this.devicesBuilder_.isEmpty()) {
                        this.devicesBuilder_.dispose();
                        this.devicesBuilder_ = null;
                        this.devices_ = ControllingDeviceNotification.devicesField(other);
                        this.bitField0_ &= -2;
                        this.devicesBuilder_ = ControllingDeviceNotification.isAlwaysUseFieldBuilders() ? getDevicesFieldBuilder() : null;
                    } else {
                        this.devicesBuilder_.addAllMessages(ControllingDeviceNotification.devicesField(other));
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag != 10) {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                ControllingDevice m = (ControllingDevice) input.readMessage(ControllingDevice.PARSER, extensionRegistry);
                                if (this.devicesBuilder_ == null) {
                                    ensureDevicesIsMutable();
                                    this.devices_.add(m);
                                } else {
                                    this.devicesBuilder_.addMessage(m);
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        onChanged();
                        throw th;
                    }
                }
                onChanged();
                return this;
            }

            private void ensureDevicesIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.devices_ = new ArrayList(this.devices_);
                    this.bitField0_ |= 1;
                }
            }

            @Override
            public List<ControllingDevice> getDevicesList() {
                if (this.devicesBuilder_ == null) {
                    return Collections.unmodifiableList(this.devices_);
                }
                return this.devicesBuilder_.getMessageList();
            }

            @Override
            public int getDevicesCount() {
                if (this.devicesBuilder_ == null) {
                    return this.devices_.size();
                }
                return this.devicesBuilder_.getCount();
            }

            @Override
            public ControllingDevice getDevices(int index) {
                if (this.devicesBuilder_ == null) {
                    return (ControllingDevice) this.devices_.get(index);
                }
                return (ControllingDevice) this.devicesBuilder_.getMessage(index);
            }

            public Builder setDevices(int index, ControllingDevice value) {
                if (this.devicesBuilder_ == null) {
                    value.getClass();
                    ensureDevicesIsMutable();
                    this.devices_.set(index, value);
                    onChanged();
                } else {
                    this.devicesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setDevices(int index, com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDevice.Builder builderForValue) {
                if (this.devicesBuilder_ == null) {
                    ensureDevicesIsMutable();
                    this.devices_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.devicesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addDevices(ControllingDevice value) {
                if (this.devicesBuilder_ == null) {
                    value.getClass();
                    ensureDevicesIsMutable();
                    this.devices_.add(value);
                    onChanged();
                } else {
                    this.devicesBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addDevices(int index, ControllingDevice value) {
                if (this.devicesBuilder_ == null) {
                    value.getClass();
                    ensureDevicesIsMutable();
                    this.devices_.add(index, value);
                    onChanged();
                } else {
                    this.devicesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addDevices(com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDevice.Builder builderForValue) {
                if (this.devicesBuilder_ == null) {
                    ensureDevicesIsMutable();
                    this.devices_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.devicesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addDevices(int index, com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDevice.Builder builderForValue) {
                if (this.devicesBuilder_ == null) {
                    ensureDevicesIsMutable();
                    this.devices_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.devicesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllDevices(Iterable<? extends ControllingDevice> values) {
                if (this.devicesBuilder_ == null) {
                    ensureDevicesIsMutable();
                    addAll(values, this.devices_);
                    onChanged();
                } else {
                    this.devicesBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearDevices() {
                if (this.devicesBuilder_ == null) {
                    this.devices_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    this.devicesBuilder_.clear();
                }
                return this;
            }

            public Builder removeDevices(int index) {
                if (this.devicesBuilder_ == null) {
                    ensureDevicesIsMutable();
                    this.devices_.remove(index);
                    onChanged();
                } else {
                    this.devicesBuilder_.remove(index);
                }
                return this;
            }

            public com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDevice.Builder getDevicesBuilder(int index) {
                return (com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDevice.Builder) getDevicesFieldBuilder().getBuilder(index);
            }

            @Override
            public ControllingDeviceOrBuilder getDevicesOrBuilder(int index) {
                if (this.devicesBuilder_ == null) {
                    return (ControllingDeviceOrBuilder) this.devices_.get(index);
                }
                return (ControllingDeviceOrBuilder) this.devicesBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends ControllingDeviceOrBuilder> getDevicesOrBuilderList() {
                if (this.devicesBuilder_ != null) {
                    return this.devicesBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.devices_);
            }

            public com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDevice.Builder addDevicesBuilder() {
                return (com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDevice.Builder) getDevicesFieldBuilder().addBuilder(ControllingDevice.getDefaultInstance());
            }

            public com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDevice.Builder addDevicesBuilder(int index) {
                return (com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDevice.Builder) getDevicesFieldBuilder().addBuilder(index, ControllingDevice.getDefaultInstance());
            }

            public List<com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDevice.Builder> getDevicesBuilderList() {
                return getDevicesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<ControllingDevice, com.garmin.proto.generated.GDIDeviceControlReporting.ControllingDevice.Builder, ControllingDeviceOrBuilder> getDevicesFieldBuilder() {
                if (this.devicesBuilder_ == null) {
                    this.devicesBuilder_ = new RepeatedFieldBuilderV3(this.devices_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.devices_ = null;
                }
                return this.devicesBuilder_;
            }
        }

        static {
            data = GeneratedMessage.newMessageScopedGeneratedExtension(getDefaultInstance(), 0, ControllingDeviceNotification.class, getDefaultInstance());
        }

        public static List<ControllingDevice> devicesField(ControllingDeviceNotification notification) {
            return notification.devices_;
        }

        public static boolean isAlwaysUseFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static void setDevicesField(ControllingDeviceNotification notification, List<ControllingDevice> devices_) {
            notification.devices_ = devices_;
        }

        public static ControllingDeviceNotification getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ControllingDeviceNotification> parser() {
            return PARSER;
        }

        @Override
        public Parser<ControllingDeviceNotification> getParserForType() {
            return PARSER;
        }

        @Override
        public ControllingDeviceNotification getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public ControllingDeviceNotification(Builder builder) {
            this((GeneratedMessageV3.Builder) builder);
        }

        private ControllingDeviceNotification(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ControllingDeviceNotification() {
            this.devices_ = Collections.emptyList();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ControllingDeviceNotification prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder(0);
            }
            return new Builder(0).mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent, 0);
        }

        public static ControllingDeviceNotification parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ControllingDeviceNotification parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ControllingDeviceNotification parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ControllingDeviceNotification parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ControllingDeviceNotification parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ControllingDeviceNotification parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ControllingDeviceNotification parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ControllingDeviceNotification parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ControllingDeviceNotification parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ControllingDeviceNotification parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ControllingDeviceNotification parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ControllingDeviceNotification parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIDeviceControlReporting.getControllingDeviceNotificationDescriptor();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ControllingDeviceNotification)) {
                return super.equals(obj);
            }
            ControllingDeviceNotification other = (ControllingDeviceNotification) obj;
            if (!getDevicesList().equals(other.getDevicesList())) {
                return false;
            }
            return getUnknownFields().equals(other.getUnknownFields());
        }

        @Override
        public ControllingDevice getDevices(int index) {
            return this.devices_.get(index);
        }

        @Override
        public int getDevicesCount() {
            return this.devices_.size();
        }

        @Override
        public List<ControllingDevice> getDevicesList() {
            return this.devices_;
        }

        @Override
        public ControllingDeviceOrBuilder getDevicesOrBuilder(int index) {
            return this.devices_.get(index);
        }

        @Override
        public List<? extends ControllingDeviceOrBuilder> getDevicesOrBuilderList() {
            return this.devices_;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.devices_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.devices_.get(i));
            }
            return this.memoizedSize = getUnknownFields().getSerializedSize() + size;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = getDescriptor().hashCode() + 779;
            if (getDevicesCount() > 0) {
                hash = androidx.documentfile.provider.a_2.a(hash, 37, 1, 53) + getDevicesList().hashCode();
            }
            return this.memoizedHashCode = getUnknownFields().hashCode() + hash * 29;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIDeviceControlReporting.getControllingDeviceNotificationFieldAccessorTable().ensureFieldAccessorsInitialized(ControllingDeviceNotification.class, Builder.class);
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
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ControllingDeviceNotification();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.devices_.size(); i++) {
                output.writeMessage(1, this.devices_.get(i));
            }
            getUnknownFields().writeTo(output);
        }
    }

    public static Descriptors.Descriptor getControllingDeviceDescriptor() {
        return internal_static_GDI_Proto_DeviceControlReporting_ControllingDevice_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getControllingDeviceFieldAccessorTable() {
        return internal_static_GDI_Proto_DeviceControlReporting_ControllingDevice_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getControllingDeviceNotificationDescriptor() {
        return internal_static_GDI_Proto_DeviceControlReporting_ControllingDeviceNotification_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getControllingDeviceNotificationFieldAccessorTable() {
        return internal_static_GDI_Proto_DeviceControlReporting_ControllingDeviceNotification_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getControllingDeviceRequestDescriptor() {
        return internal_static_GDI_Proto_DeviceControlReporting_ControllingDeviceRequest_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getControllingDeviceRequestFieldAccessorTable() {
        return internal_static_GDI_Proto_DeviceControlReporting_ControllingDeviceRequest_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getControllingDeviceResponseDescriptor() {
        return internal_static_GDI_Proto_DeviceControlReporting_ControllingDeviceResponse_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getControllingDeviceResponseFieldAccessorTable() {
        return internal_static_GDI_Proto_DeviceControlReporting_ControllingDeviceResponse_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getServiceDescriptor() {
        return internal_static_GDI_Proto_DeviceControlReporting_Service_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getServiceFieldAccessorTable() {
        return internal_static_GDI_Proto_DeviceControlReporting_Service_fieldAccessorTable;
    }
}
