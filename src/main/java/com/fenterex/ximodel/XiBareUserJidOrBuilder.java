/*
 * Accessors for the local part, shared by the message and its builder, as text or as UTF-8 bytes.
 */
package com.fenterex.ximodel;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface XiBareUserJidOrBuilder extends MessageOrBuilder {
    String getLocalPart();

    ByteString getLocalPartBytes();
}
