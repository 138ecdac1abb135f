package kik.core.util;

import kik.core.group.Conversation;

/**
 * Tells group jids from user jids: group jids live in their own domain.
 */
public final class JidUtils {
    public static final String GROUP_DOMAIN = "groups.lynx.plus";

    private JidUtils() {
    }

    public static boolean isGroupJid(Conversation conversation) {
        // A null conversation is not a group. The domain match is exact and case-sensitive.
        return conversation != null && GROUP_DOMAIN.equals(conversation.getJid().getDomain());
    }
}
