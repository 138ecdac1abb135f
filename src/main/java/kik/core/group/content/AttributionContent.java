package kik.core.group.content;

import kik.core.group.attachment.Attachment;

/**
 * Tells who a message comes through: the sender's line shown under their name (e.g. "shared this
 * from a friend").
 */
public final class AttributionContent extends Attachment {
    private final String text;

    public AttributionContent(String text) {
        // Actionable and shown: an attribution line alone counts for the chat's unread state.
        super(true, true);
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }
}
