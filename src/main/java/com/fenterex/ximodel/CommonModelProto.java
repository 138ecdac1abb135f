/*
 * When the class is first loaded, it builds the protobuf file descriptor for the common package
 * from its serialized form. It then takes the descriptor of each message type and makes a field
 * accessor table for it. Message classes such as XiGroupJid read these static fields for
 * reflection-based access. The index used for each message type, and the order of its field names,
 * must match the order in which the schema declares them.
 */
package com.fenterex.ximodel;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Descriptor of common_model.proto, the file of the shared JID, username and device-id messages.
 */
public final class CommonModelProto {
    /**
     * Descriptor and accessor table pairs, one pair per message type. They are set in the static
     * block and read by the message classes in this package.
     */
    static final Descriptors.Descriptor internal_static_common_XiBareUserJid_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_common_XiBareUserJid_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_common_XiGroupJid_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_common_XiGroupJid_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_common_XiUsername_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_common_XiUsername_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_common_XiDeviceId_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_common_XiDeviceId_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_common_XiBareUserOrGroupJid_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_common_XiBareUserOrGroupJid_fieldAccessorTable;
    /**
     * Set by the assigner callback during internalBuildGeneratedFileFrom, and null until then;
     * getDescriptor returns it.
     */
    private static Descriptors.FileDescriptor descriptor;

    /**
     * Private because the class holds only static state and is never instantiated.
     */
    private CommonModelProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // The serialized descriptor of the proto file, split into string pieces; the protobuf
        // runtime parses it, not this class.
        String[] descriptorData = {
            "\n\022common_model.proto\022\006common\"" +
            "#\n\rXiBareUserJid\022\022\n\nlocal_part" +
            "\030\001 \001(\t\" \n\nXiGroupJid\022\022" +
            "\n\nlocal_part\030\001 \001(\t\"\036\n\n" +
            "XiUsername\022\020\n\010username\030\001" +
            " \001(\t\"\273\001\n\nXiDeviceId\022/\n\006" +
            "prefix\030\001 \001(\0162\037.common.XiD" +
            "eviceId.DevicePrefix\022\n\n\002id\030\002" +
            " \001(\t\"p\n\014DevicePrefix\022\010\n\004" +
            "NONE\020\000\022\007\n\003CIP\020\001\022" +
            "\007\n\003CAN\020\002\022\007\n\003CTS\020" +
            "\021\022\007\n\003CBT\020\022\022\027\n\023" +
            "UNRECOGNIZED_DEVICE\020\n\022\007\n\003C" +
            "WP\020\013\022\007\n\003CSY\020\r\022\007" +
            "\n\003CME\020\017\"\177\n\024XiBareUserO" +
            "rGroupJid\022)\n\010user_jid\030\001 \001" +
            "(\0132\025.common.XiBareUserJidH\000\022" +
            "\'\n\tgroup_jid\030\002 \001(\0132\022.c" +
            "ommon.XiGroupJidH\000B\023\n\021user_or_" +
            "group_jidB*\n\024com.fenterex.ximodelB\020" +
            "CommonModelProtoP\001b\006proto3"
        };
        // The runtime calls this with the built file descriptor. Storing it here is what lets the
        // getDescriptor calls below work. Returning null means no extension registry is needed.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        // The empty array means this file depends on no other proto file. This call must come
        // before the getMessageTypes lookups below, because it is what sets descriptor.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {}, assigner);
        // Index 0 is the first message type declared in the file, and indexes 1 to 4 below follow
        // the declaration order.
        internal_static_common_XiBareUserJid_descriptor = getDescriptor().getMessageTypes().get(0);
        // The accessor table uses these camel-case names to find the getter and setter methods
        // named after them. The table is bound to the classes only when
        // ensureFieldAccessorsInitialized is first called.
        internal_static_common_XiBareUserJid_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_common_XiBareUserJid_descriptor, new String[] {"LocalPart"});
        internal_static_common_XiGroupJid_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_common_XiGroupJid_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_common_XiGroupJid_descriptor, new String[] {"LocalPart"});
        internal_static_common_XiUsername_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_common_XiUsername_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_common_XiUsername_descriptor, new String[] {"Username"});
        internal_static_common_XiDeviceId_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_common_XiDeviceId_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_common_XiDeviceId_descriptor, new String[] {"Prefix", "Id"});
        internal_static_common_XiBareUserOrGroupJid_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_common_XiBareUserOrGroupJid_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_common_XiBareUserOrGroupJid_descriptor, new String[] {"UserJid", "GroupJid", "UserOrGroupJid"});
    }
}
