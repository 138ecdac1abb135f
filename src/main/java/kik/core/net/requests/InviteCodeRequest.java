/*
 * Wraps an invite token for a lookup and receives the matching group's jid and info. Both arrive
 * together through a single setter.
 */
package kik.core.net.requests;

import kik.core.group.GroupInfo;
import kik.core.net.stanza.MessageState;

/**
 * Looks a group up by the token its invite code carries.
 */
public final class InviteCodeRequest extends MessageState {
    private final byte[] token;
    private String groupJid;
    private GroupInfo groupInfo;

    /**
     * Private, so fromBytes is the only way to build one, and no request ever holds a null or
     * empty token.
     */
    private InviteCodeRequest(byte[] token) {
        this.token = token;
    }

    /**
     * Null for an empty token.
     */
    public static InviteCodeRequest fromBytes(byte[] token) {
        // For example, new byte[0] returns null rather than a request, so callers check for null
        // before sending.
        return token == null || token.length == 0 ? null : new InviteCodeRequest(token);
    }

    public final byte[] getToken() {
        return this.token;
    }

    public final String getGroupJid() {
        return this.groupJid;
    }

    public final GroupInfo getGroupInfo() {
        return this.groupInfo;
    }

    /**
     * Sets the jid and the info together.
     */
    public final void setGroup(String groupJid, GroupInfo groupInfo) {
        this.groupJid = groupJid;
        this.groupInfo = groupInfo;
    }
}
