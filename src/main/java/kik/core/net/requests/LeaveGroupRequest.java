/*
 * Names by jid the group to leave; it carries nothing beyond what MessageState provides.
 */
package kik.core.net.requests;

import kik.core.net.stanza.MessageState;

public final class LeaveGroupRequest extends MessageState {
    private final String groupJid;

    public LeaveGroupRequest(String groupJid) {
        this.groupJid = groupJid;
    }

    public final String getGroupJid() {
        return this.groupJid;
    }
}
