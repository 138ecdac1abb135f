/*
 * Carries the registration info out and the new account's user back. setUser stores the answer,
 * and getUser returns null until it does.
 */
package kik.core.net.requests;

import kik.core.account.RegistrationInfo;
import kik.core.group.UserInfo;
import kik.core.net.stanza.MessageState;

/**
 * Registers a new account; answered with the account's user.
 */
public final class RegisterRequest extends MessageState {
    private final RegistrationInfo info;
    /**
     * Null until the server's answer is stored.
     */
    private UserInfo user;

    public RegisterRequest(RegistrationInfo info) {
        this.info = info;
    }

    public final RegistrationInfo getInfo() {
        return this.info;
    }

    public final UserInfo getUser() {
        return this.user;
    }

    public final void setUser(UserInfo user) {
        this.user = user;
    }
}
