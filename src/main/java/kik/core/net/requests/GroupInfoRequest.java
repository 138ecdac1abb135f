/*
 * Asks for a group's info by the group's jid. The info stays null until the answer is stored
 * through setGroupInfo.
 */
package kik.core.net.requests;

import kik.core.group.GroupInfo;
import kik.core.net.stanza.MessageState;

public final class GroupInfoRequest extends MessageState {
    private final String groupJid;
    private GroupInfo groupInfo;

    public GroupInfoRequest(String groupJid) {
        this.groupJid = groupJid;
    }

    public final String getGroupJid() {
        return this.groupJid;
    }

    public final GroupInfo getGroupInfo() {
        return this.groupInfo;
    }

    public final void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }
}
