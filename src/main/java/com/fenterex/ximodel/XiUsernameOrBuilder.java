/*
 * Gives read-only access to username, shared by XiUsername and its Builder, either as a String or
 * as UTF-8 bytes.
 */
package com.fenterex.ximodel;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface XiUsernameOrBuilder extends
    MessageOrBuilder {

  /**
   * <code>string username = 1;</code>
   */
  String getUsername();
  /**
   * <code>string username = 1;</code>
   */
  ByteString
      getUsernameBytes();
}
