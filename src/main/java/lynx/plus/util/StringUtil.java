package lynx.plus.util;

import kik.core.group.Conversation;

/**
 * String helpers for the screens.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * True for null and for the empty string.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * The name the conversation is shown under: its identifier, else its display name, else the
     * user part of its jid.
     */
    public static String getDisplayName(Conversation conversation) {
        if (!isEmpty(conversation.getIdentifier())) {
            return conversation.getIdentifier();
        }
        if (!isEmpty(conversation.getDisplayName())) {
            return conversation.getDisplayName();
        }
        return conversation.getJid().getNode();
    }
}
