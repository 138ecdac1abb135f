package kik.core.net.requests;

import kik.core.group.GroupConversation;
import kik.core.net.stanza.MessageState;

/**
 * Changes a group's name, its photo or both; the server answers with the group as it is then.
 */
public final class UpdateGroupRequest extends MessageState {
    private final String groupJid;
    private final String name;
    private final byte[] photo;
    /**
     * Null until the server answers with the group as it then is.
     */
    private GroupConversation group;

    /**
     * A null name or photo leaves it as it is; an empty photo removes it.
     */
    public UpdateGroupRequest(String groupJid, String name, byte[] photo) {
        this.groupJid = groupJid;
        this.name = name;
        // Null and empty photos differ: null keeps the photo, while an empty array removes it.
        // Don't turn one into the other.
        this.photo = photo;
    }

    public final String getGroupJid() {
        return this.groupJid;
    }

    public final String getName() {
        return this.name;
    }

    public final byte[] getPhoto() {
        return this.photo;
    }

    public final GroupConversation getGroup() {
        return this.group;
    }

    public final void setGroup(GroupConversation group) {
        this.group = group;
    }
}
