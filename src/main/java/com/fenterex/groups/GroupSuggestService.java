package com.fenterex.groups;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.fenterex.validation.DescriptorDependencies;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GroupSuggestService {

    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_SuggestedTerm_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_SuggestedTerm_fieldAccessorTable;

    static {
        String[] descriptorData = {
                      "\n\u001bgroup_suggest_service.proto\u0012\u0010mobile.groups.v1\u001a\u0019protobuf_validation.proto\"%\n#GetSuggestedGroupSearchTermsRequest\"\u00c7\u0002\n$GetSuggestedGroupSearchTermsResponse\u0012M\n\u0006result\u0018\u0001 \u0001(\u000e2=.mobile.groups.v1.GetSuggestedGroupSearchTermsResponse.Result\u0012g\n\u000esuggested_term\u0018\u0002 \u0003(\u000b2D.mobile.groups.v1.GetSuggestedGroupSearchTermsResponse.SuggestedTermB\t\u00ca\u009d%\u0005\b\0\u0080\u0001d\u001a<\n\rSuggestedTerm\u0012+\n\u0004term\u0018\u0001 \u0001(\tB\u001d\u00ca\u009d%\u0019\b\u0001\u0012\u0015^[A-Za-z0-9._]{1,32}$",
                      "\")\n\u0006Result\u0012\u0006\n\u0002OK\u0010\0\u0012\u0017\n\u0013RATE_LIMIT_EXCEEDED\u0010\u00012\u00a0\u0001\n\fGroupSuggest\u0012\u008f\u0001\n\u001cGetSuggestedGroupSearchTerms\u00125.mobile.groups.v1.GetSuggestedGroupSearchTermsRequest\u001a6.mobile.groups.v1.GetSuggestedGroupSearchTermsResponse\"\0B\u0010\n\u000ecom.kik.groupsb\u0006proto3"};
        FileDescriptor.InternalDescriptorAssigner assigner = new FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{DescriptorDependencies.getDescriptor()}, assigner);
        internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsRequest_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsRequest_descriptor, new String[0]);
        internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_descriptor, new String[]{"Result", "SuggestedTerm"});
        internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_SuggestedTerm_descriptor = internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_descriptor.getNestedTypes().get(0);
        internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_SuggestedTerm_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_SuggestedTerm_descriptor, new String[]{"Term"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(DescriptorDependencies.extension);
        FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        DescriptorDependencies.getDescriptor();
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    private GroupSuggestService() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class GetSuggestedGroupSearchTermsResponse extends GeneratedMessageV3 implements GetSuggestedGroupSearchTermsResponseOrBuilder {

        private int bitField0_;
        public static final int RESULT_FIELD_NUMBER = 1;
        private int result_;
        public static final int SUGGESTED_TERM_FIELD_NUMBER = 2;
        private List<GetSuggestedGroupSearchTermsResponse.SuggestedTerm> suggestedTerm_;
        private byte memoizedIsInitialized;
        private static final long serialVersionUID = 0L;
        private static final GetSuggestedGroupSearchTermsResponse DEFAULT_INSTANCE = new GetSuggestedGroupSearchTermsResponse();
        private static final Parser<GetSuggestedGroupSearchTermsResponse> PARSER = new AbstractParser<GetSuggestedGroupSearchTermsResponse>() {
            public GetSuggestedGroupSearchTermsResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GetSuggestedGroupSearchTermsResponse(input, extensionRegistry);
            }
        };

        private GetSuggestedGroupSearchTermsResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private GetSuggestedGroupSearchTermsResponse() {
            this.memoizedIsInitialized = -1;
            this.result_ = 0;
            this.suggestedTerm_ = Collections.emptyList();
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private GetSuggestedGroupSearchTermsResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;

                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.result_ = input.readEnum();
                            break;
                        case 18:
                            if((mutable_bitField0_ & 2) != 2) {
                                this.suggestedTerm_ = new ArrayList();
                                mutable_bitField0_ |= 2;
                            }

                            this.suggestedTerm_.add(input.readMessage(GetSuggestedGroupSearchTermsResponse.SuggestedTerm.parser(), extensionRegistry));
                            break;
                        default:
                            if(!input.skipField(tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                if((mutable_bitField0_ & 2) == 2) {
                    this.suggestedTerm_ = Collections.unmodifiableList(this.suggestedTerm_);
                }

                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GroupSuggestService.internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GroupSuggestService.internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(GetSuggestedGroupSearchTermsResponse.class, GetSuggestedGroupSearchTermsResponse.Builder.class);
        }

        public int getResultValue() {
            return this.result_;
        }

        public GetSuggestedGroupSearchTermsResponse.Result getResult() {
            GetSuggestedGroupSearchTermsResponse.Result result = GetSuggestedGroupSearchTermsResponse.Result.valueOf(this.result_);
            return result == null?GetSuggestedGroupSearchTermsResponse.Result.UNRECOGNIZED:result;
        }

        public List<GetSuggestedGroupSearchTermsResponse.SuggestedTerm> getSuggestedTermList() {
            return this.suggestedTerm_;
        }

        public List<? extends GetSuggestedGroupSearchTermsResponse.SuggestedTermOrBuilder> getSuggestedTermOrBuilderList() {
            return this.suggestedTerm_;
        }

        public int getSuggestedTermCount() {
            return this.suggestedTerm_.size();
        }

        public GetSuggestedGroupSearchTermsResponse.SuggestedTerm getSuggestedTerm(int index) {
            return this.suggestedTerm_.get(index);
        }

        public GetSuggestedGroupSearchTermsResponse.SuggestedTermOrBuilder getSuggestedTermOrBuilder(int index) {
            return this.suggestedTerm_.get(index);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized == 1) {
                return true;
            } else if(isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if(this.result_ != GetSuggestedGroupSearchTermsResponse.Result.OK.getNumber()) {
                output.writeEnum(1, this.result_);
            }

            for(int i = 0; i < this.suggestedTerm_.size(); ++i) {
                output.writeMessage(2, this.suggestedTerm_.get(i));
            }

        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if(size != -1) {
                return size;
            } else {
                size = 0;
                if(this.result_ != GetSuggestedGroupSearchTermsResponse.Result.OK.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(1, this.result_);
                }

                for(int i = 0; i < this.suggestedTerm_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(2, this.suggestedTerm_.get(i));
                }

                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if(obj == this) {
                return true;
            } else if(!(obj instanceof GetSuggestedGroupSearchTermsResponse)) {
                return super.equals(obj);
            } else {
                GetSuggestedGroupSearchTermsResponse other = (GetSuggestedGroupSearchTermsResponse)obj;
                boolean result = true;
                result = result && this.result_ == other.result_;
                result = result && this.getSuggestedTermList().equals(other.getSuggestedTermList());
                return result;
            }
        }

        public int hashCode() {
            if(this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                byte hash = 41;
                int hash1 = 19 * hash + getDescriptorForType().hashCode();
                hash1 = 37 * hash1 + 1;
                hash1 = 53 * hash1 + this.result_;
                if(this.getSuggestedTermCount() > 0) {
                    hash1 = 37 * hash1 + 2;
                    hash1 = 53 * hash1 + this.getSuggestedTermList().hashCode();
                }

                hash1 = 29 * hash1 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash1;
                return hash1;
            }
        }

        public static GetSuggestedGroupSearchTermsResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetSuggestedGroupSearchTermsResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetSuggestedGroupSearchTermsResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetSuggestedGroupSearchTermsResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetSuggestedGroupSearchTermsResponse parseFrom(InputStream input) throws IOException {
            return (GetSuggestedGroupSearchTermsResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetSuggestedGroupSearchTermsResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetSuggestedGroupSearchTermsResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetSuggestedGroupSearchTermsResponse parseDelimitedFrom(InputStream input) throws IOException {
            return (GetSuggestedGroupSearchTermsResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static GetSuggestedGroupSearchTermsResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetSuggestedGroupSearchTermsResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetSuggestedGroupSearchTermsResponse parseFrom(CodedInputStream input) throws IOException {
            return (GetSuggestedGroupSearchTermsResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetSuggestedGroupSearchTermsResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetSuggestedGroupSearchTermsResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public GetSuggestedGroupSearchTermsResponse.Builder newBuilderForType() {
            return newBuilder();
        }

        public static GetSuggestedGroupSearchTermsResponse.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static GetSuggestedGroupSearchTermsResponse.Builder newBuilder(GetSuggestedGroupSearchTermsResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public GetSuggestedGroupSearchTermsResponse.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new GetSuggestedGroupSearchTermsResponse.Builder() : (new GetSuggestedGroupSearchTermsResponse.Builder()).mergeFrom(this);
        }

        protected GetSuggestedGroupSearchTermsResponse.Builder newBuilderForType(BuilderParent parent) {
            GetSuggestedGroupSearchTermsResponse.Builder builder = new GetSuggestedGroupSearchTermsResponse.Builder(parent);
            return builder;
        }

        public static GetSuggestedGroupSearchTermsResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetSuggestedGroupSearchTermsResponse> parser() {
            return PARSER;
        }

        public Parser<GetSuggestedGroupSearchTermsResponse> getParserForType() {
            return PARSER;
        }

        public GetSuggestedGroupSearchTermsResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<GetSuggestedGroupSearchTermsResponse.Builder> implements GetSuggestedGroupSearchTermsResponseOrBuilder {

            private int bitField0_;
            private int result_;
            private List<GetSuggestedGroupSearchTermsResponse.SuggestedTerm> suggestedTerm_;
            private RepeatedFieldBuilderV3<GetSuggestedGroupSearchTermsResponse.SuggestedTerm, GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder, GetSuggestedGroupSearchTermsResponse.SuggestedTermOrBuilder> suggestedTermBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GroupSuggestService.internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GroupSuggestService.internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(GetSuggestedGroupSearchTermsResponse.class, GetSuggestedGroupSearchTermsResponse.Builder.class);
            }

            private Builder() {
                this.result_ = 0;
                this.suggestedTerm_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.result_ = 0;
                this.suggestedTerm_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if(GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getSuggestedTermFieldBuilder();
                }

            }

            public GetSuggestedGroupSearchTermsResponse.Builder clear() {
                super.clear();
                this.result_ = 0;
                if(this.suggestedTermBuilder_ == null) {
                    this.suggestedTerm_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    this.suggestedTermBuilder_.clear();
                }

                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GroupSuggestService.internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_descriptor;
            }

            public GetSuggestedGroupSearchTermsResponse getDefaultInstanceForType() {
                return GetSuggestedGroupSearchTermsResponse.getDefaultInstance();
            }

            public GetSuggestedGroupSearchTermsResponse build() {
                GetSuggestedGroupSearchTermsResponse result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public GetSuggestedGroupSearchTermsResponse buildPartial() {
                GetSuggestedGroupSearchTermsResponse result = new GetSuggestedGroupSearchTermsResponse(this);
                result.result_ = this.result_;
                if(this.suggestedTermBuilder_ == null) {
                    if((this.bitField0_ & 2) == 2) {
                        this.suggestedTerm_ = Collections.unmodifiableList(this.suggestedTerm_);
                        this.bitField0_ &= -3;
                    }

                    result.suggestedTerm_ = this.suggestedTerm_;
                } else {
                    result.suggestedTerm_ = this.suggestedTermBuilder_.build();
                }

                result.bitField0_ = 0;
                this.onBuilt();
                return result;
            }

            public GetSuggestedGroupSearchTermsResponse.Builder clone() {
                return (GetSuggestedGroupSearchTermsResponse.Builder)super.clone();
            }

            public GetSuggestedGroupSearchTermsResponse.Builder setField(FieldDescriptor field, Object value) {
                return (GetSuggestedGroupSearchTermsResponse.Builder)super.setField(field, value);
            }

            public GetSuggestedGroupSearchTermsResponse.Builder clearField(FieldDescriptor field) {
                return (GetSuggestedGroupSearchTermsResponse.Builder)super.clearField(field);
            }

            public GetSuggestedGroupSearchTermsResponse.Builder clearOneof(OneofDescriptor oneof) {
                return (GetSuggestedGroupSearchTermsResponse.Builder)super.clearOneof(oneof);
            }

            public GetSuggestedGroupSearchTermsResponse.Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (GetSuggestedGroupSearchTermsResponse.Builder)super.setRepeatedField(field, index, value);
            }

            public GetSuggestedGroupSearchTermsResponse.Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (GetSuggestedGroupSearchTermsResponse.Builder)super.addRepeatedField(field, value);
            }

            public GetSuggestedGroupSearchTermsResponse.Builder mergeFrom(Message other) {
                if(other instanceof GetSuggestedGroupSearchTermsResponse) {
                    return this.mergeFrom((GetSuggestedGroupSearchTermsResponse)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public GetSuggestedGroupSearchTermsResponse.Builder mergeFrom(GetSuggestedGroupSearchTermsResponse other) {
                if(other == GetSuggestedGroupSearchTermsResponse.getDefaultInstance()) {
                    return this;
                } else {
                    if(other.result_ != 0) {
                        this.setResultValue(other.getResultValue());
                    }

                    if(this.suggestedTermBuilder_ == null) {
                        if(!other.suggestedTerm_.isEmpty()) {
                            if(this.suggestedTerm_.isEmpty()) {
                                this.suggestedTerm_ = other.suggestedTerm_;
                                this.bitField0_ &= -3;
                            } else {
                                this.ensureSuggestedTermIsMutable();
                                this.suggestedTerm_.addAll(other.suggestedTerm_);
                            }

                            this.onChanged();
                        }
                    } else if(!other.suggestedTerm_.isEmpty()) {
                        if(this.suggestedTermBuilder_.isEmpty()) {
                            this.suggestedTermBuilder_.dispose();
                            this.suggestedTermBuilder_ = null;
                            this.suggestedTerm_ = other.suggestedTerm_;
                            this.bitField0_ &= -3;
                            this.suggestedTermBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders?this.getSuggestedTermFieldBuilder():null;
                        } else {
                            this.suggestedTermBuilder_.addAllMessages(other.suggestedTerm_);
                        }
                    }

                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public GetSuggestedGroupSearchTermsResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GetSuggestedGroupSearchTermsResponse parsedMessage = null;

                try {
                    parsedMessage = GetSuggestedGroupSearchTermsResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GetSuggestedGroupSearchTermsResponse)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if(parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public int getResultValue() {
                return this.result_;
            }

            public GetSuggestedGroupSearchTermsResponse.Builder setResultValue(int value) {
                this.result_ = value;
                this.onChanged();
                return this;
            }

            public GetSuggestedGroupSearchTermsResponse.Result getResult() {
                GetSuggestedGroupSearchTermsResponse.Result result = GetSuggestedGroupSearchTermsResponse.Result.valueOf(this.result_);
                return result == null?GetSuggestedGroupSearchTermsResponse.Result.UNRECOGNIZED:result;
            }

            public GetSuggestedGroupSearchTermsResponse.Builder setResult(GetSuggestedGroupSearchTermsResponse.Result value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.result_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public GetSuggestedGroupSearchTermsResponse.Builder clearResult() {
                this.result_ = 0;
                this.onChanged();
                return this;
            }

            private void ensureSuggestedTermIsMutable() {
                if((this.bitField0_ & 2) != 2) {
                    this.suggestedTerm_ = new ArrayList(this.suggestedTerm_);
                    this.bitField0_ |= 2;
                }

            }

            public List<GetSuggestedGroupSearchTermsResponse.SuggestedTerm> getSuggestedTermList() {
                return this.suggestedTermBuilder_ == null?Collections.unmodifiableList(this.suggestedTerm_):this.suggestedTermBuilder_.getMessageList();
            }

            public int getSuggestedTermCount() {
                return this.suggestedTermBuilder_ == null?this.suggestedTerm_.size():this.suggestedTermBuilder_.getCount();
            }

            public GetSuggestedGroupSearchTermsResponse.SuggestedTerm getSuggestedTerm(int index) {
                return this.suggestedTermBuilder_ == null?this.suggestedTerm_.get(index):this.suggestedTermBuilder_.getMessage(index);
            }

            public GetSuggestedGroupSearchTermsResponse.Builder setSuggestedTerm(int index, GetSuggestedGroupSearchTermsResponse.SuggestedTerm value) {
                if(this.suggestedTermBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureSuggestedTermIsMutable();
                    this.suggestedTerm_.set(index, value);
                    this.onChanged();
                } else {
                    this.suggestedTermBuilder_.setMessage(index, value);
                }

                return this;
            }

            public GetSuggestedGroupSearchTermsResponse.Builder setSuggestedTerm(int index, GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder builderForValue) {
                if(this.suggestedTermBuilder_ == null) {
                    this.ensureSuggestedTermIsMutable();
                    this.suggestedTerm_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.suggestedTermBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public GetSuggestedGroupSearchTermsResponse.Builder addSuggestedTerm(GetSuggestedGroupSearchTermsResponse.SuggestedTerm value) {
                if(this.suggestedTermBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureSuggestedTermIsMutable();
                    this.suggestedTerm_.add(value);
                    this.onChanged();
                } else {
                    this.suggestedTermBuilder_.addMessage(value);
                }

                return this;
            }

            public GetSuggestedGroupSearchTermsResponse.Builder addSuggestedTerm(int index, GetSuggestedGroupSearchTermsResponse.SuggestedTerm value) {
                if(this.suggestedTermBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureSuggestedTermIsMutable();
                    this.suggestedTerm_.add(index, value);
                    this.onChanged();
                } else {
                    this.suggestedTermBuilder_.addMessage(index, value);
                }

                return this;
            }

            public GetSuggestedGroupSearchTermsResponse.Builder addSuggestedTerm(GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder builderForValue) {
                if(this.suggestedTermBuilder_ == null) {
                    this.ensureSuggestedTermIsMutable();
                    this.suggestedTerm_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.suggestedTermBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public GetSuggestedGroupSearchTermsResponse.Builder addSuggestedTerm(int index, GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder builderForValue) {
                if(this.suggestedTermBuilder_ == null) {
                    this.ensureSuggestedTermIsMutable();
                    this.suggestedTerm_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.suggestedTermBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public GetSuggestedGroupSearchTermsResponse.Builder addAllSuggestedTerm(Iterable<? extends GetSuggestedGroupSearchTermsResponse.SuggestedTerm> values) {
                if(this.suggestedTermBuilder_ == null) {
                    this.ensureSuggestedTermIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.suggestedTerm_);
                    this.onChanged();
                } else {
                    this.suggestedTermBuilder_.addAllMessages(values);
                }

                return this;
            }

            public GetSuggestedGroupSearchTermsResponse.Builder clearSuggestedTerm() {
                if(this.suggestedTermBuilder_ == null) {
                    this.suggestedTerm_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    this.onChanged();
                } else {
                    this.suggestedTermBuilder_.clear();
                }

                return this;
            }

            public GetSuggestedGroupSearchTermsResponse.Builder removeSuggestedTerm(int index) {
                if(this.suggestedTermBuilder_ == null) {
                    this.ensureSuggestedTermIsMutable();
                    this.suggestedTerm_.remove(index);
                    this.onChanged();
                } else {
                    this.suggestedTermBuilder_.remove(index);
                }

                return this;
            }

            public GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder getSuggestedTermBuilder(int index) {
                return this.getSuggestedTermFieldBuilder().getBuilder(index);
            }

            public GetSuggestedGroupSearchTermsResponse.SuggestedTermOrBuilder getSuggestedTermOrBuilder(int index) {
                return this.suggestedTermBuilder_ == null?this.suggestedTerm_.get(index):this.suggestedTermBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends GetSuggestedGroupSearchTermsResponse.SuggestedTermOrBuilder> getSuggestedTermOrBuilderList() {
                return this.suggestedTermBuilder_ != null?this.suggestedTermBuilder_.getMessageOrBuilderList():Collections.unmodifiableList(this.suggestedTerm_);
            }

            public GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder addSuggestedTermBuilder() {
                return this.getSuggestedTermFieldBuilder().addBuilder(GetSuggestedGroupSearchTermsResponse.SuggestedTerm.getDefaultInstance());
            }

            public GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder addSuggestedTermBuilder(int index) {
                return this.getSuggestedTermFieldBuilder().addBuilder(index, GetSuggestedGroupSearchTermsResponse.SuggestedTerm.getDefaultInstance());
            }

            public List<GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder> getSuggestedTermBuilderList() {
                return this.getSuggestedTermFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<GetSuggestedGroupSearchTermsResponse.SuggestedTerm, GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder, GetSuggestedGroupSearchTermsResponse.SuggestedTermOrBuilder> getSuggestedTermFieldBuilder() {
                if(this.suggestedTermBuilder_ == null) {
                    this.suggestedTermBuilder_ = new RepeatedFieldBuilderV3(this.suggestedTerm_, (this.bitField0_ & 2) == 2, this.getParentForChildren(), this.isClean());
                    this.suggestedTerm_ = null;
                }

                return this.suggestedTermBuilder_;
            }

            public final GetSuggestedGroupSearchTermsResponse.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final GetSuggestedGroupSearchTermsResponse.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }

        public static final class SuggestedTerm extends GeneratedMessageV3 implements GetSuggestedGroupSearchTermsResponse.SuggestedTermOrBuilder {

            public static final int TERM_FIELD_NUMBER = 1;
            private volatile Object term_;
            private byte memoizedIsInitialized;
            private static final long serialVersionUID = 0L;
            private static final GetSuggestedGroupSearchTermsResponse.SuggestedTerm DEFAULT_INSTANCE = new GetSuggestedGroupSearchTermsResponse.SuggestedTerm();
            private static final Parser<GetSuggestedGroupSearchTermsResponse.SuggestedTerm> PARSER = new AbstractParser<GetSuggestedGroupSearchTermsResponse.SuggestedTerm>() {
                public GetSuggestedGroupSearchTermsResponse.SuggestedTerm parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new GetSuggestedGroupSearchTermsResponse.SuggestedTerm(input, extensionRegistry);
                }
            };

            private SuggestedTerm(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private SuggestedTerm() {
                this.memoizedIsInitialized = -1;
                this.term_ = "";
            }

            public final UnknownFieldSet getUnknownFields() {
                return UnknownFieldSet.getDefaultInstance();
            }

            private SuggestedTerm(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                try {
                    boolean done = false;

                    while(!done) {
                        int tag = input.readTag();
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.term_ = input.readStringRequireUtf8();
                                break;
                            default:
                                if(!input.skipField(tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    this.makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GroupSuggestService.internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_SuggestedTerm_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GroupSuggestService.internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_SuggestedTerm_fieldAccessorTable.ensureFieldAccessorsInitialized(GetSuggestedGroupSearchTermsResponse.SuggestedTerm.class, GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder.class);
            }

            public String getTerm() {
                Object ref = this.term_;
                if(ref instanceof String) {
                    return (String)ref;
                } else {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.term_ = s;
                    return s;
                }
            }

            public ByteString getTermBytes() {
                Object ref = this.term_;
                if(ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.term_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if(isInitialized == 1) {
                    return true;
                } else if(isInitialized == 0) {
                    return false;
                } else {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                if(!this.getTermBytes().isEmpty()) {
                    GeneratedMessageV3.writeString(output, 1, this.term_);
                }

            }

            public int getSerializedSize() {
                int size = this.memoizedSize;
                if(size != -1) {
                    return size;
                } else {
                    size = 0;
                    if(!this.getTermBytes().isEmpty()) {
                        size += GeneratedMessageV3.computeStringSize(1, this.term_);
                    }

                    this.memoizedSize = size;
                    return size;
                }
            }

            public boolean equals(Object obj) {
                if(obj == this) {
                    return true;
                } else if(!(obj instanceof GetSuggestedGroupSearchTermsResponse.SuggestedTerm)) {
                    return super.equals(obj);
                } else {
                    GetSuggestedGroupSearchTermsResponse.SuggestedTerm other = (GetSuggestedGroupSearchTermsResponse.SuggestedTerm)obj;
                    boolean result = true;
                    result = result && this.getTerm().equals(other.getTerm());
                    return result;
                }
            }

            public int hashCode() {
                if(this.memoizedHashCode != 0) {
                    return this.memoizedHashCode;
                } else {
                    byte hash = 41;
                    int hash1 = 19 * hash + getDescriptorForType().hashCode();
                    hash1 = 37 * hash1 + 1;
                    hash1 = 53 * hash1 + this.getTerm().hashCode();
                    hash1 = 29 * hash1 + this.unknownFields.hashCode();
                    this.memoizedHashCode = hash1;
                    return hash1;
                }
            }

            public static GetSuggestedGroupSearchTermsResponse.SuggestedTerm parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static GetSuggestedGroupSearchTermsResponse.SuggestedTerm parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static GetSuggestedGroupSearchTermsResponse.SuggestedTerm parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static GetSuggestedGroupSearchTermsResponse.SuggestedTerm parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static GetSuggestedGroupSearchTermsResponse.SuggestedTerm parseFrom(InputStream input) throws IOException {
                return (GetSuggestedGroupSearchTermsResponse.SuggestedTerm)GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static GetSuggestedGroupSearchTermsResponse.SuggestedTerm parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (GetSuggestedGroupSearchTermsResponse.SuggestedTerm)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static GetSuggestedGroupSearchTermsResponse.SuggestedTerm parseDelimitedFrom(InputStream input) throws IOException {
                return (GetSuggestedGroupSearchTermsResponse.SuggestedTerm)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static GetSuggestedGroupSearchTermsResponse.SuggestedTerm parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (GetSuggestedGroupSearchTermsResponse.SuggestedTerm)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static GetSuggestedGroupSearchTermsResponse.SuggestedTerm parseFrom(CodedInputStream input) throws IOException {
                return (GetSuggestedGroupSearchTermsResponse.SuggestedTerm)GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static GetSuggestedGroupSearchTermsResponse.SuggestedTerm parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (GetSuggestedGroupSearchTermsResponse.SuggestedTerm)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder newBuilderForType() {
                return newBuilder();
            }

            public static GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder newBuilder(GetSuggestedGroupSearchTermsResponse.SuggestedTerm prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder toBuilder() {
                return this == DEFAULT_INSTANCE?new GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder():(new GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder()).mergeFrom(this);
            }

            protected GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder newBuilderForType(BuilderParent parent) {
                GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder builder = new GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder(parent);
                return builder;
            }

            public static GetSuggestedGroupSearchTermsResponse.SuggestedTerm getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<GetSuggestedGroupSearchTermsResponse.SuggestedTerm> parser() {
                return PARSER;
            }

            public Parser<GetSuggestedGroupSearchTermsResponse.SuggestedTerm> getParserForType() {
                return PARSER;
            }

            public GetSuggestedGroupSearchTermsResponse.SuggestedTerm getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder> implements GetSuggestedGroupSearchTermsResponse.SuggestedTermOrBuilder {

                private Object term_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return GroupSuggestService.internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_SuggestedTerm_descriptor;
                }

                protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return GroupSuggestService.internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_SuggestedTerm_fieldAccessorTable.ensureFieldAccessorsInitialized(GetSuggestedGroupSearchTermsResponse.SuggestedTerm.class, GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder.class);
                }

                private Builder() {
                    this.term_ = "";
                    this.maybeForceBuilderInitialization();
                }

                private Builder(BuilderParent parent) {
                    super(parent);
                    this.term_ = "";
                    this.maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    boolean forceFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
                }

                public GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder clear() {
                    super.clear();
                    this.term_ = "";
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return GroupSuggestService.internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsResponse_SuggestedTerm_descriptor;
                }

                public GetSuggestedGroupSearchTermsResponse.SuggestedTerm getDefaultInstanceForType() {
                    return GetSuggestedGroupSearchTermsResponse.SuggestedTerm.getDefaultInstance();
                }

                public GetSuggestedGroupSearchTermsResponse.SuggestedTerm build() {
                    GetSuggestedGroupSearchTermsResponse.SuggestedTerm result = this.buildPartial();
                    if(!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    } else {
                        return result;
                    }
                }

                public GetSuggestedGroupSearchTermsResponse.SuggestedTerm buildPartial() {
                    GetSuggestedGroupSearchTermsResponse.SuggestedTerm result = new GetSuggestedGroupSearchTermsResponse.SuggestedTerm(this);
                    result.term_ = this.term_;
                    this.onBuilt();
                    return result;
                }

                public GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder clone() {
                    return (GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder)super.clone();
                }

                public GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder setField(FieldDescriptor field, Object value) {
                    return (GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder)super.setField(field, value);
                }

                public GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder clearField(FieldDescriptor field) {
                    return (GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder)super.clearField(field);
                }

                public GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder clearOneof(OneofDescriptor oneof) {
                    return (GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder)super.clearOneof(oneof);
                }

                public GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                    return (GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder)super.setRepeatedField(field, index, value);
                }

                public GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder addRepeatedField(FieldDescriptor field, Object value) {
                    return (GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder)super.addRepeatedField(field, value);
                }

                public GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder mergeFrom(Message other) {
                    if(other instanceof GetSuggestedGroupSearchTermsResponse.SuggestedTerm) {
                        return this.mergeFrom((GetSuggestedGroupSearchTermsResponse.SuggestedTerm)other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder mergeFrom(GetSuggestedGroupSearchTermsResponse.SuggestedTerm other) {
                    if(other == GetSuggestedGroupSearchTermsResponse.SuggestedTerm.getDefaultInstance()) {
                        return this;
                    } else {
                        if(!other.getTerm().isEmpty()) {
                            this.term_ = other.term_;
                            this.onChanged();
                        }

                        this.onChanged();
                        return this;
                    }
                }

                public final boolean isInitialized() {
                    return true;
                }

                public GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    GetSuggestedGroupSearchTermsResponse.SuggestedTerm parsedMessage = null;

                    try {
                        parsedMessage = GetSuggestedGroupSearchTermsResponse.SuggestedTerm.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (GetSuggestedGroupSearchTermsResponse.SuggestedTerm)e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if(parsedMessage != null) {
                            this.mergeFrom(parsedMessage);
                        }

                    }

                    return this;
                }

                public String getTerm() {
                    Object ref = this.term_;
                    if(!(ref instanceof String)) {
                        ByteString bs = (ByteString)ref;
                        String s = bs.toStringUtf8();
                        this.term_ = s;
                        return s;
                    } else {
                        return (String)ref;
                    }
                }

                public ByteString getTermBytes() {
                    Object ref = this.term_;
                    if(ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String)ref);
                        this.term_ = b;
                        return b;
                    } else {
                        return (ByteString)ref;
                    }
                }

                public GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder setTerm(String value) {
                    if(value == null) {
                        throw new NullPointerException();
                    } else {
                        this.term_ = value;
                        this.onChanged();
                        return this;
                    }
                }

                public GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder clearTerm() {
                    this.term_ = GetSuggestedGroupSearchTermsResponse.SuggestedTerm.getDefaultInstance().getTerm();
                    this.onChanged();
                    return this;
                }

                public GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder setTermBytes(ByteString value) {
                    if(value == null) {
                        throw new NullPointerException();
                    } else {
                        GetSuggestedGroupSearchTermsResponse.SuggestedTerm.checkByteStringIsUtf8(value);
                        this.term_ = value;
                        this.onChanged();
                        return this;
                    }
                }

                public final GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return this;
                }

                public final GetSuggestedGroupSearchTermsResponse.SuggestedTerm.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return this;
                }
            }
        }

        public interface SuggestedTermOrBuilder extends MessageOrBuilder {

            String getTerm();

            ByteString getTermBytes();
        }

        public static enum Result implements ProtocolMessageEnum {

            OK(0),
            RATE_LIMIT_EXCEEDED(1),
            UNRECOGNIZED(-1);

            public static final int OK_VALUE = 0;
            public static final int RATE_LIMIT_EXCEEDED_VALUE = 1;
            private final int value;
            private static final Result[] VALUES;
            private static final Internal.EnumLiteMap<Result> internalValueMap = new Internal.EnumLiteMap<Result>() {
                public GetSuggestedGroupSearchTermsResponse.Result findValueByNumber(int number) {
                    return GetSuggestedGroupSearchTermsResponse.Result.forNumber(number);
                }
            };

            public final int getNumber() {
                if(this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can\'t get the number of an unknown enum value.");
                } else {
                    return this.value;
                }
            }

            @Deprecated
            public static Result valueOf(int value) {
                return forNumber(value);
            }

            public static Result forNumber(int value) {
                switch(value) {
                    case 0:
                        return OK;
                    case 1:
                        return RATE_LIMIT_EXCEEDED;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<Result> internalGetValueMap() {
                return internalValueMap;
            }

            public final EnumValueDescriptor getValueDescriptor() {
                return (EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
            }

            public final EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final EnumDescriptor getDescriptor() {
                return (EnumDescriptor)GetSuggestedGroupSearchTermsResponse.getDescriptor().getEnumTypes().get(0);
            }

            public static Result valueOf(EnumValueDescriptor desc) {
                if(desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                } else {
                    return desc.getIndex() == -1?UNRECOGNIZED:VALUES[desc.getIndex()];
                }
            }

            private Result(int value) {
                this.value = value;
            }

            static {
                VALUES = values();
            }
        }
    }

    public interface GetSuggestedGroupSearchTermsResponseOrBuilder extends MessageOrBuilder {

        int getResultValue();

        GetSuggestedGroupSearchTermsResponse.Result getResult();

        List<GetSuggestedGroupSearchTermsResponse.SuggestedTerm> getSuggestedTermList();

        GetSuggestedGroupSearchTermsResponse.SuggestedTerm getSuggestedTerm(int index);

        int getSuggestedTermCount();

        List<? extends GetSuggestedGroupSearchTermsResponse.SuggestedTermOrBuilder> getSuggestedTermOrBuilderList();

        GetSuggestedGroupSearchTermsResponse.SuggestedTermOrBuilder getSuggestedTermOrBuilder(int index);
    }

    public static final class GetSuggestedGroupSearchTermsRequest extends GeneratedMessageV3 implements GetSuggestedGroupSearchTermsRequestOrBuilder {

        private byte memoizedIsInitialized;
        private static final long serialVersionUID = 0L;
        private static final GetSuggestedGroupSearchTermsRequest DEFAULT_INSTANCE = new GetSuggestedGroupSearchTermsRequest();
        private static final Parser<GetSuggestedGroupSearchTermsRequest> PARSER = new AbstractParser<GetSuggestedGroupSearchTermsRequest>() {
            public GetSuggestedGroupSearchTermsRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GetSuggestedGroupSearchTermsRequest(input, extensionRegistry);
            }
        };

        private GetSuggestedGroupSearchTermsRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private GetSuggestedGroupSearchTermsRequest() {
            this.memoizedIsInitialized = -1;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private GetSuggestedGroupSearchTermsRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;

                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if(!input.skipField(tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GroupSuggestService.internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsRequest_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GroupSuggestService.internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(GetSuggestedGroupSearchTermsRequest.class, GetSuggestedGroupSearchTermsRequest.Builder.class);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized == 1) {
                return true;
            } else if(isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if(size != -1) {
                return size;
            } else {
                size = 0;
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if(obj == this) {
                return true;
            } else if(!(obj instanceof GetSuggestedGroupSearchTermsRequest)) {
                return super.equals(obj);
            } else {
                boolean result = true;
                return result;
            }
        }

        public int hashCode() {
            if(this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                byte hash = 41;
                int hash1 = 19 * hash + getDescriptorForType().hashCode();
                hash1 = 29 * hash1 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash1;
                return hash1;
            }
        }

        public static GetSuggestedGroupSearchTermsRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetSuggestedGroupSearchTermsRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetSuggestedGroupSearchTermsRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetSuggestedGroupSearchTermsRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetSuggestedGroupSearchTermsRequest parseFrom(InputStream input) throws IOException {
            return (GetSuggestedGroupSearchTermsRequest)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetSuggestedGroupSearchTermsRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetSuggestedGroupSearchTermsRequest)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetSuggestedGroupSearchTermsRequest parseDelimitedFrom(InputStream input) throws IOException {
            return (GetSuggestedGroupSearchTermsRequest)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static GetSuggestedGroupSearchTermsRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetSuggestedGroupSearchTermsRequest)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetSuggestedGroupSearchTermsRequest parseFrom(CodedInputStream input) throws IOException {
            return (GetSuggestedGroupSearchTermsRequest)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GetSuggestedGroupSearchTermsRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetSuggestedGroupSearchTermsRequest)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public GetSuggestedGroupSearchTermsRequest.Builder newBuilderForType() {
            return newBuilder();
        }

        public static GetSuggestedGroupSearchTermsRequest.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static GetSuggestedGroupSearchTermsRequest.Builder newBuilder(GetSuggestedGroupSearchTermsRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public GetSuggestedGroupSearchTermsRequest.Builder toBuilder() {
            return this == DEFAULT_INSTANCE?new GetSuggestedGroupSearchTermsRequest.Builder():(new GetSuggestedGroupSearchTermsRequest.Builder()).mergeFrom(this);
        }

        protected GetSuggestedGroupSearchTermsRequest.Builder newBuilderForType(BuilderParent parent) {
            GetSuggestedGroupSearchTermsRequest.Builder builder = new GetSuggestedGroupSearchTermsRequest.Builder(parent);
            return builder;
        }

        public static GetSuggestedGroupSearchTermsRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetSuggestedGroupSearchTermsRequest> parser() {
            return PARSER;
        }

        public Parser<GetSuggestedGroupSearchTermsRequest> getParserForType() {
            return PARSER;
        }

        public GetSuggestedGroupSearchTermsRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<GetSuggestedGroupSearchTermsRequest.Builder> implements GetSuggestedGroupSearchTermsRequestOrBuilder {

            public static final Descriptors.Descriptor getDescriptor() {
                return GroupSuggestService.internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsRequest_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GroupSuggestService.internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(GetSuggestedGroupSearchTermsRequest.class, GetSuggestedGroupSearchTermsRequest.Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean forceFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public GetSuggestedGroupSearchTermsRequest.Builder clear() {
                super.clear();
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GroupSuggestService.internal_static_mobile_groups_v1_GetSuggestedGroupSearchTermsRequest_descriptor;
            }

            public GetSuggestedGroupSearchTermsRequest getDefaultInstanceForType() {
                return GetSuggestedGroupSearchTermsRequest.getDefaultInstance();
            }

            public GetSuggestedGroupSearchTermsRequest build() {
                GetSuggestedGroupSearchTermsRequest result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public GetSuggestedGroupSearchTermsRequest buildPartial() {
                GetSuggestedGroupSearchTermsRequest result = new GetSuggestedGroupSearchTermsRequest(this);
                this.onBuilt();
                return result;
            }

            public GetSuggestedGroupSearchTermsRequest.Builder clone() {
                return (GetSuggestedGroupSearchTermsRequest.Builder)super.clone();
            }

            public GetSuggestedGroupSearchTermsRequest.Builder setField(FieldDescriptor field, Object value) {
                return (GetSuggestedGroupSearchTermsRequest.Builder)super.setField(field, value);
            }

            public GetSuggestedGroupSearchTermsRequest.Builder clearField(FieldDescriptor field) {
                return (GetSuggestedGroupSearchTermsRequest.Builder)super.clearField(field);
            }

            public GetSuggestedGroupSearchTermsRequest.Builder clearOneof(OneofDescriptor oneof) {
                return (GetSuggestedGroupSearchTermsRequest.Builder)super.clearOneof(oneof);
            }

            public GetSuggestedGroupSearchTermsRequest.Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (GetSuggestedGroupSearchTermsRequest.Builder)super.setRepeatedField(field, index, value);
            }

            public GetSuggestedGroupSearchTermsRequest.Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (GetSuggestedGroupSearchTermsRequest.Builder)super.addRepeatedField(field, value);
            }

            public GetSuggestedGroupSearchTermsRequest.Builder mergeFrom(Message other) {
                if(other instanceof GetSuggestedGroupSearchTermsRequest) {
                    return this.mergeFrom((GetSuggestedGroupSearchTermsRequest)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public GetSuggestedGroupSearchTermsRequest.Builder mergeFrom(GetSuggestedGroupSearchTermsRequest other) {
                if(other == GetSuggestedGroupSearchTermsRequest.getDefaultInstance()) {
                    return this;
                } else {
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public GetSuggestedGroupSearchTermsRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GetSuggestedGroupSearchTermsRequest parsedMessage = null;

                try {
                    parsedMessage = GetSuggestedGroupSearchTermsRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GetSuggestedGroupSearchTermsRequest)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if(parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public final GetSuggestedGroupSearchTermsRequest.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final GetSuggestedGroupSearchTermsRequest.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }

    public interface GetSuggestedGroupSearchTermsRequestOrBuilder extends MessageOrBuilder {

    }
}
