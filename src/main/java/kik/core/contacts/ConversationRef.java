package kik.core.contacts;

/**
 * Refers to a conversation by its jid; equal for the same jid.
 */
public final class ConversationRef {
    private final String jid;

    public ConversationRef(String jid) {
        this.jid = jid;
    }

    public final String getJid() {
        return this.jid;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash use the jid alone. The jid must not be null, since both call methods
        // on it.
        return other instanceof ConversationRef && ((ConversationRef) other).jid.equals(this.jid);
    }

    @Override
    public int hashCode() {
        return this.jid.hashCode();
    }
}
