package kik.core.storage;

import com.fenterex.reactive.PromiseListener;
import com.fenterex.reactive.Subject;
import com.fenterex.reactive.Subscribers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kik.core.account.ConnectionStore;
import kik.core.account.ContactRepository;
import kik.core.account.ConversationStore;
import kik.core.account.FriendStore;
import kik.core.account.LocalStorage;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.Jid;
import kik.core.group.MessageBin;
import kik.core.group.origin.ContactOrigin;
import kik.core.net.Listener;
import kik.core.net.requests.FetchContactRequest;
import kik.core.util.JidUtils;

/**
 * The roster of contacts and groups, loaded from LocalStorage and keyed by bare jid. Changes stay
 * in memory until commit writes the changed conversations back. Group lists pushed by the
 * connection are passed on through getGroupListUpdates. The profiles of the contacts fetched and
 * added are asked of the server, when the roster has a connection.
 */
public final class ContactRoster implements FriendStore, ConversationStore, ContactRepository, Listener {
    private final LocalStorage storage;
    /** Where profiles are asked for; null when the roster is kept without a server. */
    private final ConnectionStore connection;
    /**
     * Insertion order is kept, so getConversations lists the loaded entries first, then new ones
     * in the order they were added.
     */
    private final Map<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();
    /** Bare jids of the conversations changed since the last commit. */
    private final Set<String> changed = new LinkedHashSet<String>();
    private final Subject<Conversation> conversationUpdates = new Subject<Conversation>(this);
    private final Subject<List<GroupConversation>> groupListUpdates = new Subject<List<GroupConversation>>(this);
    private final Subject<Void> banEnds = new Subject<Void>(this);

    public ContactRoster(LocalStorage storage) {
        this(storage, null);
    }

    public ContactRoster(LocalStorage storage, ConnectionStore connection) {
        this.storage = storage;
        this.connection = connection;
        // Loaded once here. Later changes in storage come in only through refresh.
        this.conversations.putAll(storage.getConversationMap());
    }

    /**
     * "name@domain/resource" and "name@domain" name the same entry.
     */
    private static String keyOf(String jid) {
        Jid parsed = Jid.parse(jid);
        // A jid that does not parse is used as its own key.
        return parsed != null ? parsed.getBareJid() : jid;
    }

    @Override
    public Conversation getContact(String jid, boolean create) {
        return getConversation(jid, create);
    }

    /**
     * A missing conversation is created when create is true: a group for a jid in the groups
     * domain, a contact otherwise. The new entry counts as changed and is announced.
     */
    @Override
    public Conversation getConversation(String jid, boolean create) {
        Conversation conversation;
        // Lookup and creation share one lock, so one jid cannot get two entries. The announcement
        // runs outside the lock and only for a new entry.
        synchronized (this) {
            conversation = this.conversations.get(keyOf(jid));
            if (conversation != null || !create) {
                return conversation;
            }
            Jid parsed = Jid.parse(jid);
            // A jid that does not parse becomes a contact.
            boolean group = parsed != null && JidUtils.GROUP_DOMAIN.equals(parsed.getDomain());
            conversation = group ? GroupConversation.createGroup(jid) : Conversation.create(jid);
            put(conversation);
        }
        this.conversationUpdates.publish(conversation);
        return conversation;
    }

    private void put(Conversation conversation) {
        this.conversations.put(conversation.getId(), conversation);
        // Stored under the conversation's own id, and marked for the next commit. A set, so an
        // entry changed twice is written once.
        this.changed.add(conversation.getId());
    }

    @Override
    public synchronized boolean containsConversation(String jid) {
        return this.conversations.containsKey(keyOf(jid));
    }

    /**
     * A copy, so the roster can change while callers iterate.
     */
    @Override
    public synchronized Iterable<Conversation> getConversations() {
        return new ArrayList<Conversation>(this.conversations.values());
    }

    @Override
    public synchronized void saveConversation(Conversation conversation) {
        put(conversation);
    }

    /**
     * The stored conversation takes the given one's state; a conversation of another kind (a
     * group stored as a contact) replaces it. With persist the change is written at the next
     * commit; with announce it is published on getConversationUpdates.
     */
    @Override
    public void updateConversation(Conversation conversation, boolean announce, boolean persist) {
        Conversation stored;
        synchronized (this) {
            stored = this.conversations.get(conversation.getId());
            // The classes are compared exactly, so a subclass of the stored type also replaces it.
            if (stored == null || stored.getClass() != conversation.getClass()) {
                stored = conversation;
                this.conversations.put(conversation.getId(), conversation);
            } else if (stored != conversation) {
                stored.copyFrom(conversation);
            }
            // Without persist, a conversation already marked changed is still written at the next
            // commit.
            if (persist) {
                this.changed.add(conversation.getId());
            }
        }
        if (announce) {
            this.conversationUpdates.publish(stored);
        }
    }

    /**
     * The contact is created and the user's profile asked of the server; once it answers, the
     * contact is in the user's roster.
     */
    @Override
    public void addContact(ContactOrigin origin, Jid jid) {
        // Created first, so the contact exists even when there is no server to ask.
        getConversation(jid.getBareJid(), true);
        requestProfile(jid.getBareJid(), true);
    }

    /**
     * The contact is created and the user's profile asked of the server, without adding the user.
     */
    @Override
    public void fetchContact(Jid jid) {
        getConversation(jid.getBareJid(), true);
        requestProfile(jid.getBareJid(), false);
    }

    /**
     * The profile the server answers goes on the contact, which is no longer local, and is announced
     * and written; a user the server does not know stays local.
     */
    private void requestProfile(String jid, final boolean add) {
        // Without a connection the contact stays as created.
        if (this.connection == null) {
            return;
        }
        this.connection.send(new FetchContactRequest(jid)).addListener(new PromiseListener<FetchContactRequest>() {
            @Override
            public void onValue(FetchContactRequest answer) {
                // Keyed by the jid in the answer; the entry is created again if it is missing.
                Conversation contact = getConversation(answer.getJid(), true);
                contact.setProfile(answer.getUser().getUsername(), answer.getUser().getDisplayName());
                if (add) {
                    contact.setInRoster(true);
                }
                updateConversation(contact, true, true);
                // Commits at once, together with any other changes pending.
                commit();
            }
        });
    }

    /**
     * Writes the conversations changed since the last commit.
     */
    @Override
    public void commit() {
        List<Conversation> dirty = new ArrayList<Conversation>();
        synchronized (this) {
            // The changed entries are gathered and the set cleared under the lock, and the write
            // runs outside it. A change made during the write goes to the next commit.
            for (String id : this.changed) {
                dirty.add(this.conversations.get(id));
            }
            this.changed.clear();
        }
        if (!dirty.isEmpty()) {
            this.storage.saveConversations(dirty);
        }
    }

    /**
     * Reloads the contacts, the groups or both from storage, dropping their uncommitted changes,
     * and announces each reloaded conversation.
     */
    @Override
    public void refresh(boolean contacts, boolean groups) {
        List<Conversation> reloaded = new ArrayList<Conversation>();
        // Read from storage before taking the lock.
        Map<String, Conversation> stored = this.storage.getConversationMap();
        synchronized (this) {
            for (Conversation conversation : stored.values()) {
                // Only the chosen kind is replaced. Entries not in storage stay, with their
                // pending changes.
                if (conversation.isGroup() ? groups : contacts) {
                    this.conversations.put(conversation.getId(), conversation);
                    // A reloaded entry no longer has a change waiting to be written.
                    this.changed.remove(conversation.getId());
                    reloaded.add(conversation);
                }
            }
        }
        for (Conversation conversation : reloaded) {
            this.conversationUpdates.publish(conversation);
        }
    }

    @Override
    public Subscribers<Conversation> getConversationUpdates() {
        return this.conversationUpdates.getSubscribers();
    }

    @Override
    public Subscribers<List<GroupConversation>> getGroupListUpdates() {
        return this.groupListUpdates.getSubscribers();
    }

    /**
     * The groups' current state as pushed by the server; subscribers (GroupManager) merge them.
     */
    @Override
    public void onGroupsUpdated(List<GroupConversation> groups) {
        this.groupListUpdates.publish(groups);
    }

    @Override
    public Subscribers<Void> banEndedEvent() {
        return this.banEnds.getSubscribers();
    }

    @Override
    public void onBanEnded() {
        this.banEnds.publish(null);
    }

    @Override
    public void handleReportedChat(Jid jid, MessageBin bin, boolean keepChat) {
        Conversation contact = getConversation(jid.getBareJid(), true);
        // Blocked and written at once.
        contact.setBlocked(true);
        updateConversation(contact, true, true);
        commit();
        if (!keepChat && bin != null) {
            // Subscribing starts the bin's load; its result is not used here.
            bin.loadAsync(this.storage).subscribe();
        }
    }
}
