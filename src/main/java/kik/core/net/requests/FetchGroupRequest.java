package kik.core.net.requests;

import kik.core.net.stanza.MessageState;

/**
 * Asks for a group's current state, which the server pushes to the roster.
 */
public final class FetchGroupRequest extends MessageState {
    /**
     * Has no result field: the group's state reaches the roster, not this object.
     */
    private final String groupJid;
    private final String code;

    public FetchGroupRequest(String groupJid, String code) {
        this.groupJid = groupJid;
        this.code = code;
    }

    public final String getGroupJid() {
        return this.groupJid;
    }

    public final String getCode() {
        return this.code;
    }
}
