package kik.core.group;

/**
 * The text of an unsent draft and when it was last changed.
 */
public final class Snapshot {
    private final String text;
    private final long timestamp;

    /**
     * The timestamp is stored as given; its unit and clock are the caller's.
     */
    public Snapshot(String text, long timestamp) {
        this.text = text;
        this.timestamp = timestamp;
    }

    public final String getText() {
        return this.text;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
