package kik.core.net.requests;

import java.util.ArrayList;
import java.util.List;

import kik.core.group.ContactInfo;
import kik.core.net.stanza.MessageState;

/**
 * The user's address-book entries, for the server to find the users among them. Answered with the
 * jids of those users; each also reaches the user as a contact message.
 */
public final class AddressBookMatchRequest extends MessageState {
    private final List<ContactInfo> entries;
    /**
     * Empty, not null, until the server's answer is set.
     */
    private List<String> matches = new ArrayList<String>();

    public AddressBookMatchRequest(List<ContactInfo> entries) {
        // Copied so later changes to the caller's list don't alter what is sent. A null list
        // throws here.
        this.entries = new ArrayList<ContactInfo>(entries);
    }

    public final List<ContactInfo> getEntries() {
        return this.entries;
    }

    public final List<String> getMatches() {
        return this.matches;
    }

    public final void setMatches(List<String> matches) {
        this.matches = matches;
    }
}
