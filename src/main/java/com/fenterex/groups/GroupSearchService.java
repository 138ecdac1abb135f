/*
 * Defines the protobuf message types for a group search call: a request holding one query string,
 * a response holding a result code, a list of matched groups and a flag, a per-group summary, and
 * a join token holding raw bytes. Each message is immutable and is made by its nested Builder, by
 * its PARSER, or taken as its shared DEFAULT_INSTANCE. Parsing runs through a private constructor
 * that reads tags until end of input, and every parseFrom overload ends in that PARSER. Field
 * metadata comes from the file descriptor built in the static block at the end, which each class's
 * getDescriptor and internalGetFieldAccessorTable read. Unknown fields are not kept:
 * getUnknownFields returns the empty set and the builders' unknown-field methods ignore their
 * argument.
 */
package com.fenterex.groups;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.fenterex.groups.GroupsCommon.GroupDisplayData;
import com.fenterex.groups.GroupsCommon.GroupDisplayDataOrBuilder;
import com.fenterex.validation.DescriptorDependencies;
import com.fenterex.ximodel.CommonModelProto;
import com.fenterex.ximodel.XiGroupJid;
import com.fenterex.ximodel.XiGroupJidOrBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The private constructor blocks instances. The class acts as the namespace for the nested message
 * types and owns the descriptor statics they share.
 */
public final class GroupSearchService {
  private GroupSearchService() {}
  /**
   * This file declares no extensions, so registering into a lite registry adds nothing.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * The full-registry overload upcasts and delegates to the lite overload, so both have the same
   * empty effect.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Read view shared by FindGroupsRequest and its Builder, so code can accept either one; the
   * query is offered both as text and as its UTF-8 bytes.
   */
  public interface FindGroupsRequestOrBuilder extends
      MessageOrBuilder {

    String getQuery();
    ByteString
        getQueryBytes();
  }
  /**
   * Immutable request with a single string field, query, sent as field number 1. The default
   * instance carries an empty query, which proto3 treats the same as an unset one.
   */
  public  static final class FindGroupsRequest extends
      GeneratedMessageV3 implements
      FindGroupsRequestOrBuilder {
  private static final long serialVersionUID = 0L;
    /**
     * Used by Builder.buildPartial, which then copies the query into the new instance directly.
     */
    private FindGroupsRequest(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Default-value constructor, used by DEFAULT_INSTANCE and as the starting state of the parsing
     * constructor through this().
     */
    private FindGroupsRequest() {
      query_ = "";
    }

    /**
     * Returns the empty set for every instance, because the parsing constructor skips tags it does
     * not recognise instead of recording them.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Reads tags until readTag returns 0 at end of input, or skipField returns false on an
     * end-group tag. Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), the length-delimited
     * query. If the query appears twice, the second value overwrites the first, so the last one
     * wins.
     */
    private FindGroupsRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starting from the defaults keeps query_ as the empty string when the field is absent,
      // never null.
      this();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Java matches case labels by value and not by position, so this default placed above
            // case 10 still catches only tags other than 0 and 10. Such fields are skipped and
            // their content is dropped.
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // Throws InvalidProtocolBufferException for bytes that are not valid UTF-8, so after
              // a successful parse query_ holds a String.
              java.lang.String s = input.readStringRequireUtf8();

              query_ = s;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception, so
        // Builder.mergeFrom(CodedInputStream) can still merge what was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped, so the only checked exception this constructor throws is
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure; this message type declares no extensions.
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // The same descriptor object that the static block took from the file descriptor at position
      // 1; the Builder's getDescriptorForType returns it too.
      return GroupSearchService.internal_static_mobile_groups_v1_FindGroupsRequest_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized resolves the reflective getters and setters for this class
      // and its Builder on first use and returns the same table on later calls.
      return GroupSearchService.internal_static_mobile_groups_v1_FindGroupsRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              FindGroupsRequest.class, Builder.class);
    }

    /**
     * Wire field number, also mixed into hashCode.
     */
    public static final int QUERY_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. The getters convert between the two on demand and
     * cache the converted form here, and volatile makes the swapped reference visible to other
     * threads.
     */
    private volatile Object query_;
    /**
     * <pre>
     * The actual query to look for.
     * </pre>
     *
     * <code>string query = 1;</code>
     */
    public String getQuery() {
      // Reads the field once into a local, so a swap by a concurrent getQueryBytes cannot change
      // the object between the type check and the cast.
      Object ref = query_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        // After decoding, the String replaces the ByteString, so a second call returns the cached
        // String without decoding again.
        String s = bs.toStringUtf8();
        query_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * The actual query to look for.
     * </pre>
     *
     * <code>string query = 1;</code>
     */
    public ByteString
        getQueryBytes() {
      // Example: for the query "abc" the first call encodes a 3-byte ByteString and stores it in
      // place of the String; a later getQuery decodes it back and stores the String again.
      Object ref = query_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        query_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Memo for isInitialized, where -1 means not yet checked, 1 initialized and 0 not. This
     * message has no required fields, so the first call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Calling getQueryBytes both tests for emptiness and leaves query_ as a ByteString, so
      // writeString writes the cached bytes without encoding again. An empty query is left out, as
      // proto3 does not send default values.
      if (!getQueryBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, query_);
      }
    }

    public int getSerializedSize() {
      // The size is cached in memoizedSize, where -1 means not computed; the fields do not change
      // once the message is built, so the cached value stays correct.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getQueryBytes().isEmpty()) {
        // Example: the query "abc" costs 1 tag byte, 1 length byte and 3 data bytes, so size
        // becomes 5.
        size += GeneratedMessageV3.computeStringSize(1, query_);
      }
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof FindGroupsRequest)) {
        return super.equals(obj);
      }
      FindGroupsRequest other = (FindGroupsRequest) obj;

      boolean result = true;
      result = result && getQuery()
          .equals(other.getQuery());
      return result;
    }

    @Override
    public int hashCode() {
      // A stored 0 counts as not computed, so a hash that happens to be 0 is worked out again on
      // every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starts from the descriptor's hash, then folds in the field number, the query's hash and
      // the unknown-field set, multiplying the running value by a fixed constant before each
      // addition.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + QUERY_FIELD_NUMBER;
      hash = (53 * hash) + getQuery().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static FindGroupsRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Parses a complete message from the bytes and throws InvalidProtocolBufferException if they
      // are malformed.
      return PARSER.parseFrom(data);
    }
    public static FindGroupsRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The registry is passed through to the parser; this message has no extension fields, so it
      // changes nothing for this type.
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FindGroupsRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FindGroupsRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FindGroupsRequest parseFrom(java.io.InputStream input)
        throws IOException {
      // parseWithIOException unwraps the protobuf exception, so a failure in the stream reaches
      // the caller as the stream's own IOException.
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static FindGroupsRequest parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static FindGroupsRequest parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      // The delimited form first reads a varint length prefix, so several messages can be read one
      // after another from one stream; it returns null when the stream is already at its end.
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static FindGroupsRequest parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static FindGroupsRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      // Reads from an existing CodedInputStream, leaving the stream positioned after the message
      // for further reads.
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static FindGroupsRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // DEFAULT_INSTANCE.toBuilder() takes the this == DEFAULT_INSTANCE branch, so this returns a
      // fresh empty Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FindGroupsRequest prototype) {
      // The new builder is seeded with the prototype's fields through mergeFrom, so an empty query
      // in the prototype leaves the builder's empty default in place.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // For the default instance the mergeFrom step is skipped, as it would copy nothing but
      // default values.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // The parent receives the builder's change notices; this path is used when the request is
      // edited as a nested field of another builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of FindGroupsRequest. Setters return this for chaining, and build or
     * buildPartial copy query_ into a new immutable message.
     */
    public  static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        FindGroupsRequestOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return GroupSearchService.internal_static_mobile_groups_v1_FindGroupsRequest_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return GroupSearchService.internal_static_mobile_groups_v1_FindGroupsRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                FindGroupsRequest.class, Builder.class);
      }

      private Builder() {
        // The forced initialization is empty for this type, so the constructor leaves query_ at
        // its empty default.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Empty body: this message has no message-typed fields whose nested builders could be
       * created up front.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      public Builder clear() {
        // The superclass clear runs first, then query_ returns to the empty string.
        super.clear();
        query_ = "";

        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return GroupSearchService.internal_static_mobile_groups_v1_FindGroupsRequest_descriptor;
      }

      public FindGroupsRequest getDefaultInstanceForType() {
        // The builder's default is the message's shared default instance, whose query is empty.
        return FindGroupsRequest.getDefaultInstance();
      }

      public FindGroupsRequest build() {
        // build checks isInitialized before returning; with no required fields it gives the same
        // result as buildPartial.
        FindGroupsRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public FindGroupsRequest buildPartial() {
        FindGroupsRequest result = new FindGroupsRequest(this);
        // Copies query_ in whichever form it holds, String or ByteString, since the message
        // getters convert lazily.
        result.query_ = query_;
        onBuilt();
        return result;
      }

      public Builder clone() {
        // Returns a separate builder with the same field values, made by the superclass.
        return (Builder) super.clone();
      }
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        // Reflective setter, checked against the descriptor by the superclass; the cast only
        // narrows the return type for chaining.
        return (Builder) super.setField(field, value);
      }
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      public Builder mergeFrom(Message other) {
        // Fast path for a FindGroupsRequest argument; other Message types fall back to reflective
        // merging in the superclass.
        if (other instanceof FindGroupsRequest) {
          return mergeFrom((FindGroupsRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(FindGroupsRequest other) {
        // Merging the default instance returns at once, as it holds nothing to merge.
        if (other == FindGroupsRequest.getDefaultInstance()) return this;
        // Proto3 merge: a non-empty query replaces the current one and an empty one leaves it
        // unchanged, so merging cannot clear the field.
        if (!other.getQuery().isEmpty()) {
          query_ = other.query_;
          onChanged();
        }
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // If parsing fails, the finally block still merges whatever was read before the exception
        // is rethrown, so the builder can hold a partial update afterwards.
        FindGroupsRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (FindGroupsRequest) e.getUnfinishedMessage();
          // unwrapIOException rethrows the underlying IOException when the failure came from the
          // stream, otherwise it rethrows the protobuf exception.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Same String-or-ByteString scheme as the message's field, but not volatile inside the
       * builder.
       */
      private Object query_ = "";
      /**
       * <pre>
       * The actual query to look for.
       * </pre>
       *
       * <code>string query = 1;</code>
       */
      public String getQuery() {
        Object ref = query_;
        // Checks for ByteString first, then decodes once and caches the String, giving the same
        // result as the message getter.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          query_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <pre>
       * The actual query to look for.
       * </pre>
       *
       * <code>string query = 1;</code>
       */
      public ByteString
          getQueryBytes() {
        Object ref = query_;
        // Encodes a String once and caches the ByteString, so repeated byte reads do not encode
        // again.
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          query_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <pre>
       * The actual query to look for.
       * </pre>
       *
       * <code>string query = 1;</code>
       */
      public Builder setQuery(
          String value) {
        // Null is rejected because the getters cast query_ without a null check and would fail on
        // their next call.
        if (value == null) {
    throw new NullPointerException();
  }
  
        query_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * The actual query to look for.
       * </pre>
       *
       * <code>string query = 1;</code>
       */
      public Builder clearQuery() {
        
        // Restores the default instance's value, the empty string.
        query_ = getDefaultInstance().getQuery();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * The actual query to look for.
       * </pre>
       *
       * <code>string query = 1;</code>
       */
      public Builder setQueryBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException for bytes that are not valid UTF-8, so getQuery can still
  // decode the field.
  checkByteStringIsUtf8(value);
        
        query_ = value;
        onChanged();
        return this;
      }
      /**
       * Ignores its argument and returns this, so unknown fields cannot be attached through the
       * builder.
       */
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      /**
       * Same as setUnknownFields: the argument is ignored.
       */
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * Shared empty instance, created in the static block below; newBuilder and toBuilder compare
     * against it by reference.
     */
    private static final FindGroupsRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new FindGroupsRequest();
    }

    public static FindGroupsRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<FindGroupsRequest>
        PARSER = new AbstractParser<FindGroupsRequest>() {
      public FindGroupsRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new FindGroupsRequest(input, extensionRegistry);
      }
    };

    public static Parser<FindGroupsRequest> parser() {
      return PARSER;
    }

    @Override
    public Parser<FindGroupsRequest> getParserForType() {
      return PARSER;
    }

    public FindGroupsRequest getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read view shared by FindGroupsResponse and its Builder; the result is available both as a raw
   * number and as an enum constant.
   */
  public interface FindGroupsResponseOrBuilder extends
      MessageOrBuilder {

    /**
     * <pre>
     * Result of the lookup.
     * </pre>
     *
     * <code>.mobile.groups.v1.FindGroupsResponse.Result result = 1;</code>
     */
    int getResultValue();
    /**
     * <pre>
     * Result of the lookup.
     * </pre>
     *
     * <code>.mobile.groups.v1.FindGroupsResponse.Result result = 1;</code>
     */
    FindGroupsResponse.Result getResult();

    /**
     * <pre>
     * The groups that matched the search query.
     * </pre>
     *
     * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
     */
    List<LimitedGroupDetails>
        getMatchList();
    /**
     * <pre>
     * The groups that matched the search query.
     * </pre>
     *
     * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
     */
    LimitedGroupDetails getMatch(int index);
    /**
     * <pre>
     * The groups that matched the search query.
     * </pre>
     *
     * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
     */
    int getMatchCount();
    /**
     * <pre>
     * The groups that matched the search query.
     * </pre>
     *
     * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
     */
    List<? extends LimitedGroupDetailsOrBuilder> 
        getMatchOrBuilderList();
    /**
     * <pre>
     * The groups that matched the search query.
     * </pre>
     *
     * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
     */
    LimitedGroupDetailsOrBuilder getMatchOrBuilder(
        int index);

    /**
     * <pre>
     * `true` if the supplied query is available for use in group creation.
     * </pre>
     *
     * <code>bool is_available_for_creation = 3;</code>
     */
    boolean getIsAvailableForCreation();
  }
  /**
   * Immutable response with three fields: an enum result as field 1, a repeated list of
   * LimitedGroupDetails as field 2 and a boolean as field 3. Once built or parsed, the list is
   * held read-only.
   */
  public  static final class FindGroupsResponse extends
      GeneratedMessageV3 implements
      FindGroupsResponseOrBuilder {
  private static final long serialVersionUID = 0L;
    private FindGroupsResponse(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Defaults: result 0 (OK), the shared empty list and false.
     */
    private FindGroupsResponse() {
      result_ = 0;
      match_ = java.util.Collections.emptyList();
      isAvailableForCreation_ = false;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Tag 8 is field 1 as a varint (1 << 3 | 0), tag 18 is field 2 length-delimited (2 << 3 | 2)
     * and tag 24 is field 3 as a varint (3 << 3 | 0). Each tag 18 appends one parsed
     * LimitedGroupDetails, so the list keeps wire order.
     */
    private FindGroupsResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // Local bit 0x2 records that match_ has been replaced by a private ArrayList, so later tags
      // append to it and the finally block knows to wrap it.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              // The raw number is stored without checking it against the enum, so values this code
              // does not know survive the parse and are written out again by writeTo.
              int rawValue = input.readEnum();

              result_ = rawValue;
              break;
            }
            case 18: {
              // The first match replaces the shared empty list with a new ArrayList; adding to
              // Collections.emptyList() would throw UnsupportedOperationException.
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                match_ = new ArrayList<LimitedGroupDetails>();
                mutable_bitField0_ |= 0x00000002;
              }
              // readMessage reads the length prefix and parses exactly that many bytes with the
              // element's own parser.
              match_.add(
                  input.readMessage(LimitedGroupDetails.parser(), extensionRegistry));
              break;
            }
            case 24: {

              // Repeated occurrences overwrite the flag, so the last value on the wire wins.
              isAvailableForCreation_ = input.readBool();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // The list is wrapped even when parsing failed, so the unfinished message attached to the
        // exception also exposes a read-only list.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          match_ = java.util.Collections.unmodifiableList(match_);
        }
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return GroupSearchService.internal_static_mobile_groups_v1_FindGroupsResponse_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return GroupSearchService.internal_static_mobile_groups_v1_FindGroupsResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              FindGroupsResponse.class, Builder.class);
    }

    /**
     * Protobuf enum {@code mobile.groups.v1.FindGroupsResponse.Result}
     */
    public enum Result
        implements ProtocolMessageEnum {
      /**
       * <code>OK = 0;</code>
       */
      OK(0),
      /**
       * <code>RATE_LIMIT_EXCEEDED = 1;</code>
       */
      RATE_LIMIT_EXCEEDED(1),
      /**
       * Stands for wire numbers other than 0 and 1; it has no wire number of its own, and
       * getNumber throws for it.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>OK = 0;</code>
       */
      public static final int OK_VALUE = 0;
      /**
       * <code>RATE_LIMIT_EXCEEDED = 1;</code>
       */
      public static final int RATE_LIMIT_EXCEEDED_VALUE = 1;


      public final int getNumber() {
        // Throws for UNRECOGNIZED, so its -1 is never returned as a wire value.
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static Result valueOf(int value) {
        // Same result as forNumber, including null for numbers it does not know.
        return forNumber(value);
      }

      /**
       * Maps wire numbers to constants and returns null for others; getResult turns that null into
       * UNRECOGNIZED. Example: forNumber(1) returns RATE_LIMIT_EXCEEDED and forNumber(7) returns
       * null.
       */
      public static Result forNumber(int value) {
        switch (value) {
          case 0: return OK;
          case 1: return RATE_LIMIT_EXCEEDED;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<Result>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Number-to-constant lookup handed to the protobuf runtime; it delegates to forNumber.
       */
      private static final Internal.EnumLiteMap<
          Result> internalValueMap =
            new Internal.EnumLiteMap<Result>() {
              public Result findValueByNumber(int number) {
                return Result.forNumber(number);
              }
            };

      public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        // Looks up the value descriptor at this constant's ordinal in the enum descriptor's value
        // list.
        return getDescriptor().getValues().get(ordinal());
      }
      public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        // Result is the first nested enum of FindGroupsResponse's descriptor, hence index 0.
        return FindGroupsResponse.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached copy of values(), so valueOf(EnumValueDescriptor) does not allocate a new array on
       * each call.
       */
      private static final Result[] VALUES = values();

      public static Result valueOf(
          Descriptors.EnumValueDescriptor desc) {
        // Rejects a value descriptor that belongs to another enum type.
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        // An index of -1 maps to UNRECOGNIZED; otherwise the index picks the constant in
        // declaration order.
        if (desc.getIndex() == -1) {
          return UNRECOGNIZED;
        }
        return VALUES[desc.getIndex()];
      }

      private final int value;

      private Result(int value) {
        this.value = value;
      }

    }

    private int bitField0_;
    public static final int RESULT_FIELD_NUMBER = 1;
    /**
     * Raw wire number of the result, kept as int so numbers outside the enum are preserved.
     */
    private int result_;
    /**
     * <pre>
     * Result of the lookup.
     * </pre>
     *
     * <code>.mobile.groups.v1.FindGroupsResponse.Result result = 1;</code>
     */
    public int getResultValue() {
      return result_;
    }
    /**
     * <pre>
     * Result of the lookup.
     * </pre>
     *
     * <code>.mobile.groups.v1.FindGroupsResponse.Result result = 1;</code>
     */
    public Result getResult() {
      // Example: result_ 1 gives RATE_LIMIT_EXCEEDED; result_ 7 gives UNRECOGNIZED, while
      // getResultValue still returns 7.
      Result result = Result.valueOf(result_);
      return result == null ? Result.UNRECOGNIZED : result;
    }

    public static final int MATCH_FIELD_NUMBER = 2;
    /**
     * Holds a read-only list or the shared empty list once the message is built or parsed;
     * getMatchList hands it out directly.
     */
    private List<LimitedGroupDetails> match_;
    /**
     * <pre>
     * The groups that matched the search query.
     * </pre>
     *
     * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
     */
    public List<LimitedGroupDetails> getMatchList() {
      return match_;
    }
    /**
     * <pre>
     * The groups that matched the search query.
     * </pre>
     *
     * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
     */
    public List<? extends LimitedGroupDetailsOrBuilder> 
        getMatchOrBuilderList() {
      // The same list serves as the OrBuilder view, since each element is itself a
      // LimitedGroupDetailsOrBuilder.
      return match_;
    }
    /**
     * <pre>
     * The groups that matched the search query.
     * </pre>
     *
     * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
     */
    public int getMatchCount() {
      return match_.size();
    }
    /**
     * <pre>
     * The groups that matched the search query.
     * </pre>
     *
     * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
     */
    public LimitedGroupDetails getMatch(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getMatchCount() - 1.
      return match_.get(index);
    }
    /**
     * <pre>
     * The groups that matched the search query.
     * </pre>
     *
     * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
     */
    public LimitedGroupDetailsOrBuilder getMatchOrBuilder(
        int index) {
      return match_.get(index);
    }

    public static final int IS_AVAILABLE_FOR_CREATION_FIELD_NUMBER = 3;
    private boolean isAvailableForCreation_;
    /**
     * <pre>
     * `true` if the supplied query is available for use in group creation.
     * </pre>
     *
     * <code>bool is_available_for_creation = 3;</code>
     */
    public boolean getIsAvailableForCreation() {
      return isAvailableForCreation_;
    }

    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // OK has number 0, the proto3 default, so it is left out; every other stored number, known
      // or not, is written.
      if (result_ != Result.OK.getNumber()) {
        output.writeEnum(1, result_);
      }
      // Each element is written as its own field-2 record with a tag and a length prefix, so n
      // matches give n such records.
      for (int i = 0; i < match_.size(); i++) {
        output.writeMessage(2, match_.get(i));
      }
      // Only true is written; false is the default and is left out.
      if (isAvailableForCreation_ != false) {
        output.writeBool(3, isAvailableForCreation_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Example: RATE_LIMIT_EXCEEDED adds 1 tag byte and 1 value byte, a true flag adds 2 more, so
      // a response with no matches totals 4 bytes.
      if (result_ != Result.OK.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(1, result_);
      }
      for (int i = 0; i < match_.size(); i++) {
        // Each match adds its tag, its length varint and its own serialized size.
        size += CodedOutputStream
          .computeMessageSize(2, match_.get(i));
      }
      if (isAvailableForCreation_ != false) {
        size += CodedOutputStream
          .computeBoolSize(3, isAvailableForCreation_);
      }
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof FindGroupsResponse)) {
        return super.equals(obj);
      }
      FindGroupsResponse other = (FindGroupsResponse) obj;

      boolean result = true;
      // Compares raw numbers, so two different unknown values are unequal even though both read
      // back as UNRECOGNIZED.
      result = result && result_ == other.result_;
      result = result && getMatchList()
          .equals(other.getMatchList());
      result = result && (getIsAvailableForCreation()
          == other.getIsAvailableForCreation());
      return result;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + RESULT_FIELD_NUMBER;
      hash = (53 * hash) + result_;
      // The list is mixed in only when it holds matches, while the result and the flag are mixed
      // in on every call.
      if (getMatchCount() > 0) {
        hash = (37 * hash) + MATCH_FIELD_NUMBER;
        hash = (53 * hash) + getMatchList().hashCode();
      }
      hash = (37 * hash) + IS_AVAILABLE_FOR_CREATION_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getIsAvailableForCreation());
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static FindGroupsResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FindGroupsResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FindGroupsResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FindGroupsResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FindGroupsResponse parseFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static FindGroupsResponse parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static FindGroupsResponse parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static FindGroupsResponse parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static FindGroupsResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static FindGroupsResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // DEFAULT_INSTANCE.toBuilder() takes the default branch and returns an empty Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FindGroupsResponse prototype) {
      // The builder starts from the prototype's fields; an empty match list in it adds nothing.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // For any other instance the new builder is filled through mergeFrom, which can adopt this
      // message's list without copying it.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable builder whose match list lives either in match_ (list mode) or in matchBuilder_
     * (nested-builder mode). Once getMatchFieldBuilder runs, match_ is set to null, so the list
     * methods branch on matchBuilder_ and must not touch match_ in that mode.
     */
    public  static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        FindGroupsResponseOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return GroupSearchService.internal_static_mobile_groups_v1_FindGroupsResponse_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return GroupSearchService.internal_static_mobile_groups_v1_FindGroupsResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                FindGroupsResponse.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // With the runtime flag alwaysUseFieldBuilders set, the list moves into a
        // RepeatedFieldBuilderV3 when the builder is created, instead of on the first
        // nested-builder request.
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getMatchFieldBuilder();
        }
      }
      public Builder clear() {
        super.clear();
        result_ = 0;

        // In list mode the list is swapped for the shared empty list and the ownership bit
        // cleared; in nested-builder mode the nested builder is emptied in place.
        if (matchBuilder_ == null) {
          match_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          matchBuilder_.clear();
        }
        isAvailableForCreation_ = false;

        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return GroupSearchService.internal_static_mobile_groups_v1_FindGroupsResponse_descriptor;
      }

      public FindGroupsResponse getDefaultInstanceForType() {
        return FindGroupsResponse.getDefaultInstance();
      }

      public FindGroupsResponse build() {
        // With no required fields, build returns the same message as buildPartial.
        FindGroupsResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public FindGroupsResponse buildPartial() {
        FindGroupsResponse result = new FindGroupsResponse(this);
        result.result_ = result_;
        if (matchBuilder_ == null) {
          // An owned list is wrapped read-only and the ownership bit cleared, so the message and
          // the builder share it and ensureMatchIsMutable copies it before the builder's next
          // change.
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            match_ = java.util.Collections.unmodifiableList(match_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.match_ = match_;
        } else {
          // In nested-builder mode the nested builder produces the list from its current elements.
          result.match_ = matchBuilder_.build();
        }
        result.isAvailableForCreation_ = isAvailableForCreation_;
        result.bitField0_ = 0;
        onBuilt();
        return result;
      }

      public Builder clone() {
        return (Builder) super.clone();
      }
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      public Builder mergeFrom(Message other) {
        // Fast path for a FindGroupsResponse argument; other Message types merge reflectively
        // through the superclass.
        if (other instanceof FindGroupsResponse) {
          return mergeFrom((FindGroupsResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(FindGroupsResponse other) {
        if (other == FindGroupsResponse.getDefaultInstance()) return this;
        // Proto3 merge for scalars: a nonzero result and a true flag overwrite, default values
        // leave the builder unchanged. The match list is appended to, never replaced by a shorter
        // one.
        if (other.result_ != 0) {
          setResultValue(other.getResultValue());
        }
        if (matchBuilder_ == null) {
          if (!other.match_.isEmpty()) {
            // With no matches yet, the builder adopts the other message's list by reference and
            // clears the ownership bit, avoiding a copy; a later edit copies it first.
            if (match_.isEmpty()) {
              match_ = other.match_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              // Copies into an owned list if needed, then appends the other message's elements
              // after the existing ones.
              ensureMatchIsMutable();
              match_.addAll(other.match_);
            }
            onChanged();
          }
        } else {
          if (!other.match_.isEmpty()) {
            // In nested-builder mode with nothing held, the nested builder is discarded and the
            // list adopted as in list mode; a new nested builder is made at once only when
            // alwaysUseFieldBuilders is set.
            if (matchBuilder_.isEmpty()) {
              matchBuilder_.dispose();
              matchBuilder_ = null;
              match_ = other.match_;
              bitField0_ = (bitField0_ & ~0x00000002);
              matchBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getMatchFieldBuilder() : null;
            } else {
              // Otherwise the other message's elements are appended to the nested builder in their
              // order.
              matchBuilder_.addAllMessages(other.match_);
            }
          }
        }
        if (other.getIsAvailableForCreation() != false) {
          setIsAvailableForCreation(other.getIsAvailableForCreation());
        }
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // As in the other builders, a failed parse still merges the part read before the exception
        // is rethrown.
        FindGroupsResponse parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (FindGroupsResponse) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x2 set means match_ is a private ArrayList this builder may change; clear means
       * match_ may be shared with a built message or read-only.
       */
      private int bitField0_;

      private int result_ = 0;
      /**
       * <pre>
       * Result of the lookup.
       * </pre>
       *
       * <code>.mobile.groups.v1.FindGroupsResponse.Result result = 1;</code>
       */
      public int getResultValue() {
        return result_;
      }
      /**
       * <pre>
       * Result of the lookup.
       * </pre>
       *
       * <code>.mobile.groups.v1.FindGroupsResponse.Result result = 1;</code>
       */
      public Builder setResultValue(int value) {
        // Any int is accepted without validation; numbers other than 0 and 1 read back as
        // UNRECOGNIZED from getResult.
        result_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Result of the lookup.
       * </pre>
       *
       * <code>.mobile.groups.v1.FindGroupsResponse.Result result = 1;</code>
       */
      public Result getResult() {
        Result result = Result.valueOf(result_);
        return result == null ? Result.UNRECOGNIZED : result;
      }
      /**
       * <pre>
       * Result of the lookup.
       * </pre>
       *
       * <code>.mobile.groups.v1.FindGroupsResponse.Result result = 1;</code>
       */
      public Builder setResult(Result value) {
        // Null is rejected here, and UNRECOGNIZED makes getNumber throw IllegalArgumentException,
        // so through this method only OK or RATE_LIMIT_EXCEEDED can be set.
        if (value == null) {
          throw new NullPointerException();
        }
        
        result_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Result of the lookup.
       * </pre>
       *
       * <code>.mobile.groups.v1.FindGroupsResponse.Result result = 1;</code>
       */
      public Builder clearResult() {
        
        // Back to 0, which is OK, the default that writeTo leaves out.
        result_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared empty list; ensureMatchIsMutable replaces it before the first change.
       */
      private List<LimitedGroupDetails> match_ =
        java.util.Collections.emptyList();
      private void ensureMatchIsMutable() {
        // Copy-on-write: if the list is not yet owned, it is copied into a new ArrayList and the
        // bit set; later calls reuse that copy.
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          match_ = new ArrayList<LimitedGroupDetails>(match_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Nested list builder, null until getMatchFieldBuilder creates it.
       */
      private RepeatedFieldBuilderV3<
          LimitedGroupDetails, LimitedGroupDetails.Builder, LimitedGroupDetailsOrBuilder> matchBuilder_;

      /**
       * <pre>
       * The groups that matched the search query.
       * </pre>
       *
       * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
       */
      public List<LimitedGroupDetails> getMatchList() {
        if (matchBuilder_ == null) {
          // Wrapped read-only, so callers cannot change a list that may be shared with a built
          // message without going through ensureMatchIsMutable.
          return java.util.Collections.unmodifiableList(match_);
        } else {
          return matchBuilder_.getMessageList();
        }
      }
      /**
       * <pre>
       * The groups that matched the search query.
       * </pre>
       *
       * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
       */
      public int getMatchCount() {
        if (matchBuilder_ == null) {
          return match_.size();
        } else {
          // Both modes count the same elements; only the place they are held differs.
          return matchBuilder_.getCount();
        }
      }
      /**
       * <pre>
       * The groups that matched the search query.
       * </pre>
       *
       * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
       */
      public LimitedGroupDetails getMatch(int index) {
        if (matchBuilder_ == null) {
          return match_.get(index);
        } else {
          return matchBuilder_.getMessage(index);
        }
      }
      /**
       * <pre>
       * The groups that matched the search query.
       * </pre>
       *
       * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
       */
      public Builder setMatch(
          int index, LimitedGroupDetails value) {
        if (matchBuilder_ == null) {
          // In list mode a null value is rejected before the list is touched.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMatchIsMutable();
          match_.set(index, value);
          onChanged();
        } else {
          matchBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <pre>
       * The groups that matched the search query.
       * </pre>
       *
       * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
       */
      public Builder setMatch(
          int index, LimitedGroupDetails.Builder builderForValue) {
        if (matchBuilder_ == null) {
          ensureMatchIsMutable();
          // The element builder is built at call time, so later changes to builderForValue do not
          // reach this list.
          match_.set(index, builderForValue.build());
          onChanged();
        } else {
          matchBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * The groups that matched the search query.
       * </pre>
       *
       * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
       */
      public Builder addMatch(LimitedGroupDetails value) {
        if (matchBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMatchIsMutable();
          // Appends to the end; the copy from ensureMatchIsMutable keeps a built message's list
          // unchanged.
          match_.add(value);
          onChanged();
        } else {
          matchBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <pre>
       * The groups that matched the search query.
       * </pre>
       *
       * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
       */
      public Builder addMatch(
          int index, LimitedGroupDetails value) {
        if (matchBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMatchIsMutable();
          // Inserts at index, shifting later elements up; an index above getMatchCount() throws
          // IndexOutOfBoundsException.
          match_.add(index, value);
          onChanged();
        } else {
          matchBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <pre>
       * The groups that matched the search query.
       * </pre>
       *
       * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
       */
      public Builder addMatch(
          LimitedGroupDetails.Builder builderForValue) {
        if (matchBuilder_ == null) {
          ensureMatchIsMutable();
          // The element is built now, so the list holds an immutable snapshot of the builder's
          // state.
          match_.add(builderForValue.build());
          onChanged();
        } else {
          matchBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * The groups that matched the search query.
       * </pre>
       *
       * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
       */
      public Builder addMatch(
          int index, LimitedGroupDetails.Builder builderForValue) {
        if (matchBuilder_ == null) {
          ensureMatchIsMutable();
          match_.add(index, builderForValue.build());
          onChanged();
        } else {
          matchBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * The groups that matched the search query.
       * </pre>
       *
       * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
       */
      public Builder addAllMatch(
          Iterable<? extends LimitedGroupDetails> values) {
        if (matchBuilder_ == null) {
          ensureMatchIsMutable();
          // Appends the values to the owned list, throwing NullPointerException for a null
          // element.
          AbstractMessageLite.Builder.addAll(
              values, match_);
          onChanged();
        } else {
          matchBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <pre>
       * The groups that matched the search query.
       * </pre>
       *
       * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
       */
      public Builder clearMatch() {
        if (matchBuilder_ == null) {
          // Swaps in the shared empty list instead of clearing in place, since match_ may be
          // shared with a built message.
          match_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          matchBuilder_.clear();
        }
        return this;
      }
      /**
       * <pre>
       * The groups that matched the search query.
       * </pre>
       *
       * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
       */
      public Builder removeMatch(int index) {
        if (matchBuilder_ == null) {
          // Copies first if the list is shared, then removes; an index out of range throws
          // IndexOutOfBoundsException.
          ensureMatchIsMutable();
          match_.remove(index);
          onChanged();
        } else {
          matchBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <pre>
       * The groups that matched the search query.
       * </pre>
       *
       * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
       */
      public LimitedGroupDetails.Builder getMatchBuilder(
          int index) {
        // Switches to nested-builder mode and returns a mutable builder for that element; edits to
        // it show in later getMatch calls and in build.
        return getMatchFieldBuilder().getBuilder(index);
      }
      /**
       * <pre>
       * The groups that matched the search query.
       * </pre>
       *
       * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
       */
      public LimitedGroupDetailsOrBuilder getMatchOrBuilder(
          int index) {
        if (matchBuilder_ == null) {
          // In list mode the element is returned as is, since a built message already is an
          // OrBuilder.
          return match_.get(index);  } else {
          return matchBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <pre>
       * The groups that matched the search query.
       * </pre>
       *
       * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
       */
      public List<? extends LimitedGroupDetailsOrBuilder> 
           getMatchOrBuilderList() {
        if (matchBuilder_ != null) {
          return matchBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(match_);
        }
      }
      /**
       * <pre>
       * The groups that matched the search query.
       * </pre>
       *
       * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
       */
      public LimitedGroupDetails.Builder addMatchBuilder() {
        // Appends an element seeded from the default instance and returns its builder to be filled
        // in.
        return getMatchFieldBuilder().addBuilder(
            LimitedGroupDetails.getDefaultInstance());
      }
      /**
       * <pre>
       * The groups that matched the search query.
       * </pre>
       *
       * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
       */
      public LimitedGroupDetails.Builder addMatchBuilder(
          int index) {
        // Inserts a default element at index and returns its builder.
        return getMatchFieldBuilder().addBuilder(
            index, LimitedGroupDetails.getDefaultInstance());
      }
      /**
       * <pre>
       * The groups that matched the search query.
       * </pre>
       *
       * <code>repeated .mobile.groups.v1.LimitedGroupDetails match = 2;</code>
       */
      public List<LimitedGroupDetails.Builder> 
           getMatchBuilderList() {
        // Live list of element builders; calling it switches the field to nested-builder mode.
        return getMatchFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          LimitedGroupDetails, LimitedGroupDetails.Builder, LimitedGroupDetailsOrBuilder> 
          getMatchFieldBuilder() {
        if (matchBuilder_ == null) {
          // Hands the current list to the nested builder along with whether this builder owns it,
          // so the nested builder knows whether it must copy before changing it.
          matchBuilder_ = new RepeatedFieldBuilderV3<
              LimitedGroupDetails, LimitedGroupDetails.Builder, LimitedGroupDetailsOrBuilder>(
                  match_,
                  ((bitField0_ & 0x00000002) == 0x00000002),
                  getParentForChildren(),
                  isClean());
          // From here on the list is reached through matchBuilder_ alone.
          match_ = null;
        }
        return matchBuilder_;
      }

      /**
       * Plain boolean field; false is the default.
       */
      private boolean isAvailableForCreation_ ;
      /**
       * <pre>
       * `true` if the supplied query is available for use in group creation.
       * </pre>
       *
       * <code>bool is_available_for_creation = 3;</code>
       */
      public boolean getIsAvailableForCreation() {
        return isAvailableForCreation_;
      }
      /**
       * <pre>
       * `true` if the supplied query is available for use in group creation.
       * </pre>
       *
       * <code>bool is_available_for_creation = 3;</code>
       */
      public Builder setIsAvailableForCreation(boolean value) {
        
        // Stores the value; merging from a message with false does not reset it.
        isAvailableForCreation_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * `true` if the supplied query is available for use in group creation.
       * </pre>
       *
       * <code>bool is_available_for_creation = 3;</code>
       */
      public Builder clearIsAvailableForCreation() {
        
        // Back to false, the value writeTo leaves out.
        isAvailableForCreation_ = false;
        onChanged();
        return this;
      }
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * Shared empty response, compared against by reference in newBuilder and toBuilder.
     */
    private static final FindGroupsResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new FindGroupsResponse();
    }

    public static FindGroupsResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<FindGroupsResponse>
        PARSER = new AbstractParser<FindGroupsResponse>() {
      public FindGroupsResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new FindGroupsResponse(input, extensionRegistry);
      }
    };

    public static Parser<FindGroupsResponse> parser() {
      return PARSER;
    }

    @Override
    public Parser<FindGroupsResponse> getParserForType() {
      return PARSER;
    }

    public FindGroupsResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read view of one matched group: three message-typed fields, each with a has-method, and one
   * unsigned count.
   */
  public interface LimitedGroupDetailsOrBuilder extends
      MessageOrBuilder {

    /**
     * <pre>
     * The JID of the group.
     * </pre>
     *
     * <code>.common.XiGroupJid jid = 1;</code>
     */
    boolean hasJid();
    /**
     * <pre>
     * The JID of the group.
     * </pre>
     *
     * <code>.common.XiGroupJid jid = 1;</code>
     */
    XiGroupJid getJid();
    /**
     * <pre>
     * The JID of the group.
     * </pre>
     *
     * <code>.common.XiGroupJid jid = 1;</code>
     */
    XiGroupJidOrBuilder getJidOrBuilder();

    /**
     * <pre>
     * Display data of the group.
     * </pre>
     *
     * <code>.common.groups.v1.GroupDisplayData display_data = 2;</code>
     */
    boolean hasDisplayData();
    /**
     * <pre>
     * Display data of the group.
     * </pre>
     *
     * <code>.common.groups.v1.GroupDisplayData display_data = 2;</code>
     */
    GroupDisplayData getDisplayData();
    /**
     * <pre>
     * Display data of the group.
     * </pre>
     *
     * <code>.common.groups.v1.GroupDisplayData display_data = 2;</code>
     */
    GroupDisplayDataOrBuilder getDisplayDataOrBuilder();

    /**
     * <pre>
     * Number of members in the group.
     * </pre>
     *
     * <code>uint32 member_count = 3;</code>
     */
    int getMemberCount();

    /**
     * <pre>
     * The token which can be used to join the public group specified by "jid".
     * </pre>
     *
     * <code>.mobile.groups.v1.PublicGroupJoinToken group_join_token = 100;</code>
     */
    boolean hasGroupJoinToken();
    /**
     * <pre>
     * The token which can be used to join the public group specified by "jid".
     * </pre>
     *
     * <code>.mobile.groups.v1.PublicGroupJoinToken group_join_token = 100;</code>
     */
    PublicGroupJoinToken getGroupJoinToken();
    /**
     * <pre>
     * The token which can be used to join the public group specified by "jid".
     * </pre>
     *
     * <code>.mobile.groups.v1.PublicGroupJoinToken group_join_token = 100;</code>
     */
    PublicGroupJoinTokenOrBuilder getGroupJoinTokenOrBuilder();
  }
  /**
   * Protobuf type {@code mobile.groups.v1.LimitedGroupDetails}
   */
  public  static final class LimitedGroupDetails extends
      GeneratedMessageV3 implements
      LimitedGroupDetailsOrBuilder {
  private static final long serialVersionUID = 0L;
    private LimitedGroupDetails(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private LimitedGroupDetails() {
      // Member count starts at 0; the message fields start null, which the has-methods report as
      // absent.
      memberCount_ = 0;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Tag 802 is field 100 with wire type 2 (100 << 3 | 2 = 802); above 127 it takes two varint
     * bytes, unlike the one-byte tags 10, 18 and 24 of fields 1 to 3.
     */
    private LimitedGroupDetails(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // When field 1 appears again, the new value is merged into the earlier one rather
              // than replacing it, as protobuf does for repeated occurrences of a singular message
              // field.
              XiGroupJid.Builder subBuilder = null;
              if (jid_ != null) {
                subBuilder = jid_.toBuilder();
              }
              jid_ = input.readMessage(XiGroupJid.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(jid_);
                jid_ = subBuilder.buildPartial();
              }

              break;
            }
            case 18: {
              GroupDisplayData.Builder subBuilder = null;
              if (displayData_ != null) {
                subBuilder = displayData_.toBuilder();
              }
              // Same merge-on-repeat handling as the jid field, for field 2.
              displayData_ = input.readMessage(GroupDisplayData.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(displayData_);
                displayData_ = subBuilder.buildPartial();
              }

              break;
            }
            case 24: {

              // uint32 lands in a signed int: a wire value of 3000000000 reads back as
              // -1294967296, and callers who need the unsigned number must convert it, for example
              // with Integer.toUnsignedLong.
              memberCount_ = input.readUInt32();
              break;
            }
            case 802: {
              PublicGroupJoinToken.Builder subBuilder = null;
              if (groupJoinToken_ != null) {
                subBuilder = groupJoinToken_.toBuilder();
              }
              // Same merge-on-repeat handling for field 100.
              groupJoinToken_ = input.readMessage(PublicGroupJoinToken.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(groupJoinToken_);
                groupJoinToken_ = subBuilder.buildPartial();
              }

              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return GroupSearchService.internal_static_mobile_groups_v1_LimitedGroupDetails_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return GroupSearchService.internal_static_mobile_groups_v1_LimitedGroupDetails_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              LimitedGroupDetails.class, Builder.class);
    }

    public static final int JID_FIELD_NUMBER = 1;
    private XiGroupJid jid_;
    /**
     * <pre>
     * The JID of the group.
     * </pre>
     *
     * <code>.common.XiGroupJid jid = 1;</code>
     */
    public boolean hasJid() {
      // Presence is tracked by null, so a jid that is set but empty still counts as present.
      return jid_ != null;
    }
    /**
     * <pre>
     * The JID of the group.
     * </pre>
     *
     * <code>.common.XiGroupJid jid = 1;</code>
     */
    public XiGroupJid getJid() {
      // An unset jid reads as the shared default instance, so callers get a message, not null.
      return jid_ == null ? XiGroupJid.getDefaultInstance() : jid_;
    }
    /**
     * <pre>
     * The JID of the group.
     * </pre>
     *
     * <code>.common.XiGroupJid jid = 1;</code>
     */
    public XiGroupJidOrBuilder getJidOrBuilder() {
      return getJid();
    }

    public static final int DISPLAY_DATA_FIELD_NUMBER = 2;
    private GroupDisplayData displayData_;
    /**
     * <pre>
     * Display data of the group.
     * </pre>
     *
     * <code>.common.groups.v1.GroupDisplayData display_data = 2;</code>
     */
    public boolean hasDisplayData() {
      return displayData_ != null;
    }
    /**
     * <pre>
     * Display data of the group.
     * </pre>
     *
     * <code>.common.groups.v1.GroupDisplayData display_data = 2;</code>
     */
    public GroupDisplayData getDisplayData() {
      // Falls back to the default display data when unset; use hasDisplayData to tell the two
      // apart.
      return displayData_ == null ? GroupDisplayData.getDefaultInstance() : displayData_;
    }
    /**
     * <pre>
     * Display data of the group.
     * </pre>
     *
     * <code>.common.groups.v1.GroupDisplayData display_data = 2;</code>
     */
    public GroupDisplayDataOrBuilder getDisplayDataOrBuilder() {
      return getDisplayData();
    }

    public static final int MEMBER_COUNT_FIELD_NUMBER = 3;
    private int memberCount_;
    /**
     * <pre>
     * Number of members in the group.
     * </pre>
     *
     * <code>uint32 member_count = 3;</code>
     */
    public int getMemberCount() {
      // May be negative for counts above 2147483647; see the parsing note on uint32.
      return memberCount_;
    }

    public static final int GROUP_JOIN_TOKEN_FIELD_NUMBER = 100;
    private PublicGroupJoinToken groupJoinToken_;
    /**
     * <pre>
     * The token which can be used to join the public group specified by "jid".
     * </pre>
     *
     * <code>.mobile.groups.v1.PublicGroupJoinToken group_join_token = 100;</code>
     */
    public boolean hasGroupJoinToken() {
      return groupJoinToken_ != null;
    }
    /**
     * <pre>
     * The token which can be used to join the public group specified by "jid".
     * </pre>
     *
     * <code>.mobile.groups.v1.PublicGroupJoinToken group_join_token = 100;</code>
     */
    public PublicGroupJoinToken getGroupJoinToken() {
      // Falls back to the empty default token when unset; hasGroupJoinToken tells absence apart
      // from an empty token.
      return groupJoinToken_ == null ? PublicGroupJoinToken.getDefaultInstance() : groupJoinToken_;
    }
    /**
     * <pre>
     * The token which can be used to join the public group specified by "jid".
     * </pre>
     *
     * <code>.mobile.groups.v1.PublicGroupJoinToken group_join_token = 100;</code>
     */
    public PublicGroupJoinTokenOrBuilder getGroupJoinTokenOrBuilder() {
      return getGroupJoinToken();
    }

    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No field is required, so the first call stores 1 and returns true.
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Message fields are written whenever present, even with empty content, so presence survives
      // a round trip.
      if (jid_ != null) {
        output.writeMessage(1, getJid());
      }
      if (displayData_ != null) {
        output.writeMessage(2, getDisplayData());
      }
      // Member count is written only when nonzero; writeUInt32 treats the int's bits as unsigned,
      // so a negative value goes out as the matching large unsigned number.
      if (memberCount_ != 0) {
        output.writeUInt32(3, memberCount_);
      }
      if (groupJoinToken_ != null) {
        // Field 100 is written last, keeping field-number order.
        output.writeMessage(100, getGroupJoinToken());
      }
    }

    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (jid_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, getJid());
      }
      if (displayData_ != null) {
        size += CodedOutputStream
          .computeMessageSize(2, getDisplayData());
      }
      if (memberCount_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(3, memberCount_);
      }
      if (groupJoinToken_ != null) {
        // Example: a 16-byte token makes an 18-byte PublicGroupJoinToken, and adding it here costs
        // 2 tag bytes, 1 length byte and 18, so 21 bytes.
        size += CodedOutputStream
          .computeMessageSize(100, getGroupJoinToken());
      }
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof LimitedGroupDetails)) {
        return super.equals(obj);
      }
      LimitedGroupDetails other = (LimitedGroupDetails) obj;

      boolean result = true;
      // Presence must match before contents are compared, so an absent field differs from a
      // present empty one.
      result = result && (hasJid() == other.hasJid());
      if (hasJid()) {
        result = result && getJid()
            .equals(other.getJid());
      }
      result = result && (hasDisplayData() == other.hasDisplayData());
      if (hasDisplayData()) {
        result = result && getDisplayData()
            .equals(other.getDisplayData());
      }
      result = result && (getMemberCount()
          == other.getMemberCount());
      result = result && (hasGroupJoinToken() == other.hasGroupJoinToken());
      if (hasGroupJoinToken()) {
        result = result && getGroupJoinToken()
            .equals(other.getGroupJoinToken());
      }
      return result;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // Present message fields alone are hashed, while the member count is mixed in on every call.
      if (hasJid()) {
        hash = (37 * hash) + JID_FIELD_NUMBER;
        hash = (53 * hash) + getJid().hashCode();
      }
      if (hasDisplayData()) {
        hash = (37 * hash) + DISPLAY_DATA_FIELD_NUMBER;
        hash = (53 * hash) + getDisplayData().hashCode();
      }
      hash = (37 * hash) + MEMBER_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + getMemberCount();
      if (hasGroupJoinToken()) {
        hash = (37 * hash) + GROUP_JOIN_TOKEN_FIELD_NUMBER;
        hash = (53 * hash) + getGroupJoinToken().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static LimitedGroupDetails parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LimitedGroupDetails parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LimitedGroupDetails parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LimitedGroupDetails parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LimitedGroupDetails parseFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static LimitedGroupDetails parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static LimitedGroupDetails parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static LimitedGroupDetails parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static LimitedGroupDetails parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static LimitedGroupDetails parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // DEFAULT_INSTANCE.toBuilder() returns a fresh empty Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(LimitedGroupDetails prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // Other instances are copied into the new builder through mergeFrom, which merges each
      // present message field.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code mobile.groups.v1.LimitedGroupDetails}
     */
    public  static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        LimitedGroupDetailsOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return GroupSearchService.internal_static_mobile_groups_v1_LimitedGroupDetails_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return GroupSearchService.internal_static_mobile_groups_v1_LimitedGroupDetails_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                LimitedGroupDetails.class, Builder.class);
      }

      /**
       * The forced initialization is empty here, so the builder starts with all fields unset.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      public Builder clear() {
        super.clear();
        // Drops nested single-field builders along with the values, so hasJid, hasDisplayData and
        // hasGroupJoinToken return false afterwards.
        if (jidBuilder_ == null) {
          jid_ = null;
        } else {
          jid_ = null;
          jidBuilder_ = null;
        }
        if (displayDataBuilder_ == null) {
          displayData_ = null;
        } else {
          displayData_ = null;
          displayDataBuilder_ = null;
        }
        memberCount_ = 0;

        if (groupJoinTokenBuilder_ == null) {
          groupJoinToken_ = null;
        } else {
          groupJoinToken_ = null;
          groupJoinTokenBuilder_ = null;
        }
        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return GroupSearchService.internal_static_mobile_groups_v1_LimitedGroupDetails_descriptor;
      }

      public LimitedGroupDetails getDefaultInstanceForType() {
        return LimitedGroupDetails.getDefaultInstance();
      }

      public LimitedGroupDetails build() {
        // With no required fields, build returns the same message as buildPartial.
        LimitedGroupDetails result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public LimitedGroupDetails buildPartial() {
        LimitedGroupDetails result = new LimitedGroupDetails(this);
        // Each message field comes from its nested builder if one exists, otherwise from the plain
        // field, which may be null for an unset field.
        if (jidBuilder_ == null) {
          result.jid_ = jid_;
        } else {
          result.jid_ = jidBuilder_.build();
        }
        if (displayDataBuilder_ == null) {
          result.displayData_ = displayData_;
        } else {
          result.displayData_ = displayDataBuilder_.build();
        }
        result.memberCount_ = memberCount_;
        if (groupJoinTokenBuilder_ == null) {
          result.groupJoinToken_ = groupJoinToken_;
        } else {
          result.groupJoinToken_ = groupJoinTokenBuilder_.build();
        }
        onBuilt();
        return result;
      }

      public Builder clone() {
        return (Builder) super.clone();
      }
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      public Builder mergeFrom(Message other) {
        // Fast path for a LimitedGroupDetails argument; other Message types merge reflectively
        // through the superclass.
        if (other instanceof LimitedGroupDetails) {
          return mergeFrom((LimitedGroupDetails)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(LimitedGroupDetails other) {
        if (other == LimitedGroupDetails.getDefaultInstance()) return this;
        // Present message fields are merged recursively through the merge methods; the member
        // count overwrites only when nonzero.
        if (other.hasJid()) {
          mergeJid(other.getJid());
        }
        if (other.hasDisplayData()) {
          mergeDisplayData(other.getDisplayData());
        }
        if (other.getMemberCount() != 0) {
          setMemberCount(other.getMemberCount());
        }
        if (other.hasGroupJoinToken()) {
          mergeGroupJoinToken(other.getGroupJoinToken());
        }
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A failed parse still merges the part read before the exception is rethrown.
        LimitedGroupDetails parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (LimitedGroupDetails) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * jid_ and jidBuilder_ take turns: once the nested builder exists, jid_ is null and the
       * nested builder holds the value.
       */
      private XiGroupJid jid_ = null;
      private SingleFieldBuilderV3<
          XiGroupJid, XiGroupJid.Builder, XiGroupJidOrBuilder> jidBuilder_;
      /**
       * <pre>
       * The JID of the group.
       * </pre>
       *
       * <code>.common.XiGroupJid jid = 1;</code>
       */
      public boolean hasJid() {
        // True as soon as a nested builder exists, so calling getJidBuilder marks the field
        // present even if nothing is set on it.
        return jidBuilder_ != null || jid_ != null;
      }
      /**
       * <pre>
       * The JID of the group.
       * </pre>
       *
       * <code>.common.XiGroupJid jid = 1;</code>
       */
      public XiGroupJid getJid() {
        if (jidBuilder_ == null) {
          return jid_ == null ? XiGroupJid.getDefaultInstance() : jid_;
        } else {
          return jidBuilder_.getMessage();
        }
      }
      /**
       * <pre>
       * The JID of the group.
       * </pre>
       *
       * <code>.common.XiGroupJid jid = 1;</code>
       */
      public Builder setJid(XiGroupJid value) {
        if (jidBuilder_ == null) {
          // In plain mode a null value is rejected before the field is changed.
          if (value == null) {
            throw new NullPointerException();
          }
          jid_ = value;
          onChanged();
        } else {
          jidBuilder_.setMessage(value);
        }

        return this;
      }
      /**
       * <pre>
       * The JID of the group.
       * </pre>
       *
       * <code>.common.XiGroupJid jid = 1;</code>
       */
      public Builder setJid(
          XiGroupJid.Builder builderForValue) {
        if (jidBuilder_ == null) {
          // The value is built at call time, so later edits to builderForValue do not reach this
          // field.
          jid_ = builderForValue.build();
          onChanged();
        } else {
          jidBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <pre>
       * The JID of the group.
       * </pre>
       *
       * <code>.common.XiGroupJid jid = 1;</code>
       */
      public Builder mergeJid(XiGroupJid value) {
        if (jidBuilder_ == null) {
          if (jid_ != null) {
            // Merges field by field through a temporary builder; buildPartial skips the
            // initialization check.
            jid_ =
              XiGroupJid.newBuilder(jid_).mergeFrom(value).buildPartial();
          } else {
            // With nothing held yet the value is taken as is, without copying.
            jid_ = value;
          }
          onChanged();
        } else {
          jidBuilder_.mergeFrom(value);
        }

        return this;
      }
      /**
       * <pre>
       * The JID of the group.
       * </pre>
       *
       * <code>.common.XiGroupJid jid = 1;</code>
       */
      public Builder clearJid() {
        if (jidBuilder_ == null) {
          jid_ = null;
          onChanged();
        } else {
          // In nested-builder mode the nested builder is discarded too, so hasJid returns false
          // afterwards.
          jid_ = null;
          jidBuilder_ = null;
        }

        return this;
      }
      /**
       * <pre>
       * The JID of the group.
       * </pre>
       *
       * <code>.common.XiGroupJid jid = 1;</code>
       */
      public XiGroupJid.Builder getJidBuilder() {
        
        // onChanged is called first because the caller gets a mutable handle whose edits change
        // this builder's content.
        onChanged();
        return getJidFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * The JID of the group.
       * </pre>
       *
       * <code>.common.XiGroupJid jid = 1;</code>
       */
      public XiGroupJidOrBuilder getJidOrBuilder() {
        if (jidBuilder_ != null) {
          // In nested-builder mode the view reflects edits made through getJidBuilder.
          return jidBuilder_.getMessageOrBuilder();
        } else {
          return jid_ == null ?
              XiGroupJid.getDefaultInstance() : jid_;
        }
      }
      /**
       * <pre>
       * The JID of the group.
       * </pre>
       *
       * <code>.common.XiGroupJid jid = 1;</code>
       */
      private SingleFieldBuilderV3<
          XiGroupJid, XiGroupJid.Builder, XiGroupJidOrBuilder> 
          getJidFieldBuilder() {
        if (jidBuilder_ == null) {
          // Seeds the nested builder with the current value, or the default instance if unset, and
          // then nulls jid_ so the value lives in one place.
          jidBuilder_ = new SingleFieldBuilderV3<
              XiGroupJid, XiGroupJid.Builder, XiGroupJidOrBuilder>(
                  getJid(),
                  getParentForChildren(),
                  isClean());
          jid_ = null;
        }
        return jidBuilder_;
      }

      /**
       * Plain-mode value of display data; null while unset or once displayDataBuilder_ takes over.
       */
      private GroupDisplayData displayData_ = null;
      private SingleFieldBuilderV3<
          GroupDisplayData, GroupDisplayData.Builder, GroupDisplayDataOrBuilder> displayDataBuilder_;
      /**
       * <pre>
       * Display data of the group.
       * </pre>
       *
       * <code>.common.groups.v1.GroupDisplayData display_data = 2;</code>
       */
      public boolean hasDisplayData() {
        // As with jid, presence turns true as soon as a nested builder exists, even an unedited
        // one.
        return displayDataBuilder_ != null || displayData_ != null;
      }
      /**
       * <pre>
       * Display data of the group.
       * </pre>
       *
       * <code>.common.groups.v1.GroupDisplayData display_data = 2;</code>
       */
      public GroupDisplayData getDisplayData() {
        if (displayDataBuilder_ == null) {
          // Returns the default display data when unset, so callers never receive null.
          return displayData_ == null ? GroupDisplayData.getDefaultInstance() : displayData_;
        } else {
          return displayDataBuilder_.getMessage();
        }
      }
      /**
       * <pre>
       * Display data of the group.
       * </pre>
       *
       * <code>.common.groups.v1.GroupDisplayData display_data = 2;</code>
       */
      public Builder setDisplayData(GroupDisplayData value) {
        if (displayDataBuilder_ == null) {
          // A null value is rejected in plain mode before the field is changed.
          if (value == null) {
            throw new NullPointerException();
          }
          displayData_ = value;
          onChanged();
        } else {
          displayDataBuilder_.setMessage(value);
        }

        return this;
      }
      /**
       * <pre>
       * Display data of the group.
       * </pre>
       *
       * <code>.common.groups.v1.GroupDisplayData display_data = 2;</code>
       */
      public Builder setDisplayData(
          GroupDisplayData.Builder builderForValue) {
        if (displayDataBuilder_ == null) {
          displayData_ = builderForValue.build();
          onChanged();
        } else {
          displayDataBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <pre>
       * Display data of the group.
       * </pre>
       *
       * <code>.common.groups.v1.GroupDisplayData display_data = 2;</code>
       */
      public Builder mergeDisplayData(GroupDisplayData value) {
        if (displayDataBuilder_ == null) {
          if (displayData_ != null) {
            // An existing value is merged field by field with the new one; otherwise the new value
            // is stored as given.
            displayData_ =
              GroupDisplayData.newBuilder(displayData_).mergeFrom(value).buildPartial();
          } else {
            displayData_ = value;
          }
          onChanged();
        } else {
          displayDataBuilder_.mergeFrom(value);
        }

        return this;
      }
      /**
       * <pre>
       * Display data of the group.
       * </pre>
       *
       * <code>.common.groups.v1.GroupDisplayData display_data = 2;</code>
       */
      public Builder clearDisplayData() {
        if (displayDataBuilder_ == null) {
          displayData_ = null;
          onChanged();
        } else {
          // Discards the nested builder as well, so hasDisplayData returns false afterwards.
          displayData_ = null;
          displayDataBuilder_ = null;
        }

        return this;
      }
      /**
       * <pre>
       * Display data of the group.
       * </pre>
       *
       * <code>.common.groups.v1.GroupDisplayData display_data = 2;</code>
       */
      public GroupDisplayData.Builder getDisplayDataBuilder() {
        
        // Marks the builder changed before handing out a mutable nested builder.
        onChanged();
        return getDisplayDataFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * Display data of the group.
       * </pre>
       *
       * <code>.common.groups.v1.GroupDisplayData display_data = 2;</code>
       */
      public GroupDisplayDataOrBuilder getDisplayDataOrBuilder() {
        if (displayDataBuilder_ != null) {
          return displayDataBuilder_.getMessageOrBuilder();
        } else {
          return displayData_ == null ?
              GroupDisplayData.getDefaultInstance() : displayData_;
        }
      }
      /**
       * <pre>
       * Display data of the group.
       * </pre>
       *
       * <code>.common.groups.v1.GroupDisplayData display_data = 2;</code>
       */
      private SingleFieldBuilderV3<
          GroupDisplayData, GroupDisplayData.Builder, GroupDisplayDataOrBuilder> 
          getDisplayDataFieldBuilder() {
        if (displayDataBuilder_ == null) {
          // Moves the current display data, or the default if unset, into a new nested builder and
          // nulls the plain field.
          displayDataBuilder_ = new SingleFieldBuilderV3<
              GroupDisplayData, GroupDisplayData.Builder, GroupDisplayDataOrBuilder>(
                  getDisplayData(),
                  getParentForChildren(),
                  isClean());
          displayData_ = null;
        }
        return displayDataBuilder_;
      }

      /**
       * Plain int holding the unsigned wire count.
       */
      private int memberCount_ ;
      /**
       * <pre>
       * Number of members in the group.
       * </pre>
       *
       * <code>uint32 member_count = 3;</code>
       */
      public int getMemberCount() {
        return memberCount_;
      }
      /**
       * <pre>
       * Number of members in the group.
       * </pre>
       *
       * <code>uint32 member_count = 3;</code>
       */
      public Builder setMemberCount(int value) {
        
        // Any int is accepted; negative values go out on the wire as unsigned counts above
        // 2147483647.
        memberCount_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Number of members in the group.
       * </pre>
       *
       * <code>uint32 member_count = 3;</code>
       */
      public Builder clearMemberCount() {
        
        // Back to 0, which writeTo leaves out.
        memberCount_ = 0;
        onChanged();
        return this;
      }

      /**
       * Plain-mode value of the join token; null while unset or once the nested builder takes
       * over.
       */
      private PublicGroupJoinToken groupJoinToken_ = null;
      private SingleFieldBuilderV3<
          PublicGroupJoinToken, PublicGroupJoinToken.Builder, PublicGroupJoinTokenOrBuilder> groupJoinTokenBuilder_;
      /**
       * <pre>
       * The token which can be used to join the public group specified by "jid".
       * </pre>
       *
       * <code>.mobile.groups.v1.PublicGroupJoinToken group_join_token = 100;</code>
       */
      public boolean hasGroupJoinToken() {
        // Becomes true once getGroupJoinTokenBuilder has created a nested builder, even if the
        // token inside stays empty.
        return groupJoinTokenBuilder_ != null || groupJoinToken_ != null;
      }
      /**
       * <pre>
       * The token which can be used to join the public group specified by "jid".
       * </pre>
       *
       * <code>.mobile.groups.v1.PublicGroupJoinToken group_join_token = 100;</code>
       */
      public PublicGroupJoinToken getGroupJoinToken() {
        if (groupJoinTokenBuilder_ == null) {
          // An unset token reads as the empty default instance.
          return groupJoinToken_ == null ? PublicGroupJoinToken.getDefaultInstance() : groupJoinToken_;
        } else {
          return groupJoinTokenBuilder_.getMessage();
        }
      }
      /**
       * <pre>
       * The token which can be used to join the public group specified by "jid".
       * </pre>
       *
       * <code>.mobile.groups.v1.PublicGroupJoinToken group_join_token = 100;</code>
       */
      public Builder setGroupJoinToken(PublicGroupJoinToken value) {
        if (groupJoinTokenBuilder_ == null) {
          // A null value is rejected in plain mode.
          if (value == null) {
            throw new NullPointerException();
          }
          groupJoinToken_ = value;
          onChanged();
        } else {
          groupJoinTokenBuilder_.setMessage(value);
        }

        return this;
      }
      /**
       * <pre>
       * The token which can be used to join the public group specified by "jid".
       * </pre>
       *
       * <code>.mobile.groups.v1.PublicGroupJoinToken group_join_token = 100;</code>
       */
      public Builder setGroupJoinToken(
          PublicGroupJoinToken.Builder builderForValue) {
        if (groupJoinTokenBuilder_ == null) {
          // The token is built at call time, so later edits to builderForValue are not seen here.
          groupJoinToken_ = builderForValue.build();
          onChanged();
        } else {
          groupJoinTokenBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <pre>
       * The token which can be used to join the public group specified by "jid".
       * </pre>
       *
       * <code>.mobile.groups.v1.PublicGroupJoinToken group_join_token = 100;</code>
       */
      public Builder mergeGroupJoinToken(PublicGroupJoinToken value) {
        if (groupJoinTokenBuilder_ == null) {
          if (groupJoinToken_ != null) {
            // An existing token is merged with the new one, so a non-empty incoming token
            // overwrites the bytes.
            groupJoinToken_ =
              PublicGroupJoinToken.newBuilder(groupJoinToken_).mergeFrom(value).buildPartial();
          } else {
            groupJoinToken_ = value;
          }
          onChanged();
        } else {
          groupJoinTokenBuilder_.mergeFrom(value);
        }

        return this;
      }
      /**
       * <pre>
       * The token which can be used to join the public group specified by "jid".
       * </pre>
       *
       * <code>.mobile.groups.v1.PublicGroupJoinToken group_join_token = 100;</code>
       */
      public Builder clearGroupJoinToken() {
        if (groupJoinTokenBuilder_ == null) {
          groupJoinToken_ = null;
          onChanged();
        } else {
          // The nested builder is discarded too, so hasGroupJoinToken returns false afterwards.
          groupJoinToken_ = null;
          groupJoinTokenBuilder_ = null;
        }

        return this;
      }
      /**
       * <pre>
       * The token which can be used to join the public group specified by "jid".
       * </pre>
       *
       * <code>.mobile.groups.v1.PublicGroupJoinToken group_join_token = 100;</code>
       */
      public PublicGroupJoinToken.Builder getGroupJoinTokenBuilder() {
        
        // Marks the builder changed before returning a mutable handle for the token.
        onChanged();
        return getGroupJoinTokenFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * The token which can be used to join the public group specified by "jid".
       * </pre>
       *
       * <code>.mobile.groups.v1.PublicGroupJoinToken group_join_token = 100;</code>
       */
      public PublicGroupJoinTokenOrBuilder getGroupJoinTokenOrBuilder() {
        if (groupJoinTokenBuilder_ != null) {
          return groupJoinTokenBuilder_.getMessageOrBuilder();
        } else {
          return groupJoinToken_ == null ?
              PublicGroupJoinToken.getDefaultInstance() : groupJoinToken_;
        }
      }
      /**
       * <pre>
       * The token which can be used to join the public group specified by "jid".
       * </pre>
       *
       * <code>.mobile.groups.v1.PublicGroupJoinToken group_join_token = 100;</code>
       */
      private SingleFieldBuilderV3<
          PublicGroupJoinToken, PublicGroupJoinToken.Builder, PublicGroupJoinTokenOrBuilder> 
          getGroupJoinTokenFieldBuilder() {
        if (groupJoinTokenBuilder_ == null) {
          // Moves the current token, or the default if unset, into a new nested builder and nulls
          // the plain field.
          groupJoinTokenBuilder_ = new SingleFieldBuilderV3<
              PublicGroupJoinToken, PublicGroupJoinToken.Builder, PublicGroupJoinTokenOrBuilder>(
                  getGroupJoinToken(),
                  getParentForChildren(),
                  isClean());
          groupJoinToken_ = null;
        }
        return groupJoinTokenBuilder_;
      }
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // The argument is ignored; unknown fields are not stored.
        return this;
      }

      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * Shared empty instance with all three message fields absent and a count of 0.
     */
    private static final LimitedGroupDetails DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LimitedGroupDetails();
    }

    public static LimitedGroupDetails getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<LimitedGroupDetails>
        PARSER = new AbstractParser<LimitedGroupDetails>() {
      public LimitedGroupDetails parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new LimitedGroupDetails(input, extensionRegistry);
      }
    };

    public static Parser<LimitedGroupDetails> parser() {
      return PARSER;
    }

    @Override
    public Parser<LimitedGroupDetails> getParserForType() {
      return PARSER;
    }

    public LimitedGroupDetails getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read view of the join token: a single bytes field.
   */
  public interface PublicGroupJoinTokenOrBuilder extends
      MessageOrBuilder {

    /**
     * <pre>
     * Token to be used for joining.
     * </pre>
     *
     * <code>bytes token = 1;</code>
     */
    ByteString getToken();
  }
  /**
   * <pre>
   * Joining information for public joins.
   * </pre>
   *
   * Protobuf type {@code mobile.groups.v1.PublicGroupJoinToken}
   */
  public  static final class PublicGroupJoinToken extends
      GeneratedMessageV3 implements
      PublicGroupJoinTokenOrBuilder {
  private static final long serialVersionUID = 0L;
    private PublicGroupJoinToken(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private PublicGroupJoinToken() {
      // The token starts as empty bytes.
      token_ = ByteString.EMPTY;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Tag 10 is field 1 length-delimited; readBytes returns the raw bytes with no UTF-8 check,
     * unlike the query string.
     */
    private PublicGroupJoinToken(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 10: {

              // A repeated field 1 overwrites the earlier bytes, so the last occurrence wins.
              token_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return GroupSearchService.internal_static_mobile_groups_v1_PublicGroupJoinToken_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return GroupSearchService.internal_static_mobile_groups_v1_PublicGroupJoinToken_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PublicGroupJoinToken.class, Builder.class);
    }

    public static final int TOKEN_FIELD_NUMBER = 1;
    private ByteString token_;
    /**
     * <pre>
     * Token to be used for joining.
     * </pre>
     *
     * <code>bytes token = 1;</code>
     */
    public ByteString getToken() {
      // ByteString is immutable, so the field can be handed out without a copy.
      return token_;
    }

    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No field is required, so the first call stores 1 and returns true.
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // An empty token is left out, as proto3 does not send default values.
      if (!token_.isEmpty()) {
        output.writeBytes(1, token_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!token_.isEmpty()) {
        // Example: a 16-byte token costs 1 tag byte, 1 length byte and 16 data bytes, so 18 bytes.
        size += CodedOutputStream
          .computeBytesSize(1, token_);
      }
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof PublicGroupJoinToken)) {
        return super.equals(obj);
      }
      PublicGroupJoinToken other = (PublicGroupJoinToken) obj;

      boolean result = true;
      // ByteString equality compares contents byte by byte, not references.
      result = result && getToken()
          .equals(other.getToken());
      return result;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Folds in the descriptor, the field number, the token's content hash and the unknown-field
      // set.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + TOKEN_FIELD_NUMBER;
      hash = (53 * hash) + getToken().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static PublicGroupJoinToken parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PublicGroupJoinToken parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PublicGroupJoinToken parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PublicGroupJoinToken parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PublicGroupJoinToken parseFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static PublicGroupJoinToken parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static PublicGroupJoinToken parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static PublicGroupJoinToken parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PublicGroupJoinToken parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static PublicGroupJoinToken parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // DEFAULT_INSTANCE.toBuilder() returns a fresh Builder holding empty bytes.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PublicGroupJoinToken prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // Other instances are copied into the new builder through mergeFrom.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * <pre>
     * Joining information for public joins.
     * </pre>
     *
     * Protobuf type {@code mobile.groups.v1.PublicGroupJoinToken}
     */
    public  static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        PublicGroupJoinTokenOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return GroupSearchService.internal_static_mobile_groups_v1_PublicGroupJoinToken_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return GroupSearchService.internal_static_mobile_groups_v1_PublicGroupJoinToken_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PublicGroupJoinToken.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      public Builder clear() {
        super.clear();
        // Resets the token to empty bytes after the superclass clears shared state.
        token_ = ByteString.EMPTY;

        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return GroupSearchService.internal_static_mobile_groups_v1_PublicGroupJoinToken_descriptor;
      }

      public PublicGroupJoinToken getDefaultInstanceForType() {
        return PublicGroupJoinToken.getDefaultInstance();
      }

      public PublicGroupJoinToken build() {
        // With no required fields, build returns the same message as buildPartial.
        PublicGroupJoinToken result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public PublicGroupJoinToken buildPartial() {
        PublicGroupJoinToken result = new PublicGroupJoinToken(this);
        // The ByteString is shared with the new message; being immutable, it needs no copy.
        result.token_ = token_;
        onBuilt();
        return result;
      }

      public Builder clone() {
        return (Builder) super.clone();
      }
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      public Builder mergeFrom(Message other) {
        // Fast path for a PublicGroupJoinToken argument; other Message types merge reflectively.
        if (other instanceof PublicGroupJoinToken) {
          return mergeFrom((PublicGroupJoinToken)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(PublicGroupJoinToken other) {
        if (other == PublicGroupJoinToken.getDefaultInstance()) return this;
        if (other.getToken() != ByteString.EMPTY) {
          setToken(other.getToken());
        }
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A failed parse still merges the part read before the exception is rethrown.
        PublicGroupJoinToken parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PublicGroupJoinToken) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Starts as empty bytes; setToken and clearToken keep it non-null.
       */
      private ByteString token_ = ByteString.EMPTY;
      /**
       * <pre>
       * Token to be used for joining.
       * </pre>
       *
       * <code>bytes token = 1;</code>
       */
      public ByteString getToken() {
        return token_;
      }
      /**
       * <pre>
       * Token to be used for joining.
       * </pre>
       *
       * <code>bytes token = 1;</code>
       */
      public Builder setToken(ByteString value) {
        // Null is rejected; the ByteString is stored as given, since it is immutable.
        if (value == null) {
    throw new NullPointerException();
  }
  
        token_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Token to be used for joining.
       * </pre>
       *
       * <code>bytes token = 1;</code>
       */
      public Builder clearToken() {
        
        // Resets to the default instance's empty bytes.
        token_ = getDefaultInstance().getToken();
        onChanged();
        return this;
      }
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // The argument is ignored; unknown fields are not stored.
        return this;
      }

      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * Shared instance with an empty token.
     */
    private static final PublicGroupJoinToken DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PublicGroupJoinToken();
    }

    public static PublicGroupJoinToken getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<PublicGroupJoinToken>
        PARSER = new AbstractParser<PublicGroupJoinToken>() {
      public PublicGroupJoinToken parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PublicGroupJoinToken(input, extensionRegistry);
      }
    };

    public static Parser<PublicGroupJoinToken> parser() {
      return PARSER;
    }

    @Override
    public Parser<PublicGroupJoinToken> getParserForType() {
      return PARSER;
    }

    public PublicGroupJoinToken getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Descriptors and accessor tables for the four message types, assigned once in the static block
   * below and read by each class's getDescriptor and internalGetFieldAccessorTable.
   */
  private static final Descriptors.Descriptor
    internal_static_mobile_groups_v1_FindGroupsRequest_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_mobile_groups_v1_FindGroupsRequest_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_mobile_groups_v1_FindGroupsResponse_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_mobile_groups_v1_FindGroupsResponse_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_mobile_groups_v1_LimitedGroupDetails_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_mobile_groups_v1_LimitedGroupDetails_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_mobile_groups_v1_PublicGroupJoinToken_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_mobile_groups_v1_PublicGroupJoinToken_fieldAccessorTable;

  /**
   * File-level descriptor; the message descriptors and the Result enum descriptor are all reached
   * from it.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final, because it is assigned inside the assigner callback while the static block runs.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of the file descriptor, split into concatenated literals and handed to the
    // runtime unchanged; the lengths and offsets inside it are encoded in the bytes, so it cannot
    // be edited piecemeal.
    String[] descriptorData = {
      "\n\032group_search_service.proto\022\020mobile.gro" +
      "ups.v1\032\022common_model.proto\032\031protobuf_val" +
      "idation.proto\032\035groups/v1/groups_common.p" +
      "roto\"2\n\024PublicGroupJoinToken\022\032\n\005token\030\001 " +
      "\001(\014B\013\312\235%\007\010\001(\0010\200(\"A\n\021FindGroupsRequest\022," +
      "\n\005query\030\001 \001(\tB\035\312\235%\031\010\001\022\025^[A-Za-z0-9._]{1" +
      ",32}$\"\340\001\n\022FindGroupsResponse\022;\n\006result\030\001" +
      " \001(\0162+.mobile.groups.v1.FindGroupsRespon" +
      "se.Result\022?\n\005match\030\002 \003(\0132%.mobile.groups" +
      ".v1.LimitedGroupDetailsB\t\312\235%\005\010\000\200\001\031\022!\n\031is" +
      "_available_for_creation\030\003 \001(\b\")\n\006Result" +
      "\022\006\n\002OK\020\000\022\027\n\023RATE_LIMIT_EXCEEDED\020\001\"\330\001\n\023Li" +
      "mitedGroupDetails\022\'\n\003jid\030\001 \001(\0132\022.common" +
      ".XiGroupJidB\006\312\235%\002\010\000\022@\n\014display_data\030\002 \001" +
      "(\0132\".common.groups.v1.GroupDisplayDataB" +
      "\006\312\235%\002\010\000\022\024\n\014member_count\030\003 \001(\r\022@\n\020group_" +
      "join_token\030d \001(\0132&.mobile.groups.v1.Pub" +
      "licGroupJoinToken2h\n\013GroupSearch\022Y\n\nFind" +
      "Groups\022#.mobile.groups.v1.FindGroupsRequ" +
      "est\032$.mobile.groups.v1.FindGroupsRespons" +
      "e\"\000B\020\n\016com.kik.groupsb\006" +
      "proto3"
    };
    // Callback the runtime calls with the built descriptor; it stores the descriptor in the
    // descriptor field and returns null, so no extension registry is supplied at this step.
    Descriptors.FileDescriptor.InternalDescriptorAssigner nostionAssigner;
        nostionAssigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // Builds the descriptor and resolves its type references against the three dependency
    // descriptors in the array; building fails if a referenced type is not found in them.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        CommonModelProto.getDescriptor(),
        DescriptorDependencies.getDescriptor(),
        GroupsCommon.getDescriptor(),
      }, nostionAssigner);
    // Message types are taken by position in the serialized descriptor: PublicGroupJoinToken at 0,
    // FindGroupsRequest at 1, FindGroupsResponse at 2 and LimitedGroupDetails at 3, so these
    // indices must follow that order.
    internal_static_mobile_groups_v1_PublicGroupJoinToken_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are the camel-case forms the accessor table uses to find methods by reflection, so
    // "Token" resolves to getToken and setToken on the message and its Builder.
    internal_static_mobile_groups_v1_PublicGroupJoinToken_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_mobile_groups_v1_PublicGroupJoinToken_descriptor,
        new String[] { "Token", });
    internal_static_mobile_groups_v1_FindGroupsRequest_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_mobile_groups_v1_FindGroupsRequest_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_mobile_groups_v1_FindGroupsRequest_descriptor,
        new String[] { "Query", });
    internal_static_mobile_groups_v1_FindGroupsResponse_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Names are listed in field order: Result, Match, IsAvailableForCreation, matching fields 1, 2
    // and 3.
    internal_static_mobile_groups_v1_FindGroupsResponse_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_mobile_groups_v1_FindGroupsResponse_descriptor,
        new String[] { "Result", "Match", "IsAvailableForCreation", });
    internal_static_mobile_groups_v1_LimitedGroupDetails_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // Four names for the four fields; "GroupJoinToken" covers field 100.
    internal_static_mobile_groups_v1_LimitedGroupDetails_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_mobile_groups_v1_LimitedGroupDetails_descriptor,
        new String[] { "Jid", "DisplayData", "MemberCount", "GroupJoinToken", });
    // Registers the DescriptorDependencies extension and reparses the file's options with it, so
    // option values from that extension can be read on these descriptors instead of staying
    // unknown fields.
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    registry.add(DescriptorDependencies.extension);
    Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
// Touches each dependency descriptor once more, which runs that class's static initialization if
// it has not run already.
CommonModelProto.getDescriptor();
    DescriptorDependencies.getDescriptor();
    GroupsCommon.getDescriptor();
  }

}
