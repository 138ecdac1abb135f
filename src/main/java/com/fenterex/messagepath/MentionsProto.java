package com.fenterex.messagepath;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.fenterex.ximodel.CommonModelProto;
import com.fenterex.ximodel.XiBareUserJid;
import com.fenterex.ximodel.XiBareUserJidOrBuilder;
import com.fenterex.validation.DescriptorDependencies;

import java.io.IOException;

public final class MentionsProto {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor mentionReplyAttachmentDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    public static final class MentionReplyAttachment extends GeneratedMessageV3 implements MentionReplyAttachmentOrBuilder {
        private static final MentionReplyAttachment DEFAULT_INSTANCE = new MentionReplyAttachment();
        private static final Parser<MentionReplyAttachment> PARSER = new AbstractParser<MentionReplyAttachment>() {
            @Override
            public final MentionReplyAttachment parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MentionReplyAttachment(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized;
        private XiBareUserJid originalMentioner_;

        private MentionReplyAttachment(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private MentionReplyAttachment() {
            this.memoizedIsInitialized = -1;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private MentionReplyAttachment(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            XiBareUserJid.Builder subBuilder;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            if (this.originalMentioner_ != null) {
                                subBuilder = this.originalMentioner_.toBuilder();
                            } else {
                                subBuilder = null;
                            }
                            this.originalMentioner_ = input.readMessage(XiBareUserJid.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.originalMentioner_);
                                this.originalMentioner_ = subBuilder.buildPartial();
                                break;
                            } else {
                                break;
                            }
                        default:
                            if (input.skipField(tag)) {
                                break;
                            } else {
                                done = true;
                                break;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MentionsProto.fieldAccessorTable.ensureFieldAccessorsInitialized(MentionReplyAttachment.class, Builder.class);
        }

        public final boolean hasOriginalMentioner() {
            return this.originalMentioner_ != null;
        }

        public final XiBareUserJid getOriginalMentioner() {
            return this.originalMentioner_ == null ? XiBareUserJid.getDefaultInstance() : this.originalMentioner_;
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
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            if (this.originalMentioner_ != null) {
                output.writeMessage(1, getOriginalMentioner());
            }
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.originalMentioner_ != null) {
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getOriginalMentioner());
            }
            this.memoizedSize = size2;
            return size2;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MentionReplyAttachment)) {
                return super.equals(obj);
            }
            MentionReplyAttachment other = (MentionReplyAttachment) obj;
            if (hasOriginalMentioner() != other.hasOriginalMentioner()) {
                return false;
            }
            return !hasOriginalMentioner() || getOriginalMentioner().equals(other.getOriginalMentioner());
        }

        @Override
        public final int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptorForType().hashCode();
            if (hasOriginalMentioner()) {
                hash = (((hash * 37) + 1) * 53) + getOriginalMentioner().hashCode();
            }
            int hash2 = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MentionReplyAttachment prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFromAttachment(prototype);
        }

        @Override
        public final Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFromAttachment(this);
        }

        @Override
        protected final Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static MentionReplyAttachment getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MentionReplyAttachment> parser() {
            return PARSER;
        }

        @Override
        public final Parser<MentionReplyAttachment> getParserForType() {
            return PARSER;
        }

        @Override
        public final MentionReplyAttachment getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MentionReplyAttachmentOrBuilder {
            private SingleFieldBuilderV3<XiBareUserJid, XiBareUserJid.Builder, XiBareUserJidOrBuilder> originalMentionerBuilder_;
            private XiBareUserJid originalMentioner_ = null;

            @Override
            protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MentionsProto.fieldAccessorTable.ensureFieldAccessorsInitialized(MentionReplyAttachment.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            private Builder clearFields() {
                super.clear();
                if (this.originalMentionerBuilder_ == null) {
                    this.originalMentioner_ = null;
                } else {
                    this.originalMentioner_ = null;
                    this.originalMentionerBuilder_ = null;
                }
                return this;
            }

            public final Builder clear() {
                return clearFields();
            }

            @Override
            public final Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return MentionsProto.mentionReplyAttachmentDescriptor;
            }

            @Override
            public final MentionReplyAttachment getDefaultInstanceForType() {
                return MentionReplyAttachment.getDefaultInstance();
            }

            @Override
            public final MentionReplyAttachment build() {
                return buildChecked();
            }

            private MentionReplyAttachment buildChecked() {
                MentionReplyAttachment result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public final MentionReplyAttachment buildPartial() {
                MentionReplyAttachment result = new MentionReplyAttachment(this);
                if (this.originalMentionerBuilder_ == null) {
                    result.originalMentioner_ = this.originalMentioner_;
                } else {
                    result.originalMentioner_ = this.originalMentionerBuilder_.build();
                }
                onBuilt();
                return result;
            }

            private Builder setFieldInternal(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            private Builder clearFieldInternal(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            private Builder clearOneofInternal(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            private Builder setRepeatedFieldInternal(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            private Builder addRepeatedFieldInternal(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            private Builder mergeFromInternal(Message other) {
                if (other instanceof MentionReplyAttachment) {
                    return mergeFromAttachment((MentionReplyAttachment) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFromAttachment(MentionReplyAttachment other) {
                if (other != MentionReplyAttachment.getDefaultInstance()) {
                    if (other.hasOriginalMentioner()) {
                        XiBareUserJid origMentioner = other.getOriginalMentioner();
                        if (this.originalMentionerBuilder_ == null) {
                            if (this.originalMentioner_ != null) {
                                this.originalMentioner_ = XiBareUserJid.newBuilder(this.originalMentioner_).mergeFrom(origMentioner).buildPartial();
                            } else {
                                this.originalMentioner_ = origMentioner;
                            }
                            onChanged();
                        } else {
                            this.originalMentionerBuilder_.mergeFrom(origMentioner);
                        }
                    }
                    onChanged();
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MentionReplyAttachment parsedMessage = null;
                try {
                    parsedMessage = MentionReplyAttachment.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keep whatever was parsed before the failure
                    parsedMessage = (MentionReplyAttachment) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFromAttachment(parsedMessage);
                    }
                }
                return this;
            }

            public final Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return setFieldInternal(field, value);
            }

            public final Builder clearField(Descriptors.FieldDescriptor field) {
                return clearFieldInternal(field);
            }

            public final Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return clearOneofInternal(oneof);
            }

            public final Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return setRepeatedFieldInternal(field, index, value);
            }

            public final Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return addRepeatedFieldInternal(field, value);
            }

            @Override
            public final Builder mergeFrom(Message other) {
                return mergeFromInternal(other);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final boolean hasOriginalMentioner() {
                return this.originalMentionerBuilder_ != null || this.originalMentioner_ != null;
            }

            public final XiBareUserJid getOriginalMentioner() {
                if (this.originalMentionerBuilder_ != null) {
                    return this.originalMentionerBuilder_.getMessage();
                }
                return this.originalMentioner_ == null ? XiBareUserJid.getDefaultInstance() : this.originalMentioner_;
            }

            public final Builder setOriginalMentioner(XiBareUserJid value) {
                if (this.originalMentionerBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.originalMentioner_ = value;
                    onChanged();
                } else {
                    this.originalMentionerBuilder_.setMessage(value);
                }
                return this;
            }

            public final Builder clearOriginalMentioner() {
                this.originalMentioner_ = null;
                this.originalMentionerBuilder_ = null;
                onChanged();
                return this;
            }

            /**
             * From here on the field builder owns the value, and buildPartial reads it from there.
             */
            public final XiBareUserJid.Builder getOriginalMentionerBuilder() {
                if (this.originalMentionerBuilder_ == null) {
                    this.originalMentionerBuilder_ = new SingleFieldBuilderV3<>(getOriginalMentioner(), getParentForChildren(), isClean());
                    this.originalMentioner_ = null;
                }
                onChanged();
                return this.originalMentionerBuilder_.getBuilder();
            }
        }

        @Override
        public final Builder newBuilderForType() {
            return DEFAULT_INSTANCE.toBuilder();
        }
    }

    public interface MentionReplyAttachmentOrBuilder extends MessageOrBuilder {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = {"\n\u001dmessagepath/v1/mentions.proto\u0012\u0015common.messagepath.v1\u001a\u0012common_model.proto\u001a\u0019protobuf_validation.proto\"K\n\u0016MentionReplyAttachment\u00121\n\u0012original_mentioner\u0018\u0001 \u0001(\u000b2\u0015.common.XiBareUserJidB\"\n\u0019com.kik.messagepath.model\u00a2\u0002\u0004MPTHb\u0006proto3"};
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{CommonModelProto.getDescriptor(), DescriptorDependencies.getDescriptor()}, new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                MentionsProto.descriptor = root;
                return null;
            }
        });
        mentionReplyAttachmentDescriptor = descriptor.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(mentionReplyAttachmentDescriptor, new String[]{"OriginalMentioner"});
        CommonModelProto.getDescriptor();
        DescriptorDependencies.getDescriptor();
    }
}
