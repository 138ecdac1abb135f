/*
 * Builds, once when the class loads, the protobuf file descriptor that defines one FieldOptions
 * extension carrying bytes, and binds the public extension object to it. getDescriptor returns
 * that descriptor to code that depends on this file.
 */
package com.fenterex.validation;

import com.google.protobuf.ByteString;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Descriptor of protobuf_validation.proto: the FieldOptions extension 76249 that the RPC protos
 * use to attach validation rules to their fields. The rules are read as raw bytes; nothing here
 * checks them.
 */
public final class DescriptorDependencies {
    /**
     * Set by the assigner while the static block builds the file.
     */
    private static Descriptors.FileDescriptor descriptor;
    /**
     * Created without a descriptor, so it cannot be used until the static block calls internalInit
     * with the file's first extension.
     */
    public static final GeneratedMessage.GeneratedExtension<DescriptorProtos.FieldOptions, ByteString> extension =
            GeneratedMessage.newFileScopedGeneratedExtension(ByteString.class, null);

    private DescriptorDependencies() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = {
            "\n\031protobuf_validation.proto\022\nval" +
            "idation\032 google/protobuf/descriptor.p" +
            "roto:9\n\020field_validation\022\035.goo" +
            "gle.protobuf.FieldOptions\030\331\323\004" +
            " \001(\014B1\n\027com.fenterex.validatio" +
            "nB\026DescriptorDependenciesb\006proto3"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        // descriptor.proto's file is passed as the only dependency because the extension extends
        // FieldOptions, which that file defines.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {DescriptorProtos.getDescriptor()}, assigner);
        // Must come after the build above, since descriptor is assigned only inside that call.
        extension.internalInit(descriptor.getExtensions().get(0));
        DescriptorProtos.getDescriptor();
    }
}
