/*
 * An immutable protobuf message holding one string, the local part. Its parser reads the string
 * from the wire, serialization writes it only when it is non-empty, and a Builder makes new
 * instances. The string field holds either a String or a UTF-8 ByteString, and each getter
 * converts to and caches the form it is asked for. Serialized size and hash code are computed once
 * and memoized. Descriptors and accessor tables come from the static fields of CommonModelProto.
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

/**
 * Protobuf message common.XiGroupJid: the local part of a group JID (field 1). Like XiBareUserJid,
 * an empty string is the default and is never written to the wire.
 */
public final class XiGroupJid extends GeneratedMessageV3 implements XiGroupJidOrBuilder {
    private static final long serialVersionUID = 0;
    public static final int LOCAL_PART_FIELD_NUMBER = 1;
    /**
     * Holds a String or a ByteString. It is volatile so that a form cached by a getter on one
     * thread is visible to other threads.
     */
    private volatile Object localPart_;
    /**
     * -1 means not yet checked and 1 means initialized; see isInitialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * A shared empty instance whose local part is "". It is returned for default requests, and
     * toBuilder and mergeFrom compare against it to decide whether there is anything to copy.
     */
    private static final XiGroupJid DEFAULT_INSTANCE = new XiGroupJid();
    /**
     * Parses by running the stream constructor below. A failure comes out as an
     * InvalidProtocolBufferException that carries the partly read message.
     */
    private static final Parser<XiGroupJid> PARSER = new AbstractParser<XiGroupJid>() {
        public XiGroupJid parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new XiGroupJid(input, extensionRegistry);
        }
    };

    public static Parser<XiGroupJid> parser() {
        return PARSER;
    }

    @Override
    public Parser<XiGroupJid> getParserForType() {
        return PARSER;
    }

    @Override
    public XiGroupJid getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private XiGroupJid(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private XiGroupJid() {
        // Starts with the empty string, so a message with no field 1 on the wire reads back as "".
        this.localPart_ = "";
    }

    /**
     * Always the empty set: the parser skips fields it does not know, as XiBareUserJid does.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }

    private XiGroupJid(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Sets the defaults first, so fields absent from the input keep them.
        this();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field number 1 with the length-delimited wire type, (1 << 3) | 2.
                    // Reading throws if the string is not valid UTF-8.
                    case 10:
                        this.localPart_ = input.readStringRequireUtf8();
                        break;
                    default:
                        // skipField returns false on an end-group tag, which also stops the loop.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches what was read so far, so the caller can inspect the partial message.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped, so the parser reports only one exception type.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs in finally, so the message is sealed whether parsing finished or threw.
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonModelProto.internal_static_common_XiGroupJid_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // The first use binds the shared accessor table to this class and its Builder.
        return CommonModelProto.internal_static_common_XiGroupJid_fieldAccessorTable.ensureFieldAccessorsInitialized(XiGroupJid.class, Builder.class);
    }

    @Override
    public String getLocalPart() {
        // Reads the field once into a local, so a concurrent swap between String and ByteString
        // cannot change it between the check and the cast.
        Object ref = this.localPart_;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Decodes the bytes once and stores the String, so later calls skip decoding. This
        // happens, for example, after getLocalPartBytes has stored bytes.
        String s = ((ByteString) ref).toStringUtf8();
        this.localPart_ = s;
        return s;
    }

    @Override
    public ByteString getLocalPartBytes() {
        Object ref = this.localPart_;
        if (ref instanceof String) {
            // Encodes once and stores the bytes, which writeTo and getSerializedSize then reuse.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.localPart_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so the first call records 1 and later calls return
        // the memo.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // getLocalPartBytes caches the encoded bytes, so writeString below writes them without
        // encoding again.
        if (!getLocalPartBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.localPart_);
        }
    }

    @Override
    public int getSerializedSize() {
        // The code treats -1 as not yet computed. Because the message is immutable, the size is
        // worked out once and kept.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!getLocalPartBytes().isEmpty()) {
            // For "abc" this is 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
            size += GeneratedMessageV3.computeStringSize(1, this.localPart_);
        }
        this.memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of other types fall back to the base class's comparison.
        if (!(obj instanceof XiGroupJid)) {
            return super.equals(obj);
        }
        XiGroupJid other = (XiGroupJid) obj;
        // Only the local part is compared, so two messages with the same string are equal
        // whichever form each one holds it in.
        return getLocalPart().equals(other.getLocalPart());
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet computed, so a hash that comes out as 0 is recomputed on
        // each call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        int hash = 41;
        // Mixes in the descriptor and the field number, so the hash depends on the message type
        // and the field, not only on the string.
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + LOCAL_PART_FIELD_NUMBER;
        hash = (53 * hash) + getLocalPart().hashCode();
        hash = (29 * hash) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Starting from the default instance gives a Builder with every field at its default.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(XiGroupJid prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so a bare Builder is returned.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    public static XiGroupJid getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements XiGroupJidOrBuilder {
        /**
         * Like the message's field, it holds a String or a ByteString and converts between them on
         * demand.
         */
        private Object localPart_ = "";

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return CommonModelProto.internal_static_common_XiGroupJid_fieldAccessorTable.ensureFieldAccessorsInitialized(XiGroupJid.class, Builder.class);
        }

        private Builder() {
        }

        private Builder(BuilderParent parent) {
            super(parent);
        }

        @Override
        public Builder clear() {
            super.clear();
            this.localPart_ = "";
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return CommonModelProto.internal_static_common_XiGroupJid_descriptor;
        }

        @Override
        public XiGroupJid getDefaultInstanceForType() {
            return XiGroupJid.getDefaultInstance();
        }

        @Override
        public XiGroupJid build() {
            // With no required fields, isInitialized always returns true, so this check never
            // throws for this message.
            XiGroupJid result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public XiGroupJid buildPartial() {
            XiGroupJid result = new XiGroupJid(this);
            // Copies the reference as stored, String or ByteString. Both types are immutable, so
            // the message and the builder can share it.
            result.localPart_ = this.localPart_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A message of this exact type takes the typed path below; any other message goes
            // through the base class's reflection-based merge.
            if (other instanceof XiGroupJid) {
                return mergeFrom((XiGroupJid) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(XiGroupJid other) {
            // Merging the default instance changes nothing, so it returns early without calling
            // onChanged.
            if (other == XiGroupJid.getDefaultInstance()) {
                return this;
            }
            // An empty string in other does not overwrite a value set here. Merging "abc" into a
            // builder holding "x" gives "abc", while merging "" keeps "x".
            if (!other.getLocalPart().isEmpty()) {
                this.localPart_ = other.localPart_;
            }
            // onChanged tells a parent builder, if there is one, that this nested builder changed.
            onChanged();
            return this;
        }

        @Override
        public String getLocalPart() {
            Object ref = this.localPart_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.localPart_ = s;
            return s;
        }

        @Override
        public ByteString getLocalPartBytes() {
            Object ref = this.localPart_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.localPart_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setLocalPart(String value) {
            // Null is rejected; clearLocalPart is the way back to the empty default.
            if (value == null) {
                throw new NullPointerException();
            }
            this.localPart_ = value;
            onChanged();
            return this;
        }

        public Builder clearLocalPart() {
            // Resets to the default instance's value, the empty string.
            this.localPart_ = XiGroupJid.getDefaultInstance().getLocalPart();
            onChanged();
            return this;
        }

        public Builder setLocalPartBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws IllegalArgumentException if the bytes are not valid UTF-8, matching the check
            // the parser makes when reading.
            XiGroupJid.checkByteStringIsUtf8(value);
            this.localPart_ = value;
            onChanged();
            return this;
        }
    }
}
