/*
 * Defines an immutable protobuf message holding a device identifier as an enum prefix (field 1)
 * and a UTF-8 string id (field 2), plus its Builder and the DevicePrefix enum. Bytes enter through
 * the parseFrom family, which all call PARSER, which runs the private stream constructor field by
 * field. Objects are assembled through Builder, whose buildPartial copies its two fields into a
 * new message. Serialization writes only fields that differ from their proto3 defaults. The prefix
 * is kept as a raw wire number, so numbers with no constant survive and read back as UNRECOGNIZED.
 * The id is cached as either a String or a ByteString and converted lazily on first access.
 */
package com.fenterex.ximodel;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code com.fenterex.ximodel.XiDeviceId}
 */
public final class XiDeviceId extends
        GeneratedMessageV3 implements XiDeviceIdOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use XiDeviceId.newBuilder() to construct.
    private XiDeviceId(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults, so the default instance and the start of every parse hold prefix 0
     * (NONE) and an empty id.
     */
    private XiDeviceId() {
        prefix_ = 0;
        id_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Returns the shared empty set rather than a stored one; the stream constructor below
        // drops unknown fields instead of collecting them.
        return UnknownFieldSet.getDefaultInstance();
    }

    private XiDeviceId(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the defaults, so any field absent from the input keeps its default value.
        this();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the loop.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // skipField returns false on an end-group tag, which stops the loop; any
                        // other unrecognized field is read past and discarded.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), the prefix varint. The raw
                    // number is stored even when no DevicePrefix constant matches it, so a value
                    // like 20 is kept and reads back as UNRECOGNIZED through getPrefix.
                    case 8: {
                        int rawValue = input.readEnum();

                        prefix_ = rawValue;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), the length-prefixed id;
                    // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that
                    // are not valid UTF-8.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        id_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches what was read so far, so callers such as Builder.mergeFrom can recover the
            // partial message.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped so callers see one exception type that still carries
            // the partially read message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, before the instance is returned or attached to an
            // exception.
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // DevicePrefix.getDescriptor reads its enum descriptor through this method, so both depend
        // on CommonModelProto being initialized.
        return CommonModelProto.internal_static_common_XiDeviceId_descriptor;
    }

    @Override
    protected final GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Backs reflective access such as setField; ensureFieldAccessorsInitialized binds the
        // shared table to this class and its Builder.
        return CommonModelProto.internal_static_common_XiDeviceId_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        XiDeviceId.class, XiDeviceId.Builder.class);
    }

    /**
     * Protobuf enum {@code com.fenterex.ximodel.XiDeviceId.DevicePrefix}
     */
    public enum DevicePrefix implements ProtocolMessageEnum {
        /**
         * <code>NONE = 0;</code>
         */
        NONE(0),
        /**
         * <code>CIP = 1;</code>
         */
        CIP(1),
        /**
         * <code>CAN = 2;</code>
         */
        CAN(2),
        /**
         * <code>CTS = 17;</code>
         */
        CTS(17),
        /**
         * <code>CBT = 18;</code>
         */
        CBT(18),
        /**
         * <code>UNRECOGNIZED_DEVICE = 10;</code>
         */
        UNRECOGNIZED_DEVICE(10),
        /**
         * <code>CWP = 11;</code>
         */
        CWP(11),
        /**
         * <code>CSY = 13;</code>
         */
        CSY(13),
        /**
         * <code>CME = 15;</code>
         */
        CME(15),
        /**
         * Stands for any wire number with no constant here. It has no number of its own, so
         * getNumber throws for it, and forNumber never returns it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>NONE = 0;</code>
         */
        public static final int NONE_VALUE = 0;
        /**
         * <code>CIP = 1;</code>
         */
        public static final int CIP_VALUE = 1;
        /**
         * <code>CAN = 2;</code>
         */
        public static final int CAN_VALUE = 2;
        /**
         * <code>CTS = 17;</code>
         */
        public static final int CTS_VALUE = 17;
        /**
         * <code>CBT = 18;</code>
         */
        public static final int CBT_VALUE = 18;
        /**
         * <code>UNRECOGNIZED_DEVICE = 10;</code>
         */
        public static final int UNRECOGNIZED_DEVICE_VALUE = 10;
        /**
         * <code>CWP = 11;</code>
         */
        public static final int CWP_VALUE = 11;
        /**
         * <code>CSY = 13;</code>
         */
        public static final int CSY_VALUE = 13;
        /**
         * <code>CME = 15;</code>
         */
        public static final int CME_VALUE = 15;


        @Override
        public final int getNumber() {
            // Keeps the -1 placeholder off the wire; for the same reason,
            // Builder.setPrefix(UNRECOGNIZED) throws here.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static DevicePrefix valueOf(int value) {
            // Both getPrefix methods in this file still go through this alias to forNumber.
            return forNumber(value);
        }

        public static DevicePrefix forNumber(int value) {
            // Returns null, not UNRECOGNIZED, for numbers with no constant, for example
            // forNumber(3) or forNumber(20); getPrefix turns that null into UNRECOGNIZED. Cases
            // are ordered by number, not by declaration order.
            switch (value) {
                case 0:
                    return NONE;
                case 1:
                    return CIP;
                case 2:
                    return CAN;
                case 10:
                    return UNRECOGNIZED_DEVICE;
                case 11:
                    return CWP;
                case 13:
                    return CSY;
                case 15:
                    return CME;
                case 17:
                    return CTS;
                case 18:
                    return CBT;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<DevicePrefix>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Lets protobuf runtime code map wire numbers to constants; it delegates straight to
         * forNumber, so it also yields null for unknown numbers.
         */
        private static final Internal.EnumLiteMap<
                DevicePrefix> internalValueMap =
                new Internal.EnumLiteMap<DevicePrefix>() {
                    @Override
                    public final DevicePrefix findValueByNumber(int number) {
                        return DevicePrefix.forNumber(number);
                    }
                };

        @Override
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Indexes the descriptor's values by ordinal. This holds only while the constants are
            // declared in the same order as the values listed in the descriptor.
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Takes the first enum type declared in the message descriptor.
            return XiDeviceId.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached copy of values(), so valueOf(descriptor) does not allocate a fresh array on every
         * call.
         */
        private static final DevicePrefix[] VALUES = values();

        public static DevicePrefix valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // Rejects value descriptors that belong to a different enum type.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // An index of -1 marks a descriptor for a number with no declared value, so it maps to
            // UNRECOGNIZED instead of indexing VALUES.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            // Relies on the same ordering as getValueDescriptor: descriptor index i must be the
            // i-th declared constant.
            return VALUES[desc.getIndex()];
        }

        private final int value;

        DevicePrefix(int value) {
            this.value = value;
        }
    }

    public static final int PREFIX_FIELD_NUMBER = 1;
    /**
     * Raw wire number of the prefix, including numbers with no DevicePrefix constant; 0 (NONE) is
     * the default and is never written.
     */
    private int prefix_;

    /**
     * <code>.common.XiDeviceId.DevicePrefix prefix = 1;</code>
     *
     * @return The enum numeric value on the wire for prefix.
     */
    @Override
    public final int getPrefixValue() {
        // Returns the stored number unchanged, even one that getPrefix reports as UNRECOGNIZED.
        return prefix_;
    }

    /**
     * <code>.common.XiDeviceId.DevicePrefix prefix = 1;</code>
     *
     * @return The prefix.
     */
    @Override
    public final DevicePrefix getPrefix() {
        // For a stored value of 20, forNumber gives null and this returns UNRECOGNIZED, while
        // getPrefixValue still yields 20.
        DevicePrefix result = DevicePrefix.valueOf(prefix_);
        return result == null ? DevicePrefix.UNRECOGNIZED : result;
    }

    public static final int ID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or its UTF-8 ByteString, and the getters below swap the cached form on
     * demand. The field is volatile so a swapped reference becomes visible to other threads; both
     * forms carry the same content, so a race only repeats a conversion.
     */
    private volatile Object id_;

    /**
     * <code>string id = 2;</code>
     *
     * @return The id.
     */
    @Override
    public final String getId() {
        Object ref = id_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // The first call after parsing decodes the bytes once and caches the String, and later
            // calls return that String directly.
            String s = bs.toStringUtf8();
            id_ = s;
            return s;
        }
    }

    /**
     * <code>string id = 2;</code>
     *
     * @return The bytes for id.
     */
    @Override
    public final ByteString
    getIdBytes() {
        Object ref = id_;
        if (ref instanceof String) {
            // Encodes once and caches the bytes. writeTo and getSerializedSize both call this, so
            // serializing a message that holds a String leaves id_ holding the ByteString
            // afterwards.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            id_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Uses -1 for unknown, 1 for initialized and 0 for not initialized. This message has no
     * required fields, so the check below only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Applies the proto3 rule that a field equal to its default is omitted, so a message with
        // prefix NONE and an empty id serializes to zero bytes.
        if (prefix_ != DevicePrefix.NONE.getNumber()) {
            output.writeEnum(1, prefix_);
        }
        if (!getIdBytes().isEmpty()) {
            // Passes id_ as it stands; after getIdBytes above it normally holds the ByteString, so
            // the string is not encoded a second time.
            GeneratedMessageV3.writeString(output, 2, id_);
        }
    }

    @Override
    public final int getSerializedSize() {
        // memoizedSize starts at -1 in the superclass. The first call computes and caches the
        // size, which stays valid because the message cannot change.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Must mirror the conditions in writeTo exactly. For prefix CTS (17) and id "a", field 1
        // takes 2 bytes (tag byte plus varint 17) and field 2 takes 3 (tag, length 1, one byte),
        // for 5 in total.
        if (prefix_ != DevicePrefix.NONE.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(1, prefix_);
        }
        if (!getIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, id_);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects that are not XiDeviceId fall back to the superclass comparison.
        if (!(obj instanceof XiDeviceId)) {
            return super.equals(obj);
        }
        XiDeviceId other = (XiDeviceId) obj;

        boolean result = true;
        // Compares raw numbers, so two messages with different unmapped prefixes are unequal even
        // though both report UNRECOGNIZED. The id is compared as a decoded String, whatever form
        // is cached.
        result = result && prefix_ == other.prefix_;
        result = result && getId()
                .equals(other.getId());
        return result;
    }

    @Override
    public final int hashCode() {
        // A cached value of 0 means not yet computed, so a hash that happens to be 0 is recomputed
        // on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor, each field number and each value with fixed primes. Equal prefix
        // numbers and equal ids therefore give equal hashes, consistent with equals.
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + PREFIX_FIELD_NUMBER;
        hash = (53 * hash) + prefix_;
        hash = (37 * hash) + ID_FIELD_NUMBER;
        hash = (53 * hash) + getId().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static XiDeviceId parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Every parseFrom overload delegates to PARSER, which runs the stream constructor; the
        // byte-array and ByteString forms throw InvalidProtocolBufferException directly.
        return PARSER.parseFrom(data);
    }

    public static XiDeviceId parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static XiDeviceId parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static XiDeviceId parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static XiDeviceId parseFrom(InputStream input)
            throws IOException {
        // The stream forms go through parseWithIOException, which rethrows a wrapped I/O failure
        // as the underlying IOException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static XiDeviceId parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static XiDeviceId parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can follow one another in one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static XiDeviceId parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static XiDeviceId parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static XiDeviceId parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public final Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Every new builder starts from the default instance, and toBuilder skips the merge step
        // for it.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(XiDeviceId prototype) {
        // Copies only the prototype's non-default fields into a fresh builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public final Builder toBuilder() {
        // Merging the default instance would change nothing, so it gets an empty builder directly.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected final Builder newBuilderForType(
            BuilderParent parent) {
        // Used when this message is nested inside another builder; the parent is notified of
        // changes through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code com.fenterex.ximodel.XiDeviceId}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            XiDeviceIdOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return CommonModelProto.internal_static_common_XiDeviceId_descriptor;
        }

        @Override
        protected final GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return CommonModelProto.internal_static_common_XiDeviceId_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            XiDeviceId.class, XiDeviceId.Builder.class);
        }

        // Construct using com.fenterex.ximodel.XiDeviceId.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (XiDeviceId
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public final Builder clear() {
            // Resets both fields to the same defaults that the message's private constructor uses.
            super.clear();
            prefix_ = 0;

            id_ = "";

            return this;
        }

        @Override
        public final Descriptors.Descriptor
        getDescriptorForType() {
            return CommonModelProto.internal_static_common_XiDeviceId_descriptor;
        }

        @Override
        public final XiDeviceId getDefaultInstanceForType() {
            return XiDeviceId.getDefaultInstance();
        }

        @Override
        public final XiDeviceId build() {
            // The check always passes for this type, since isInitialized only ever returns true.
            XiDeviceId result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public final XiDeviceId buildPartial() {
            // Copies the builder's fields into a new message. id_ is passed over as whichever
            // String or ByteString the builder holds, and both are immutable, so the builder can
            // keep changing afterwards without affecting the result.
            XiDeviceId result = new XiDeviceId(this);
            result.prefix_ = prefix_;
            result.id_ = id_;
            onBuilt();
            return result;
        }

        @Override
        public final Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public final Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public final Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public final Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public final Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public final Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public final Builder mergeFrom(Message other) {
            // Uses the typed merge when possible; otherwise the superclass merges field by field
            // through descriptors.
            if (other instanceof XiDeviceId) {
                return mergeFrom((XiDeviceId) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public final Builder mergeFrom(XiDeviceId other) {
            // Merging the default instance changes nothing, so it returns early.
            if (other == XiDeviceId.getDefaultInstance()) {
                return this;
            }
            // Follows the proto3 merge rule: only non-default values overwrite. Merging a message
            // whose prefix is NONE leaves this builder's prefix untouched, while an unmapped
            // number such as 20 is copied as it is.
            if (other.prefix_ != 0) {
                setPrefixValue(other.getPrefixValue());
            }
            if (!other.getId().isEmpty()) {
                // Copies the other message's cached form directly, so no decode or encode happens
                // here.
                id_ = other.id_;
                onChanged();
            }
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // There are no required fields, so a builder is always complete.
            return true;
        }

        @Override
        public final Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            XiDeviceId parsedMessage = null;
            try {
                // Parses a whole message from the stream and then merges it into this builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the partially read fields are still merged in the finally
                // block before the exception propagates, unwrapped to its IOException cause where
                // it has one.
                parsedMessage = (XiDeviceId) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Raw wire number, following the same convention as the message's prefix_.
         */
        private int prefix_ = 0;

        /**
         * <code>.common.XiDeviceId.DevicePrefix prefix = 1;</code>
         *
         * @return The enum numeric value on the wire for prefix.
         */
        @Override
        public final int getPrefixValue() {
            return prefix_;
        }

        /**
         * <code>.common.XiDeviceId.DevicePrefix prefix = 1;</code>
         *
         * @param value The enum numeric value on the wire for prefix to set.
         * @return This builder for chaining.
         */
        public final Builder setPrefixValue(int value) {
            // Accepts any int, including numbers with no DevicePrefix constant; getPrefix then
            // reports UNRECOGNIZED.
            prefix_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>.common.XiDeviceId.DevicePrefix prefix = 1;</code>
         *
         * @return The prefix.
         */
        @Override
        public final DevicePrefix getPrefix() {
            DevicePrefix result = DevicePrefix.valueOf(prefix_);
            return result == null ? DevicePrefix.UNRECOGNIZED : result;
        }

        /**
         * <code>.common.XiDeviceId.DevicePrefix prefix = 1;</code>
         *
         * @param value The prefix to set.
         * @return This builder for chaining.
         */
        public final Builder setPrefix(DevicePrefix value) {
            // Null is rejected here, and UNRECOGNIZED is rejected below by getNumber with
            // IllegalArgumentException.
            if (value == null) {
                throw new NullPointerException();
            }

            prefix_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <code>.common.XiDeviceId.DevicePrefix prefix = 1;</code>
         *
         * @return This builder for chaining.
         */
        public final Builder clearPrefix() {

            // 0 is NONE, the default, so a cleared prefix is not serialized.
            prefix_ = 0;
            onChanged();
            return this;
        }

        /**
         * Uses the same String-or-ByteString representation as the message's id_, swapped lazily
         * by the getters below.
         */
        private Object id_ = "";

        /**
         * <code>string id = 2;</code>
         *
         * @return The id.
         */
        @Override
        public final String getId() {
            Object ref = id_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                id_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string id = 2;</code>
         *
         * @return The bytes for id.
         */
        @Override
        public final ByteString
        getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string id = 2;</code>
         *
         * @param value The id to set.
         * @return This builder for chaining.
         */
        public final Builder setId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            id_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string id = 2;</code>
         *
         * @return This builder for chaining.
         */
        public final Builder clearId() {

            // Resets to the default instance's id, which is the empty string set by the private
            // constructor.
            id_ = getDefaultInstance().getId();
            onChanged();
            return this;
        }

        /**
         * <code>string id = 2;</code>
         *
         * @param value The bytes for id to set.
         * @return This builder for chaining.
         */
        public final Builder setIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws IllegalArgumentException for bytes that are not valid UTF-8, so getId can
            // always decode id_.
            checkByteStringIsUtf8(value);

            id_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Both unknown-field methods return without storing anything, so unknown fields handed
            // to a builder never reach the built message.
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }
    }

    private static final XiDeviceId DEFAULT_INSTANCE;

    static {
        // Built once during class initialization with prefix 0 and an empty id. newBuilder and
        // clearId use it, and toBuilder and mergeFrom compare against it by identity.
        DEFAULT_INSTANCE = new XiDeviceId();
    }

    public static XiDeviceId getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A single stateless parser. parsePartialFrom skips the isInitialized check, and the base
     * parse methods of AbstractParser add that check afterwards.
     */
    private static final Parser<XiDeviceId>
            PARSER = new AbstractParser<XiDeviceId>() {
        @Override
        public final XiDeviceId parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new XiDeviceId(input, extensionRegistry);
        }
    };

    public static Parser<XiDeviceId> parser() {
        // Returns the same instance as getParserForType, for code that has the class but no
        // message instance.
        return PARSER;
    }

    @Override
    public final Parser<XiDeviceId>
    getParserForType() {
        return PARSER;
    }

    @Override
    public final XiDeviceId getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
