package kik.core.net;

import java.util.List;

import kik.core.group.GroupConversation;

/**
 * Receives what the server pushes without being asked: the current state of the user's groups.
 */
public interface Listener {
    void onGroupsUpdated(List<GroupConversation> groups);
}
