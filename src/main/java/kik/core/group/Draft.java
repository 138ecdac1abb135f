/*
 * Pairs a chat's jid with the snapshot of its unsent text; neither can change after construction.
 */
package kik.core.group;

/**
 * An unsent message kept for one chat.
 */
public final class Draft {
    private final String jid;
    private final Snapshot snapshot;

    /**
     * Stores both values as given, without null checks.
     */
    public Draft(String jid, Snapshot snapshot) {
        this.jid = jid;
        this.snapshot = snapshot;
    }

    public final String getJid() {
        return this.jid;
    }

    public final Snapshot getSnapshot() {
        return this.snapshot;
    }
}
