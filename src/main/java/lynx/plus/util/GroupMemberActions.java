package lynx.plus.util;

import kik.core.group.Conversation;

/**
 * What the chat-info member grid's cells do when tapped.
 */
public interface GroupMemberActions {
    /**
     * Each method handles one kind of cell.
     */
    void onAddClicked();

    void onShareClicked();

    /**
     * The user's own cell, handled apart from other members.
     */
    void onSelfClicked();

    /**
     * A member's cell; groupJid is the group the grid shows.
     */
    void onMemberClicked(Conversation member, String groupJid);
}
