package kik.core.group;

/**
 * The persisted state of one message bin: when it last changed.
 */
public class BinStore {
    private final String binId;
    private long lastUpdated;

    public BinStore(String binId, long lastUpdated) {
        this.binId = binId;
        this.lastUpdated = lastUpdated;
    }

    public final String getBinId() {
        return this.binId;
    }

    public final long getLastUpdated() {
        return this.lastUpdated;
    }

    public final void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public final void reset() {
        this.lastUpdated = 0;
    }
}
