package kik.core.group.attachment;

import kik.core.group.Message2;

/**
 * A piece of a message. An actionable attachment counts for the chat's unread state; a
 * displayable one is shown in the chat.
 */
public abstract class Attachment {
    private final boolean actionable;
    private final boolean displayable;

    /**
     * Both flags are fixed at construction; each subclass passes its own pair.
     */
    protected Attachment(boolean actionable, boolean displayable) {
        this.actionable = actionable;
        this.displayable = displayable;
    }

    public boolean isDisplayable() {
        return this.displayable;
    }

    /**
     * The message's first attachment of the given class, or null.
     */
    public static <T> T findAttachment(Message2 message, Class<T> type) {
        // Scans in attachment order, so with several matches the first wins; subclasses of the
        // type match too.
        for (Attachment attachment : message.getAttachments()) {
            if (type.isInstance(attachment)) {
                return type.cast(attachment);
            }
        }
        return null;
    }

    /**
     * True when any of the message's attachments is actionable.
     */
    public static boolean isActionable(Message2 message) {
        for (Attachment attachment : message.getAttachments()) {
            if (attachment.actionable) {
                return true;
            }
        }
        return false;
    }
}
