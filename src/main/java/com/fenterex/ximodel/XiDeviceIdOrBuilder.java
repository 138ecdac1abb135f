package com.fenterex.ximodel;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by XiDeviceId and its Builder. The id getters return the same text either as
 * a String or as UTF-8 bytes.
 */
public interface XiDeviceIdOrBuilder extends
        MessageOrBuilder {

    /**
     * <code>.common.XiDeviceId.DevicePrefix prefix = 1;</code>
     *
     * @return The enum numeric value on the wire for prefix.
     */
    int getPrefixValue();

    /**
     * <code>.common.XiDeviceId.DevicePrefix prefix = 1;</code>
     *
     * @return The prefix.
     */
    XiDeviceId.DevicePrefix getPrefix();

    /**
     * <code>string id = 2;</code>
     *
     * @return The id.
     */
    String getId();

    /**
     * <code>string id = 2;</code>
     *
     * @return The bytes for id.
     */
    ByteString
    getIdBytes();
}
