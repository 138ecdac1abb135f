/*
 * Accessors for a user JID and a group JID, each also as an OrBuilder view, plus a
 * UserOrGroupJidCase value.
 */
package com.fenterex.ximodel;

import com.google.protobuf.MessageOrBuilder;

public interface XiBareUserOrGroupJidOrBuilder extends MessageOrBuilder {
    XiBareUserJid getUserJid();
    XiBareUserJidOrBuilder getUserJidOrBuilder();

    XiGroupJid getGroupJid();
    XiGroupJidOrBuilder getGroupJidOrBuilder();

    XiBareUserOrGroupJid.UserOrGroupJidCase getUserOrGroupJidCase();
}
