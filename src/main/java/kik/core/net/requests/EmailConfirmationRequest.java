package kik.core.net.requests;

import kik.core.net.stanza.MessageState;

/**
 * The signed-in account's e-mail address: without an address it asks which one the account has,
 * with one it asks the server to keep that address and send it a confirmation. Answered with the
 * account's address.
 */
public final class EmailConfirmationRequest extends MessageState {
    private String email;
    /**
     * Fixed by whichever constructor ran. A later setEmail never turns a query into an update.
     */
    private final boolean update;

    public EmailConfirmationRequest() {
        this.update = false;
    }

    public EmailConfirmationRequest(String email) {
        this.email = email;
        this.update = true;
    }

    /**
     * True when the request gives the account a new address to confirm.
     */
    public final boolean isUpdate() {
        return this.update;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        // Filled with the address the server answers with, replacing the one sent.
        this.email = email;
    }
}
