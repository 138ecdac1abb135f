package kik.core.group.attachment;

/**
 * Marks a message that stands for several identical ones, and how many.
 */
public final class RepeatAttachment extends Attachment {
    private int count;

    public RepeatAttachment(int count) {
        super(false, true);
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * Nothing checks the count; zero or negative values are stored as given.
     */
    public final void setCount(int count) {
        this.count = count;
    }
}
