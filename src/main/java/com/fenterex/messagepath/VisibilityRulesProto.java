/*
 * Defines an immutable protocol buffer message with three fields (an optional XiBareUserJid
 * initiator, a boolean dropIfInitiatorNotFriend, and a Rule enum stored as its raw number), plus
 * its mutable builder and the enum itself. The static initializer builds the file descriptor from
 * serialized descriptor data and the two dependency descriptors, and reflection and the enum lean
 * on it. Bytes come in through PARSER, which runs the tag-reading constructor; writeTo and
 * getSerializedSize go the other way and emit only fields that differ from their defaults. The
 * builder gathers values through setters or mergeAttachment, then buildPartial copies them into a
 * fresh message. Unknown fields are dropped on both the message and the builder.
 */
package com.fenterex.messagepath;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.fenterex.validation.DescriptorDependencies;
import com.fenterex.ximodel.CommonModelProto;
import com.fenterex.ximodel.XiBareUserJid;
import com.fenterex.ximodel.XiBareUserJidOrBuilder;

import java.io.IOException;

/**
 * Outer holder class: its static state is filled once, in the static initializer at the bottom,
 * before any nested type can look up descriptors.
 */
public final class VisibilityRulesProto
{
    /**
     * Not final because the descriptor assigner callback sets it from inside
     * internalBuildGeneratedFileFrom, during static initialization.
     */
    private static Descriptors.FileDescriptor fileDescriptor;
    /**
     * The first message type in the file descriptor; the message, the builder and the enum all
     * reach their descriptors through it.
     */
    private static final Descriptors.Descriptor descriptor;
    /**
     * Maps the three field names to their accessor methods for reflective get and set; each caller
     * initializes it lazily with the concrete message and builder classes.
     */
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor()
    {
        return fileDescriptor;
    }

    public static final class VisibilityRulesAttachment extends 
            GeneratedMessageV3
            implements VisibilityRulesAttachmentOrBuilder
    {

        /**
         * Presence is tracked only for the message field, by null; the boolean and the enum have
         * no presence and just read as their defaults.
         */
        public final boolean hasInitiator()
        {
            return initiator != null;
        }

        /**
         * Never returns null: an unset initiator reads as the XiBareUserJid default instance, so
         * use hasInitiator to tell unset from empty.
         */
        public final XiBareUserJid getInitiator()
        {
            return initiator == null ? XiBareUserJid.getDefaultInstance() : initiator;
        }

        /**
         * False when the field was never set, the same as an explicit false.
         */
        public final boolean getDropIfInitiatorNotFriend()
        {
            return dropIfInitiatorNotFriend;
        }

        /**
         * Raw wire number, which may lie outside the known constants, for example 7 from a newer
         * sender.
         */
        public final int getRuleValue()
        {
            return rule;
        }

        /**
         * A number with no Rule constant reads as UNRECOGNIZED; getRuleValue gives the number.
         */
        public final Rule getRule()
        {
            Rule result = Rule.forNumber(rule);
            return result == null ? Rule.UNRECOGNIZED : result;
        }

        /**
         * memoizedIsInitialized caches the answer: -1 means not yet computed, so it is set to 1
         * and true is returned; 1 returns true at once; 0 returns false. No field is required, so
         * nothing else is checked.
         */
        public final boolean isInitialized()
        {
            boolean initialized = true;
            byte state = memoizedIsInitialized;
            if(state != 1)
            {
                if(state == 0)
                    initialized = false;
                else
                    memoizedIsInitialized = 1;
            }
            return initialized;
        }

        /**
         * Follows proto3 rules: default values are left out, so an all-default message writes zero
         * bytes. Fields go out in ascending number order.
         */
        public final void writeTo(CodedOutputStream output)
            throws IOException
        {
            if(initiator != null)
                output.writeMessage(1, getInitiator());
            if(dropIfInitiatorNotFriend)
                output.writeBool(2, dropIfInitiatorNotFriend);
            // Rule number 0 is the default and is never written; any other number, including an
            // unrecognized one, is written as it stands.
            if(rule != Rule.USE_SENDER_FOR_VISIBILITY.getNumber())
                output.writeEnum(3, rule);
        }

        /**
         * The result is cached in memoizedSize, with -1 meaning not yet computed; this is fine
         * because the message is immutable once built. The same skip-the-default checks as writeTo
         * keep the size equal to the bytes written.
         */
        public final int getSerializedSize()
        {
            int size = memoizedSize;
            if(size != -1)
                return size;
            size = 0;
            if(initiator != null)
                size = 0 + CodedOutputStream.computeMessageSize(1, getInitiator());
            if(dropIfInitiatorNotFriend)
                size += CodedOutputStream.computeBoolSize(2, dropIfInitiatorNotFriend);
            if(rule != Rule.USE_SENDER_FOR_VISIBILITY.getNumber())
                size += CodedOutputStream.computeEnumSize(3, rule);
            memoizedSize = size;
            return size;
        }

        /**
         * Compares field by field: initiator presence, then the initiator when present, then the
         * flag, then the raw rule number, so two unrecognized numbers count as equal only when the
         * numbers match. Objects of any other type go to the superclass comparison.
         */
        public final boolean equals(Object obj)
        {
            boolean result = true;
            if(obj != this)
            {
                if(!(obj instanceof VisibilityRulesAttachment))
                {
                    result = super.equals(obj);
                } else
                {
                    VisibilityRulesAttachment other = (VisibilityRulesAttachment)obj;
                    boolean same;
                    if(hasInitiator() == other.hasInitiator())
                    {
                        same = true;
                    } else
                    {
                        same = false;
                    }
                    // Reached only when presence already agrees, or when same is already false; in
                    // that case same just stays false.
                    if(hasInitiator())
                    {
                        if(same && getInitiator().equals(other.getInitiator()))
                        {
                            same = true;
                        } else
                        {
                            same = false;
                        }
                    }
                    if(same && getDropIfInitiatorNotFriend() == other.getDropIfInitiatorNotFriend())
                    {
                        same = true;
                    } else
                    {
                        same = false;
                    }
                    if(!same || rule != other.rule)
                        result = false;
                }
            }
            return result;
        }

        /**
         * Cached in memoizedHashCode with 0 meaning not yet computed, so a hash that truly works
         * out to 0 is recomputed each call. Each field mixes in its field number with the primes
         * 37 and 53. For example, for a true flag the step is (h*37 + 2)*53 + 1231, since
         * hashBoolean gives 1231 for true.
         */
        public final int hashCode()
        {
            int hash = memoizedHashCode;
            if(hash != 0)
                return hash;
            hash = 779 + getDescriptorForType().hashCode();
            // Only a present initiator adds to the hash, which fits equals treating absent and
            // present as different.
            if(hasInitiator())
                hash = (hash * 37 + 1) * 53 + getInitiator().hashCode();
            hash = (hash * 37 + 2) * 53 + Internal.hashBoolean(dropIfInitiatorNotFriend);
            hash = (hash * 37 + 3) * 53 + rule;
            hash = hash * 29 + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * A new builder comes from the default instance's toBuilder, which hands back a fresh,
         * empty builder.
         */
        public static VisibilityRulesAttachmentBuilder newBuilder()
        {
            return defaultInstance.toBuilder();
        }

        /**
         * Starts from an empty builder and merges in the prototype's non-default fields.
         */
        public static VisibilityRulesAttachmentBuilder newBuilder(VisibilityRulesAttachment prototype)
        {
            return defaultInstance.toBuilder().mergeAttachment(prototype);
        }

        /**
         * The default instance skips the merge, since it has nothing to copy.
         */
        public final VisibilityRulesAttachmentBuilder toBuilder()
        {
            if(this == defaultInstance)
                return new VisibilityRulesAttachmentBuilder();
            else
                return (new VisibilityRulesAttachmentBuilder()).mergeAttachment(this);
        }

        /**
         * Builder tied to a parent builder, used when this message is nested inside another
         * builder, so edits flag the parent as changed.
         */
        protected final VisibilityRulesAttachmentBuilder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent)
        {
            VisibilityRulesAttachmentBuilder builder = new VisibilityRulesAttachmentBuilder(builderParent);
            return builder;
        }

        public final VisibilityRulesAttachmentBuilder newBuilderForType()
        {
            return defaultInstance.toBuilder();
        }

        public final VisibilityRulesAttachment getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        public static VisibilityRulesAttachment getDefaultInstance()
        {
            return defaultInstance;
        }

        public static Parser<VisibilityRulesAttachment> parser()
        {
            return PARSER;
        }

        /**
         * Used by buildPartial; the caller sets the fields itself right after this returns.
         */
        private VisibilityRulesAttachment(GeneratedMessageV3.Builder<?> builder)
        {
            super(builder);
            memoizedIsInitialized = -1;
        }

        /**
         * Makes the default state: no initiator, flag false, rule 0, which is
         * USE_SENDER_FOR_VISIBILITY.
         */
        private VisibilityRulesAttachment()
        {
            memoizedIsInitialized = -1;
            dropIfInitiatorNotFriend = false;
            rule = 0;
        }

        /**
         * Reads tags until the end of input, tag 0. Each tag is (field number << 3) | wire type,
         * so 10 is field 1 length-delimited, 16 is field 2 varint, and 24 is field 3 varint.
         */
        private VisibilityRulesAttachment(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
        {
            this();
            boolean done = false;
            try
            {
                while(!done)
                {
                    int tag = input.readTag();
                    switch(tag)
                    {
                    case 0:
                        done = true;
                        break;

                    // If field 1 shows up more than once, the later copy is merged over the
                    // earlier one instead of replacing it, which matches protobuf merge rules for
                    // message fields.
                    case 10:
                    {
                        XiBareUserJid.Builder subBuilder = null;
                        if(initiator != null)
                            subBuilder = initiator.toBuilder();
                        initiator = input.readMessage(XiBareUserJid.parser(), extensionRegistry);
                        if(subBuilder != null)
                        {
                            subBuilder.mergeFrom(initiator);
                            initiator = subBuilder.buildPartial();
                        }
                        break;
                    }

                    case 16:
                        dropIfInitiatorNotFriend = input.readBool();
                        break;

                    case 24:
                        // Stored as the raw number with no check, so unknown numbers survive, and
                        // getRule reports them as UNRECOGNIZED.
                        rule = input.readEnum();
                        break;

                    // Unknown fields are skipped and not stored. skipField returns false on an
                    // end-group tag, which also ends the loop.
                    default:
                        if(!input.skipField(tag))
                            done = true;
                        break;
                    }
                }
            }
            catch(InvalidProtocolBufferException e)
            {
                throw e.setUnfinishedMessage(this);
            }
            catch(IOException e)
            {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            }
            finally
            {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor()
        {
            return VisibilityRulesProto.descriptor;
        }

        /**
         * ensureFieldAccessorsInitialized is called on each access, but it only does work on the
         * first call.
         */
        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
            return VisibilityRulesProto.fieldAccessorTable.ensureFieldAccessorsInitialized(VisibilityRulesAttachment.class, VisibilityRulesAttachmentBuilder.class);
        }

        // Unknown fields are not kept on this message.
        public final UnknownFieldSet getUnknownFields()
        {
            return UnknownFieldSet.getDefaultInstance();
        }

        public final Parser<VisibilityRulesAttachment> getParserForType()
        {
            return PARSER;
        }

        /**
         * -1 until isInitialized first runs; see that method for the other states.
         */
        private byte memoizedIsInitialized;
        private boolean dropIfInitiatorNotFriend;
        /**
         * Raw enum number, not the enum, so numbers outside Rule survive a round trip.
         */
        private int rule;
        private XiBareUserJid initiator;
        /**
         * Shared empty instance. toBuilder and mergeAttachment compare against it by identity to
         * skip needless work.
         */
        private static final VisibilityRulesAttachment defaultInstance = new VisibilityRulesAttachment();
        /**
         * Stateless parser; each call builds a new message by way of the tag-reading constructor.
         */
        private static final Parser<VisibilityRulesAttachment> PARSER = new AbstractParser<VisibilityRulesAttachment>() {

            public final VisibilityRulesAttachment parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
            {
                return new VisibilityRulesAttachment(input, extensionRegistry);
            }

        }
;

        /**
         * Mutable builder. The initiator lives in exactly one of two places: the plain initiator
         * field, or initiatorBuilder once getInitiatorBuilder has been called. Every getter and
         * setter checks initiatorBuilder first.
         */
        public static final class VisibilityRulesAttachmentBuilder extends GeneratedMessageV3.Builder<VisibilityRulesAttachmentBuilder>
            implements VisibilityRulesAttachmentOrBuilder
        {

            private XiBareUserJid initiator = null;
            private SingleFieldBuilderV3<XiBareUserJid, XiBareUserJid.Builder, XiBareUserJidOrBuilder> initiatorBuilder;
            private boolean dropIfInitiatorNotFriend;
            private int rule = 0;

            /**
             * No field is required, so a builder is always ready to build.
             */
            public final boolean isInitialized()
            {
                return true;
            }

            public final VisibilityRulesAttachmentBuilder clone()
            {
                return super.clone();
            }

            public final VisibilityRulesAttachmentBuilder setField(Descriptors.FieldDescriptor field, Object value)
            {
                return super.setField(field, value);
            }

            public final VisibilityRulesAttachmentBuilder clearField(Descriptors.FieldDescriptor field)
            {
                return super.clearField(field);
            }

            public final VisibilityRulesAttachmentBuilder clearOneof(Descriptors.OneofDescriptor oneof)
            {
                return super.clearOneof(oneof);
            }

            public final VisibilityRulesAttachmentBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value)
            {
                return super.setRepeatedField(field, index, value);
            }

            public final VisibilityRulesAttachmentBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value)
            {
                return super.addRepeatedField(field, value);
            }

            // Unknown fields are discarded.
            public final VisibilityRulesAttachmentBuilder setUnknownFields(UnknownFieldSet unknownFieldSet)
            {
                return this;
            }

            // Unknown fields are discarded.
            public final VisibilityRulesAttachmentBuilder mergeUnknownFields(UnknownFieldSet unknownFieldSet)
            {
                return this;
            }

            /**
             * Same-typed messages take the fast field-by-field path; anything else goes through
             * the superclass's descriptor-based merge.
             */
            public final VisibilityRulesAttachmentBuilder mergeFrom(Message message)
            {
                if(message instanceof VisibilityRulesAttachment)
                    return mergeAttachment((VisibilityRulesAttachment)message);
                super.mergeFrom(message);
                return this;
            }

            /**
             * Copies only the other message's non-default values. For example, a builder holding
             * rule 1 merged with a message holding rule 0 keeps rule 1, and a false flag in other
             * never clears a true one here. A present initiator is merged field by field into any
             * initiator already held rather than replacing it.
             */
            public final VisibilityRulesAttachmentBuilder mergeAttachment(VisibilityRulesAttachment other)
            {
                if(other != VisibilityRulesAttachment.getDefaultInstance())
                {
                    if(other.hasInitiator())
                    {
                        XiBareUserJid otherInitiator = other.getInitiator();
                        // With no field builder, an existing initiator is merged by building a new
                        // XiBareUserJid; otherwise the field builder takes the merge in place.
                        if(initiatorBuilder == null)
                        {
                            if(initiator != null)
                                initiator = XiBareUserJid.newBuilder(initiator).mergeFrom(otherInitiator).buildPartial();
                            else
                                initiator = otherInitiator;
                            onChanged();
                        } else
                        {
                            initiatorBuilder.mergeFrom(otherInitiator);
                        }
                    }
                    if(other.getDropIfInitiatorNotFriend())
                    {
                        dropIfInitiatorNotFriend = other.getDropIfInitiatorNotFriend();
                        onChanged();
                    }
                    if(other.rule != 0)
                    {
                        rule = other.getRuleValue();
                        onChanged();
                    }
                    onChanged();
                }
                return this;
            }

            /**
             * Parses a whole message and then merges it in. On a parse error the partial message
             * is still merged in the finally block, and the error is rethrown as its underlying
             * IOException when there is one.
             */
            public final VisibilityRulesAttachmentBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
            {
                VisibilityRulesAttachment parsed = null;
                try
                {
                    parsed = VisibilityRulesAttachment.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch(InvalidProtocolBufferException e)
                {
                    parsed = (VisibilityRulesAttachment)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
                finally
                {
                    if(parsed != null)
                        mergeAttachment(parsed);
                }
                return this;
            }

            public final VisibilityRulesAttachment getDefaultInstanceForType()
            {
                return VisibilityRulesAttachment.getDefaultInstance();
            }

            /**
             * Same as buildPartial plus the initialization check. That check passes here, since no
             * field is required.
             */
            public final VisibilityRulesAttachment build()
            {
                VisibilityRulesAttachment attachment = buildPartial();
                if(!attachment.isInitialized())
                    throw newUninitializedMessageException(attachment);
                return attachment;
            }

            /**
             * The builder stays usable afterwards; onBuilt lets parent builders know that later
             * edits must mark them changed again.
             */
            public final VisibilityRulesAttachment buildPartial()
            {
                VisibilityRulesAttachment attachment = new VisibilityRulesAttachment(this);
                // When a field builder owns the initiator, it is built at this point, so the
                // message gets a snapshot, not the live builder.
                if(initiatorBuilder == null)
                    attachment.initiator = initiator;
                else
                    attachment.initiator = initiatorBuilder.build();
                attachment.dropIfInitiatorNotFriend = dropIfInitiatorNotFriend;
                attachment.rule = rule;
                onBuilt();
                return attachment;
            }

            public final Descriptors.Descriptor getDescriptorForType()
            {
                return VisibilityRulesProto.descriptor;
            }

            protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
            {
                return VisibilityRulesProto.fieldAccessorTable.ensureFieldAccessorsInitialized(VisibilityRulesAttachment.class, VisibilityRulesAttachmentBuilder.class);
            }

            /**
             * Returns every field to its default and drops any initiator field builder, so the
             * plain initiator field owns the value again.
             */
            public final VisibilityRulesAttachmentBuilder clear()
            {
                super.clear();
                if(initiatorBuilder == null)
                {
                    initiator = null;
                } else
                {
                    initiator = null;
                    initiatorBuilder = null;
                }
                dropIfInitiatorNotFriend = false;
                rule = 0;
                return this;
            }

            private VisibilityRulesAttachmentBuilder()
            {
                boolean forceFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            /**
             * Used for builders nested in a parent builder, so onChanged calls reach the parent.
             */
            private VisibilityRulesAttachmentBuilder(GeneratedMessageV3.BuilderParent builderParent)
            {
                super(builderParent);
                boolean forceFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            /**
             * Set if either place holds a value; see the note on the builder class.
             */
            public final boolean hasInitiator()
            {
                return initiatorBuilder != null || initiator != null;
            }

            public final XiBareUserJid getInitiator()
            {
                if(initiatorBuilder != null)
                    return initiatorBuilder.getMessage();
                return initiator == null ? XiBareUserJid.getDefaultInstance() : initiator;
            }

            /**
             * With no field builder a null value throws NullPointerException here; otherwise the
             * value is handed to the field builder's setMessage.
             */
            public final VisibilityRulesAttachmentBuilder setInitiator(XiBareUserJid value)
            {
                if(initiatorBuilder == null)
                {
                    if(value == null)
                        throw new NullPointerException();
                    initiator = value;
                    onChanged();
                } else
                {
                    initiatorBuilder.setMessage(value);
                }
                return this;
            }

            /**
             * Clears both places, so any XiBareUserJid.Builder handed out earlier by
             * getInitiatorBuilder no longer affects this builder.
             */
            public final VisibilityRulesAttachmentBuilder clearInitiator()
            {
                initiator = null;
                initiatorBuilder = null;
                onChanged();
                return this;
            }

            /**
             * From here on the field builder owns the initiator, and buildPartial reads it from
             * there.
             */
            public final XiBareUserJid.Builder getInitiatorBuilder()
            {
                if(initiatorBuilder == null)
                {
                    // Seeded with the current initiator, or the default instance when none is set;
                    // after this the plain field is always null.
                    initiatorBuilder = new SingleFieldBuilderV3<XiBareUserJid, XiBareUserJid.Builder, XiBareUserJidOrBuilder>(getInitiator(), getParentForChildren(), isClean());
                    initiator = null;
                }
                onChanged();
                return initiatorBuilder.getBuilder();
            }

            public final boolean getDropIfInitiatorNotFriend()
            {
                return dropIfInitiatorNotFriend;
            }

            public final VisibilityRulesAttachmentBuilder setDropIfInitiatorNotFriend(boolean value)
            {
                dropIfInitiatorNotFriend = value;
                onChanged();
                return this;
            }

            public final VisibilityRulesAttachmentBuilder clearDropIfInitiatorNotFriend()
            {
                dropIfInitiatorNotFriend = false;
                onChanged();
                return this;
            }

            public final int getRuleValue()
            {
                return rule;
            }

            /**
             * Takes any int with no range check; a number with no Rule constant is kept and later
             * reads back as UNRECOGNIZED.
             */
            public final VisibilityRulesAttachmentBuilder setRuleValue(int value)
            {
                rule = value;
                onChanged();
                return this;
            }

            public final Rule getRule()
            {
                Rule result = Rule.forNumber(rule);
                return result == null ? Rule.UNRECOGNIZED : result;
            }

            /**
             * Null is refused. Passing UNRECOGNIZED throws IllegalArgumentException from
             * getNumber, so only real constants can be set this way.
             */
            public final VisibilityRulesAttachmentBuilder setRule(Rule value)
            {
                if(value == null)
                    throw new NullPointerException();
                rule = value.getNumber();
                onChanged();
                return this;
            }

            public final VisibilityRulesAttachmentBuilder clearRule()
            {
                rule = 0;
                onChanged();
                return this;
            }

        }

        /**
         * Two wire values, 0 and 1, plus UNRECOGNIZED (-1), which stands for any number with no
         * constant and can't be written back through getNumber.
         */
        public enum Rule implements ProtocolMessageEnum
        {
            USE_SENDER_FOR_VISIBILITY(0),
            USE_INITIATOR_FOR_VISIBILITY(1),
            UNRECOGNIZED(-1);

            /**
             * Number-to-constant lookup shaped as the protobuf EnumLiteMap interface; it just
             * delegates to forNumber.
             */
            private static final Internal.EnumLiteMap<Rule> internalValueMap = new Internal.EnumLiteMap<Rule>() {

                public final Rule findValueByNumber(int number)
                {
                    return Rule.forNumber(number);
                }

            };
            /**
             * Cached copy of values(), indexed by descriptor value index in valueOf.
             */
            private static final Rule VALUES[] = values();
            private final int value;

            public final int getNumber()
            {
                if(this == UNRECOGNIZED)
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                else
                    return value;
            }

            /**
             * Returns null, not UNRECOGNIZED, for unknown numbers; for example, forNumber(5) is
             * null, and the getRule methods turn that into UNRECOGNIZED.
             */
            public static Rule forNumber(int number)
            {
                Rule rule;
                switch(number)
                {
                case 0:
                    rule = USE_SENDER_FOR_VISIBILITY;
                    break;

                case 1:
                    rule = USE_INITIATOR_FOR_VISIBILITY;
                    break;

                default:
                    rule = null;
                    break;
                }
                return rule;
            }

            /**
             * Relies on declaration order matching the descriptor's value order, so ordinal 0 maps
             * to the first value and ordinal 1 to the second.
             */
            public final Descriptors.EnumValueDescriptor getValueDescriptor()
            {
                return (Descriptors.EnumValueDescriptor)getEnumDescriptor().getValues().get(ordinal());
            }

            public final Descriptors.EnumDescriptor getDescriptorForType()
            {
                return getEnumDescriptor();
            }

            /**
             * A descriptor from another enum type is refused; index -1 maps to UNRECOGNIZED.
             */
            public static Rule valueOf(Descriptors.EnumValueDescriptor desc)
            {
                if(desc.getType() != getEnumDescriptor())
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                if(desc.getIndex() == -1)
                    return UNRECOGNIZED;
                return VALUES[desc.getIndex()];
            }

            /**
             * The first enum type nested in the message descriptor.
             */
            private static Descriptors.EnumDescriptor getEnumDescriptor()
            {
                return (Descriptors.EnumDescriptor)VisibilityRulesAttachment.getDescriptor().getEnumTypes().get(0);
            }

            Rule(int value)
            {
                this.value = value;
            }
        }

    }

    /**
     * Empty marker shared by the message and the builder, so code can read either through the
     * MessageOrBuilder methods.
     */
    public static interface VisibilityRulesAttachmentOrBuilder
        extends MessageOrBuilder
    {
    }

    /**
     * Runs once when the class loads. The dependency descriptors are passed in first, so the file
     * descriptor is built against them, and only then can descriptor and fieldAccessorTable be
     * derived from it.
     */
    static 
    {
        String descriptorData[] = {
            "\n%messagepath/v1/visibility_rules.proto\022\025common.messagepath.v1\032\022common_model.proto\032\031protobuf_validation.proto\"\371\001\n\031VisibilityRulesAttachment\022(\n\tinitiator\030\001 \001(\0132\025.common.XiBareUserJid\022$\n\034drop_if_initiator_not_friend\030\002 \001(\b\022C\n\004rule\030\003 \001(\01625.common.messagepath.v1.VisibilityRulesAttachment.Rule\"G\n\004Rule\022\035\n\031USE_SENDER_FOR_VISIBILITY\020\000\022 \n\034USE_INITIATOR_FOR_VISIBILITY\020\001B\"\n\031com.kik.messagepath.model\242\002\004MPTHb\006proto3"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner descriptorAssigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {

            // Called by the protobuf library during the build with the finished descriptor.
            // Returning null means no extensions need registering.
            public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor assignedDescriptor)
            {
                VisibilityRulesProto.fileDescriptor = assignedDescriptor;
                return null;
            }

        }
;
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {
            CommonModelProto.getDescriptor(), DescriptorDependencies.getDescriptor()
        }, descriptorAssigner);
        // Must come after internalBuildGeneratedFileFrom, since fileDescriptor is null until the
        // assigner callback has run.
        descriptor = fileDescriptor.getMessageTypes().get(0);
        // Names are given in field number order, 1, 2 and 3, and each must match the accessor
        // method names on the message and the builder.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[] {
            "Initiator", "DropIfInitiatorNotFriend", "Rule"
        });
        // Touches each dependency descriptor so its holder class is fully initialized.
        CommonModelProto.getDescriptor();
        DescriptorDependencies.getDescriptor();
    }

}
