/*
 * An immutable pair of a bin id and one exported text line; both values are stored as given.
 */
package kik.core.group;

/**
 * One exported line of a chat.
 */
public final class ArchiveEntry {
    private final String binId;
    private final String text;

    public ArchiveEntry(String binId, String text) {
        this.binId = binId;
        this.text = text;
    }

    public final String getBinId() {
        return this.binId;
    }

    public final String getText() {
        return this.text;
    }
}
