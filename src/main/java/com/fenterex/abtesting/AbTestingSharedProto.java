/*
 * Defines one protobuf message, Experiment, with two string fields, and builds the descriptor it
 * is read and written through. The static block at the end builds the file descriptor from
 * serialized descriptor data, then the field accessor table that both the message and its Builder
 * reach through internalGetFieldAccessorTable. Apart from the default instance, messages are made
 * only by a Builder: PARSER merges wire data into a fresh builder, and buildPartial copies the
 * builder's two field objects into a new message. Each string field holds either a String or a
 * ByteString, and toText and toBytes convert between the two on every read.
 */
package com.fenterex.abtesting;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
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
 * Descriptor and message of abtesting/v1/ab_testing_shared.proto, the experiment type shared by the
 * A/B-testing RPCs.
 */
public final class AbTestingSharedProto {
    /**
     * Set once in the static block, to the first message type of the file descriptor.
     */
    private static final Descriptors.Descriptor internal_static_common_abtesting_v1_Experiment_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_common_abtesting_v1_Experiment_fieldAccessorTable;
    /**
     * Not final because it is assigned inside the assigner callback while
     * internalBuildGeneratedFileFrom runs; it is null until then.
     */
    private static Descriptors.FileDescriptor descriptor;

    private AbTestingSharedProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface ExperimentOrBuilder extends MessageOrBuilder {
        String getName();

        ByteString getNameBytes();

        String getVariant();

        ByteString getVariantBytes();
    }

    /**
     * An experiment the user takes part in: its name (field 1) and the variant of it the user was
     * given (field 2). Reading, writing, comparing and printing go through the descriptor and the
     * accessors; other fields are kept as unknown fields and written back unchanged.
     */
    public static final class Experiment extends GeneratedMessageV3 implements ExperimentOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int NAME_FIELD_NUMBER = 1;
        public static final int VARIANT_FIELD_NUMBER = 2;
        /**
         * Empty message with both fields set to ""; newBuilder starts from it, and toBuilder skips
         * the merge when called on it.
         */
        private static final Experiment DEFAULT_INSTANCE = new Experiment();
        /**
         * Parses into a new builder and returns it built partially, so build's initialization
         * check never runs here.
         */
        private static final Parser<Experiment> PARSER = new AbstractParser<Experiment>() {
            @Override
            public Experiment parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // A parse failure carries whatever was read before it as the unfinished
                    // message.
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    // Plain I/O errors are wrapped so that callers only ever see
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        /**
         * Holds a String or a ByteString exactly as copied from the builder; the getters convert
         * on each call and never store the other form back.
         */
        private volatile Object name_ = "";
        private volatile Object variant_ = "";

        /**
         * Used only by buildPartial; the superclass constructor takes its state from the builder
         * before the two fields are copied.
         */
        private Experiment(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Experiment() {
        }

        @Override
        public String getName() {
            return toText(this.name_);
        }

        @Override
        public ByteString getNameBytes() {
            return toBytes(this.name_);
        }

        @Override
        public String getVariant() {
            return toText(this.variant_);
        }

        @Override
        public ByteString getVariantBytes() {
            return toBytes(this.variant_);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // ensureFieldAccessorsInitialized binds the table to these two classes on first use,
            // finding accessors by the names given in the static block.
            return internal_static_common_abtesting_v1_Experiment_fieldAccessorTable.ensureFieldAccessorsInitialized(Experiment.class, Builder.class);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Experiment prototype) {
            // The builder starts empty and then takes the prototype's fields through mergeFrom.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            // A builder nested in a parent builder, which is told of its changes through
            // onChanged.
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public static Experiment getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Experiment> parser() {
            return PARSER;
        }

        @Override
        public Parser<Experiment> getParserForType() {
            return PARSER;
        }

        @Override
        public Experiment getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ExperimentOrBuilder {
            private Object name_ = "";
            private Object variant_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_common_abtesting_v1_Experiment_fieldAccessorTable.ensureFieldAccessorsInitialized(Experiment.class, Builder.class);
            }

            @Override
            public Experiment getDefaultInstanceForType() {
                return Experiment.getDefaultInstance();
            }

            @Override
            public Experiment build() {
                Experiment result = buildPartial();
                // Throws when isInitialized reports a missing field; otherwise the result equals
                // buildPartial's.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Experiment buildPartial() {
                Experiment result = new Experiment(this);
                // The field objects are shared as they are: a String stays a String and a
                // ByteString stays a ByteString in the new message.
                result.name_ = this.name_;
                result.variant_ = this.variant_;
                // Marks the builder clean, so that its next change notifies a parent builder
                // again.
                onBuilt();
                return result;
            }

            @Override
            public Builder clear() {
                // super.clear resets the state the superclass keeps; both fields return to the
                // empty string.
                super.clear();
                this.name_ = "";
                this.variant_ = "";
                return this;
            }

            @Override
            public String getName() {
                return toText(this.name_);
            }

            @Override
            public ByteString getNameBytes() {
                return toBytes(this.name_);
            }

            public Builder setName(String value) {
                // Null is refused here, since "" and not null is the empty value.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.name_ = value;
                onChanged();
                return this;
            }

            public Builder setNameBytes(ByteString value) {
                // Bytes that are not valid UTF-8 are refused with an exception, so getName never
                // decodes malformed text.
                checkByteStringIsUtf8(value);
                this.name_ = value;
                onChanged();
                return this;
            }

            public Builder clearName() {
                this.name_ = "";
                onChanged();
                return this;
            }

            @Override
            public String getVariant() {
                return toText(this.variant_);
            }

            @Override
            public ByteString getVariantBytes() {
                return toBytes(this.variant_);
            }

            public Builder setVariant(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.variant_ = value;
                onChanged();
                return this;
            }

            public Builder setVariantBytes(ByteString value) {
                // Same UTF-8 check as setNameBytes.
                checkByteStringIsUtf8(value);
                this.variant_ = value;
                onChanged();
                return this;
            }

            public Builder clearVariant() {
                this.variant_ = "";
                onChanged();
                return this;
            }
        }
    }

    /** A string field's value, held as a String or as the UTF-8 bytes it was read from. */
    private static String toText(Object value) {
        // Any value that is not a String is cast to ByteString, so each field must hold one of
        // these two types.
        return value instanceof String ? (String) value : ((ByteString) value).toStringUtf8();
    }

    private static ByteString toBytes(Object value) {
        // A String is encoded to UTF-8 anew on every call; a ByteString is returned as it is.
        return value instanceof String ? ByteString.copyFromUtf8((String) value) : (ByteString) value;
    }

    static {
        // Serialized descriptor of the proto file, split over several literals that are joined.
        String[] descriptorData = {
            "\n$abtesting/v1/ab_testing_shared.proto\022" +
            "\023common.abtesting.v1\"+\n\nExperim" +
            "ent\022\014\n\004name\030\001 \001(\t\022\017\n\007variant\030\002" +
            " \001(\tB.\n\026com.fenterex.abtestingB\024Ab" +
            "TestingSharedProtob\006proto3"
        };
        // Receives the built root descriptor and stores it; returning null registers no
        // extensions.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        // The empty array means the file is built with no dependency descriptors.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {}, assigner);
        // Must follow the build above, as getDescriptor returns null until the assigner has run.
        internal_static_common_abtesting_v1_Experiment_descriptor = getDescriptor().getMessageTypes().get(0);
        // The names are accessor suffixes; reflection finds getName, setName and the like by them,
        // in field order 1 then 2.
        internal_static_common_abtesting_v1_Experiment_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_common_abtesting_v1_Experiment_descriptor, new String[] {"Name", "Variant"});
    }
}
