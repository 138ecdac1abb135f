package kik.core.net.requests;

import kik.core.group.UserInfo;
import kik.core.net.stanza.MessageState;

/**
 * Signs in to an account by its username or e-mail address and password hash; answered with the
 * account's user.
 */
public final class LoginRequest extends MessageState {
    /**
     * Either a username or an e-mail address, kept as given.
     */
    private final String username;
    /**
     * The caller must pass the hash; this class does no hashing.
     */
    private final String passwordHash;
    private UserInfo user;

    public LoginRequest(String username, String passwordHash) {
        this.username = username;
        this.passwordHash = passwordHash;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getPasswordHash() {
        return this.passwordHash;
    }

    public final UserInfo getUser() {
        return this.user;
    }

    public final void setUser(UserInfo user) {
        this.user = user;
    }
}
