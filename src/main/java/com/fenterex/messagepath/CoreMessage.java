/*
 * Holds an immutable protobuf message with four optional sub-message fields, numbered 1000, 1002,
 * 1003 and 1004, and a Builder that assembles it. Bytes enter through parseFrom and PARSER, which
 * run the stream constructor; it reads tags until the input ends and merges a repeated occurrence
 * of a field into the value already read. Presence is tracked by null rather than by a flag, so
 * writeTo, getSerializedSize, equals and hashCode all skip null fields, walking them in
 * field-number order. The Builder keeps each field either as a plain message or, once its nested
 * builder is requested, inside a SingleFieldBuilderV3. buildPartialInternal copies whichever form
 * is live into a new CoreMessage.
 */
package com.fenterex.messagepath;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class CoreMessage extends GeneratedMessageV3 implements CoreMessageOrBuilder {

    /**
     * Shared empty message with all four fields null. toBuilder and mergeFromCoreMessage compare
     * against it by identity to skip copying, and getDefaultInstance hands out this same object.
     */
    private static final CoreMessage DEFAULT_INSTANCE = new CoreMessage();
    /**
     * The one parser for this type; parsePartialFrom delegates to the stream constructor, and both
     * parseFrom and the Builder's mergeFromStream go through it.
     */
    private static final Parser<CoreMessage> PARSER = new AbstractParser<CoreMessage>() {
        @Override
        public final CoreMessage parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new CoreMessage(stream, extensionRegistry);
        }
    };
    /**
     * Cached result of isInitialized: -1 means not yet computed, 1 means initialized, 0 means not;
     * this class only ever replaces the initial -1 with 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Each of the four sub-message fields is null when absent; the has methods report presence as
     * non-null, and the get methods substitute the sub-message's default instance.
     */
    private VisibilityRulesProto.VisibilityRulesAttachment visibilityRulesAttachment;
    private MentionsProto.MentionReplyAttachment mentionReplyAttachment;
    private KeyboardsProto.KeyboardAttachment keyboardAttachment;
    private KeyboardsProto.KeyboardReplyAttachment keyboardReplyAttachment;

    /**
     * Parses a complete message via PARSER. On malformed input the thrown exception carries the
     * fields read before the failure, because the stream constructor attaches its partial state.
     */
    public static CoreMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * The default instance yields an empty Builder without merging, since it has nothing to copy.
     * Any other message yields a Builder pre-filled by mergeFromCoreMessage.
     */
    private Builder toBuilderInternal() {
        return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFromCoreMessage(this);
    }

    public static CoreMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Starts a fresh empty builder: calling toBuilderInternal on DEFAULT_INSTANCE always takes the
     * no-merge branch.
     */
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilderInternal();
    }

    /**
     * Builder linked to a parent, for when this message is edited as a nested field of another
     * builder, so that changes propagate upward through onChanged.
     */
    protected final Message.Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Same identity test as toBuilderInternal, exposed through the Message interface.
     */
    public final Message.Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFromCoreMessage(this);
    }

    /**
     * Called from Builder.buildPartialInternal, which assigns the four fields directly on the new
     * object right after this returns.
     */
    private CoreMessage(com.google.protobuf.GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    /**
     * Leaves all fields null; used for DEFAULT_INSTANCE and as the first step of the stream
     * constructor.
     */
    private CoreMessage() {
    }

    /**
     * Returns the shared empty set whatever was parsed; the stream constructor's default branch
     * skips unrecognized tags without recording them.
     */
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Loops until tag 0, which marks end of input, or until skipField returns false, which happens
     * on an end-group tag. When a field appears twice, the earlier value becomes a builder, the
     * new occurrence is parsed on its own, and the two are merged, so a second occurrence is
     * combined with the first rather than replacing it outright.
     */
    private CoreMessage(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        boolean done = false;
        try {
            while (!done) {
                // Each tag is (field number << 3) | 2 for the length-delimited message fields.
                int tag = stream.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;

                    // Field 1000: 1000 << 3 = 8000, plus wire type 2, gives 8002.
                    case 8002: {
                        VisibilityRulesProto.VisibilityRulesAttachment.VisibilityRulesAttachmentBuilder visibilityrulesattachmentbuilder;
                        // A non-null value here means field 1000 already appeared earlier in this
                        // stream. Its builder must be captured now, because readMessage on the
                        // next line overwrites the field.
                        if (visibilityRulesAttachment != null) {
                            visibilityrulesattachmentbuilder = visibilityRulesAttachment.toBuilder();
                        } else {
                            visibilityrulesattachmentbuilder = null;
                        }
                        // The field briefly holds only the new occurrence until the merge below
                        // replaces it with the combined value.
                        visibilityRulesAttachment = stream.readMessage(VisibilityRulesProto.VisibilityRulesAttachment.parser(), extensionRegistry);
                        if (visibilityrulesattachmentbuilder != null) {
                            visibilityrulesattachmentbuilder.mergeAttachment(visibilityRulesAttachment);
                            visibilityRulesAttachment = visibilityrulesattachmentbuilder.buildPartial();
                        }
                        break;
                    }

                    // Field 1002: 1002 × 8 = 8016, plus 2, gives 8018.
                    case 8018: {
                        MentionsProto.MentionReplyAttachment.Builder mentionreplybuilder;
                        if (mentionReplyAttachment != null) {
                            mentionreplybuilder = mentionReplyAttachment.toBuilder();
                        } else {
                            mentionreplybuilder = null;
                        }
                        mentionReplyAttachment = stream.readMessage(MentionsProto.MentionReplyAttachment.parser(), extensionRegistry);
                        if (mentionreplybuilder != null) {
                            mentionreplybuilder.mergeFromAttachment(mentionReplyAttachment);
                            mentionReplyAttachment = mentionreplybuilder.buildPartial();
                        }
                        break;
                    }

                    // Field 1003: 1003 × 8 = 8024, plus 2, gives 8026.
                    case 8026: {
                        KeyboardsProto.KeyboardAttachment.Builder keyboardattachmentbuilder;
                        if (keyboardAttachment != null) {
                            keyboardattachmentbuilder = keyboardAttachment.toBuilder();
                        } else {
                            keyboardattachmentbuilder = null;
                        }
                        keyboardAttachment = stream.readMessage(KeyboardsProto.KeyboardAttachment.parser(), extensionRegistry);
                        if (keyboardattachmentbuilder != null) {
                            keyboardattachmentbuilder.mergeFrom(keyboardAttachment);
                            keyboardAttachment = keyboardattachmentbuilder.buildPartial();
                        }
                        break;
                    }

                    // Field 1004: 1004 × 8 = 8032, plus 2, gives 8034.
                    case 8034: {
                        KeyboardsProto.KeyboardReplyAttachment.Builder keyboardreplybuilder;
                        if (keyboardReplyAttachment != null) {
                            keyboardreplybuilder = keyboardReplyAttachment.toBuilder();
                        } else {
                            keyboardreplybuilder = null;
                        }
                        keyboardReplyAttachment = stream.readMessage(KeyboardsProto.KeyboardReplyAttachment.parser(), extensionRegistry);
                        if (keyboardreplybuilder != null) {
                            keyboardreplybuilder.mergeFrom(keyboardReplyAttachment);
                            keyboardReplyAttachment = keyboardreplybuilder.buildPartial();
                        }
                        break;
                    }

                    // Any other tag, including other field numbers and other wire types, is
                    // skipped and not stored.
                    default:
                        if (!stream.skipField(tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
            throw invalidprotocolbufferexception.setUnfinishedMessage(this);
        } catch (IOException ioexception) {
            throw (new InvalidProtocolBufferException(ioexception)).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so a partial message leaving through an
            // exception is finalized in the same way as a complete one.
            makeExtensionsImmutable();
        }
    }

    /**
     * Lazily binds the reflection accessors in the shared table to this class and Builder. The
     * reflective setField, clearField and merge paths in Builder depend on this binding.
     */
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return CoreMessageProto.FIELD_ACCESSOR_TABLE.ensureFieldAccessorsInitialized(CoreMessage.class, Builder.class);
    }

    public final boolean hasVisibilityRulesAttachment() {
        return visibilityRulesAttachment != null;
    }

    /**
     * Never returns null; an unset field comes back as the empty sub-message, so callers must use
     * hasVisibilityRulesAttachment to tell unset from set-but-empty.
     */
    public final VisibilityRulesProto.VisibilityRulesAttachment getVisibilityRulesAttachment() {
        return visibilityRulesAttachment != null ? visibilityRulesAttachment : VisibilityRulesProto.VisibilityRulesAttachment.getDefaultInstance();
    }

    public final boolean hasMentionReplyAttachment() {
        return mentionReplyAttachment != null;
    }

    /**
     * Same null-to-default rule as the visibility rules getter.
     */
    public final MentionsProto.MentionReplyAttachment getMentionReplyAttachment() {
        return mentionReplyAttachment != null ? mentionReplyAttachment : MentionsProto.MentionReplyAttachment.getDefaultInstance();
    }

    public final boolean hasKeyboardAttachment() {
        return keyboardAttachment != null;
    }

    public final KeyboardsProto.KeyboardAttachment getKeyboardAttachment() {
        return keyboardAttachment != null ? keyboardAttachment : KeyboardsProto.KeyboardAttachment.getDefaultInstance();
    }

    public final boolean hasKeyboardReplyAttachment() {
        return keyboardReplyAttachment != null;
    }

    public final KeyboardsProto.KeyboardReplyAttachment getKeyboardReplyAttachment() {
        return keyboardReplyAttachment != null ? keyboardReplyAttachment : KeyboardsProto.KeyboardReplyAttachment.getDefaultInstance();
    }

    /**
     * On the first call, stores 1 and returns true; later calls return the cached answer, and a
     * stored 0 would give false.
     */
    public final boolean isInitialized() {
        boolean flag = true;
        byte memoized = memoizedIsInitialized;
        if (memoized != 1) {
            if (memoized == 0) {
                flag = false;
            } else {
                memoizedIsInitialized = 1;
            }
        }
        return flag;
    }

    /**
     * Writes the present fields in ascending field number, each as a length-delimited sub-message.
     * Null fields produce no bytes, so the default instance serializes to zero bytes.
     */
    public final void writeTo(CodedOutputStream out) throws IOException {
        if (visibilityRulesAttachment != null)
            out.writeMessage(1000, getVisibilityRulesAttachment());
        if (mentionReplyAttachment != null)
            out.writeMessage(1002, getMentionReplyAttachment());
        if (keyboardAttachment != null)
            out.writeMessage(1003, getKeyboardAttachment());
        if (keyboardReplyAttachment != null)
            out.writeMessage(1004, getKeyboardReplyAttachment());
    }

    /**
     * Caches the sum in the inherited memoizedSize, where -1 means not computed. The fields are
     * set only during construction or building, so the cached value stays valid. Example: with
     * only a keyboard attachment whose body is 5 bytes, tag 8026 takes 2 varint bytes, the length
     * takes 1 and the body 5, for 8 in total.
     */
    public final int getSerializedSize() {
        int size;
        int i;
        size = memoizedSize;
        if (size != -1) {
            return size;
        }
        i = 0;
        if (visibilityRulesAttachment != null)
            i = 0 + CodedOutputStream.computeMessageSize(1000, getVisibilityRulesAttachment());
        if (mentionReplyAttachment != null)
            i += CodedOutputStream.computeMessageSize(1002, getMentionReplyAttachment());
        if (keyboardAttachment != null)
            i += CodedOutputStream.computeMessageSize(1003, getKeyboardAttachment());
        if (keyboardReplyAttachment != null)
            i += CodedOutputStream.computeMessageSize(1004, getKeyboardReplyAttachment());
        memoizedSize = i;
        return i;
    }

    /**
     * Compares presence first and contents only for present fields, so an unset field never equals
     * a field set to an empty sub-message. An argument that is not a CoreMessage falls back to the
     * base class comparison.
     */
    public final boolean equals(Object obj) {
        CoreMessage other;
        boolean flag;
        if (obj == this)
            flag = true;
        else if (!(obj instanceof CoreMessage))
            flag = super.equals(obj);
        else {
            other = (CoreMessage) obj;
            flag = hasVisibilityRulesAttachment() == other.hasVisibilityRulesAttachment();
            if (hasVisibilityRulesAttachment())
                flag = flag && getVisibilityRulesAttachment().equals(other.getVisibilityRulesAttachment());
            flag = flag && hasMentionReplyAttachment() == other.hasMentionReplyAttachment();
            if (hasMentionReplyAttachment())
                flag = flag && getMentionReplyAttachment().equals(other.getMentionReplyAttachment());
            flag = flag && hasKeyboardAttachment() == other.hasKeyboardAttachment();
            if (hasKeyboardAttachment())
                flag = flag && getKeyboardAttachment().equals(other.getKeyboardAttachment());
            flag = flag && hasKeyboardReplyAttachment() == other.hasKeyboardReplyAttachment();
            if (hasKeyboardReplyAttachment())
                flag = flag && getKeyboardReplyAttachment().equals(other.getKeyboardReplyAttachment());
        }
        return flag;
    }

    /**
     * Computed once and cached in memoizedHashCode, where 0 means not yet computed. Each present
     * field folds in its field number and its sub-message hash by multiplying the running value by
     * 37 and then by 53. Absent fields add nothing, matching equals, which ignores their contents.
     * A result that happens to be 0 is recomputed on every call.
     */
    public final int hashCode() {
        int i = memoizedHashCode;
        if (i == 0) {
            int j = 0x30b + getDescriptorForType().hashCode();
            if (hasVisibilityRulesAttachment()) {
                j = (j * 37 + 1000) * 53 + getVisibilityRulesAttachment().hashCode();
            }
            if (hasMentionReplyAttachment()) {
                j = (j * 37 + 1002) * 53 + getMentionReplyAttachment().hashCode();
            }
            if (hasKeyboardAttachment()) {
                j = (j * 37 + 1003) * 53 + getKeyboardAttachment().hashCode();
            }
            // Copying j into i lets the last field's step write straight into i; the value is the
            // same as updating j.
            i = j;
            if (hasKeyboardReplyAttachment()) {
                i = (j * 37 + 1004) * 53 + getKeyboardReplyAttachment().hashCode();
            }
            i = i * 29 + unknownFields.hashCode();
            memoizedHashCode = i;
        }
        return i;
    }

    /**
     * Lets generic protobuf code parse this type through the same PARSER that parseFrom uses.
     */
    public final Parser<CoreMessage> getParserForType() {
        return PARSER;
    }

    /**
     * Mutable counterpart whose fields come in pairs: a plain message plus a SingleFieldBuilderV3
     * created on demand. At most one of each pair is non-null, and every accessor checks the
     * nested builder first.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder
            implements CoreMessageOrBuilder {

        private VisibilityRulesProto.VisibilityRulesAttachment visibilityRules;
        private SingleFieldBuilderV3<VisibilityRulesProto.VisibilityRulesAttachment, VisibilityRulesProto.VisibilityRulesAttachment.VisibilityRulesAttachmentBuilder, VisibilityRulesProto.VisibilityRulesAttachmentOrBuilder> visibilityRulesBuilder;
        private MentionsProto.MentionReplyAttachment mentionReply;
        private SingleFieldBuilderV3<MentionsProto.MentionReplyAttachment, MentionsProto.MentionReplyAttachment.Builder, MentionsProto.MentionReplyAttachmentOrBuilder> mentionReplyBuilder;
        private KeyboardsProto.KeyboardAttachment keyboardAttachment;
        private SingleFieldBuilderV3<KeyboardsProto.KeyboardAttachment, KeyboardsProto.KeyboardAttachment.Builder, KeyboardsProto.KeyboardAttachmentOrBuilder> keyboardAttachmentBuilder;
        private KeyboardsProto.KeyboardReplyAttachment keyboardReply;
        private SingleFieldBuilderV3<KeyboardsProto.KeyboardReplyAttachment, KeyboardsProto.KeyboardReplyAttachment.Builder, KeyboardsProto.KeyboardReplyAttachmentOrBuilder> keyboardReplyBuilder;

        public final Builder addRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor fielddescriptor, Object obj)
        {
            return (Builder)super.addRepeatedField(fielddescriptor, obj);
        }

        /**
         * Unlike buildPartial, this path goes through buildChecked, which throws when the result
         * reports itself uninitialized.
         */
        public final Message build()
        {
            return buildChecked();
        }

        public final Message buildPartial()
        {
            return buildPartialInternal();
        }

        public final Builder clear()
        {
            return clearBuilder();
        }

        public final Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor fielddescriptor)
        {
            return (Builder)super.clearField(fielddescriptor);
        }

        public final Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneofdescriptor)
        {
            return (Builder)super.clearOneof(oneofdescriptor);
        }

        public final Builder clone()
        {
            return (Builder)super.clone();
        }

        public final Message getDefaultInstanceForType()
        {
            return CoreMessage.getDefaultInstance();
        }

        /**
         * Parses a whole CoreMessage from the stream and merges it in, keeping the partial result
         * when parsing fails.
         */
        public final Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException
        {
            return mergeFromStream(codedinputstream, extensionregistrylite);
        }

        /**
         * A CoreMessage argument gets the typed field-by-field merge; any other message type goes
         * through the base class's reflective merge.
         */
        public final Builder mergeFrom(Message message)
        {
            return mergeFromGenericMessage(message);
        }

        /**
         * Ignores the given set and returns this builder unchanged, so unknown fields passed here
         * do not reach a built message.
         */
        public final Builder mergeUnknownFields(UnknownFieldSet unknownfieldset)
        {
            return this;
        }

        public final Builder setField(com.google.protobuf.Descriptors.FieldDescriptor fielddescriptor, Object obj)
        {
            return (Builder)super.setField(fielddescriptor, obj);
        }

        public final Builder setRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor fielddescriptor, int i, Object obj)
        {
            return (Builder)super.setRepeatedField(fielddescriptor, i, obj);
        }

        /**
         * Also ignores its argument and leaves the builder unchanged.
         */
        public final Builder setUnknownFields(UnknownFieldSet unknownfieldset)
        {
            return this;
        }

        protected final FieldAccessorTable internalGetFieldAccessorTable() {
            return CoreMessageProto.FIELD_ACCESSOR_TABLE.ensureFieldAccessorsInitialized(CoreMessage.class, Builder.class);
        }

        /**
         * Starts with every field absent and no nested builders.
         */
        private Builder() {
            super();
            visibilityRules = null;
            mentionReply = null;
            keyboardAttachment = null;
            keyboardReply = null;
        }

        /**
         * Parent-linked variant, used by CoreMessage.newBuilderForType(BuilderParent); onChanged
         * then notifies that parent.
         */
        private Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent builderparent) {
            super(builderparent);
            visibilityRules = null;
            mentionReply = null;
            keyboardAttachment = null;
            keyboardReply = null;
        }

        /**
         * Resets base-class state and drops both forms of every field, so every has method returns
         * false afterward. Dropping a nested builder detaches any sub-builder already handed out
         * by a get-builder method, so later edits to it no longer affect this builder.
         */
        private Builder clearBuilder() {
            super.clear();
            if (visibilityRulesBuilder == null)
                visibilityRules = null;
            else {
                visibilityRules = null;
                visibilityRulesBuilder = null;
            }
            if (mentionReplyBuilder == null)
                mentionReply = null;
            else {
                mentionReply = null;
                mentionReplyBuilder = null;
            }
            if (keyboardAttachmentBuilder == null)
                keyboardAttachment = null;
            else {
                keyboardAttachment = null;
                keyboardAttachmentBuilder = null;
            }
            if (keyboardReplyBuilder == null)
                keyboardReply = null;
            else {
                keyboardReply = null;
                keyboardReplyBuilder = null;
            }
            return this;
        }

        public final Descriptors.Descriptor getDescriptorForType() {
            return CoreMessageProto.DESCRIPTOR;
        }

        /**
         * Builds without checks first, then throws UninitializedMessageException if the result's
         * isInitialized returns false.
         */
        private CoreMessage buildChecked() {
            CoreMessage mcoremessage = buildPartialInternal();
            if (!mcoremessage.isInitialized())
                throw newUninitializedMessageException(mcoremessage);
            else
                return mcoremessage;
        }

        /**
         * For each field, copies the live form: the nested builder's build() when a nested builder
         * exists, otherwise the plain value, which stays null for an absent field. onBuilt then
         * informs the base class that a message was produced from the current state.
         */
        private CoreMessage buildPartialInternal() {
            CoreMessage mcoremessage = new CoreMessage(this);
            if (visibilityRulesBuilder == null)
                mcoremessage.visibilityRulesAttachment = visibilityRules;
            else
                mcoremessage.visibilityRulesAttachment = visibilityRulesBuilder.build();
            if (mentionReplyBuilder == null)
                mcoremessage.mentionReplyAttachment = mentionReply;
            else
                mcoremessage.mentionReplyAttachment = mentionReplyBuilder.build();
            if (keyboardAttachmentBuilder == null)
                mcoremessage.keyboardAttachment = keyboardAttachment;
            else
                mcoremessage.keyboardAttachment = keyboardAttachmentBuilder.build();
            if (keyboardReplyBuilder == null)
                mcoremessage.keyboardReplyAttachment = keyboardReply;
            else
                mcoremessage.keyboardReplyAttachment = keyboardReplyBuilder.build();
            onBuilt();
            return mcoremessage;
        }

        /**
         * Dispatches on the runtime type, so a CoreMessage passed as a plain Message still gets
         * the typed merge.
         */
        private Builder mergeFromGenericMessage(Message message) {
            if (message instanceof CoreMessage) {
                return mergeFromCoreMessage((CoreMessage) message);
            }
            super.mergeFrom(message);
            return this;
        }

        /**
         * Merging the default instance does nothing. Otherwise only the fields present in other
         * are touched, and absent ones leave this builder's values alone. For a present field, an
         * empty slot stores other's instance directly, an occupied slot is combined through the
         * sub-message's builder merge, and when a nested builder exists the merge goes into that
         * builder instead.
         */
        public final Builder mergeFromCoreMessage(CoreMessage other) {
            if (other != CoreMessage.getDefaultInstance()) {
                if (other.hasVisibilityRulesAttachment()) {
                    VisibilityRulesProto.VisibilityRulesAttachment visibilityrulesattachment = other.getVisibilityRulesAttachment();
                    if (visibilityRulesBuilder == null) {
                        if (visibilityRules != null)
                            visibilityRules = VisibilityRulesProto.VisibilityRulesAttachment.newBuilder(visibilityRules).mergeAttachment(visibilityrulesattachment).buildPartial();
                        else
                            visibilityRules = visibilityrulesattachment;
                        onChanged();
                    } else {
                        visibilityRulesBuilder.mergeFrom(visibilityrulesattachment);
                    }
                }
                if (other.hasMentionReplyAttachment()) {
                    MentionsProto.MentionReplyAttachment mentionreplyattachment = other.getMentionReplyAttachment();
                    if (mentionReplyBuilder == null) {
                        if (mentionReply != null) {
                            mentionReply = MentionsProto.MentionReplyAttachment.newBuilder(mentionReply).mergeFromAttachment(mentionreplyattachment).buildPartial();
                        } else {
                            mentionReply = mentionreplyattachment;
                        }
                        onChanged();
                    } else {
                        mentionReplyBuilder.mergeFrom(mentionreplyattachment);
                    }
                }
                if (other.hasKeyboardAttachment()) {
                    KeyboardsProto.KeyboardAttachment keyboardattachment = other.getKeyboardAttachment();
                    if (keyboardAttachmentBuilder == null) {
                        if (keyboardAttachment != null) {
                            keyboardAttachment = KeyboardsProto.KeyboardAttachment.newBuilder(keyboardAttachment).mergeFrom(keyboardattachment).buildPartial();
                        } else {
                            keyboardAttachment = keyboardattachment;
                        }
                        onChanged();
                    } else {
                        keyboardAttachmentBuilder.mergeFrom(keyboardattachment);
                    }
                }
                if (other.hasKeyboardReplyAttachment()) {
                    KeyboardsProto.KeyboardReplyAttachment keyboardreplyattachment = other.getKeyboardReplyAttachment();
                    if (keyboardReplyBuilder == null) {
                        if (keyboardReply != null) {
                            keyboardReply = KeyboardsProto.KeyboardReplyAttachment.newBuilder(keyboardReply).mergeFrom(keyboardreplyattachment).buildPartial();
                        } else {
                            keyboardReply = keyboardreplyattachment;
                        }
                        onChanged();
                    } else {
                        keyboardReplyBuilder.mergeFrom(keyboardreplyattachment);
                    }
                }
                // Marks the builder changed once more whenever other is not the default instance,
                // even if other had no present fields.
                onChanged();
            }
            return this;
        }

        /**
         * Reports true without inspecting any field.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * If parsing fails, the unfinished message taken from the exception is still merged in the
         * finally block before the exception propagates, so fields read before the error are kept.
         * unwrapIOException rethrows the underlying IOException when the failure came from the
         * stream itself.
         */
        private Builder mergeFromStream(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException
        {
            CoreMessage mcoremessage = null;
            try {
                mcoremessage = CoreMessage.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
            } catch(InvalidProtocolBufferException invalidprotocolbufferexception) {
                mcoremessage = (CoreMessage)invalidprotocolbufferexception.getUnfinishedMessage();
                throw invalidprotocolbufferexception.unwrapIOException();
            } finally {
                if(mcoremessage != null)
                    mergeFromCoreMessage(mcoremessage);
            }
            return this;
        }

        /**
         * Counts a field as present when either form exists, so calling
         * getVisibilityRulesAttachmentBuilder alone makes the field present even if nothing is set
         * on the sub-builder.
         */
        public final boolean hasVisibilityRulesAttachment() {
            return visibilityRulesBuilder != null || visibilityRules != null;
        }

        public final VisibilityRulesProto.VisibilityRulesAttachment getVisibilityRulesAttachment() {
            if (visibilityRulesBuilder != null)
                return visibilityRulesBuilder.getMessage();
            return visibilityRules != null ? visibilityRules : VisibilityRulesProto.VisibilityRulesAttachment.getDefaultInstance();
        }

        /**
         * Null is rejected only on the plain path; once a nested builder exists, the value is
         * handed to its setMessage instead of the plain field.
         */
        public final Builder setVisibilityRulesAttachment(VisibilityRulesProto.VisibilityRulesAttachment value) {
            if (visibilityRulesBuilder == null) {
                if (value == null)
                    throw new NullPointerException();
                visibilityRules = value;
                onChanged();
            } else {
                visibilityRulesBuilder.setMessage(value);
            }
            return this;
        }

        /**
         * Drops both forms; a sub-builder handed out earlier is detached and no longer affects
         * this builder.
         */
        public final Builder clearVisibilityRulesAttachment() {
            visibilityRules = null;
            visibilityRulesBuilder = null;
            onChanged();
            return this;
        }

        /**
         * On the first call, moves the current value, or the default instance when the field is
         * absent, into a new SingleFieldBuilderV3 linked to this builder's parent. The plain field
         * is then nulled so only one form is live. onChanged runs on every call, including when
         * the nested builder already existed.
         */
        public final VisibilityRulesProto.VisibilityRulesAttachment.VisibilityRulesAttachmentBuilder getVisibilityRulesAttachmentBuilder() {
            if (visibilityRulesBuilder == null) {
                visibilityRulesBuilder = new SingleFieldBuilderV3<>(getVisibilityRulesAttachment(), getParentForChildren(), isClean());
                visibilityRules = null;
            }
            onChanged();
            return visibilityRulesBuilder.getBuilder();
        }

        /**
         * Same two-form presence rule as the visibility rules accessors.
         */
        public final boolean hasMentionReplyAttachment() {
            return mentionReplyBuilder != null || mentionReply != null;
        }

        public final MentionsProto.MentionReplyAttachment getMentionReplyAttachment() {
            if (mentionReplyBuilder != null)
                return mentionReplyBuilder.getMessage();
            return mentionReply != null ? mentionReply : MentionsProto.MentionReplyAttachment.getDefaultInstance();
        }

        /**
         * Same null rule as setVisibilityRulesAttachment: a null value is rejected only while no
         * nested builder exists.
         */
        public final Builder setMentionReplyAttachment(MentionsProto.MentionReplyAttachment value) {
            if (mentionReplyBuilder == null) {
                if (value == null)
                    throw new NullPointerException();
                mentionReply = value;
                onChanged();
            } else {
                mentionReplyBuilder.setMessage(value);
            }
            return this;
        }

        public final Builder clearMentionReplyAttachment() {
            mentionReply = null;
            mentionReplyBuilder = null;
            onChanged();
            return this;
        }

        /**
         * Moves the value into a nested builder on first use and nulls the plain field, as for
         * visibility rules.
         */
        public final MentionsProto.MentionReplyAttachment.Builder getMentionReplyAttachmentBuilder() {
            if (mentionReplyBuilder == null) {
                mentionReplyBuilder = new SingleFieldBuilderV3<>(getMentionReplyAttachment(), getParentForChildren(), isClean());
                mentionReply = null;
            }
            onChanged();
            return mentionReplyBuilder.getBuilder();
        }

        /**
         * Keyboard attachment accessors follow the same pairing of plain value and nested builder.
         */
        public final boolean hasKeyboardAttachment() {
            return keyboardAttachmentBuilder != null || keyboardAttachment != null;
        }

        public final KeyboardsProto.KeyboardAttachment getKeyboardAttachment() {
            if (keyboardAttachmentBuilder != null)
                return keyboardAttachmentBuilder.getMessage();
            return keyboardAttachment != null ? keyboardAttachment : KeyboardsProto.KeyboardAttachment.getDefaultInstance();
        }

        public final Builder setKeyboardAttachment(KeyboardsProto.KeyboardAttachment value) {
            if (keyboardAttachmentBuilder == null) {
                if (value == null)
                    throw new NullPointerException();
                keyboardAttachment = value;
                onChanged();
            } else {
                keyboardAttachmentBuilder.setMessage(value);
            }
            return this;
        }

        /**
         * Clearing detaches any keyboard sub-builder handed out earlier.
         */
        public final Builder clearKeyboardAttachment() {
            keyboardAttachment = null;
            keyboardAttachmentBuilder = null;
            onChanged();
            return this;
        }

        /**
         * Creating the nested builder makes hasKeyboardAttachment return true from then on.
         */
        public final KeyboardsProto.KeyboardAttachment.Builder getKeyboardAttachmentBuilder() {
            if (keyboardAttachmentBuilder == null) {
                keyboardAttachmentBuilder = new SingleFieldBuilderV3<>(getKeyboardAttachment(), getParentForChildren(), isClean());
                keyboardAttachment = null;
            }
            onChanged();
            return keyboardAttachmentBuilder.getBuilder();
        }

        /**
         * Keyboard reply accessors follow the same pattern, with presence meaning either form is
         * non-null.
         */
        public final boolean hasKeyboardReplyAttachment() {
            return keyboardReplyBuilder != null || keyboardReply != null;
        }

        public final KeyboardsProto.KeyboardReplyAttachment getKeyboardReplyAttachment() {
            if (keyboardReplyBuilder != null)
                return keyboardReplyBuilder.getMessage();
            return keyboardReply != null ? keyboardReply : KeyboardsProto.KeyboardReplyAttachment.getDefaultInstance();
        }

        public final Builder setKeyboardReplyAttachment(KeyboardsProto.KeyboardReplyAttachment value) {
            if (keyboardReplyBuilder == null) {
                if (value == null)
                    throw new NullPointerException();
                keyboardReply = value;
                onChanged();
            } else {
                keyboardReplyBuilder.setMessage(value);
            }
            return this;
        }

        /**
         * Drops both forms, so a previously returned keyboard reply sub-builder no longer feeds
         * builds.
         */
        public final Builder clearKeyboardReplyAttachment() {
            keyboardReply = null;
            keyboardReplyBuilder = null;
            onChanged();
            return this;
        }

        /**
         * Seeds the nested builder from the current value or the default instance, then nulls
         * keyboardReply so buildPartialInternal reads from the nested builder.
         */
        public final KeyboardsProto.KeyboardReplyAttachment.Builder getKeyboardReplyAttachmentBuilder() {
            if (keyboardReplyBuilder == null) {
                keyboardReplyBuilder = new SingleFieldBuilderV3<>(getKeyboardReplyAttachment(), getParentForChildren(), isClean());
                keyboardReply = null;
            }
            onChanged();
            return keyboardReplyBuilder.getBuilder();
        }

    }
}
