package kik.core.group.content;

import kik.core.group.attachment.Attachment;

/**
 * A line the server adds to a chat (someone joined, the group was renamed); only a displayable
 * one is shown.
 */
public final class SystemAttachment extends Attachment {
    private final String text;

    public SystemAttachment(String text, boolean displayable) {
        // Never actionable, so server lines never count as unread, shown or not.
        super(false, displayable);
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }
}
