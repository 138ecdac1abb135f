package kik.core.group.attachment;

/**
 * Marks a message that waits for the reader's action; consumed once acted on.
 */
public final class PendingAttachment extends Attachment {
    private boolean consumed;

    public PendingAttachment(boolean displayable, boolean consumed) {
        // Never counts as unread; the caller decides whether it is shown.
        super(false, displayable);
        this.consumed = consumed;
    }

    public final boolean isConsumed() {
        return this.consumed;
    }

    public final void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }
}
