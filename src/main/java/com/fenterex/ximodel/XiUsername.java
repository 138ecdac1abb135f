/*
 * Holds a single UTF-8 string field, username (field number 1), as an immutable protobuf message
 * with a mutable Builder. Incoming bytes go through PARSER, which calls the private stream
 * constructor. Messages are built by Builder.buildPartial, which copies the builder's username_
 * into a new instance. Both classes store the field as either a String or a ByteString, convert it
 * on demand and cache the converted form in the same field. Unknown fields are not kept on parse
 * and are not accepted by the builder, and an empty username is never written, so it reads back as
 * the default empty string.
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

/**
 * Protobuf type {@code com.fenterex.ximodel.XiUsername}
 */
public  final class XiUsername extends
        GeneratedMessageV3 implements
                                                              com.fenterex.ximodel.XiUsernameOrBuilder {
private static final long serialVersionUID = 0L;
  // Use XiUsername.newBuilder() to construct.
  private XiUsername(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the proto3 default, so DEFAULT_INSTANCE and parsed messages without field 1 report an
   * empty username rather than null.
   */
  private XiUsername() {
    username_ = "";
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Always returns the empty set, because the parsing constructor skips unrecognised tags
    // without recording them, so they are lost on re-serialisation.
    return UnknownFieldSet.getDefaultInstance();
  }
  private XiUsername(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs first so that username_ starts as "" when the stream lacks field 1.
    this();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // skipField returns false on an end-group tag, which also stops the loop; any other
            // unrecognised field is consumed and dropped.
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
          // readStringRequireUtf8 fails the parse on invalid UTF-8.
          case 10: {
            String s = input.readStringRequireUtf8();

            // If field 1 appears more than once, each occurrence overwrites the previous one, so
            // the last one wins.
            username_ = s;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this lets Builder.mergeFrom recover whatever was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      this.makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    return com.fenterex.ximodel.CommonModelProto.internal_static_common_XiUsername_descriptor;
  }

  @Override
  protected final FieldAccessorTable
  internalGetFieldAccessorTable() {
    return com.fenterex.ximodel.CommonModelProto.internal_static_common_XiUsername_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.fenterex.ximodel.XiUsername.class, com.fenterex.ximodel.XiUsername.Builder.class);
  }

  public static final int USERNAME_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString, and the getters swap in whichever form they last
   * produced. It is volatile so a cached form published by one thread is seen whole by others;
   * both forms carry the same text, so a race only repeats a conversion.
   */
  private volatile Object username_;
  /**
   * <code>string username = 1;</code>
   */
  public final String getUsername() {
    Object ref = username_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      // Caches the decoded String so later calls skip decoding.
      username_ = s;
      return s;
    }
  }
  /**
   * <code>string username = 1;</code>
   */
  public final ByteString
      getUsernameBytes() {
    Object ref = username_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      // Caching the bytes means writeTo and getSerializedSize, which both call this getter, encode
      // the string only once.
      username_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet computed, 1 means true and 0 means false; this message has no required
   * fields, so the check always settles on 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // An empty username is the proto3 default and is omitted, so a message with an empty username
    // serialises to zero bytes.
    if (!getUsernameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, username_);
    }
  }

  @Override
  public final int getSerializedSize() {
    // memoizedSize stays -1 until first computed, and the result is reused after that, which holds
    // because the message is immutable.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getUsernameBytes().isEmpty()) {
      // For username "bob" this adds one tag byte, one length byte and three data bytes, 5 in
      // total.
      size += GeneratedMessageV3.computeStringSize(1, username_);
    }
    memoizedSize = size;
    return size;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof com.fenterex.ximodel.XiUsername)) {
      // Objects that are not XiUsername fall through to the base comparison.
      return super.equals(obj);
    }
    com.fenterex.ximodel.XiUsername other = (com.fenterex.ximodel.XiUsername) obj;

    boolean result = true;
    // Only the username text decides equality, so a String-backed and a ByteString-backed instance
    // with the same text compare equal.
    result = result && getUsername()
        .equals(other.getUsername());
    return result;
  }

  @Override
  public final int hashCode() {
    // 0 marks "not computed", so a hash that happens to equal 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Each term is multiplied by a different prime, so the descriptor, the field number and the
    // value all shift the result.
    hash = (19 * hash) + getDescriptorForType().hashCode();
    hash = (37 * hash) + USERNAME_FIELD_NUMBER;
    hash = (53 * hash) + getUsername().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload delegates to PARSER, which builds through the private stream
   * constructor; malformed input raises InvalidProtocolBufferException.
   */
  public static com.fenterex.ximodel.XiUsername parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.fenterex.ximodel.XiUsername parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.fenterex.ximodel.XiUsername parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.fenterex.ximodel.XiUsername parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.fenterex.ximodel.XiUsername parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.fenterex.ximodel.XiUsername parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Delimited variants first read a varint length prefix, so several messages can share one
   * stream.
   */
  public static com.fenterex.ximodel.XiUsername parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.fenterex.ximodel.XiUsername parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.fenterex.ximodel.XiUsername parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.fenterex.ximodel.XiUsername parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public final Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.fenterex.ximodel.XiUsername prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public final Builder toBuilder() {
    // Merging from the default instance would change nothing, so it gets a plain new Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected final Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is passed to the base builder so that edits to this builder can be reported to an
    // enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.fenterex.ximodel.XiUsername}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
                                                com.fenterex.ximodel.XiUsernameOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return com.fenterex.ximodel.CommonModelProto.internal_static_common_XiUsername_descriptor;
    }

    @Override
    protected final FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.fenterex.ximodel.CommonModelProto.internal_static_common_XiUsername_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.fenterex.ximodel.XiUsername.class, com.fenterex.ximodel.XiUsername.Builder.class);
    }

    // Construct using com.fenterex.ximodel.XiUsername.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.fenterex.ximodel.XiUsername.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public final Builder clear() {
      super.clear();
      // Restores the empty default, so a cleared builder builds a message equal to the default
      // instance.
      username_ = "";

      return this;
    }

    @Override
    public final Descriptors.Descriptor
        getDescriptorForType() {
      return com.fenterex.ximodel.CommonModelProto.internal_static_common_XiUsername_descriptor;
    }

    @Override
    public final com.fenterex.ximodel.XiUsername getDefaultInstanceForType() {
      return com.fenterex.ximodel.XiUsername.getDefaultInstance();
    }

    @Override
    public final com.fenterex.ximodel.XiUsername build() {
      // XiUsername.isInitialized always returns true, so build never throws the uninitialized
      // exception here.
      com.fenterex.ximodel.XiUsername result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public final com.fenterex.ximodel.XiUsername buildPartial() {
      com.fenterex.ximodel.XiUsername result = new com.fenterex.ximodel.XiUsername(this);
      // The String or ByteString reference is shared, not converted; both types are immutable, so
      // later builder edits cannot reach the built message.
      result.username_ = username_;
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
      // A message of this type takes the field-level merge below; any other Message goes through
      // the reflective base merge.
      if (other instanceof com.fenterex.ximodel.XiUsername) {
        return mergeFrom((com.fenterex.ximodel.XiUsername)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public final Builder mergeFrom(com.fenterex.ximodel.XiUsername other) {
      // Merging the default instance changes nothing, so it returns early.
      if (other == com.fenterex.ximodel.XiUsername.getDefaultInstance()) return this;
      // Follows proto3 merge rules: only a non-empty username replaces the builder's value, so
      // merging "" into a builder holding "bob" keeps "bob".
      if (!other.getUsername().isEmpty()) {
        // Copies the raw field, so a ByteString-backed value is not decoded.
        username_ = other.username_;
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
    public final Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      com.fenterex.ximodel.XiUsername parsedMessage = null;
      try {
        // parsePartialFrom skips the initialization check, and the finally block merges whatever
        // was parsed.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a malformed stream the partly read message is recovered and merged before the
        // exception is rethrown, so the builder keeps the fields read before the error.
        parsedMessage = (com.fenterex.ximodel.XiUsername) e.getUnfinishedMessage();
        // If the failure was caused by an IOException, that underlying exception is rethrown in
        // its own form.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Uses the same String/ByteString storage as the message field, converted on demand by the
     * getters below.
     */
    private Object username_ = "";
    /**
     * <code>string username = 1;</code>
     */
    public final String getUsername() {
      Object ref = username_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        username_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string username = 1;</code>
     */
    public final ByteString
        getUsernameBytes() {
      Object ref = username_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        username_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string username = 1;</code>
     */
    public final Builder setUsername(
        String value) {
      // Null is rejected because the field must always hold a String or ByteString for the
      // getters' casts to work.
      if (value == null) {
    throw new NullPointerException();
  }
  
      username_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string username = 1;</code>
     */
    public final Builder clearUsername() {
      
      // The default instance's username is "", set by the private no-argument constructor.
      username_ = getDefaultInstance().getUsername();
      onChanged();
      return this;
    }
    /**
     * <code>string username = 1;</code>
     */
    public final Builder setUsernameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8, so getUsername can always decode the field.
  checkByteStringIsUtf8(value);
      
      username_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // The given set is ignored and nothing is stored, which matches the message's
      // getUnknownFields always reporting none.
      return this;
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Also ignores its input, so unknown fields never reach a built message.
      return this;
    }

  }

  private static final com.fenterex.ximodel.XiUsername DEFAULT_INSTANCE;
  static {
    // Built with the no-argument constructor, so its username is ""; newBuilder, toBuilder,
    // clearUsername and mergeFrom compare against or read from it.
    DEFAULT_INSTANCE = new com.fenterex.ximodel.XiUsername();
  }

  public static com.fenterex.ximodel.XiUsername getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<XiUsername>
      PARSER = new AbstractParser<XiUsername>() {
    @Override
    public final XiUsername parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each call parses into a new instance through the stream constructor, and a failure carries
      // the partly read message.
      return new XiUsername(input, extensionRegistry);
    }
  };

  public static Parser<XiUsername> parser() {
    return PARSER;
  }

  @Override
  public final Parser<XiUsername> getParserForType() {
    return PARSER;
  }

  @Override
  public final com.fenterex.ximodel.XiUsername getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
