/*
 * Asks to join a group by its jid, carrying a name and a code with it. It has no result fields, so
 * the outcome shows only in how the send promise resolves.
 */
package kik.core.net.requests;

import kik.core.net.stanza.MessageState;

public final class JoinGroupRequest extends MessageState {
    private final String name;
    private final String groupJid;
    private final String code;

    public JoinGroupRequest(String name, String groupJid, String code) {
        this.name = name;
        this.groupJid = groupJid;
        this.code = code;
    }

    public final String getName() {
        return this.name;
    }

    public final String getGroupJid() {
        return this.groupJid;
    }

    public final String getCode() {
        return this.code;
    }
}
