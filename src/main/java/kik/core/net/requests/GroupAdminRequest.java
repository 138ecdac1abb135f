package kik.core.net.requests;

import kik.core.net.stanza.MessageState;

/**
 * Promotes a member to admin (mode 1) or demotes an admin to a plain member (mode 2).
 */
public final class GroupAdminRequest extends MessageState {
    private final String groupJid;
    private final String memberJid;
    private final int mode;

    public GroupAdminRequest(String groupJid, String memberJid, int mode) {
        this.groupJid = groupJid;
        this.memberJid = memberJid;
        // Taken as given. Only 1 (promote) and 2 (demote) have a meaning, and nothing here rejects
        // other values.
        this.mode = mode;
    }

    public final String getGroupJid() {
        return this.groupJid;
    }

    public final String getMemberJid() {
        return this.memberJid;
    }

    public final int getMode() {
        return this.mode;
    }
}
