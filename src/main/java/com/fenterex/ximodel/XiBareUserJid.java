/*
 * Protocol-buffer message with one string field, the local part (field 1), plus its builder. Bytes
 * come in through PARSER, whose stream constructor runs the tag loop. Values set on the Builder
 * reach a new message through build(), and toBuilder() and mergeFrom copy a message back into a
 * builder. Both classes hold the field as an Object that is either a String or a UTF-8 ByteString,
 * and they swap it to whichever form a getter last asked for. Unknown fields are skipped when
 * parsing and ignored by the builder, and an empty local part is left out of the serialized bytes.
 */
package com.fenterex.ximodel;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class XiBareUserJid extends GeneratedMessageV3 implements XiBareUserJidOrBuilder {
    private static final long serialVersionUID = 0;
    public static final int LOCAL_PART_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. It is volatile so that the form one thread swaps in
     * through getLocalPart or getLocalPartBytes is seen by other threads.
     */
    private volatile Object localPart_;
    /**
     * Memo for isInitialized: -1 means not yet computed and 1 means initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * Shared empty message whose local part is "". toBuilder and Builder.mergeFrom compare against
     * it by identity.
     */
    private static final XiBareUserJid DEFAULT_INSTANCE = new XiBareUserJid();
    /**
     * Every parseFrom overload uses this parser. It builds messages through the stream
     * constructor, and a failed parse hands back a partly filled message inside the exception.
     */
    private static final Parser<XiBareUserJid> PARSER = new AbstractParser<XiBareUserJid>() {
        public XiBareUserJid parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new XiBareUserJid(input, extensionRegistry);
        }
    };
    public static Parser<XiBareUserJid> parser() {
        return PARSER;
    }

    @Override
    public Parser<XiBareUserJid> getParserForType() {
        return PARSER;
    }

    @Override
    public XiBareUserJid getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Used by Builder.buildPartial, which sets localPart_ right after this call.
     */
    private XiBareUserJid(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * Sets the defaults, so a parse that never meets field 1 yields "".
     */
    private XiBareUserJid() {
        this.memoizedIsInitialized = (byte) -1;
        this.localPart_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Always returns the empty set, so fields skipped during parsing are neither kept nor
        // written out again.
        return UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Reads tags until end of input (tag 0) or until skipField returns false, which marks an
     * end-group tag.
     */
    private XiBareUserJid(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). If the field appears again,
                    // the later value overwrites the earlier one, so the last occurrence wins, and
                    // readStringRequireUtf8 rejects invalid UTF-8.
                    case 10:
                        String s = input.readStringRequireUtf8();
                        this.localPart_ = s;
                        break;
                    // Fields with any other tag are skipped and dropped.
                    default:
                        if (!input.skipField(tag)) {
                            done = true;
                            break;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partial message lets Builder.mergeFrom keep the fields read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Plain I/O errors are wrapped, so callers see one exception type that still carries
            // the partial message.
            throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonModelProto.internal_static_common_XiBareUserJid_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonModelProto.internal_static_common_XiBareUserJid_fieldAccessorTable.ensureFieldAccessorsInitialized(XiBareUserJid.class, Builder.class);
    }

    @Override
    public String getLocalPart() {
        // A cached ByteString is decoded once and replaced by the String, so later calls skip the
        // decoding.
        Object ref = this.localPart_;
        if (ref instanceof String) {
            return (String) ref;
        }
        else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.localPart_ = s;

            return s;
        }
    }

    @Override
    public ByteString getLocalPartBytes() {
        // Works like getLocalPart in reverse: it encodes the String to UTF-8 once and caches the
        // bytes, which writeTo and getSerializedSize then pass on as localPart_.
        Object ref = this.localPart_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.localPart_ = b;
            return b;
        }
        else {
            return (ByteString) ref;
        }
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

        // There are no required fields, so the first check stores 1 and returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An empty local part is the default and is not written at all; any other value goes out
        // as tag, length, then bytes.
        if(!getLocalPartBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.localPart_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed, and the computed result is kept in memoizedSize.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // For example, "abc" takes 1 tag byte + 1 length byte + 3 data bytes = 5 bytes, and an
        // empty value takes 0.
        if(!getLocalPartBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, this.localPart_);
        }
        this.memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof XiBareUserJid)) {
            // An object of any other type falls back to the superclass comparison.
            return super.equals(obj);
        }

        XiBareUserJid other = (XiBareUserJid) obj;

        // Only the local part decides equality, and it is compared as decoded Strings, so a copy
        // holding a String and one holding a ByteString of the same text are equal.
        result = result && getLocalPart().equals(other.getLocalPart());
        return result;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed, so a hash that really works out to 0 is computed again on each
        // call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }

        // Mixes in the descriptor, the field number and the value with different primes, so equal
        // messages get equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + LOCAL_PART_FIELD_NUMBER;
        hash = (53 * hash) + getLocalPart().hashCode();
        hash = (29 * hash) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    /**
     * The byte-array and ByteString forms throw InvalidProtocolBufferException. The stream forms
     * go through parseWithIOException, which lets an underlying IOException surface.
     */
    public static XiBareUserJid parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static XiBareUserJid parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static XiBareUserJid parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static XiBareUserJid parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static XiBareUserJid parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static XiBareUserJid parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix before the message, so several messages can follow one another
     * on one stream.
     */
    public static XiBareUserJid parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static XiBareUserJid parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static XiBareUserJid parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static XiBareUserJid parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public XiBareUserJid.Builder newBuilderForType() {
        return newBuilder();
    }

    public static XiBareUserJid.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static XiBareUserJid.Builder newBuilder(XiBareUserJid prototype) {
        // Merges the prototype into an empty builder, so an empty local part in the prototype
        // leaves the builder at "".
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public XiBareUserJid.Builder toBuilder() {
        // The default instance has nothing to copy, so it skips mergeFrom.
        return this == DEFAULT_INSTANCE
            ? new XiBareUserJid.Builder()
            : new XiBareUserJid.Builder().mergeFrom(this);
    }

    @Override
    protected XiBareUserJid.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new XiBareUserJid.Builder(parent);
    }

    public static XiBareUserJid getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart of the message: set or merge the local part, then call build() or
     * buildPartial() to get an immutable message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<XiBareUserJid.Builder> implements XiBareUserJidOrBuilder {
        private Object localPart_ = "";

        public static final Descriptors.Descriptor getDescriptor() {
            return CommonModelProto.internal_static_common_XiBareUserJid_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return CommonModelProto.internal_static_common_XiBareUserJid_fieldAccessorTable.ensureFieldAccessorsInitialized(XiBareUserJid.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            boolean alwaysUseFieldBuilders = XiBareUserJid.alwaysUseFieldBuilders;
        }

        @Override
        public XiBareUserJid.Builder clear() {
            super.clear();
            // Resets the field to "" after the superclass clears its own state.
            this.localPart_ = "";
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return CommonModelProto.internal_static_common_XiBareUserJid_descriptor;
        }

        @Override
        public XiBareUserJid getDefaultInstanceForType() {
            return XiBareUserJid.getDefaultInstance();
        }

        @Override
        public XiBareUserJid build() {
            // With no required fields the check passes, so build returns what buildPartial made.
            XiBareUserJid result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public XiBareUserJid buildPartial() {
            XiBareUserJid result = new XiBareUserJid(this);
            // The message shares the builder's current String or ByteString reference; both types
            // are immutable.
            result.localPart_ = this.localPart_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (XiBareUserJid.Builder) super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A message of this type takes the typed path below, and any other message goes
            // through the reflective superclass merge.
            if (other instanceof XiBareUserJid) {
                return mergeFrom((XiBareUserJid) other);
            }
            else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(XiBareUserJid other) {
            if (other == XiBareUserJid.getDefaultInstance()) {
                return this;
            }
            // An empty value in other never overwrites, so merging cannot clear the local part;
            // clearLocalPart does that.
            if (!other.getLocalPart().isEmpty()) {
                this.localPart_ = other.localPart_;
                onChanged();
            }
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            XiBareUserJid parsedMessage = null;
            try {
                // If parsing fails, the exception carries what was read so far. The finally block
                // merges that into the builder before the exception leaves.
                parsedMessage = XiBareUserJid.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (XiBareUserJid) e.getUnfinishedMessage();
                // unwrapIOException rethrows the original IOException when one was wrapped.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public String getLocalPart() {
            Object ref = this.localPart_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.localPart_ = s;
                return s;
            }
            else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getLocalPartBytes() {
            Object ref = this.localPart_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.localPart_ = b;
                return b;
            }
            else {
                return (ByteString) ref;
            }
        }

        /**
         * Null is rejected. The empty string is allowed and means the field is left out when
         * serializing.
         */
        public Builder setLocalPart(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.localPart_ = value;
            onChanged();
            return this;
        }

        public Builder clearLocalPart() {
            // The default instance holds "", so this restores the empty default.
            this.localPart_ = XiBareUserJid.getDefaultInstance().getLocalPart();
            onChanged();
            return this;
        }

        public Builder setLocalPartBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected here, so getLocalPart can decode them
            // later.
            XiBareUserJid.checkByteStringIsUtf8(value);
            this.localPart_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            // Unknown fields are discarded, in line with the message, which reports none.
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return this;
        }
    }
}
