package kik.core.account;

import com.fenterex.reactive.Subscribers;

import java.util.List;

import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.Jid;
import kik.core.group.Message2;
import kik.core.group.MessageBin;
import kik.core.group.origin.ContactOrigin;

/**
 * The roster: every contact and group conversation the user has, with change announcements.
 * Changes are kept in memory until commit writes them to storage.
 */
public interface FriendStore {
    Conversation getContact(String jid, boolean create);

    Conversation getConversation(String jid, boolean create);

    /**
     * The conversation with the message's sender.
     */
    default Conversation getConversationFor(Message2 message, boolean create) {
        // Looks up by the sender's id alone; the message's other fields play no part.
        return getConversation(message.getSenderId(), create);
    }

    boolean containsConversation(String jid);

    Iterable<Conversation> getConversations();

    void saveConversation(Conversation conversation);

    /**
     * Merges the given state into the stored conversation.
     */
    void updateConversation(Conversation conversation, boolean announce, boolean persist);

    void addContact(ContactOrigin origin, Jid jid);

    void fetchContact(Jid jid);

    /**
     * Writes the changes held in memory to storage. Until it is called they exist only in memory.
     */
    void commit();

    void refresh(boolean contacts, boolean groups);

    Subscribers<Conversation> getConversationUpdates();

    Subscribers<List<GroupConversation>> getGroupListUpdates();

    /**
     * After the user reported the contact: the contact is blocked and, unless the chat is kept,
     * its messages are cleared.
     */
    void handleReportedChat(Jid jid, MessageBin bin, boolean keepChat);

    /**
     * Announces that the server has lifted the user's temporary ban.
     */
    Subscribers<Void> banEndedEvent();
}
