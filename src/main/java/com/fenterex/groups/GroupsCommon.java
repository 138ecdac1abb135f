package com.fenterex.groups;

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
import com.google.protobuf.UnknownFieldSet;
import com.fenterex.validation.DescriptorDependencies;

import java.io.IOException;
import java.io.InputStream;

public final class GroupsCommon {
    private static final com.google.protobuf.Descriptors.Descriptor internal_static_common_groups_v1_GroupDisplayData_descriptor;
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_common_groups_v1_GroupDisplayData_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

    public interface GroupDisplayDataOrBuilder extends MessageOrBuilder {
        String getDisplayName();

        ByteString getDisplayNameBytes();

        String getDisplayPicBaseUrl();

        ByteString getDisplayPicBaseUrlBytes();

        long getDisplayPicLastModified();

        String getHashtag();

        ByteString getHashtagBytes();
    }

    public static final class GroupDisplayData extends GeneratedMessageV3 implements GroupDisplayDataOrBuilder {
        public static final int DISPLAY_NAME_FIELD_NUMBER = 3;
        public static final int DISPLAY_PIC_BASE_URL_FIELD_NUMBER = 4;
        public static final int DISPLAY_PIC_LAST_MODIFIED_FIELD_NUMBER = 5;
        public static final int HASHTAG_FIELD_NUMBER = 2;
        private static final GroupDisplayData DEFAULT_INSTANCE = new GroupDisplayData();
        private static final long serialVersionUID = 0;
        private static final Parser<GroupDisplayData> PARSER = new AbstractParser<GroupDisplayData>() {
            public GroupDisplayData parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new GroupDisplayData(codedInputStream, extensionRegistryLite);
            }
        };
        private volatile Object displayName_;
        private volatile Object displayPicBaseUrl_;
        private long displayPicLastModified_;
        private volatile Object hashtag_;
        private byte memoizedIsInitialized = -1;

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements GroupDisplayDataOrBuilder {
            private Object displayName_ = "";
            private Object displayPicBaseUrl_ = "";
            private long displayPicLastModified_;
            private Object hashtag_ = "";

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return GroupsCommon.internal_static_common_groups_v1_GroupDisplayData_descriptor;
            }

            protected final FieldAccessorTable internalGetFieldAccessorTable() {
                return GroupsCommon.internal_static_common_groups_v1_GroupDisplayData_fieldAccessorTable.ensureFieldAccessorsInitialized(GroupDisplayData.class, Builder.class);
            }

            private Builder() {
                super();
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // No nested message fields, so there are no field builders to create.
                if (GroupDisplayData.alwaysUseFieldBuilders) {
                }
            }

            public final Builder clear() {
                super.clear();
                this.hashtag_ = "";
                this.displayName_ = "";
                this.displayPicBaseUrl_ = "";
                this.displayPicLastModified_ = 0;
                return this;
            }

            public final com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return GroupsCommon.internal_static_common_groups_v1_GroupDisplayData_descriptor;
            }

            public final GroupDisplayData getDefaultInstanceForType() {
                return GroupDisplayData.getDefaultInstance();
            }

            public final GroupDisplayData build() {
                GroupDisplayData buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            public final GroupDisplayData buildPartial() {
                GroupDisplayData groupDisplayData = new GroupDisplayData(this);
                groupDisplayData.hashtag_ = this.hashtag_;
                groupDisplayData.displayName_ = this.displayName_;
                groupDisplayData.displayPicBaseUrl_ = this.displayPicBaseUrl_;
                groupDisplayData.displayPicLastModified_ = this.displayPicLastModified_;
                onBuilt();
                return groupDisplayData;
            }

            public final Builder clone() {
                return (Builder) super.clone();
            }

            public final Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            public final Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            public final Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public final Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public final Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            public final Builder mergeFrom(Message message) {
                if (message instanceof GroupDisplayData) {
                    return mergeFrom((GroupDisplayData) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public final Builder mergeFrom(GroupDisplayData groupDisplayData) {
                if (groupDisplayData != GroupDisplayData.getDefaultInstance()) {
                    if (!groupDisplayData.getHashtag().isEmpty()) {
                        this.hashtag_ = groupDisplayData.hashtag_;
                        onChanged();
                    }
                    if (!groupDisplayData.getDisplayName().isEmpty()) {
                        this.displayName_ = groupDisplayData.displayName_;
                        onChanged();
                    }
                    if (!groupDisplayData.getDisplayPicBaseUrl().isEmpty()) {
                        this.displayPicBaseUrl_ = groupDisplayData.displayPicBaseUrl_;
                        onChanged();
                    }
                    if (groupDisplayData.getDisplayPicLastModified() != 0) {
                        setDisplayPicLastModified(groupDisplayData.getDisplayPicLastModified());
                    }
                    onChanged();
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                GroupDisplayData groupDisplayData = null;
                try {
                    groupDisplayData = GroupDisplayData.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // Keep whatever was parsed before the failure.
                    groupDisplayData = (GroupDisplayData) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (groupDisplayData != null) {
                        mergeFrom(groupDisplayData);
                    }
                }
                return this;
            }

            public final String getHashtag() {
                Object obj = this.hashtag_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString byteString = (ByteString) obj;
                String toStringUtf8 = byteString.toStringUtf8();
                this.hashtag_ = toStringUtf8;
                return toStringUtf8;
            }

            public final ByteString getHashtagBytes() {
                Object obj = this.hashtag_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.hashtag_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public final Builder setHashtag(String str) {
                if (str == null) {
                    throw new NullPointerException();
                }
                this.hashtag_ = str;
                onChanged();
                return this;
            }

            public final Builder clearHashtag() {
                this.hashtag_ = GroupDisplayData.getDefaultInstance().getHashtag();
                onChanged();
                return this;
            }

            public final Builder setHashtagBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                GroupDisplayData.checkByteStringIsUtf8(byteString);
                this.hashtag_ = byteString;
                onChanged();
                return this;
            }

            public final String getDisplayName() {
                Object obj = this.displayName_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString byteString = (ByteString) obj;
                String toStringUtf8 = byteString.toStringUtf8();
                this.displayName_ = toStringUtf8;
                return toStringUtf8;
            }

            public final ByteString getDisplayNameBytes() {
                Object obj = this.displayName_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.displayName_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public final Builder setDisplayName(String str) {
                if (str == null) {
                    throw new NullPointerException();
                }
                this.displayName_ = str;
                onChanged();
                return this;
            }

            public final Builder clearDisplayName() {
                this.displayName_ = GroupDisplayData.getDefaultInstance().getDisplayName();
                onChanged();
                return this;
            }

            public final Builder setDisplayNameBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                GroupDisplayData.checkByteStringIsUtf8(byteString);
                this.displayName_ = byteString;
                onChanged();
                return this;
            }

            public final String getDisplayPicBaseUrl() {
                Object obj = this.displayPicBaseUrl_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString byteString = (ByteString) obj;
                String toStringUtf8 = byteString.toStringUtf8();
                this.displayPicBaseUrl_ = toStringUtf8;
                return toStringUtf8;
            }

            public final ByteString getDisplayPicBaseUrlBytes() {
                Object obj = this.displayPicBaseUrl_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.displayPicBaseUrl_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public final Builder setDisplayPicBaseUrl(String str) {
                if (str == null) {
                    throw new NullPointerException();
                }
                this.displayPicBaseUrl_ = str;
                onChanged();
                return this;
            }

            public final Builder clearDisplayPicBaseUrl() {
                this.displayPicBaseUrl_ = GroupDisplayData.getDefaultInstance().getDisplayPicBaseUrl();
                onChanged();
                return this;
            }

            public final Builder setDisplayPicBaseUrlBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                GroupDisplayData.checkByteStringIsUtf8(byteString);
                this.displayPicBaseUrl_ = byteString;
                onChanged();
                return this;
            }

            public final long getDisplayPicLastModified() {
                return this.displayPicLastModified_;
            }

            public final Builder setDisplayPicLastModified(long j) {
                this.displayPicLastModified_ = j;
                onChanged();
                return this;
            }

            public final Builder clearDisplayPicLastModified() {
                this.displayPicLastModified_ = 0;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return this;
            }
        }

        public static GroupDisplayData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static GroupDisplayData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static GroupDisplayData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static GroupDisplayData parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static GroupDisplayData parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static GroupDisplayData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static GroupDisplayData parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static GroupDisplayData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static GroupDisplayData parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static GroupDisplayData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public final Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GroupDisplayData groupDisplayData) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(groupDisplayData);
        }

        public final Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected final Builder newBuilderForType(BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static GroupDisplayData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GroupDisplayData> parser() {
            return PARSER;
        }

        public final Parser<GroupDisplayData> getParserForType() {
            return PARSER;
        }

        public final GroupDisplayData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private GroupDisplayData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private GroupDisplayData() {
            this.hashtag_ = "";
            this.displayName_ = "";
            this.displayPicBaseUrl_ = "";
            this.displayPicLastModified_ = 0;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private GroupDisplayData(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            try {
                while (!done) {
                    int readTag = codedInputStream.readTag();
                    switch (readTag) {
                        case 0:
                            done = true;
                            break;
                        case 18:
                            this.hashtag_ = codedInputStream.readStringRequireUtf8();
                            break;
                        case 26:
                            this.displayName_ = codedInputStream.readStringRequireUtf8();
                            break;
                        case 34:
                            this.displayPicBaseUrl_ = codedInputStream.readStringRequireUtf8();
                            break;
                        case 40:
                            this.displayPicLastModified_ = codedInputStream.readUInt64();
                            break;
                        default:
                            if (codedInputStream.skipField(readTag)) {
                                break;
                            }
                            done = true;
                            break;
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

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return GroupsCommon.internal_static_common_groups_v1_GroupDisplayData_descriptor;
        }

        protected final FieldAccessorTable internalGetFieldAccessorTable() {
            return GroupsCommon.internal_static_common_groups_v1_GroupDisplayData_fieldAccessorTable.ensureFieldAccessorsInitialized(GroupDisplayData.class, Builder.class);
        }

        public final String getHashtag() {
            Object obj = this.hashtag_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String toStringUtf8 = byteString.toStringUtf8();
            this.hashtag_ = toStringUtf8;
            return toStringUtf8;
        }

        public final ByteString getHashtagBytes() {
            Object obj = this.hashtag_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.hashtag_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public final String getDisplayName() {
            Object obj = this.displayName_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String toStringUtf8 = byteString.toStringUtf8();
            this.displayName_ = toStringUtf8;
            return toStringUtf8;
        }

        public final ByteString getDisplayNameBytes() {
            Object obj = this.displayName_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.displayName_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public final String getDisplayPicBaseUrl() {
            Object obj = this.displayPicBaseUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String toStringUtf8 = byteString.toStringUtf8();
            this.displayPicBaseUrl_ = toStringUtf8;
            return toStringUtf8;
        }

        public final ByteString getDisplayPicBaseUrlBytes() {
            Object obj = this.displayPicBaseUrl_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.displayPicBaseUrl_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public final long getDisplayPicLastModified() {
            return this.displayPicLastModified_;
        }

        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == (byte) 1) {
                return true;
            }
            if (b == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!getHashtagBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 2, this.hashtag_);
            }
            if (!getDisplayNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 3, this.displayName_);
            }
            if (!getDisplayPicBaseUrlBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 4, this.displayPicBaseUrl_);
            }
            if (this.displayPicLastModified_ != 0) {
                codedOutputStream.writeUInt64(5, this.displayPicLastModified_);
            }
        }

        public final int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if (!getHashtagBytes().isEmpty()) {
                size = 0 + GeneratedMessageV3.computeStringSize(2, this.hashtag_);
            }
            if (!getDisplayNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, this.displayName_);
            }
            if (!getDisplayPicBaseUrlBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, this.displayPicBaseUrl_);
            }
            if (this.displayPicLastModified_ != 0) {
                size += CodedOutputStream.computeUInt64Size(5, this.displayPicLastModified_);
            }
            this.memoizedSize = size;
            return size;
        }

        public final boolean equals(Object obj) {
            boolean result = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GroupDisplayData)) {
                return super.equals(obj);
            }
            GroupDisplayData groupDisplayData = (GroupDisplayData) obj;
            if ((!getHashtag().equals(groupDisplayData.getHashtag()) || !getDisplayName().equals(groupDisplayData.getDisplayName()) || !getDisplayPicBaseUrl().equals(groupDisplayData.getDisplayPicBaseUrl())) || getDisplayPicLastModified() != groupDisplayData.getDisplayPicLastModified()) {
                result = false;
            }
            return result;
        }

        public final int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = getDescriptorForType().hashCode() + 779;
            hash = (hash * 37) + 2;
            hash = (hash * 53) + getHashtag().hashCode();
            hash = (hash * 37) + 3;
            hash = (hash * 53) + getDisplayName().hashCode();
            hash = (hash * 37) + 4;
            hash = (hash * 53) + getDisplayPicBaseUrl().hashCode();
            hash = (hash * 37) + 5;
            hash = (hash * 53) + Internal.hashLong(getDisplayPicLastModified());
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    static {
        // Serialized descriptor of the groups common proto file.
        String[] descriptorData = {"\n\u001dgroups/v1/groups_common.proto\u0012\u0010common.groups.v1\u001a\u0019protobuf_validation.proto\"\u00ac\u0001\n\u0010GroupDisplayData\u0012/\n\u0007hashtag\u0018\u0002 \u0001(\tB\u001e\u00ca\u009d%\u001a\b\0\u0012\u0016^#[A-Za-z0-9._]{1,32}$\u0012\u001d\n\fdisplay_name\u0018\u0003 \u0001(\tB\u0007\u00ca\u009d%\u00030\u00ff\u0001\u0012%\n\u0014display_pic_base_url\u0018\u0004 \u0001(\tB\u0007\u00ca\u009d%\u00030\u0080\u0010\u0012!\n\u0019display_pic_last_modified\u0018\u0005 \u0001(\u0004B\u0010\n\u000ecom.kik.groupsb\u0006proto3"};
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public final ExtensionRegistry assignDescriptors(com.google.protobuf.Descriptors.FileDescriptor fileDescriptor) {
                GroupsCommon.descriptor = fileDescriptor;
                return null;
            }
        };
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[]{DescriptorDependencies.getDescriptor()}, assigner);
        internal_static_common_groups_v1_GroupDisplayData_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_common_groups_v1_GroupDisplayData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_common_groups_v1_GroupDisplayData_descriptor, new String[]{"Hashtag", "DisplayName", "DisplayPicBaseUrl", "DisplayPicLastModified"});
        ExtensionRegistry newInstance = ExtensionRegistry.newInstance();
        newInstance.add(DescriptorDependencies.extension);
        com.google.protobuf.Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, newInstance);
        DescriptorDependencies.getDescriptor();
    }

    private GroupsCommon() {
    }

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
