/*
 * Asks to join a group by jid with a token, also carrying a self jid and a description. Like
 * JoinGroupRequest it holds no result field, and all four values are fixed at construction.
 */
package kik.core.net.requests;

import kik.core.net.stanza.MessageState;

public final class JoinGroupWithCodeRequest extends MessageState {
    private final String description;
    private final String groupJid;
    private final String selfJid;
    private final String token;

    public JoinGroupWithCodeRequest(String description, String groupJid, String selfJid, String token) {
        this.description = description;
        this.groupJid = groupJid;
        this.selfJid = selfJid;
        this.token = token;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getGroupJid() {
        return this.groupJid;
    }

    public final String getSelfJid() {
        return this.selfJid;
    }

    public final String getToken() {
        return this.token;
    }
}
