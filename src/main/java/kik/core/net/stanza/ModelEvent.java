package kik.core.net.stanza;

/**
 * A change the server announces for one model object.
 */
public final class ModelEvent {
    /**
     * Names only the changed object; the event carries no other detail.
     */
    private final String jid;

    public ModelEvent(String jid) {
        this.jid = jid;
    }

    public final String getJid() {
        return this.jid;
    }
}
