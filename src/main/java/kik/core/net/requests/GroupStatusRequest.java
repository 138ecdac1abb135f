/*
 * Asks for a group's status by jid. The answer is kept as an untyped Object, so readers cast it to
 * the type they expect.
 */
package kik.core.net.requests;

import kik.core.net.stanza.MessageState;

public final class GroupStatusRequest extends MessageState {
    private final String groupJid;
    /**
     * Null until answered.
     */
    private Object status;

    public GroupStatusRequest(String groupJid) {
        this.groupJid = groupJid;
    }

    public final String getGroupJid() {
        return this.groupJid;
    }

    public final Object getStatus() {
        return this.status;
    }

    public final void setStatus(Object status) {
        this.status = status;
    }
}
