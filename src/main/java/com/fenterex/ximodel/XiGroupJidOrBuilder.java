package com.fenterex.ximodel;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by XiGroupJid and its Builder.
 */
public interface XiGroupJidOrBuilder extends MessageOrBuilder {
    /**
     * Both read the same field; unset, they give "" and empty bytes.
     */
    String getLocalPart();

    ByteString getLocalPartBytes();
}
