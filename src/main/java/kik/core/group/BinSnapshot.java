/*
 * An immutable record of a bin's id, whether it is timed, its expiry and whether it has finished;
 * the constructor sets every field, and nothing changes them afterwards.
 */
package kik.core.group;

/**
 * A bin's timing state, kept while the bin itself is not loaded.
 */
public final class BinSnapshot {
    private final String binId;
    private final boolean timed;
    /**
     * Stored as given; the class never checks it against timed.
     */
    private final long expiry;
    private final boolean finished;

    public BinSnapshot(String binId, boolean timed, long expiry, boolean finished) {
        this.binId = binId;
        this.timed = timed;
        this.expiry = expiry;
        this.finished = finished;
    }

    public final String getBinId() {
        return this.binId;
    }

    public final boolean isTimed() {
        return this.timed;
    }

    public final long getExpiry() {
        return this.expiry;
    }

    public final boolean isFinished() {
        return this.finished;
    }
}
