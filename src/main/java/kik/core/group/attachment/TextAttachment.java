/*
 * A plain text attachment that is both actionable and displayable.
 */
package kik.core.group.attachment;

public final class TextAttachment extends Attachment {
    private final String text;

    public TextAttachment(String text) {
        super(true, true);
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }
}
