package kik.core.net.requests;

import kik.core.group.UserInfo;
import kik.core.net.stanza.MessageState;

/**
 * Asks for a user's profile by the user's bare jid; answered with the user (username and display
 * name), or refused when the server knows no such user.
 */
public final class FetchContactRequest extends MessageState {
    private final String jid;
    /**
     * Null until the answer sets it. A request the server refuses has no user to set.
     */
    private UserInfo user;

    public FetchContactRequest(String jid) {
        this.jid = jid;
    }

    public final String getJid() {
        return this.jid;
    }

    public final UserInfo getUser() {
        return this.user;
    }

    public final void setUser(UserInfo user) {
        this.user = user;
    }
}
