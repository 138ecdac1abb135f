/*
 * Carries a request to add users to a group. The group jid and the requested jids go out, and the
 * jids the server actually added come back through setAddedJids once it answers.
 */
package kik.core.net.requests;

import java.util.ArrayList;
import java.util.List;

import kik.core.net.stanza.MessageState;

public final class AddMembersRequest extends MessageState {
    private final String groupJid;
    private final List<String> jids;
    /**
     * Starts as an empty list, so getAddedJids can be iterated before an answer arrives and yields
     * nothing when the server adds no one.
     */
    private List<String> addedJids = new ArrayList<String>();

    public AddMembersRequest(String groupJid, List<String> jids) {
        this.groupJid = groupJid;
        this.jids = jids;
    }

    public final String getGroupJid() {
        return this.groupJid;
    }

    public final List<String> getJids() {
        return this.jids;
    }

    /**
     * The jids the server added.
     */
    public final Iterable<String> getAddedJids() {
        return this.addedJids;
    }

    public final void setAddedJids(List<String> addedJids) {
        this.addedJids = addedJids;
    }
}
