package com.fenterex.abtesting;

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
 * Descriptor and message of abtesting/v1/ab_testing_shared.proto, the experiment type shared by the
 * A/B-testing RPCs.
 */
public final class AbTestingSharedProto {
    private static final Descriptors.Descriptor internal_static_common_abtesting_v1_Experiment_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_common_abtesting_v1_Experiment_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    private AbTestingSharedProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface ExperimentOrBuilder extends MessageOrBuilder {
    }

    /**
     * An experiment the user takes part in. No field of it is read here, so it declares none; its
     * content is kept as unknown fields and written back unchanged.
     */
    public static final class Experiment extends GeneratedMessageV3 implements ExperimentOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final Experiment DEFAULT_INSTANCE = new Experiment();
        private static final Parser<Experiment> PARSER = new AbstractParser<Experiment>() {
            @Override
            public Experiment parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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

        private Experiment(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Experiment() {
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_common_abtesting_v1_Experiment_fieldAccessorTable.ensureFieldAccessorsInitialized(Experiment.class, Builder.class);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Experiment prototype) {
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
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Experiment buildPartial() {
                Experiment result = new Experiment(this);
                onBuilt();
                return result;
            }
        }
    }

    static {
        String[] descriptorData = {
            "\n$abtesting/v1/ab_testing_shared.proto\022" +
            "\023common.abtesting.v1\"\014\n\nExperim" +
            "entB.\n\026com.fenterex.abtestingB\024Ab" +
            "TestingSharedProtob\006proto3"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {}, assigner);
        internal_static_common_abtesting_v1_Experiment_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_common_abtesting_v1_Experiment_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_common_abtesting_v1_Experiment_descriptor, new String[] {});
    }
}
