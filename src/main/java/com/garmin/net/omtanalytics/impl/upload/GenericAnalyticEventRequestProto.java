package com.garmin.net.omtanalytics.impl.upload;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GenericAnalyticEventRequestProto {

    public static final Descriptors.Descriptor genericAnalyticEventsRequestDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable genericAnalyticEventsRequestFieldAccessorTable;
    public static final Descriptors.Descriptor genericAnalyticEventDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable genericAnalyticEventFieldAccessorTable;

    static {
        // Builds the file descriptor from its serialized form and wires up the message accessors.
        Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n!GenericAnalyticEventRequest.proto\u0012AGarmin.Cartography.Services.Interface.Proto.Application.Analytics\u001a\tbcl.proto\"\u0096\u0001\n\u001cGenericAnalyticEventsRequest\u0012v\n\u0015GenericAnalyticEvents\u0018\u0001 \u0003(\u000b2W.Garmin.Cartography.Services.Interface.Proto.Application.Analytics.GenericAnalyticEvent\"w\n\u0014GenericAnalyticEvent\u0012\u0011\n\tEventType\u0018\u0001 \u0001(\t\u0012 \n\tTimeStamp\u0018\u0002 \u0001(\u000b2\r.bcl.DateTime\u0012\u0015\n\rZippedPayload\u0018\u0003 \u0001(\f\u0012\u0013\n\u000bJsonPayload\u0018\u0004 \u0001(\tBK\n'com.garmin.net.omtanalytics.impl.uploadB GenericAnalyticEventRequestProto"}, new Descriptors.FileDescriptor[]{BclProto.descriptor});

        genericAnalyticEventsRequestDescriptor = descriptor.getMessageTypes().get(0);
        String[] strArr = {"GenericAnalyticEvents"};
        genericAnalyticEventsRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                genericAnalyticEventsRequestDescriptor, strArr);
        genericAnalyticEventDescriptor = descriptor.getMessageTypes().get(1);
        String[] strArr2 = {"EventType", "TimeStamp", "ZippedPayload", "JsonPayload"};
        genericAnalyticEventFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(genericAnalyticEventDescriptor,
                strArr2);
    }

    public static final class GenericAnalyticEventsRequest extends
            GeneratedMessageV3 implements
            MessageOrBuilder {

        public static final GenericAnalyticEventsRequest defaultInstance = new GenericAnalyticEventsRequest();

        public List<GenericAnalyticEvent> genericAnalyticEvents_;

        public byte memoizedIsInitialized;

        @Deprecated
        public static final Parser<GenericAnalyticEventsRequest> PARSER = new AbstractParser() {
            @Override
            public final Object parsePartialFrom(CodedInputStream codedInputStream,
                                                 ExtensionRegistryLite extensionRegistryLite)
                    throws InvalidProtocolBufferException {
                final Builder builder = defaultInstance.toBuilder();
                try {
                    builder.mergeFromStream(
                            codedInputStream,
                            extensionRegistryLite);
                } catch (final InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (final UninitializedMessageException e) {
                    throw e.
                            asInvalidProtocolBufferException().
                            setUnfinishedMessage(builder.buildPartial());
                } catch (final IOException e) {
                    throw new InvalidProtocolBufferException(e).
                            setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        public static Parser<GenericAnalyticEventsRequest> parser() {
            return PARSER;
        }

        @Override
        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GenericAnalyticEventRequestProto.genericAnalyticEventsRequestFieldAccessorTable.
                    ensureFieldAccessorsInitialized(
                            GenericAnalyticEventsRequest.class, Builder.class);
        }

        @Override
        public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new GenericAnalyticEventsRequest();
        }

        @Override
        public final boolean isInitialized() {
            final byte b = memoizedIsInitialized;
            if (b == 1) {
                return true;
            } else if (b == 0) {
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public final Parser<GenericAnalyticEventsRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public final void writeTo(CodedOutputStream codedOutputStream)
                throws IOException {
            for (int i = 0; i < this.genericAnalyticEvents_.size(); i++) {
                codedOutputStream.writeMessage(1, this.genericAnalyticEvents_.get(i));
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public final Message.Builder newBuilderForType() {
            return defaultInstance.toBuilder();
        }

        @Override
        public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            Builder builder = new Builder(builderParent);
            builder.genericAnalyticEvents_ = Collections.emptyList();
            return builder;
        }

        @Override
        public final Builder toBuilder() {
            if (this == defaultInstance) {
                return new Builder();
            } else {
                Builder builder = new Builder();
                builder.mergeFrom(this);
                return builder;
            }
        }

        @Override
        public final Message getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GenericAnalyticEventsRequest)) {
                return super.equals(obj);
            }
            GenericAnalyticEventsRequest genericAnalyticEventsRequest = (GenericAnalyticEventsRequest) obj;
            return this.genericAnalyticEvents_.equals(genericAnalyticEventsRequest.genericAnalyticEvents_) && getUnknownFields().equals(genericAnalyticEventsRequest.getUnknownFields());
        }

        @Override
        public final int getSerializedSize() {
            int i = memoizedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            for (int i3 = 0; i3 < this.genericAnalyticEvents_.size(); i3++) {
                i2 += CodedOutputStream.computeMessageSize(1, this.genericAnalyticEvents_.get(i3));
            }
            int serializedSize = i2 + getUnknownFields().getSerializedSize();
            memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public final int hashCode() {
            int i = memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = GenericAnalyticEventRequestProto.genericAnalyticEventsRequestDescriptor.hashCode() + 779;
            if (this.genericAnalyticEvents_.size() > 0) {
                hashCode = (((hashCode * 37) + 1) * 53) + this.genericAnalyticEvents_.hashCode();
            }
            int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
            memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public GenericAnalyticEventsRequest(GeneratedMessageV3.Builder builder) {
            super(builder);
        }

        private GenericAnalyticEventsRequest() {
            this.memoizedIsInitialized = -1;
            this.genericAnalyticEvents_ = Collections.emptyList();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {

            // Bit 1: genericAnalyticEvents_ is a private mutable copy.
            public int presenceBits;
            public RepeatedFieldBuilderV3<GenericAnalyticEvent, GenericAnalyticEvent.Builder, MessageOrBuilder> genericAnalyticEventsBuilder_;
            public List<GenericAnalyticEvent> genericAnalyticEvents_;

            @Override
            public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GenericAnalyticEventRequestProto.genericAnalyticEventsRequestFieldAccessorTable.
                        ensureFieldAccessorsInitialized(
                                GenericAnalyticEventsRequest.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
            }

            public Builder() {
                this.genericAnalyticEvents_ = Collections.emptyList();
            }

            @Override
            public final Builder clear() {
                resetFields();
                return this;
            }

            public final void resetFields() {
                super.clear();
                this.presenceBits = 0;
                RepeatedFieldBuilderV3<GenericAnalyticEvent, GenericAnalyticEvent.Builder, MessageOrBuilder> repeatedFieldBuilderV3 = this.genericAnalyticEventsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.genericAnalyticEvents_ = Collections.emptyList();
                } else {
                    this.genericAnalyticEvents_ = null;
                    repeatedFieldBuilderV3.clear();
                }
                this.presenceBits &= -2;
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return GenericAnalyticEventRequestProto.genericAnalyticEventsRequestDescriptor;
            }

            @Override
            public final Message getDefaultInstanceForType() {
                return GenericAnalyticEventsRequest.defaultInstance;
            }

            @Override
            public final GenericAnalyticEventsRequest build() {
                GenericAnalyticEventsRequest buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public final GenericAnalyticEventsRequest buildPartial() {
                GenericAnalyticEventsRequest genericAnalyticEventsRequest = new GenericAnalyticEventsRequest(this);
                int i = this.presenceBits;
                genericAnalyticEventsRequest.memoizedIsInitialized = (byte) -1;
                RepeatedFieldBuilderV3<GenericAnalyticEvent, GenericAnalyticEvent.Builder, MessageOrBuilder> repeatedFieldBuilderV3 = this.genericAnalyticEventsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((i & 1) != 0) {
                        this.genericAnalyticEvents_ = Collections.unmodifiableList(this.genericAnalyticEvents_);
                        this.presenceBits &= -2;
                    }
                    genericAnalyticEventsRequest.genericAnalyticEvents_ = this.genericAnalyticEvents_;
                } else {
                    genericAnalyticEventsRequest.genericAnalyticEvents_ = repeatedFieldBuilderV3.build();
                }
                onBuilt();
                return genericAnalyticEventsRequest;
            }

            public final Builder addGenericAnalyticEvents(GenericAnalyticEvent value) {
                if (this.genericAnalyticEventsBuilder_ == null) {
                    ensureGenericAnalyticEventsIsMutable();
                    this.genericAnalyticEvents_.add(value);
                    onChanged();
                } else {
                    this.genericAnalyticEventsBuilder_.addMessage(value);
                }
                return this;
            }

            public final void ensureGenericAnalyticEventsIsMutable() {
                if ((this.presenceBits & 1) == 0) {
                    this.genericAnalyticEvents_ = new ArrayList<>(this.genericAnalyticEvents_);
                    this.presenceBits |= 1;
                }
            }

            @Override
            public final Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public final Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public final Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public final Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public final Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public final Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeFrom(Message message) {
                if (message instanceof GenericAnalyticEventsRequest) {
                    mergeFrom((GenericAnalyticEventsRequest) message);
                    return this;
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public final Builder mergeFrom(CodedInputStream codedInputStream,
                                                          ExtensionRegistryLite extensionRegistryLite) throws IOException {
                mergeFromStream(codedInputStream, extensionRegistryLite);
                return this;
            }

            public final void mergeFrom(GenericAnalyticEventsRequest genericAnalyticEventsRequest) {
                if (genericAnalyticEventsRequest == GenericAnalyticEventsRequest.defaultInstance) {
                    return;
                }
                if (this.genericAnalyticEventsBuilder_ == null) {
                    if (!genericAnalyticEventsRequest.genericAnalyticEvents_.isEmpty()) {
                        if (this.genericAnalyticEvents_.isEmpty()) {
                            this.genericAnalyticEvents_ = genericAnalyticEventsRequest.genericAnalyticEvents_;
                            this.presenceBits &= -2;
                        } else {
                            ensureGenericAnalyticEventsIsMutable();
                            this.genericAnalyticEvents_.addAll(genericAnalyticEventsRequest.genericAnalyticEvents_);
                        }
                        onChanged();
                    }
                } else if (!genericAnalyticEventsRequest.genericAnalyticEvents_.isEmpty()) {
                    if (this.genericAnalyticEventsBuilder_.isEmpty()) {
                        this.genericAnalyticEventsBuilder_.dispose();
                        RepeatedFieldBuilderV3<GenericAnalyticEvent, GenericAnalyticEvent.Builder, MessageOrBuilder> fieldBuilder = null;
                        this.genericAnalyticEventsBuilder_ = null;
                        this.genericAnalyticEvents_ = genericAnalyticEventsRequest.genericAnalyticEvents_;
                        this.presenceBits &= -2;
                        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                            if (this.genericAnalyticEventsBuilder_ == null) {
                                this.genericAnalyticEventsBuilder_ = new RepeatedFieldBuilderV3<>(this.genericAnalyticEvents_,
                                        (this.presenceBits & 1) != 0, getParentForChildren(), isClean());
                                this.genericAnalyticEvents_ = null;
                            }
                            fieldBuilder = this.genericAnalyticEventsBuilder_;
                        }
                        this.genericAnalyticEventsBuilder_ = fieldBuilder;
                    } else {
                        this.genericAnalyticEventsBuilder_.addAllMessages(genericAnalyticEventsRequest.genericAnalyticEvents_);
                    }
                }
                mergeUnknownFields(genericAnalyticEventsRequest.getUnknownFields());
                onChanged();
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            public final void mergeFromStream(CodedInputStream input, ExtensionRegistryLite registryLite) throws IOException {
                if (registryLite == null) {
                    throw null;
                }

                boolean done = false;
                try {
                    while (!done) {
                        int readTag = input.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag != 10) {
                            if (!super.parseUnknownField(
                                    input,
                                    registryLite,
                                    readTag)) {
                                done = true;
                            }
                        } else {
                            final GenericAnalyticEvent event = input.
                                    readMessage(
                                            GenericAnalyticEventRequestProto.GenericAnalyticEvent.PARSER,
                                            registryLite);
                            final RepeatedFieldBuilderV3<GenericAnalyticEvent, GenericAnalyticEvent.Builder, MessageOrBuilder> eventsBuilder =
                                    this.genericAnalyticEventsBuilder_;
                            if (eventsBuilder == null) {
                                this.ensureGenericAnalyticEventsIsMutable();
                                this.genericAnalyticEvents_.add(event);
                            } else {
                                eventsBuilder.addMessage(event);
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
            }
        }
    }

    public static final class GenericAnalyticEvent extends
            GeneratedMessageV3 implements MessageOrBuilder {

        public static final GenericAnalyticEvent defaultInstance = new GenericAnalyticEvent();
        public volatile Serializable eventType_;

        public volatile Serializable jsonPayload_;
        public byte memoizedIsInitialized;
        // Bit 1: eventType, 2: timeStamp, 4: zippedPayload, 8: jsonPayload.
        public int presenceBits;
        public ByteString zippedPayload_;
        public BclProto.DateTime timeStamp_;

        @Deprecated
        public static final Parser<GenericAnalyticEvent> PARSER = new AbstractParser() {
            @Override
            public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                final Builder builder = GenericAnalyticEvent.defaultInstance.toBuilder();
                try {
                    builder.mergeFromStream(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        @Override
        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GenericAnalyticEventRequestProto.genericAnalyticEventFieldAccessorTable.ensureFieldAccessorsInitialized(GenericAnalyticEvent.class, Builder.class);
        }

        @Override
        public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new GenericAnalyticEvent();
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
        public final Parser<GenericAnalyticEvent> getParserForType() {
            return PARSER;
        }

        @Override
        public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 1, this.eventType_);
            }
            if ((this.presenceBits & 2) != 0) {
                codedOutputStream.writeMessage(2, getTimeStamp());
            }
            if ((this.presenceBits & 4) != 0) {
                codedOutputStream.writeBytes(3, this.zippedPayload_);
            }
            if ((this.presenceBits & 8) != 0) {
                GeneratedMessageV3.writeString(codedOutputStream, 4, this.jsonPayload_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public final Message.Builder newBuilderForType() {
            return defaultInstance.toBuilder();
        }

        @Override
        public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            Builder builder = new Builder(builderParent);
            builder.eventType_ = "";
            builder.zippedPayload_ = ByteString.EMPTY;
            builder.jsonPayload_ = "";
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                builder.getTimeStampFieldBuilder();
            }
            return builder;
        }

        @Override
        public final Builder toBuilder() {
            if (this == defaultInstance) {
                return new Builder();
            }
            Builder builder = new Builder();
            builder.mergeFromEvent(this);
            return builder;
        }

        @Override
        public final Message getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GenericAnalyticEvent)) {
                return super.equals(obj);
            }
            GenericAnalyticEvent genericAnalyticEvent = (GenericAnalyticEvent) obj;
            int i3 = this.presenceBits;
            if (((i3 & 1) != 0) != ((genericAnalyticEvent.presenceBits & 1) != 0)) {
                return false;
            }
            if (((i3 & 1) != 0) && !getEventType().equals(genericAnalyticEvent.getEventType())) {
                return false;
            }
            if (hasTimeStamp() != genericAnalyticEvent.hasTimeStamp()) {
                return false;
            }
            if (hasTimeStamp() && !getTimeStamp().equals(genericAnalyticEvent.getTimeStamp())) {
                return false;
            }
            if (hasZippedPayload() != genericAnalyticEvent.hasZippedPayload()) {
                return false;
            }
            if (hasZippedPayload() && !this.zippedPayload_.equals(genericAnalyticEvent.zippedPayload_)) {
                return false;
            }
            if (hasJsonPayload() != genericAnalyticEvent.hasJsonPayload()) {
                return false;
            }
            if (hasJsonPayload() && !getJsonPayload().equals(genericAnalyticEvent.getJsonPayload())) {
                return false;
            }
            return getUnknownFields().equals(genericAnalyticEvent.getUnknownFields());
        }

        @Override
        public final int getSerializedSize() {
            int computeStringSize;
            int i = memoizedSize;
            if (i != -1) {
                return i;
            }
            int i2 = this.presenceBits;
            if ((i2 & 1) != 0) {
                computeStringSize = GeneratedMessageV3.computeStringSize(1, this.eventType_) + 0;
            } else {
                computeStringSize = 0;
            }
            if ((i2 & 2) != 0) {
                computeStringSize += CodedOutputStream.computeMessageSize(2, getTimeStamp());
            }
            if ((i2 & 4) != 0) {
                computeStringSize += CodedOutputStream.computeBytesSize(3, this.zippedPayload_);
            }
            if ((this.presenceBits & 8) != 0) {
                computeStringSize += GeneratedMessageV3.computeStringSize(4, this.jsonPayload_);
            }
            int serializedSize = computeStringSize + getUnknownFields().getSerializedSize();
            memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public final int hashCode() {
            int i = memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = GenericAnalyticEventRequestProto.genericAnalyticEventDescriptor.hashCode() + 779;

            if ((this.presenceBits & 1) != 0) {
                hashCode = (((hashCode * 37) + 1) * 53) + getEventType().hashCode();
            }
            if (hasTimeStamp()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getTimeStamp().hashCode();
            }
            if (hasZippedPayload()) {
                hashCode = (((hashCode * 37) + 3) * 53) + this.zippedPayload_.hashCode();
            }
            if (hasJsonPayload()) {
                hashCode = (((hashCode * 37) + 4) * 53) + getJsonPayload().hashCode();
            }

            int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
            memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public GenericAnalyticEvent(GeneratedMessageV3.Builder builder) {
            super(builder);
        }

        private GenericAnalyticEvent() {
            this.eventType_ = "";
            this.zippedPayload_ = ByteString.EMPTY;
            this.jsonPayload_ = "";
            this.memoizedIsInitialized = (byte) -1;
            this.eventType_ = "";
            this.zippedPayload_ = ByteString.EMPTY;
            this.jsonPayload_ = "";
        }

        public static Parser<GenericAnalyticEvent> parser() {
            return PARSER;
        }

        public final String getEventType() {
            Serializable obj = this.eventType_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.eventType_ = stringUtf8;
            }
            return stringUtf8;
        }

        public final String getJsonPayload() {
            Serializable obj = this.jsonPayload_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.jsonPayload_ = stringUtf8;
            }
            return stringUtf8;
        }

        public final BclProto.DateTime getTimeStamp() {
            BclProto.DateTime dateTime = this.timeStamp_;
            return dateTime == null ? BclProto.DateTime.defaultInstance : dateTime;
        }

        public final boolean hasJsonPayload() {
            return (this.presenceBits & 8) != 0;
        }

        public final boolean hasTimeStamp() {
            return (this.presenceBits & 2) != 0;
        }

        public final boolean hasZippedPayload() {
            return (this.presenceBits & 4) != 0;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {

            public int presenceBits;
            public BclProto.DateTime timeStamp_;
            public SingleFieldBuilderV3<BclProto.DateTime, BclProto.DateTime.Builder, MessageOrBuilder> timeStampBuilder_;
            public Serializable eventType_;
            public ByteString zippedPayload_;
            public Serializable jsonPayload_;

            @Override
            public final Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (GenericAnalyticEvent.Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public final GenericAnalyticEvent build() {
                GenericAnalyticEvent event = buildPartial();
                if (!event.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(event);
                }
                return event;
            }

            @Override
            public final Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (GenericAnalyticEvent.Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public final Message getDefaultInstanceForType() {
                return GenericAnalyticEvent.defaultInstance;
            }

            @Override
            public final Builder mergeFrom(CodedInputStream codedInputStream,
                                                          ExtensionRegistryLite extensionRegistryLite) throws IOException {
                mergeFromStream(codedInputStream, extensionRegistryLite);
                return this;
            }

            @Override
            public final Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (GenericAnalyticEvent.Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public final Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i,
                                                                     Object obj) {
                return (GenericAnalyticEvent.Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (GenericAnalyticEvent.Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder clear() {
                resetFields();
                return this;
            }

            @Override
            public final Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (GenericAnalyticEvent.Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (GenericAnalyticEvent.Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder clone() {
                return (GenericAnalyticEvent.Builder) super.clone();
            }

            @Override
            public final Builder mergeFrom(Message message) {
                if (message instanceof GenericAnalyticEvent) {
                    mergeFromEvent((GenericAnalyticEvent) message);
                    return this;
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder() {
                this.eventType_ = "";
                this.zippedPayload_ = ByteString.EMPTY;
                this.jsonPayload_ = "";
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getTimeStampFieldBuilder();
                }
            }

            @Override
            public final GenericAnalyticEvent buildPartial() {
                GenericAnalyticEvent event = new GenericAnalyticEvent(this);
                event.eventType_ = "";
                event.zippedPayload_ = ByteString.EMPTY;
                event.jsonPayload_ = "";
                event.memoizedIsInitialized = -1;
                int bits = this.presenceBits;
                if (bits != 0) {
                    int builtBits;
                    if ((bits & 1) != 0) {
                        event.eventType_ = this.eventType_;
                        builtBits = 1;
                    } else {
                        builtBits = 0;
                    }
                    if ((bits & 2) != 0) {
                        SingleFieldBuilderV3<BclProto.DateTime, BclProto.DateTime.Builder, MessageOrBuilder> fieldBuilder = this.timeStampBuilder_;
                        event.timeStamp_ = fieldBuilder == null ? this.timeStamp_ : fieldBuilder.build();
                        builtBits |= 2;
                    }
                    if ((bits & 4) != 0) {
                        event.zippedPayload_ = this.zippedPayload_;
                        builtBits |= 4;
                    }
                    if ((bits & 8) != 0) {
                        event.jsonPayload_ = this.jsonPayload_;
                        builtBits |= 8;
                    }
                    event.presenceBits |= builtBits;
                }
                onBuilt();
                return event;
            }

            public final void resetFields() {
                super.clear();
                this.presenceBits = 0;
                this.eventType_ = "";
                this.timeStamp_ = null;
                SingleFieldBuilderV3<BclProto.DateTime, BclProto.DateTime.Builder, MessageOrBuilder> fieldBuilder = this.timeStampBuilder_;
                if (fieldBuilder != null) {
                    fieldBuilder.dispose();
                    this.timeStampBuilder_ = null;
                }
                this.zippedPayload_ = ByteString.EMPTY;
                this.jsonPayload_ = "";
            }

            public final Builder setEventType(String value) {
                this.eventType_ = value;
                this.presenceBits |= 1;
                onChanged();
                return this;
            }

            public final Builder setTimeStamp(BclProto.DateTime value) {
                if (this.timeStampBuilder_ == null) {
                    this.timeStamp_ = value;
                } else {
                    this.timeStampBuilder_.setMessage(value);
                }
                this.presenceBits |= 2;
                onChanged();
                return this;
            }

            public final Builder setZippedPayload(ByteString value) {
                this.zippedPayload_ = value;
                this.presenceBits |= 4;
                onChanged();
                return this;
            }

            public final SingleFieldBuilderV3<BclProto.DateTime, BclProto.DateTime.Builder, MessageOrBuilder> getTimeStampFieldBuilder() {
                SingleFieldBuilderV3<BclProto.DateTime, BclProto.DateTime.Builder, MessageOrBuilder> fieldBuilder = this.timeStampBuilder_;
                if (fieldBuilder == null) {
                    BclProto.DateTime timeStamp;
                    if (fieldBuilder == null) {
                        timeStamp = this.timeStamp_;
                        if (timeStamp == null) {
                            timeStamp = BclProto.DateTime.defaultInstance;
                        }
                    } else {
                        timeStamp = fieldBuilder.getMessage();
                    }
                    GeneratedMessageV3.BuilderParent parentForChildren = getParentForChildren();
                    boolean clean = isClean();
                    this.timeStampBuilder_ = new SingleFieldBuilderV3<>(timeStamp, parentForChildren, clean);
                    this.timeStamp_ = null;
                }
                return this.timeStampBuilder_;
            }

            public final void mergeFromEvent(GenericAnalyticEvent event) {
                if (event == GenericAnalyticEvent.defaultInstance) {
                    return;
                }
                if ((event.presenceBits & 1) != 0) {
                    this.eventType_ = event.eventType_;
                    this.presenceBits |= 1;
                    onChanged();
                }
                if (event.hasTimeStamp()) {
                    BclProto.DateTime timeStamp = event.getTimeStamp();
                    SingleFieldBuilderV3<BclProto.DateTime, BclProto.DateTime.Builder, MessageOrBuilder> fieldBuilder = this.timeStampBuilder_;
                    if (fieldBuilder == null) {
                        int bits = this.presenceBits;
                        if ((bits & 2) != 0) {
                            BclProto.DateTime current = this.timeStamp_;
                            if (current != null && current != BclProto.DateTime.defaultInstance) {
                                this.presenceBits = bits | 2;
                                onChanged();
                                getTimeStampFieldBuilder().getBuilder().mergeFrom(timeStamp);
                            } else {
                                this.timeStamp_ = timeStamp;
                            }
                        } else {
                            this.timeStamp_ = timeStamp;
                        }
                    } else {
                        fieldBuilder.mergeFrom(timeStamp);
                    }
                    if (this.timeStamp_ != null) {
                        this.presenceBits |= 2;
                        onChanged();
                    }
                }
                if (event.hasZippedPayload()) {
                    ByteString zippedPayload = event.zippedPayload_;
                    if (zippedPayload == null) {
                        throw null;
                    }
                    this.zippedPayload_ = zippedPayload;
                    this.presenceBits |= 4;
                    onChanged();
                }
                if (event.hasJsonPayload()) {
                    this.jsonPayload_ = event.jsonPayload_;
                    this.presenceBits |= 8;
                    onChanged();
                }
                mergeUnknownFields(event.getUnknownFields());
                onChanged();
            }

            public final void mergeFromStream(CodedInputStream input, ExtensionRegistryLite registryLite) throws IOException {
                if (registryLite == null) {
                    throw null;
                }

                boolean done = false;
                try {
                    while (!done) {
                        int readTag = input.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.eventType_ = input.readBytes();
                            this.presenceBits |= 1;
                        } else if (readTag == 18) {
                            input.readMessage(getTimeStampFieldBuilder().getBuilder(), registryLite);
                            this.presenceBits |= 2;
                        } else if (readTag == 26) {
                            this.zippedPayload_ = input.readBytes();
                            this.presenceBits |= 4;
                        } else if (readTag == 34) {
                            this.jsonPayload_ = input.readBytes();
                            this.presenceBits |= 8;
                        } else if (!super.parseUnknownField(input, registryLite, readTag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return GenericAnalyticEventRequestProto.genericAnalyticEventDescriptor;
            }

            @Override
            public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GenericAnalyticEventRequestProto.genericAnalyticEventFieldAccessorTable.ensureFieldAccessorsInitialized(
                        GenericAnalyticEvent.class, GenericAnalyticEvent.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
            }
        }
    }
}
