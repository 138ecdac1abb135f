package kik.core.util;

import kik.core.group.Message2;
import kik.core.group.attachment.Attachment;

/**
 * Tells which messages the chat list does not show.
 */
public final class MessageFilter {
    private MessageFilter() {
    }

    /**
     * A message is hidden when none of its attachments is displayable.
     */
    public static boolean isHidden(Message2 message) {
        // A message with no attachments has none displayable, so it is hidden.
        for (Attachment attachment : message.getAttachments()) {
            if (attachment.isDisplayable()) {
                return false;
            }
        }
        return true;
    }
}
