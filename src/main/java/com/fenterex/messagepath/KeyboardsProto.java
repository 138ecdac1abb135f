/*
 * Holds the protobuf descriptor for the keyboards proto file and two message classes,
 * KeyboardAttachment and KeyboardReplyAttachment, neither of which declares any field of its own.
 * The static block at the end parses the embedded descriptor, stores the file descriptor and
 * builds one field accessor table per message. Each class's internalGetFieldAccessorTable reads
 * those tables, so reflection over a message depends on the outer class having finished static
 * initialization. Both classes follow one pattern: a shared empty DEFAULT_INSTANCE, a Builder
 * obtained from it, and a parser that fills a Builder from a stream and returns its partial build.
 */
package com.fenterex.messagepath;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Descriptor and messages of messagepath/v1/keyboards.proto, the keyboard attachments a CoreMessage
 * can carry.
 */
public final class KeyboardsProto {
    /**
     * Set by the static block from message type index 0 of the file descriptor; the accessor table
     * below is built from it.
     */
    private static final Descriptors.Descriptor internal_static_common_messagepath_v1_KeyboardAttachment_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_common_messagepath_v1_KeyboardAttachment_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_common_messagepath_v1_KeyboardReplyAttachment_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_common_messagepath_v1_KeyboardReplyAttachment_fieldAccessorTable;
    /**
     * Not final because it is assigned inside the assigner callback during static initialization
     * rather than by a direct initializer.
     */
    private static Descriptors.FileDescriptor descriptor;

    private KeyboardsProto() {
    }

    /**
     * Returns null until the static block's assigner has run; the block calls this itself only
     * after internalBuildGeneratedFileFrom has stored the root.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface KeyboardAttachmentOrBuilder extends MessageOrBuilder {
    }

    /**
     * A keyboard offered with a message. No field of it is read here, so it declares none; its
     * content is kept as unknown fields and written back unchanged.
     */
    public static final class KeyboardAttachment extends GeneratedMessageV3 implements KeyboardAttachmentOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Empty message shared by getDefaultInstance, newBuilder and the Builder's
         * getDefaultInstanceForType; toBuilder compares against it by identity.
         */
        private static final KeyboardAttachment DEFAULT_INSTANCE = new KeyboardAttachment();
        private static final Parser<KeyboardAttachment> PARSER = new AbstractParser<KeyboardAttachment>() {
            @Override
            public KeyboardAttachment parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    // Other I/O errors are wrapped as InvalidProtocolBufferException so the method
                    // keeps its single declared exception type.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                // Uses buildPartial, not build, because parsePartialFrom is the step that skips
                // the initialization check; AbstractParser's non-partial entry points apply that
                // check afterwards.
                return builder.buildPartial();
            }
        };

        /**
         * Used by buildPartial; the superclass constructor takes over the builder's unknown
         * fields, which is where all content of this message lives.
         */
        private KeyboardAttachment(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Used only for DEFAULT_INSTANCE.
         */
        private KeyboardAttachment() {
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // ensureFieldAccessorsInitialized binds the table to these classes on first use; the
            // table lists no field names, so it only carries the message descriptor.
            return internal_static_common_messagepath_v1_KeyboardAttachment_fieldAccessorTable.ensureFieldAccessorsInitialized(KeyboardAttachment.class, Builder.class);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(KeyboardAttachment prototype) {
            // Merging the prototype copies its unknown fields into the new builder, so the copy
            // serializes the same bytes.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            // A builder with a parent reports its changes to that parent, which is how it works
            // when nested inside another message's builder.
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            // The default instance holds nothing, so a bare Builder is returned instead of merging
            // an empty message; any other instance is merged in so its unknown fields carry over.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public static KeyboardAttachment getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<KeyboardAttachment> parser() {
            return PARSER;
        }

        @Override
        public Parser<KeyboardAttachment> getParserForType() {
            return PARSER;
        }

        @Override
        public KeyboardAttachment getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements KeyboardAttachmentOrBuilder {
            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_common_messagepath_v1_KeyboardAttachment_fieldAccessorTable.ensureFieldAccessorsInitialized(KeyboardAttachment.class, Builder.class);
            }

            @Override
            public KeyboardAttachment getDefaultInstanceForType() {
                return KeyboardAttachment.getDefaultInstance();
            }

            @Override
            public KeyboardAttachment build() {
                KeyboardAttachment result = buildPartial();
                // Fails only when a required field is unset; this message declares no fields, so
                // nothing can be missing here.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public KeyboardAttachment buildPartial() {
                KeyboardAttachment result = new KeyboardAttachment(this);
                // onBuilt tells the base Builder a message has been produced from its current
                // state, so later edits are again reported to a parent builder.
                onBuilt();
                return result;
            }
        }
    }

    public interface KeyboardReplyAttachmentOrBuilder extends MessageOrBuilder {
    }

    /**
     * The reply chosen from a keyboard. Like KeyboardAttachment, its content is kept as unknown
     * fields and written back unchanged.
     */
    public static final class KeyboardReplyAttachment extends GeneratedMessageV3 implements KeyboardReplyAttachmentOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Same role as KeyboardAttachment's DEFAULT_INSTANCE: shared empty message used by the
         * builders and compared by identity in toBuilder.
         */
        private static final KeyboardReplyAttachment DEFAULT_INSTANCE = new KeyboardReplyAttachment();
        private static final Parser<KeyboardReplyAttachment> PARSER = new AbstractParser<KeyboardReplyAttachment>() {
            @Override
            public KeyboardReplyAttachment parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        /**
         * Takes over the builder's unknown fields, which hold all of this message's content.
         */
        private KeyboardReplyAttachment(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private KeyboardReplyAttachment() {
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_common_messagepath_v1_KeyboardReplyAttachment_fieldAccessorTable.ensureFieldAccessorsInitialized(KeyboardReplyAttachment.class, Builder.class);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(KeyboardReplyAttachment prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            // A fresh Builder for the default instance, otherwise a Builder merged from this
            // message so its unknown fields are kept.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public static KeyboardReplyAttachment getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<KeyboardReplyAttachment> parser() {
            return PARSER;
        }

        @Override
        public Parser<KeyboardReplyAttachment> getParserForType() {
            return PARSER;
        }

        @Override
        public KeyboardReplyAttachment getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements KeyboardReplyAttachmentOrBuilder {
            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_common_messagepath_v1_KeyboardReplyAttachment_fieldAccessorTable.ensureFieldAccessorsInitialized(KeyboardReplyAttachment.class, Builder.class);
            }

            @Override
            public KeyboardReplyAttachment getDefaultInstanceForType() {
                return KeyboardReplyAttachment.getDefaultInstance();
            }

            @Override
            public KeyboardReplyAttachment build() {
                KeyboardReplyAttachment result = buildPartial();
                // Same check as KeyboardAttachment.build; with no declared fields, nothing
                // required can be unset.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public KeyboardReplyAttachment buildPartial() {
                KeyboardReplyAttachment result = new KeyboardReplyAttachment(this);
                onBuilt();
                return result;
            }
        }
    }

    static {
        // Serialized form of the proto file descriptor, passed as is to
        // internalBuildGeneratedFileFrom rather than built field by field.
        String[] descriptorData = {
            "\n\036messagepath/v1/keyboards.proto\022" +
            "\025common.messagepath.v1\"\024\n\022Key" +
            "boardAttachment\"\031\n\027KeyboardReply" +
            "AttachmentB*\n\030com.fenterex.messagepa" +
            "thB\016KeyboardsProtob\006proto3"
        };
        // The callback receives the parsed FileDescriptor and saves it in descriptor; returning
        // null means no extension registry needs to be filled.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        // Parses descriptorData with no dependency files and calls the assigner, so descriptor is
        // set before the lines below read it.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {}, assigner);
        // Message type indices follow declaration order in the proto file: 0 is KeyboardAttachment
        // and 1 is KeyboardReplyAttachment, matching the classes that read these tables.
        internal_static_common_messagepath_v1_KeyboardAttachment_descriptor = getDescriptor().getMessageTypes().get(0);
        // The empty name array means the table has no field accessors, consistent with the classes
        // exposing no field getters.
        internal_static_common_messagepath_v1_KeyboardAttachment_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_common_messagepath_v1_KeyboardAttachment_descriptor, new String[] {});
        internal_static_common_messagepath_v1_KeyboardReplyAttachment_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_common_messagepath_v1_KeyboardReplyAttachment_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_common_messagepath_v1_KeyboardReplyAttachment_descriptor, new String[] {});
    }
}
