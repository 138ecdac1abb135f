package com.fenterex.abtesting;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.fenterex.ximodel.CommonModelProto;
import com.fenterex.ximodel.XiBareUserJid;
import com.fenterex.ximodel.XiBareUserJidOrBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AbService {
    private static Descriptors.FileDescriptor descriptor = null;
    private static final Descriptors.Descriptor requestDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable requestFieldAccessorTable;
    private static final Descriptors.Descriptor responseDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable responseFieldAccessorTable;

    static {
        String[] descriptorData =
                {"\n\u0010ab_service.proto\u0012\u0013mobile.abtesting.v1\u001a\u0012common_model.proto\u001a$abtesting/v1/ab_testing_shared.proto\u001a\u0019protobuf_validation.proto\"\u0092\u0001\n\u0015GetExperimentsRequest\u0012*\n\u0003jid\u0018\u0001 \u0001(\u000b2\u0015.common.XiBareUserJidB\u0006\u00ca\u009d%\u0002\b\u0001\u0012M\n\u0019participating_experiments\u0018\u0002 \u0003(\u000b2\u001f.common.abtesting.v1.ExperimentB\t\u00ca\u009d%\u0005\b\0\u0080\u0001d\"\u007f\n\u0016GetExperimentsResponse\u0012B\n\u0019participating_experiments\u0018\u0001 \u0003(\u000b2\u001f.common.abtesting.v1.Experiment\u0012!\n\u0019should_send_metrics_event\u0018\u0002 \u0001",
                        "(\b2\u0085\u0001\n\tAbTesting\u0012x\n\u001bGetParticipatingExperiments\u0012*.mobile.abtesting.v1.GetExperimentsRequest\u001a+.mobile.abtesting.v1.GetExperimentsResponse\"\0B\u0017\n\u0015com.kik.abtesting.rpcb\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                AbService.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{
                CommonModelProto.getDescriptor(), com.fenterex.abtesting.AbTestingSharedProto.getDescriptor(),
                com.fenterex.validation.DescriptorDependencies.getDescriptor()}, assigner);
        requestDescriptor = descriptor.getMessageTypes().get(0);
        requestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(requestDescriptor, new String[]{"Jid", "ParticipatingExperiments"});
        responseDescriptor = descriptor.getMessageTypes().get(1);
        responseFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(responseDescriptor, new String[]{"ParticipatingExperiments", "ShouldSendMetricsEvent"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(com.fenterex.validation.DescriptorDependencies.extension);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        CommonModelProto.getDescriptor();
        com.fenterex.abtesting.AbTestingSharedProto.getDescriptor();
        com.fenterex.validation.DescriptorDependencies.getDescriptor();
    }

    public interface GetExperimentsRequestOrBuilder extends MessageOrBuilder {
    }

    public static final class GetExperimentsRequest extends GeneratedMessageV3 implements GetExperimentsRequestOrBuilder {
        private static final GetExperimentsRequest defaultInstance = new GetExperimentsRequest();
        private static final Parser<GetExperimentsRequest> parser = new AbstractParser<GetExperimentsRequest>() {
            public final GetExperimentsRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GetExperimentsRequest(input, extensionRegistry);
            }
        };
        private int bitField0;
        private byte memoizedIsInitialized;
        private List<com.fenterex.abtesting.AbTestingSharedProto.Experiment> participatingExperiments;
        private XiBareUserJid jid;

        private GetExperimentsRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private GetExperimentsRequest() {
            this.memoizedIsInitialized = -1;
            this.participatingExperiments = Collections.emptyList();
        }

        private GetExperimentsRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            int mutable_bitField0_ = 0;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                XiBareUserJid.Builder subBuilder;
                                if (this.jid != null) {
                                    subBuilder = this.jid.toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                this.jid = input.readMessage(XiBareUserJid.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.jid);
                                    this.jid = subBuilder.buildPartial();
                                    break;
                                } else {
                                    break;
                                }
                            case 18:
                                if ((mutable_bitField0_ & 2) != 2) {
                                    this.participatingExperiments = new ArrayList();
                                    mutable_bitField0_ |= 2;
                                }
                                this.participatingExperiments.add(input.readMessage(com.fenterex.abtesting.AbTestingSharedProto.Experiment.parser(), extensionRegistry));
                                break;
                            default:
                                if (input.skipField(tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    if ((mutable_bitField0_ & 2) == 2) {
                        this.participatingExperiments = Collections.unmodifiableList(this.participatingExperiments);
                    }
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutable_bitField0_ & 2) == 2) {
                this.participatingExperiments = Collections.unmodifiableList(this.participatingExperiments);
            }
            makeExtensionsImmutable();
        }

        public static GetExperimentsRequest getDefaultInstance() {
            return defaultInstance;
        }

        public static GetExperimentsRequestBuilder newBuilder() {
            return defaultInstance.createBuilder();
        }

        public final Message getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        public final Message.Builder newBuilderForType() {
            return defaultInstance.createBuilder();
        }

        public final Message.Builder toBuilder() {
            return createBuilder();
        }

        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return requestFieldAccessorTable.ensureFieldAccessorsInitialized(GetExperimentsRequest.class, GetExperimentsRequestBuilder.class);
        }

        public final Parser<GetExperimentsRequest> getParserForType() {
            return parser;
        }

        protected final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new GetExperimentsRequestBuilder(parent);
        }

        public final boolean hasJid() {
            return this.jid != null;
        }

        public final XiBareUserJid getJid() {
            return this.jid == null ? XiBareUserJid.getDefaultInstance() : this.jid;
        }

        public final List<AbTestingSharedProto.Experiment> getParticipatingExperimentsList() {
            return this.participatingExperiments;
        }

        public final AbTestingSharedProto.Experiment getParticipatingExperiments(int index) {
            return this.participatingExperiments.get(index);
        }

        public final int getParticipatingExperimentsCount() {
            return this.participatingExperiments.size();
        }

        public static Parser<GetExperimentsRequest> parser() {
            return parser;
        }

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

        public final void writeTo(CodedOutputStream output) throws IOException {
            if (this.jid != null) {
                output.writeMessage(1, getJid());
            }
            for (int i = 0; i < this.participatingExperiments.size(); i++) {
                output.writeMessage(2, this.participatingExperiments.get(i));
            }
        }

        public final int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.jid != null) {
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getJid());
            }
            for (int i = 0; i < this.participatingExperiments.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(2, this.participatingExperiments.get(i));
            }
            this.memoizedSize = size2;
            return size2;
        }

        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            boolean result;
            if (!(obj instanceof GetExperimentsRequest)) {
                return super.equals(obj);
            }
            GetExperimentsRequest other = (GetExperimentsRequest) obj;
            boolean result2 = hasJid() == other.hasJid();
            if (hasJid()) {
                result2 = result2 && getJid().equals(other.getJid());
            }
            if (!(result2 && this.participatingExperiments.equals(other.participatingExperiments))) {
                result = false;
            } else {
                result = true;
            }
            return result;
        }

        public final int hashCode() {
            int hash;
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash2 = getDescriptorForType().hashCode() + 779;
            if (hasJid()) {
                hash2 = (((hash2 * 37) + 1) * 53) + getJid().hashCode();
            }
            if (this.participatingExperiments.size() > 0) {
                hash = (((hash2 * 37) + 2) * 53) + this.participatingExperiments.hashCode();
            } else {
                hash = hash2;
            }
            int hash3 = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash3;
            return hash3;
        }

        private GetExperimentsRequestBuilder createBuilder() {
            if (this == defaultInstance) {
                return new GetExperimentsRequestBuilder();
            }
            return new GetExperimentsRequestBuilder().mergeFromRequest(this);
        }

        public static final class GetExperimentsRequestBuilder extends GeneratedMessageV3.Builder implements GetExperimentsRequestOrBuilder {
            private int bitField0;
            private SingleFieldBuilderV3<XiBareUserJid, XiBareUserJid.Builder, XiBareUserJidOrBuilder> jidBuilder;
            private RepeatedFieldBuilderV3<com.fenterex.abtesting.AbTestingSharedProto.Experiment, com.fenterex.abtesting.AbTestingSharedProto.Experiment.Builder, com.fenterex.abtesting.AbTestingSharedProto.ExperimentOrBuilder> participatingExperimentsBuilder;
            private List<com.fenterex.abtesting.AbTestingSharedProto.Experiment> participatingExperiments;
            private XiBareUserJid jid;

            private GetExperimentsRequestBuilder() {
                this.jid = null;
                this.participatingExperiments = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private GetExperimentsRequestBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.jid = null;
                this.participatingExperiments = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GetExperimentsRequest.alwaysUseFieldBuilders) {
                    getParticipatingExperimentsFieldBuilder();
                }
            }

            protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AbService.requestFieldAccessorTable.ensureFieldAccessorsInitialized(GetExperimentsRequest.class, GetExperimentsRequestBuilder.class);
            }

            public final GetExperimentsRequestBuilder clear() {
                return clearInternal();
            }

            private GetExperimentsRequestBuilder clearInternal() {
                super.clear();
                if (this.jidBuilder == null) {
                    this.jid = null;
                } else {
                    this.jid = null;
                    this.jidBuilder = null;
                }
                if (this.participatingExperimentsBuilder == null) {
                    this.participatingExperiments = Collections.emptyList();
                    this.bitField0 &= -3;
                } else {
                    this.participatingExperimentsBuilder.clear();
                }
                return this;
            }

            public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
                return clearFieldInternal(field);
            }

            private GetExperimentsRequestBuilder clearFieldInternal(Descriptors.FieldDescriptor field) {
                return (GetExperimentsRequestBuilder) super.clearField(field);
            }

            public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return clearOneofInternal(oneof);
            }

            private GetExperimentsRequestBuilder clearOneofInternal(Descriptors.OneofDescriptor oneof) {
                return (GetExperimentsRequestBuilder) super.clearOneof(oneof);
            }

            public final Message getDefaultInstanceForType() {
                return GetExperimentsRequest.getDefaultInstance();
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return AbService.requestDescriptor;
            }

            public final GetExperimentsRequest build() {
                GetExperimentsRequest result = buildPartialInternal();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public final Message buildPartial() {
                return buildPartialInternal();
            }

            private GetExperimentsRequest buildPartialInternal() {
                GetExperimentsRequest result = new GetExperimentsRequest(this);
                if (this.jidBuilder == null) {
                    result.jid = this.jid;
                } else {
                    result.jid = this.jidBuilder.build();
                }
                if (this.participatingExperimentsBuilder == null) {
                    if ((this.bitField0 & 2) == 2) {
                        this.participatingExperiments = Collections.unmodifiableList(this.participatingExperiments);
                        this.bitField0 &= -3;
                    }
                    result.participatingExperiments = this.participatingExperiments;
                } else {
                    result.participatingExperiments = this.participatingExperimentsBuilder.build();
                }
                result.bitField0 = 0;
                onBuilt();
                return result;
            }

            public final GeneratedMessageV3.Builder clone() {
                return (GetExperimentsRequestBuilder) super.clone();
            }

            public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return setFieldInternal(field, value);
            }

            private GetExperimentsRequestBuilder setFieldInternal(Descriptors.FieldDescriptor field, Object value) {
                return (GetExperimentsRequestBuilder) super.setField(field, value);
            }

            public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return setRepeatedFieldInternal(field, index, value);
            }

            private GetExperimentsRequestBuilder setRepeatedFieldInternal(Descriptors.FieldDescriptor field, int index, Object value) {
                return (GetExperimentsRequestBuilder) super.setRepeatedField(field, index, value);
            }

            public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return addRepeatedFieldInternal(field, value);
            }

            private GetExperimentsRequestBuilder addRepeatedFieldInternal(Descriptors.FieldDescriptor field, Object value) {
                return (GetExperimentsRequestBuilder) super.addRepeatedField(field, value);
            }

            // Unknown fields are not kept by this message.
            public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final GeneratedMessageV3.Builder mergeFrom(Message message) {
                return mergeFromInternal(message);
            }

            private GetExperimentsRequestBuilder mergeFromInternal(Message other) {
                if (other instanceof GetExperimentsRequest) {
                    return mergeFromRequest((GetExperimentsRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final GetExperimentsRequestBuilder mergeFromRequest(GetExperimentsRequest other) {
                if (other != GetExperimentsRequest.getDefaultInstance()) {
                    if (other.hasJid()) {
                        XiBareUserJid value = other.getJid();
                        if (this.jidBuilder == null) {
                            if (this.jid != null) {
                                this.jid = XiBareUserJid.newBuilder(this.jid).mergeFrom(value).buildPartial();
                            } else {
                                this.jid = value;
                            }
                            onChanged();
                        } else {
                            this.jidBuilder.mergeFrom(value);
                        }
                    }
                    if (this.participatingExperimentsBuilder == null) {
                        if (!other.participatingExperiments.isEmpty()) {
                            if (this.participatingExperiments.isEmpty()) {
                                this.participatingExperiments = other.participatingExperiments;
                                this.bitField0 &= -3;
                            } else {
                                ensureParticipatingExperimentsIsMutable();
                                this.participatingExperiments.addAll(other.participatingExperiments);
                            }
                            onChanged();
                        }
                    } else if (!other.participatingExperiments.isEmpty()) {
                        if (this.participatingExperimentsBuilder.isEmpty()) {
                            this.participatingExperimentsBuilder.dispose();
                            this.participatingExperimentsBuilder = null;
                            this.participatingExperiments = other.participatingExperiments;
                            this.bitField0 &= -3;
                            this.participatingExperimentsBuilder = GetExperimentsRequest.alwaysUseFieldBuilders ? getParticipatingExperimentsFieldBuilder() : null;
                        } else {
                            this.participatingExperimentsBuilder.addAllMessages(other.participatingExperiments);
                        }
                    }
                    onChanged();
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final GetExperimentsRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GetExperimentsRequest parsedMessage = null;
                GetExperimentsRequest result;
                try {
                    try {
                        result = GetExperimentsRequest.parser.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (GetExperimentsRequest) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFromRequest(parsedMessage);
                    }
                    throw th;
                }
                if (result != null) {
                    mergeFromRequest(result);
                }
                return this;
            }

            public final GetExperimentsRequestBuilder setJid(XiBareUserJid value) {
                if (this.jidBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.jid = value;
                    onChanged();
                } else {
                    this.jidBuilder.setMessage(value);
                }
                return this;
            }

            public final boolean hasJid() {
                return this.jidBuilder != null || this.jid != null;
            }

            public final XiBareUserJid getJid() {
                if (this.jidBuilder != null) {
                    return this.jidBuilder.getMessage();
                }
                return this.jid == null ? XiBareUserJid.getDefaultInstance() : this.jid;
            }

            public final GetExperimentsRequestBuilder clearJid() {
                this.jid = null;
                this.jidBuilder = null;
                onChanged();
                return this;
            }

            /**
             * From here on the field builder owns the jid, and buildPartialInternal reads it from
             * there.
             */
            public final XiBareUserJid.Builder getJidBuilder() {
                if (this.jidBuilder == null) {
                    this.jidBuilder = new SingleFieldBuilderV3<>(getJid(), getParentForChildren(), isClean());
                    this.jid = null;
                }
                onChanged();
                return this.jidBuilder.getBuilder();
            }

            public final List<AbTestingSharedProto.Experiment> getParticipatingExperimentsList() {
                if (this.participatingExperimentsBuilder != null) {
                    return this.participatingExperimentsBuilder.getMessageList();
                }
                return Collections.unmodifiableList(this.participatingExperiments);
            }

            public final AbTestingSharedProto.Experiment getParticipatingExperiments(int index) {
                if (this.participatingExperimentsBuilder != null) {
                    return this.participatingExperimentsBuilder.getMessage(index);
                }
                return this.participatingExperiments.get(index);
            }

            public final int getParticipatingExperimentsCount() {
                if (this.participatingExperimentsBuilder != null) {
                    return this.participatingExperimentsBuilder.getCount();
                }
                return this.participatingExperiments.size();
            }

            public final GetExperimentsRequestBuilder setParticipatingExperiments(int index, AbTestingSharedProto.Experiment value) {
                if (this.participatingExperimentsBuilder != null) {
                    this.participatingExperimentsBuilder.setMessage(index, value);
                    return this;
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureParticipatingExperimentsIsMutable();
                this.participatingExperiments.set(index, value);
                onChanged();
                return this;
            }

            public final GetExperimentsRequestBuilder addParticipatingExperiments(AbTestingSharedProto.Experiment value) {
                if (this.participatingExperimentsBuilder != null) {
                    this.participatingExperimentsBuilder.addMessage(value);
                    return this;
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureParticipatingExperimentsIsMutable();
                this.participatingExperiments.add(value);
                onChanged();
                return this;
            }

            public final GetExperimentsRequestBuilder clearParticipatingExperiments() {
                if (this.participatingExperimentsBuilder != null) {
                    this.participatingExperimentsBuilder.clear();
                    return this;
                }
                this.participatingExperiments = Collections.emptyList();
                this.bitField0 &= -3;
                onChanged();
                return this;
            }

            public final AbTestingSharedProto.Experiment.Builder getParticipatingExperimentsBuilder(int index) {
                return getParticipatingExperimentsFieldBuilder().getBuilder(index);
            }

            private void ensureParticipatingExperimentsIsMutable() {
                if ((this.bitField0 & 2) != 2) {
                    this.participatingExperiments = new ArrayList(this.participatingExperiments);
                    this.bitField0 |= 2;
                }
            }

            public final GetExperimentsRequestBuilder addAllParticipatingExperiments(Iterable<? extends com.fenterex.abtesting.AbTestingSharedProto.Experiment> values) {
                if (this.participatingExperimentsBuilder == null) {
                    ensureParticipatingExperimentsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.participatingExperiments);
                    onChanged();
                } else {
                    this.participatingExperimentsBuilder.addAllMessages(values);
                }
                return this;
            }

            private RepeatedFieldBuilderV3<com.fenterex.abtesting.AbTestingSharedProto.Experiment, com.fenterex.abtesting.AbTestingSharedProto.Experiment.Builder, com.fenterex.abtesting.AbTestingSharedProto.ExperimentOrBuilder> getParticipatingExperimentsFieldBuilder() {
                if (this.participatingExperimentsBuilder == null) {
                    this.participatingExperimentsBuilder = new RepeatedFieldBuilderV3<>(this.participatingExperiments, (this.bitField0 & 2) == 2, getParentForChildren(), isClean());
                    this.participatingExperiments = null;
                }
                return this.participatingExperimentsBuilder;
            }
        }
    }

    public interface GetExperimentsResponseOrBuilder extends MessageOrBuilder {
    }

    public static final class GetExperimentsResponse extends GeneratedMessageV3 implements GetExperimentsResponseOrBuilder {
        private static final GetExperimentsResponse defaultInstance = new GetExperimentsResponse();
        private static final Parser<GetExperimentsResponse> parser = new AbstractParser<GetExperimentsResponse>() {
            public final GetExperimentsResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GetExperimentsResponse(input, extensionRegistry);
            }
        };
        private int bitField0;
        private byte memoizedIsInitialized;
        private List<com.fenterex.abtesting.AbTestingSharedProto.Experiment> participatingExperiments;
        private boolean shouldSendMetricsEvent;

        private GetExperimentsResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private GetExperimentsResponse() {
            this.memoizedIsInitialized = -1;
            this.participatingExperiments = Collections.emptyList();
            this.shouldSendMetricsEvent = false;
        }

        private GetExperimentsResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            int mutable_bitField0_ = 0;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                if ((mutable_bitField0_ & 1) != 1) {
                                    this.participatingExperiments = new ArrayList();
                                    mutable_bitField0_ |= 1;
                                }
                                this.participatingExperiments.add(input.readMessage(com.fenterex.abtesting.AbTestingSharedProto.Experiment.parser(), extensionRegistry));
                                break;
                            case 16:
                                this.shouldSendMetricsEvent = input.readBool();
                                break;
                            default:
                                if (input.skipField(tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    if ((mutable_bitField0_ & 1) == 1) {
                        this.participatingExperiments = Collections.unmodifiableList(this.participatingExperiments);
                    }
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutable_bitField0_ & 1) == 1) {
                this.participatingExperiments = Collections.unmodifiableList(this.participatingExperiments);
            }
            makeExtensionsImmutable();
        }

        public static GetExperimentsResponse getDefaultInstance() {
            return defaultInstance;
        }

        public static GetExperimentsResponseBuilder newBuilder() {
            return defaultInstance.createBuilder();
        }

        public static Parser<GetExperimentsResponse> parser() {
            return parser;
        }

        public final Message getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        public final Message.Builder newBuilderForType() {
            return defaultInstance.createBuilder();
        }

        public final Message.Builder toBuilder() {
            return createBuilder();
        }

        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return responseFieldAccessorTable.ensureFieldAccessorsInitialized(GetExperimentsResponse.class, GetExperimentsResponseBuilder.class);
        }

        public final Parser<GetExperimentsResponse> getParserForType() {
            return parser;
        }

        protected final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new GetExperimentsResponseBuilder(parent);
        }

        public final List<com.fenterex.abtesting.AbTestingSharedProto.Experiment> getParticipatingExperimentsList() {
            return this.participatingExperiments;
        }

        public final AbTestingSharedProto.Experiment getParticipatingExperiments(int index) {
            return this.participatingExperiments.get(index);
        }

        public final int getParticipatingExperimentsCount() {
            return this.participatingExperiments.size();
        }

        public final boolean getShouldSendMetricsEvent() {
            return this.shouldSendMetricsEvent;
        }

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

        public final void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.participatingExperiments.size(); i++) {
                output.writeMessage(1, this.participatingExperiments.get(i));
            }
            if (this.shouldSendMetricsEvent) {
                output.writeBool(2, this.shouldSendMetricsEvent);
            }
        }

        public final int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.participatingExperiments.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, this.participatingExperiments.get(i));
            }
            if (this.shouldSendMetricsEvent) {
                size2 += CodedOutputStream.computeBoolSize(2, this.shouldSendMetricsEvent);
            }
            this.memoizedSize = size2;
            return size2;
        }

        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GetExperimentsResponse)) {
                return super.equals(obj);
            }
            GetExperimentsResponse other = (GetExperimentsResponse) obj;
            if (!(this.participatingExperiments.equals(other.participatingExperiments) && this.shouldSendMetricsEvent == other.shouldSendMetricsEvent)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            int hash;
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash2 = getDescriptorForType().hashCode() + 779;
            if (this.participatingExperiments.size() > 0) {
                hash2 = (((hash2 * 37) + 1) * 53) + this.participatingExperiments.hashCode();
            }
            int hash3 = (hash2 * 37) + 2;
            if (this.shouldSendMetricsEvent) {
                hash = 1231;
            } else {
                hash = 1237;
            }
            int hash4 = hash3 * 53;
            this.memoizedHashCode = (((hash4 + hash) * 29) + this.unknownFields.hashCode());
            return this.memoizedHashCode;
        }

        private GetExperimentsResponseBuilder createBuilder() {
            if (this == defaultInstance) {
                return new GetExperimentsResponseBuilder();
            }
            return new GetExperimentsResponseBuilder().mergeFromResponse(this);
        }

        public static final class GetExperimentsResponseBuilder extends GeneratedMessageV3.Builder implements GetExperimentsResponseOrBuilder {
            private int bitField0;
            private RepeatedFieldBuilderV3<com.fenterex.abtesting.AbTestingSharedProto.Experiment, com.fenterex.abtesting.AbTestingSharedProto.Experiment.Builder, com.fenterex.abtesting.AbTestingSharedProto.ExperimentOrBuilder> participatingExperimentsBuilder;
            private List<com.fenterex.abtesting.AbTestingSharedProto.Experiment> participatingExperiments;
            private boolean shouldSendMetricsEvent;

            private GetExperimentsResponseBuilder() {
                this.participatingExperiments = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private GetExperimentsResponseBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.participatingExperiments = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GetExperimentsResponse.alwaysUseFieldBuilders) {
                    getParticipatingExperimentsFieldBuilder();
                }
            }

            protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AbService.responseFieldAccessorTable.ensureFieldAccessorsInitialized(GetExperimentsResponse.class, GetExperimentsResponseBuilder.class);
            }

            public final GetExperimentsResponseBuilder clear() {
                return clearInternal();
            }

            private GetExperimentsResponseBuilder clearInternal() {
                super.clear();
                if (this.participatingExperimentsBuilder == null) {
                    this.participatingExperiments = Collections.emptyList();
                    this.bitField0 &= -2;
                } else {
                    this.participatingExperimentsBuilder.clear();
                }
                this.shouldSendMetricsEvent = false;
                return this;
            }

            public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
                return clearFieldInternal(field);
            }

            private GetExperimentsResponseBuilder clearFieldInternal(Descriptors.FieldDescriptor field) {
                return (GetExperimentsResponseBuilder) super.clearField(field);
            }

            public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return clearOneofInternal(oneof);
            }

            private GetExperimentsResponseBuilder clearOneofInternal(Descriptors.OneofDescriptor oneof) {
                return (GetExperimentsResponseBuilder) super.clearOneof(oneof);
            }

            public final Message getDefaultInstanceForType() {
                return GetExperimentsResponse.getDefaultInstance();
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return AbService.responseDescriptor;
            }

            private GetExperimentsResponse buildChecked() {
                GetExperimentsResponse result = buildPartialInternal();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public final Message build() {
                return buildChecked();
            }

            public final Message buildPartial() {
                return buildPartialInternal();
            }

            private GetExperimentsResponse buildPartialInternal() {
                GetExperimentsResponse result = new GetExperimentsResponse(this);
                if (this.participatingExperimentsBuilder == null) {
                    if ((this.bitField0 & 1) == 1) {
                        this.participatingExperiments = Collections.unmodifiableList(this.participatingExperiments);
                        this.bitField0 &= -2;
                    }
                    result.participatingExperiments = this.participatingExperiments;
                } else {
                    result.participatingExperiments = this.participatingExperimentsBuilder.build();
                }
                result.shouldSendMetricsEvent = this.shouldSendMetricsEvent;
                result.bitField0 = 0;
                onBuilt();
                return result;
            }

            public final GeneratedMessageV3.Builder clone() {
                return (GetExperimentsResponseBuilder) super.clone();
            }

            public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return setFieldInternal(field, value);
            }

            private GetExperimentsResponseBuilder setFieldInternal(Descriptors.FieldDescriptor field, Object value) {
                return (GetExperimentsResponseBuilder) super.setField(field, value);
            }

            public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return setRepeatedFieldInternal(field, index, value);
            }

            private GetExperimentsResponseBuilder setRepeatedFieldInternal(Descriptors.FieldDescriptor field, int index, Object value) {
                return (GetExperimentsResponseBuilder) super.setRepeatedField(field, index, value);
            }

            public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return addRepeatedFieldInternal(field, value);
            }

            private GetExperimentsResponseBuilder addRepeatedFieldInternal(Descriptors.FieldDescriptor field, Object value) {
                return (GetExperimentsResponseBuilder) super.addRepeatedField(field, value);
            }

            // Unknown fields are not kept by this message.
            public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final GeneratedMessageV3.Builder mergeFrom(Message message) {
                return mergeFromInternal(message);
            }

            private GetExperimentsResponseBuilder mergeFromInternal(Message other) {
                if (other instanceof GetExperimentsResponse) {
                    return mergeFromResponse((GetExperimentsResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final GetExperimentsResponseBuilder mergeFromResponse(GetExperimentsResponse other) {
                if (other != GetExperimentsResponse.getDefaultInstance()) {
                    if (this.participatingExperimentsBuilder == null) {
                        if (!other.participatingExperiments.isEmpty()) {
                            if (this.participatingExperiments.isEmpty()) {
                                this.participatingExperiments = other.participatingExperiments;
                                this.bitField0 &= -2;
                            } else {
                                if ((this.bitField0 & 1) != 1) {
                                    this.participatingExperiments = new ArrayList(this.participatingExperiments);
                                    this.bitField0 |= 1;
                                }
                                this.participatingExperiments.addAll(other.participatingExperiments);
                            }
                            onChanged();
                        }
                    } else if (!other.participatingExperiments.isEmpty()) {
                        if (this.participatingExperimentsBuilder.isEmpty()) {
                            this.participatingExperimentsBuilder.dispose();
                            this.participatingExperimentsBuilder = null;
                            this.participatingExperiments = other.participatingExperiments;
                            this.bitField0 &= -2;
                            this.participatingExperimentsBuilder = GetExperimentsResponse.alwaysUseFieldBuilders ? getParticipatingExperimentsFieldBuilder() : null;
                        } else {
                            this.participatingExperimentsBuilder.addAllMessages(other.participatingExperiments);
                        }
                    }
                    if (other.getShouldSendMetricsEvent()) {
                        this.shouldSendMetricsEvent = other.getShouldSendMetricsEvent();
                        onChanged();
                    }
                    onChanged();
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final GetExperimentsResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GetExperimentsResponse parsedMessage = null;
                GetExperimentsResponse result;
                try {
                    try {
                        result = GetExperimentsResponse.parser.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (GetExperimentsResponse) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFromResponse(parsedMessage);
                    }
                    throw th;
                }
                if (result != null) {
                    mergeFromResponse(result);
                }
                return this;
            }

            private void ensureParticipatingExperimentsIsMutable() {
                if ((this.bitField0 & 1) != 1) {
                    this.participatingExperiments = new ArrayList(this.participatingExperiments);
                    this.bitField0 |= 1;
                }
            }

            public final List<AbTestingSharedProto.Experiment> getParticipatingExperimentsList() {
                if (this.participatingExperimentsBuilder != null) {
                    return this.participatingExperimentsBuilder.getMessageList();
                }
                return Collections.unmodifiableList(this.participatingExperiments);
            }

            public final AbTestingSharedProto.Experiment getParticipatingExperiments(int index) {
                if (this.participatingExperimentsBuilder != null) {
                    return this.participatingExperimentsBuilder.getMessage(index);
                }
                return this.participatingExperiments.get(index);
            }

            public final int getParticipatingExperimentsCount() {
                if (this.participatingExperimentsBuilder != null) {
                    return this.participatingExperimentsBuilder.getCount();
                }
                return this.participatingExperiments.size();
            }

            public final GetExperimentsResponseBuilder setParticipatingExperiments(int index, AbTestingSharedProto.Experiment value) {
                if (this.participatingExperimentsBuilder != null) {
                    this.participatingExperimentsBuilder.setMessage(index, value);
                    return this;
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureParticipatingExperimentsIsMutable();
                this.participatingExperiments.set(index, value);
                onChanged();
                return this;
            }

            public final GetExperimentsResponseBuilder addParticipatingExperiments(AbTestingSharedProto.Experiment value) {
                if (this.participatingExperimentsBuilder != null) {
                    this.participatingExperimentsBuilder.addMessage(value);
                    return this;
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureParticipatingExperimentsIsMutable();
                this.participatingExperiments.add(value);
                onChanged();
                return this;
            }

            public final GetExperimentsResponseBuilder clearParticipatingExperiments() {
                if (this.participatingExperimentsBuilder != null) {
                    this.participatingExperimentsBuilder.clear();
                    return this;
                }
                this.participatingExperiments = Collections.emptyList();
                this.bitField0 &= -2;
                onChanged();
                return this;
            }

            public final AbTestingSharedProto.Experiment.Builder getParticipatingExperimentsBuilder(int index) {
                return getParticipatingExperimentsFieldBuilder().getBuilder(index);
            }

            public final boolean getShouldSendMetricsEvent() {
                return this.shouldSendMetricsEvent;
            }

            public final GetExperimentsResponseBuilder setShouldSendMetricsEvent(boolean value) {
                this.shouldSendMetricsEvent = value;
                onChanged();
                return this;
            }

            public final GetExperimentsResponseBuilder clearShouldSendMetricsEvent() {
                this.shouldSendMetricsEvent = false;
                onChanged();
                return this;
            }

            private RepeatedFieldBuilderV3<com.fenterex.abtesting.AbTestingSharedProto.Experiment, com.fenterex.abtesting.AbTestingSharedProto.Experiment.Builder, com.fenterex.abtesting.AbTestingSharedProto.ExperimentOrBuilder> getParticipatingExperimentsFieldBuilder() {
                if (this.participatingExperimentsBuilder == null) {
                    this.participatingExperimentsBuilder = new RepeatedFieldBuilderV3<>(this.participatingExperiments, (this.bitField0 & 1) == 1, getParentForChildren(), isClean());
                    this.participatingExperiments = null;
                }
                return this.participatingExperimentsBuilder;
            }
        }
    }
}
