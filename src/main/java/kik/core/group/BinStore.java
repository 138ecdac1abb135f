package kik.core.group;

/**
 * The persisted state of one message bin: when it last changed.
 */
public class BinStore {
    private final String binId;
    private long lastUpdated;
    /**
     * The two flags are volatile, so a change made on one thread is seen by reads on others.
     */
    private volatile boolean fetching;
    private volatile boolean blockingActive;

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
        // Only lastUpdated goes back to 0. Both flags keep their values.
        this.lastUpdated = 0;
    }

    /**
     * True while the bin's history is being fetched.
     */
    public final boolean isFetching() {
        return this.fetching;
    }

    public final void setFetching(boolean fetching) {
        this.fetching = fetching;
    }

    /**
     * True while the bin's messages are held back by a block.
     */
    public final boolean isBlockingActive() {
        return this.blockingActive;
    }

    public final void setBlockingActive(boolean blockingActive) {
        this.blockingActive = blockingActive;
    }
}
