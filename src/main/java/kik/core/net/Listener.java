package kik.core.net;

import java.util.List;

import kik.core.group.GroupConversation;
import kik.core.group.Message2;
import kik.core.net.challenge.TemporaryBanModel;

/**
 * Receives what the server pushes without being asked: the current state of the user's groups,
 * the messages other users send, and the user's temporary ban. A handler takes the pushes it keeps
 * and lets the others pass.
 */
public interface Listener {
    /**
     * Every method has an empty default, so a handler overrides only the pushes it keeps and
     * ignores the rest; a push added later compiles against existing handlers unchanged.
     */
    default void onGroupsUpdated(List<GroupConversation> groups) {
    }

    /**
     * A message another user sent; its message id names the conversation it belongs to.
     */
    default void onMessageReceived(Message2 message) {
    }

    /**
     * How far one of the user's messages got (see Message2's priority: 300 pushed, 400 delivered,
     * 500 read, 600 error), named by its conversation and its UID.
     */
    default void onMessageStatus(String conversationJid, String uid, int state) {
    }

    /**
     * The server's answer to a request of a user it has temporarily banned.
     */
    default void onBanUpdate(TemporaryBanModel model) {
    }

    /**
     * The ban's time has run out.
     */
    default void onBanExpired() {
    }

    /**
     * The server has lifted the ban.
     */
    default void onBanEnded() {
    }
}
