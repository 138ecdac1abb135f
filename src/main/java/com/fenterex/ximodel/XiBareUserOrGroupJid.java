/*
 * Holds a protobuf message whose only payload is either an XiBareUserJid as field 1 or an
 * XiGroupJid as field 2, kept in one Object slot and tagged by an int case number (0 for none, 1,
 * or 2). Bytes come in through PARSER, which runs the stream constructor, and go out through
 * writeTo and getSerializedSize; both switch on the same case number. The nested Builder keeps the
 * same slot-plus-case pair. Once a nested field builder is asked for, that SingleFieldBuilderV3
 * holds the value instead of the slot. buildPartial copies whichever holder is current into a new
 * message, whose size and hash are cached after first use.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class XiBareUserOrGroupJid extends
	GeneratedMessageV3 implements
	XiBareUserOrGroupJidOrBuilder {
	/**
	 * Maps the oneof's case number to a named value; USER_JID and GROUP_JID carry the wire field
	 * numbers and 0 means neither branch is set.
	 */
	public enum UserOrGroupJidCase implements
		Internal.EnumLite {
		USER_JID(
			1),
		GROUP_JID(
			2),
		USERORGROUPJID_NOT_SET(
			0);
		private final int value;

		private UserOrGroupJidCase(int number) {
			this.value = number;
		}

		/**
		 * Delegates to forNumber, so it also returns null for any number other than 0, 1 or 2.
		 */
		@Deprecated
		public static UserOrGroupJidCase valueOf(int number) {
			return forNumber(number);
		}

		/**
		 * Returns null rather than throwing for an unrecognised number, so forNumber(3) gives null
		 * and callers such as getUserOrGroupJidCase pass that null on.
		 */
		public static UserOrGroupJidCase forNumber(int number) {
			UserOrGroupJidCase jidCase;
			switch(number) {
			case 0:
				jidCase = USERORGROUPJID_NOT_SET;
				break;
			case 1:
				jidCase = USER_JID;
				break;
			case 2:
				jidCase = GROUP_JID;
				break;
			default:
				jidCase = null;
			}

			return jidCase;
		}

		public final int getNumber() {
			return this.value;
		}
	}

	public final UserOrGroupJidCase getUserOrGroupJidCase() {
		return UserOrGroupJidCase.forNumber(this.userOrGroupJidCase_);
	}

	/**
	 * Falls back to the shared empty XiBareUserJid when the group branch or nothing is set, so the
	 * result is non-null and only getUserOrGroupJidCase tells an empty user JID apart from an
	 * absent one.
	 */
	public final XiBareUserJid getUserJid() {
		return this.userOrGroupJidCase_ == 1 ?
			(XiBareUserJid)this.userOrGroupJid_ : XiBareUserJid.getDefaultInstance();
	}

	/**
	 * The immutable message itself serves as the read-only view, so this returns the same object
	 * as getUserJid.
	 */
	public final XiBareUserJidOrBuilder getUserJidOrBuilder() {
		return this.userOrGroupJidCase_ == 1 ?
			(XiBareUserJid)this.userOrGroupJid_ : XiBareUserJid.getDefaultInstance();
	}

	public final XiGroupJid getGroupJid() {
		return this.userOrGroupJidCase_ == 2 ?
			(XiGroupJid)this.userOrGroupJid_ : XiGroupJid.getDefaultInstance();
	}

	public final XiGroupJidOrBuilder getGroupJidOrBuilder() {
		return this.userOrGroupJidCase_ == 2 ?
			(XiGroupJid)this.userOrGroupJid_ : XiGroupJid.getDefaultInstance();
	}

	/**
	 * memoizedIsInitialized works as a three-state cache: -1 unknown, 1 true, 0 false. The unknown
	 * state resolves to true without looking at the payload, and that answer is stored for later
	 * calls.
	 */
	public final boolean isInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if(isInitialized == 1) {
			return true;
		} else if(isInitialized == 0) {
			return false;
		} else {
			this.memoizedIsInitialized = 1;
			return true;
		}
	}

	/**
	 * At most one field is written, because the case number can pass only one of the two tests; an
	 * unset message writes zero bytes.
	 */
	public final void writeTo(CodedOutputStream output) throws IOException {
		if(this.userOrGroupJidCase_ == 1) {
			output.writeMessage(1, (XiBareUserJid)this.userOrGroupJid_);
		}

		if(this.userOrGroupJidCase_ == 2) {
			output.writeMessage(2, (XiGroupJid)this.userOrGroupJid_);
		}

	}

	/**
	 * memoizedSize holds -1 until the first call. computeMessageSize counts tag, length prefix and
	 * body, so a user JID with a 5-byte body gives 1 + 1 + 5 = 7, which is then cached.
	 */
	public final int getSerializedSize() {
		int size = this.memoizedSize;
		if(size != -1) {
			return size;
		} else {
			size = 0;
			if(this.userOrGroupJidCase_ == 1) {
				size += CodedOutputStream.computeMessageSize(1, (XiBareUserJid)this.userOrGroupJid_);
			}

			if(this.userOrGroupJidCase_ == 2) {
				size += CodedOutputStream.computeMessageSize(2, (XiGroupJid)this.userOrGroupJid_);
			}

			this.memoizedSize = size;
			return size;
		}
	}

	/**
	 * Two messages of this type are equal when their cases match and, for a set case, their
	 * payloads are equal; two unset messages compare equal. Objects of any other type go to the
	 * superclass comparison.
	 */
	public final boolean equals(Object obj) {
		if(obj == this) {
			return true;
		} else if(!(obj instanceof XiBareUserOrGroupJid)) {
			return super.equals(obj);
		} else {
			XiBareUserOrGroupJid other = (XiBareUserOrGroupJid)obj;
			// Comparing the cases first keeps the switch below from comparing a user JID with a
			// group JID.
			boolean sameCase = this.getUserOrGroupJidCase().equals(other.getUserOrGroupJidCase());
			boolean result = true;
			if(!sameCase) {
				return false;
			} else {
				switch(this.userOrGroupJidCase_) {
				case 1:
					if(!this.getUserJid().equals(other.getUserJid())) {
						result = false;
					}
					break;
				case 2:
					if(!this.getGroupJid().equals(other.getGroupJid())) {
						result = false;
					}
				}

				return result;
			}
		}
	}

	/**
	 * Zero marks the hash as not yet computed, so a hash that works out to exactly 0 is computed
	 * again on each call. The field number is folded in before the payload hash: a user payload
	 * adds hash*37+1 and a group payload hash*37+2 before the multiply by 53. Equal payload hashes
	 * in different branches therefore still give different results.
	 */
	public final int hashCode() {
		if(this.memoizedHashCode != 0) {
			return this.memoizedHashCode;
		} else {
			int hash = 779 + this.getDescriptorForType().hashCode();
			switch(this.userOrGroupJidCase_) {
			case 1:
				hash = (hash * 37 + 1) * 53 + this.getUserJid().hashCode();
				break;
			case 2:
				hash = (hash * 37 + 2) * 53 + this.getGroupJid().hashCode();
			}

			hash = hash * 29 + this.unknownFields.hashCode();
			this.memoizedHashCode = hash;
			return hash;
		}
	}

	/**
	 * Every parseFrom and parseDelimitedFrom overload routes through PARSER. The stream forms let
	 * IOException through as itself, and the delimited forms first read a varint length prefix.
	 */
	public static XiBareUserOrGroupJid parseFrom(ByteString data) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static XiBareUserOrGroupJid parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static XiBareUserOrGroupJid parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static XiBareUserOrGroupJid parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static XiBareUserOrGroupJid parseFrom(InputStream input) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}

	public static XiBareUserOrGroupJid parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

	public static XiBareUserOrGroupJid parseDelimitedFrom(InputStream input) throws IOException {
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
	}

	public static XiBareUserOrGroupJid parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	}

	public static XiBareUserOrGroupJid parseFrom(CodedInputStream input) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}

	public static XiBareUserOrGroupJid parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

	public final XiBareUserOrGroupJid.Builder newBuilderForType() {
		return newBuilder();
	}

	public static Builder newBuilder() {
		// toBuilder on DEFAULT_INSTANCE skips the merge, so this yields a fresh empty Builder.
		return DEFAULT_INSTANCE.toBuilder();
	}

	public static XiBareUserOrGroupJid.Builder newBuilder(XiBareUserOrGroupJid prototype) {
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}

	/**
	 * Merging the default instance would add nothing, so it gets a plain new Builder; any other
	 * message is copied in through mergeFrom, which merges its set branch.
	 */
	public final XiBareUserOrGroupJid.Builder toBuilder() {
		XiBareUserOrGroupJid.Builder builder = this == DEFAULT_INSTANCE ? new XiBareUserOrGroupJid.Builder() :
		(new XiBareUserOrGroupJid.Builder()).mergeFrom(this);
		return builder;
	}

	/**
	 * The parent lets this builder report changes upward when it is nested inside an enclosing
	 * builder.
	 */
	protected final XiBareUserOrGroupJid.Builder newBuilderForType(BuilderParent parent) {
		XiBareUserOrGroupJid.Builder builder = new XiBareUserOrGroupJid.Builder(parent);
		return builder;
	}

	public static XiBareUserOrGroupJid getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static Parser<XiBareUserOrGroupJid> parser() {
		return PARSER;
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return CommonModelProto.internal_static_common_XiBareUserOrGroupJid_descriptor;
	}

	public final XiBareUserOrGroupJid getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	public final UnknownFieldSet getUnknownFields() {
		return UnknownFieldSet.getDefaultInstance();
	}

	public final Parser<XiBareUserOrGroupJid> getParserForType() {
		return PARSER;
	}

	/**
	 * Reads tags until the end marker 0, or until skipField reports an end-group tag. A protobuf
	 * tag is fieldNumber << 3 | wireType, so field 1 as length-delimited (wire type 2) is 8 + 2 =
	 * 10 and field 2 is 16 + 2 = 18.
	 */
	private XiBareUserOrGroupJid(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		this();
		boolean done = false;

		try {
			while(!done) {
				int tag = input.readTag();
				XiBareUserJid.Builder subBuilder;
				XiGroupJid.Builder subBuilder2;
				switch(tag) {
				case 0:
					done = true;
					break;
				case 10:
					subBuilder = null;
					// If a user JID already came earlier in the same stream, the new one is merged
					// into it rather than replacing it, so repeated occurrences of the field
					// combine.
					if(this.userOrGroupJidCase_ == 1) {
						subBuilder = ((XiBareUserJid)this.userOrGroupJid_).toBuilder();
					}

					this.userOrGroupJid_ = input.readMessage(XiBareUserJid.parser(), extensionRegistry);
					if(subBuilder != null) {
						subBuilder.mergeFrom((XiBareUserJid)this.userOrGroupJid_);
						this.userOrGroupJid_ = subBuilder.buildPartial();
					}

					// The case is set after the read, so a group JID read earlier is dropped from
					// the slot; the last of the two fields seen picks the branch.
					this.userOrGroupJidCase_ = 1;
					break;
				case 18:
					subBuilder2 = null;
					if(this.userOrGroupJidCase_ == 2) {
						subBuilder2 = ((XiGroupJid)this.userOrGroupJid_).toBuilder();
					}

					this.userOrGroupJid_ = input.readMessage(XiGroupJid.parser(), extensionRegistry);
					if(subBuilder2 != null) {
						subBuilder2.mergeFrom((XiGroupJid)this.userOrGroupJid_);
						this.userOrGroupJid_ = subBuilder2.buildPartial();
					}

					this.userOrGroupJidCase_ = 2;
					break;
				default:
					// Fields with other tags are skipped and not kept; a false return signals an
					// end-group tag, which also ends this message.
					if(!input.skipField(tag)) {
						done = true;
					}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// Attaching this partly filled object lets Builder.mergeFrom keep what was read before
			// the error.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			// Plain IO failures are wrapped so that callers of the parser see one exception type
			// and still get the partial message.
			throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
		} finally {
			// Runs on every exit path, whether parsing succeeded or threw.
			this.makeExtensionsImmutable();
		}
	}

	protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		return CommonModelProto.internal_static_common_XiBareUserOrGroupJid_fieldAccessorTable.ensureFieldAccessorsInitialized(XiBareUserOrGroupJid.class, XiBareUserOrGroupJid.Builder.class);
	}

	/**
	 * The slot and case are left at their defaults here; buildPartial assigns them directly after
	 * this call.
	 */
	private XiBareUserOrGroupJid(GeneratedMessageV3.Builder<?> builder) {
		super(builder);
	}

	/**
	 * Used for DEFAULT_INSTANCE and, through this(), as the starting state of the stream
	 * constructor.
	 */
	private XiBareUserOrGroupJid() {
		this.userOrGroupJidCase_ = 0;
		this.memoizedIsInitialized = -1;
	}

	/**
	 * Returned by every getDefaultInstance call and compared by identity in toBuilder and
	 * Builder.mergeFrom, so it has to remain this single object.
	 */
	private static final XiBareUserOrGroupJid DEFAULT_INSTANCE = new XiBareUserOrGroupJid();
	private static final Parser<XiBareUserOrGroupJid> PARSER = new AbstractParser<XiBareUserOrGroupJid>() {
		public final XiBareUserOrGroupJid parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return new XiBareUserOrGroupJid(input, extensionRegistry);
		}

	};
	private int userOrGroupJidCase_;
	/**
	 * Holds an XiBareUserJid when the case is 1, an XiGroupJid when it is 2, and null when it is
	 * 0; every reader checks the case before casting.
	 */
	private Object userOrGroupJid_;
	public static final int USER_JID_FIELD_NUMBER = 1;
	public static final int GROUP_JID_FIELD_NUMBER = 2;
	private byte memoizedIsInitialized = -1;
	private static final long serialVersionUID = 0L;

	/**
	 * Mutable counterpart that assembles an XiBareUserOrGroupJid; setters switch the branch, merge
	 * methods combine with a payload of the same branch, and buildPartial freezes the current
	 * state into a new message.
	 */
	public static final class Builder extends GeneratedMessageV3.Builder<XiBareUserOrGroupJid.Builder> implements XiBareUserOrGroupJidOrBuilder {
		private int userOrGroupJidCase_ = 0;
		/**
		 * For each branch, only one of this slot and the matching field builder holds the current
		 * value. Once getUserJidFieldBuilder or getGroupJidFieldBuilder creates a field builder,
		 * it nulls the slot and reads go through that builder.
		 */
		private Object userOrGroupJid_;
		private SingleFieldBuilderV3<XiBareUserJid, XiBareUserJid.Builder, XiBareUserJidOrBuilder> userJidBuilder_;
		private SingleFieldBuilderV3<XiGroupJid, XiGroupJid.Builder, XiGroupJidOrBuilder> groupJidBuilder_;

		public static final Descriptors.Descriptor getDescriptor() {
			return CommonModelProto.internal_static_common_XiBareUserOrGroupJid_descriptor;
		}

		protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			return CommonModelProto.internal_static_common_XiBareUserOrGroupJid_fieldAccessorTable.ensureFieldAccessorsInitialized(XiBareUserOrGroupJid.class, Builder.class);
		}

		private Builder() {
			this.maybeForceBuilderInitialization();
		}

		private Builder(BuilderParent parent) {
			super(parent);
			this.maybeForceBuilderInitialization();
		}

		private void maybeForceBuilderInitialization() {
			boolean alwaysUse = XiBareUserOrGroupJid.alwaysUseFieldBuilders;
		}

		/**
		 * Resets only the oneof pair; field builders already created stay and are reused if their
		 * branch is chosen again.
		 */
		public final Builder clear() {
			super.clear();
			this.userOrGroupJidCase_ = 0;
			this.userOrGroupJid_ = null;
			return this;
		}

		public final Descriptors.Descriptor getDescriptorForType() {
			return CommonModelProto.internal_static_common_XiBareUserOrGroupJid_descriptor;
		}

		public final XiBareUserOrGroupJid getDefaultInstanceForType() {
			return XiBareUserOrGroupJid.getDefaultInstance();
		}

		/**
		 * Adds the initialization check to buildPartial. A freshly built message starts at -1 and
		 * resolves to true, so the result is returned as is.
		 */
		public final XiBareUserOrGroupJid build() {
			XiBareUserOrGroupJid result = this.buildPartial();
			if(!result.isInitialized()) {
				throw newUninitializedMessageException(result);
			} else {
				return result;
			}
		}

		/**
		 * Takes the payload from the field builder when one exists, otherwise from the slot. With
		 * case 0 neither test passes and the result's slot stays null.
		 */
		public final XiBareUserOrGroupJid buildPartial() {
			XiBareUserOrGroupJid result = new XiBareUserOrGroupJid(this);
			if(this.userOrGroupJidCase_ == 1) {
				if(this.userJidBuilder_ == null) {
					result.userOrGroupJid_ = this.userOrGroupJid_;
				} else {
					result.userOrGroupJid_ = this.userJidBuilder_.build();
				}
			}

			if(this.userOrGroupJidCase_ == 2) {
				if(this.groupJidBuilder_ == null) {
					result.userOrGroupJid_ = this.userOrGroupJid_;
				} else {
					result.userOrGroupJid_ = this.groupJidBuilder_.build();
				}
			}

			result.userOrGroupJidCase_ = this.userOrGroupJidCase_;
			this.onBuilt();
			return result;
		}

		public final Builder clone() {
			return super.clone();
		}

		public final Builder setField(Descriptors.FieldDescriptor field, Object value) {
			return super.setField(field, value);
		}

		public final Builder clearField(Descriptors.FieldDescriptor field) {
			return super.clearField(field);
		}

		public final Builder clearOneof(Descriptors.OneofDescriptor oneof) {
			return super.clearOneof(oneof);
		}

		public final Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
			return super.setRepeatedField(field, index, value);
		}

		public final Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
			return super.addRepeatedField(field, value);
		}

		/**
		 * Any other message type falls back to the superclass's descriptor-driven merge.
		 */
		public final Builder mergeFrom(Message other) {
			if(other instanceof XiBareUserOrGroupJid) {
				return this.mergeFrom((XiBareUserOrGroupJid)other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}

		/**
		 * An identity check against the default instance skips work for an empty source. A set
		 * branch in other is merged, not copied, so a user JID merged onto a builder that already
		 * holds one combines their fields, while one merged onto a group JID replaces it. An unset
		 * other changes nothing.
		 */
		public final Builder mergeFrom(XiBareUserOrGroupJid other) {
			if(other != XiBareUserOrGroupJid.getDefaultInstance()) {
				switch(other.getUserOrGroupJidCase()) {
				case USER_JID:
					this.mergeUserJid(other.getUserJid());
					break;
				case GROUP_JID:
					this.mergeGroupJid(other.getGroupJid());
				}

				this.onChanged();
			}

			return this;
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Whatever parsed before a failure is still merged in by the finally block. The exception
		 * is then rethrown, with unwrapIOException giving back the underlying IOException when
		 * there was one.
		 */
		public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			XiBareUserOrGroupJid parsedMessage = null;

			try {
				parsedMessage = XiBareUserOrGroupJid.PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				// Keep whatever was read before the failure
				parsedMessage = (XiBareUserOrGroupJid)e.getUnfinishedMessage();
				throw e.unwrapIOException();
			} finally {
				if(parsedMessage != null) {
					this.mergeFrom(parsedMessage);
				}

			}

			return this;
		}

		public final UserOrGroupJidCase getUserOrGroupJidCase() {
			return UserOrGroupJidCase.forNumber(this.userOrGroupJidCase_);
		}

		/**
		 * Resets the slot and case but leaves any existing field builder's contents as they are.
		 */
		public final Builder clearUserOrGroupJid() {
			this.userOrGroupJidCase_ = 0;
			this.userOrGroupJid_ = null;
			this.onChanged();
			return this;
		}

		/**
		 * Returns the empty XiBareUserJid whenever another branch is set, even if userJidBuilder_
		 * still holds an older value.
		 */
		public final XiBareUserJid getUserJid() {
			if(this.userJidBuilder_ == null) {
				return this.userOrGroupJidCase_ == 1 ? (XiBareUserJid)this.userOrGroupJid_ : XiBareUserJid.getDefaultInstance();
			} else {
				return this.userOrGroupJidCase_ == 1 ? this.userJidBuilder_.getMessage() : XiBareUserJid.getDefaultInstance();
			}
		}

		/**
		 * Null is rejected explicitly only on the slot path; either way the case becomes 1 and any
		 * group JID is discarded.
		 */
		public final Builder setUserJid(XiBareUserJid value) {
			if(this.userJidBuilder_ == null) {
				if(value == null) {
					throw new NullPointerException();
				}

				this.userOrGroupJid_ = value;
				this.onChanged();
			} else {
				this.userJidBuilder_.setMessage(value);
			}

			this.userOrGroupJidCase_ = 1;
			return this;
		}

		/**
		 * The passed builder is built at once, so later edits to it do not reach this builder.
		 */
		public final Builder setUserJid(XiBareUserJid.Builder builderForValue) {
			if(this.userJidBuilder_ == null) {
				this.userOrGroupJid_ = builderForValue.build();
				this.onChanged();
			} else {
				this.userJidBuilder_.setMessage(builderForValue.build());
			}

			this.userOrGroupJidCase_ = 1;
			return this;
		}

		/**
		 * Merges only when the slot already holds a non-default user JID; otherwise value replaces
		 * whatever branch was set, so a group JID held before is discarded.
		 */
		public final Builder mergeUserJid(XiBareUserJid value) {
			if(this.userJidBuilder_ == null) {
				if(this.userOrGroupJidCase_ == 1 && this.userOrGroupJid_ != XiBareUserJid.getDefaultInstance()) {
					XiBareUserJid.Builder merged = XiBareUserJid.newBuilder((XiBareUserJid)this.userOrGroupJid_).mergeFrom(value);
					this.userOrGroupJid_ = merged.buildPartial();
				} else {
					this.userOrGroupJid_ = value;
				}

				this.onChanged();
			} else {
				if(this.userOrGroupJidCase_ == 1) {
					this.userJidBuilder_.mergeFrom(value);
				} else {
					this.userJidBuilder_.setMessage(value);
				}
			}

			this.userOrGroupJidCase_ = 1;
			return this;
		}

		/**
		 * Leaves the case alone when the group branch is set, so clearing the user JID never drops
		 * a group JID.
		 */
		public final Builder clearUserJid() {
			if(this.userJidBuilder_ == null) {
				if(this.userOrGroupJidCase_ == 1) {
					this.userOrGroupJidCase_ = 0;
					this.userOrGroupJid_ = null;
					this.onChanged();
				}
			} else {
				if(this.userOrGroupJidCase_ == 1) {
					this.userOrGroupJidCase_ = 0;
					this.userOrGroupJid_ = null;
				}

				this.userJidBuilder_.clear();
			}

			return this;
		}

		/**
		 * Calling this switches the oneof to the user branch even if nothing is edited afterwards,
		 * because the field builder accessor sets the case to 1.
		 */
		public final XiBareUserJid.Builder getUserJidBuilder() {
			return this.getUserJidFieldBuilder().getBuilder();
		}

		public final XiBareUserJidOrBuilder getUserJidOrBuilder() {
			return this.userOrGroupJidCase_ == 1 && this.userJidBuilder_ != null ? this.userJidBuilder_.getMessageOrBuilder() : (this.userOrGroupJidCase_ == 1 ? (XiBareUserJid)this.userOrGroupJid_ : XiBareUserJid.getDefaultInstance());
		}

		/**
		 * Seeds the field builder from the slot when it already holds a user JID, or from the
		 * empty default otherwise, then nulls the slot so the field builder is the only holder.
		 * The case and the change notice are applied on every call, not only the first.
		 */
		private SingleFieldBuilderV3<XiBareUserJid, XiBareUserJid.Builder, XiBareUserJidOrBuilder> getUserJidFieldBuilder() {
			if(this.userJidBuilder_ == null) {
				if(this.userOrGroupJidCase_ != 1) {
					this.userOrGroupJid_ = XiBareUserJid.getDefaultInstance();
				}

				this.userJidBuilder_ = new SingleFieldBuilderV3<XiBareUserJid, XiBareUserJid.Builder, XiBareUserJidOrBuilder>((XiBareUserJid)this.userOrGroupJid_, this.getParentForChildren(), this.isClean());
				this.userOrGroupJid_ = null;
			}

			this.userOrGroupJidCase_ = 1;
			this.onChanged();
			return this.userJidBuilder_;
		}

		public final XiGroupJid getGroupJid() {
			if(this.groupJidBuilder_ == null) {
				return this.userOrGroupJidCase_ == 2 ? (XiGroupJid)this.userOrGroupJid_ : XiGroupJid.getDefaultInstance();
			} else {
				return this.userOrGroupJidCase_ == 2 ? this.groupJidBuilder_.getMessage() : XiGroupJid.getDefaultInstance();
			}
		}

		/**
		 * Same pattern as setUserJid, with case 2; any user JID held before is discarded.
		 */
		public final Builder setGroupJid(XiGroupJid value) {
			if(this.groupJidBuilder_ == null) {
				if(value == null) {
					throw new NullPointerException();
				}

				this.userOrGroupJid_ = value;
				this.onChanged();
			} else {
				this.groupJidBuilder_.setMessage(value);
			}

			this.userOrGroupJidCase_ = 2;
			return this;
		}

		public final Builder setGroupJid(XiGroupJid.Builder builderForValue) {
			if(this.groupJidBuilder_ == null) {
				this.userOrGroupJid_ = builderForValue.build();
				this.onChanged();
			} else {
				this.groupJidBuilder_.setMessage(builderForValue.build());
			}

			this.userOrGroupJidCase_ = 2;
			return this;
		}

		/**
		 * Same pattern as mergeUserJid: merges only into an existing non-default group JID,
		 * otherwise replaces the current branch.
		 */
		public final Builder mergeGroupJid(XiGroupJid value) {
			if(this.groupJidBuilder_ == null) {
				if(this.userOrGroupJidCase_ == 2 && this.userOrGroupJid_ != XiGroupJid.getDefaultInstance()) {
					XiGroupJid.Builder merged = XiGroupJid.newBuilder((XiGroupJid)this.userOrGroupJid_).mergeFrom(value);
					this.userOrGroupJid_ = merged.buildPartial();
				} else {
					this.userOrGroupJid_ = value;
				}

				this.onChanged();
			} else {
				if(this.userOrGroupJidCase_ == 2) {
					this.groupJidBuilder_.mergeFrom(value);
				} else {
					this.groupJidBuilder_.setMessage(value);
				}
			}

			this.userOrGroupJidCase_ = 2;
			return this;
		}

		/**
		 * Leaves the case alone when the user branch is set, so clearing the group JID never drops
		 * a user JID.
		 */
		public final Builder clearGroupJid() {
			if(this.groupJidBuilder_ == null) {
				if(this.userOrGroupJidCase_ == 2) {
					this.userOrGroupJidCase_ = 0;
					this.userOrGroupJid_ = null;
					this.onChanged();
				}
			} else {
				if(this.userOrGroupJidCase_ == 2) {
					this.userOrGroupJidCase_ = 0;
					this.userOrGroupJid_ = null;
				}

				this.groupJidBuilder_.clear();
			}

			return this;
		}

		public final XiGroupJid.Builder getGroupJidBuilder() {
			return this.getGroupJidFieldBuilder().getBuilder();
		}

		public final XiGroupJidOrBuilder getGroupJidOrBuilder() {
			return this.userOrGroupJidCase_ == 2 && this.groupJidBuilder_ != null ? this.groupJidBuilder_.getMessageOrBuilder() : (this.userOrGroupJidCase_ == 2 ? (XiGroupJid)this.userOrGroupJid_ : XiGroupJid.getDefaultInstance());
		}

		/**
		 * Same pattern as getUserJidFieldBuilder with case 2, seeding from the slot only when it
		 * already holds a group JID.
		 */
		private SingleFieldBuilderV3<XiGroupJid, XiGroupJid.Builder, XiGroupJidOrBuilder> getGroupJidFieldBuilder() {
			if(this.groupJidBuilder_ == null) {
				if(this.userOrGroupJidCase_ != 2) {
					this.userOrGroupJid_ = XiGroupJid.getDefaultInstance();
				}

				this.groupJidBuilder_ = new SingleFieldBuilderV3<XiGroupJid, XiGroupJid.Builder, XiGroupJidOrBuilder>((XiGroupJid)this.userOrGroupJid_, this.getParentForChildren(), this.isClean());
				this.userOrGroupJid_ = null;
			}

			this.userOrGroupJidCase_ = 2;
			this.onChanged();
			return this.groupJidBuilder_;
		}

		public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
			return this;
		}

		public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
			return this;
		}
	}
}
