package com.fenterex.policy;

import kik.core.group.Conversation;

/**
 * Decides whose picture a list shows dimmed, as read-only.
 */
public interface AvatarPolicy {
    /**
     * True for a conversation whose picture the list should dim.
     */
    boolean shouldHideAvatar(Conversation conversation);
}
