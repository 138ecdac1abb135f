package com.fenterex.messagepath;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;
import com.fenterex.validation.DescriptorDependencies;
import com.fenterex.ximodel.CommonModelProto;

public final class CoreMessageProto {
    private static Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor DESCRIPTOR;
    static final GeneratedMessageV3.FieldAccessorTable FIELD_ACCESSOR_TABLE;

    static {
        String[] descriptorData = {"\n!messagepath/v1/core_message.proto\u0012\u0015common.messagepath.v1\u001a\u0012common_model.proto\u001a\u0019protobuf_validation.proto\u001a%messagepath/v1/visibility_rules.proto\u001a\u001dmessagepath/v1/mentions.proto\u001a\u001emessagepath/v1/keyboards.proto\"\u00d4\u0002\n\u000bCoreMessage\u0012V\n\u001bvisibility_rules_attachment\u0018\u00e8\u0007 \u0001(\u000b20.common.messagepath.v1.VisibilityRulesAttachment\u0012P\n\u0018mention_reply_attachment\u0018\u00ea\u0007 \u0001(\u000b2-.common.messagepath.v1.MentionReplyAttachment\u0012G\n\u0013keyboard_attachment\u0018\u00eb\u0007 \u0001(\u000b2).common.messagepath.v1.KeyboardAttachment\u0012R\n\u0019keyboard_reply_attachment\u0018\u00ec\u0007 \u0001(\u000b2..common.messagepath.v1.KeyboardReplyAttachmentB9\n\u0019com.kik.messagepath.modelB\u0010CoreMessageProtoP\u0001\u00a0\u0001\u0001\u00a2\u0002\u0004MPTHb\u0006proto3"};

        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };

        Descriptors.FileDescriptor[] dependencies = new Descriptors.FileDescriptor[5];
        dependencies[0] = CommonModelProto.getDescriptor();
        dependencies[1] = DescriptorDependencies.getDescriptor();
        dependencies[2] = VisibilityRulesProto.getDescriptor();
        dependencies[3] = MentionsProto.getDescriptor();
        dependencies[4] = KeyboardsProto.getDescriptor();

        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, dependencies, assigner);
        DESCRIPTOR = descriptor.getMessageTypes().get(0);
        FIELD_ACCESSOR_TABLE = new GeneratedMessageV3.FieldAccessorTable(DESCRIPTOR, new String[] {"VisibilityRulesAttachment", "MentionReplyAttachment", "KeyboardAttachment", "KeyboardReplyAttachment"});

        CommonModelProto.getDescriptor();
        DescriptorDependencies.getDescriptor();
        VisibilityRulesProto.getDescriptor();
        MentionsProto.getDescriptor();
        KeyboardsProto.getDescriptor();
    }
}
