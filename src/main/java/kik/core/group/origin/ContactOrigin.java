/*
 * Records, unchanged, the nine values describing where a contact came from, though only the type,
 * source jid and timestamp can be read back.
 */
package kik.core.group.origin;

/**
 * How a contact came to be added: the kind of source, the chat it came from and when.
 */
public final class ContactOrigin {
    private final String type;
    private final String referrer;
    private final String campaign;
    private final String term;
    private final String sourceJid;
    private final boolean sponsored;
    private final String data;
    private final long timestamp;
    private final boolean silent;

    /**
     * Stores every argument as given, with no checks or defaults, so any string may be null.
     */
    public ContactOrigin(String type, String referrer, String campaign, String term, String sourceJid, boolean sponsored, String data, long timestamp, boolean silent) {
        this.type = type;
        this.referrer = referrer;
        this.campaign = campaign;
        this.term = term;
        this.sourceJid = sourceJid;
        this.sponsored = sponsored;
        this.data = data;
        this.timestamp = timestamp;
        this.silent = silent;
    }

    public final String getType() {
        return this.type;
    }

    public final String getSourceJid() {
        return this.sourceJid;
    }

    /**
     * Returned exactly as it was passed to the constructor.
     */
    public final long getTimestamp() {
        return this.timestamp;
    }
}
