package kik.core.storage;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.reactive.Promises;
import com.fenterex.reactive.Subject;
import com.fenterex.reactive.Subscribers;
import com.fenterex.util.Pair;

import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.spongycastle.jce.interfaces.ECPublicKey;

import kik.core.account.ConnectionStore;
import kik.core.account.GroupStore;
import kik.core.account.LocalStorage;
import kik.core.experiments.model.Experiment;
import kik.core.group.BinStore;
import kik.core.group.Conversation;
import kik.core.group.Message2;
import kik.core.group.MessageBin;
import kik.core.manager.ChatManager;
import kik.core.net.Listener;
import kik.core.net.requests.ReportRequest;
import kik.core.net.stanza.MessageSnapshot;
import kik.core.util.ClockSync;
import kik.core.util.MessageFilter;
import kik.core.util.ResultCallback;

/**
 * The message bins (one per conversation) held by LocalStorage, with lists and counts computed
 * from them. update(Message2) is where a message enters its bin; each stored or updated message
 * is announced on the streams it concerns, its bin's id on getGroupIdEvents. As a handler of the
 * connection it stores the messages other users send.
 */
public final class BinStorage implements GroupStore, Listener {
    /** Read state: messages at or above it count as read (see Message2's priority). */
    private static final int READ = 500;
    /** A bin not updated for 48 hours is stale, as MessageBin's retention. */
    private static final long STALE_MILLIS = 172800000L;

    private final LocalStorage storage;
    /** Where reports go; null when the bins are kept without a server. */
    private final ConnectionStore connection;
    /**
     * Integer.MAX_VALUE means no cap. resetState() brings both limit and batchSize back to it.
     */
    private int limit = Integer.MAX_VALUE;
    private int batchSize = Integer.MAX_VALUE;
    private boolean syncEnabled;

    private final Subject<MessageBin> archived = new Subject<MessageBin>(this);
    private final Subject<MessageBin> pending = new Subject<MessageBin>(this);
    private final Subject<Void> flushes = new Subject<Void>(this);
    private final Subject<Void> syncs = new Subject<Void>(this);
    private final Subject<Integer> counts = new Subject<Integer>(this);
    private final Subject<MessageBin> bins = new Subject<MessageBin>(this);
    private final Subject<Message2> visible = new Subject<Message2>(this);
    private final Subject<Message2> latest = new Subject<Message2>(this);
    private final Subject<String> names = new Subject<String>(this);
    private final Subject<MessageBin> updates = new Subject<MessageBin>(this);
    private final Subject<Void> starts = new Subject<Void>(this);
    private final Subject<Void> stops = new Subject<Void>(this);
    private final Subject<Void> pauses = new Subject<Void>(this);
    private final Subject<String> titles = new Subject<String>(this);
    private final Subject<String> groupIds = new Subject<String>(this);
    private final Subject<String[]> tags = new Subject<String[]>(this);
    private final Subject<Message2> drafts = new Subject<Message2>(this);
    private final Subject<Conversation> conversations = new Subject<Conversation>(this);
    private final Subject<Experiment.Status> statuses = new Subject<Experiment.Status>(this);
    private final Subject<Integer> retries = new Subject<Integer>(this);
    private final Subject<Integer> errors = new Subject<Integer>(this);
    private final Subject<Experiment.Detail> details = new Subject<Experiment.Detail>(this);
    private final Subject<Message2> replies = new Subject<Message2>(this);
    private final Subject<Void> compactions = new Subject<Void>(this);
    private final Subject<Void> banExpiries = new Subject<Void>(this);

    public BinStorage(LocalStorage storage) {
        // Without a connection, submit() reports an error through its callback instead of sending
        // anything.
        this(storage, null);
    }

    public BinStorage(LocalStorage storage, ConnectionStore connection) {
        this.storage = storage;
        this.connection = connection;
    }

    private List<MessageBin> allBins() {
        // A copy of storage's values, so the loops and sorts here work on their own list and never
        // on storage's map.
        return new ArrayList<MessageBin>(this.storage.getBins().values());
    }

    private List<MessageBin> binsWhere(Predicate<MessageBin> test) {
        List<MessageBin> list = new ArrayList<MessageBin>();
        for (MessageBin bin : allBins()) {
            if (test.test(bin)) {
                list.add(bin);
            }
        }
        return list;
    }

    /**
     * Sorts the given list in place and returns that same list. getStaleBins relies on this when
     * it reverses the list it passed in.
     */
    private static List<MessageBin> newestFirst(List<MessageBin> list) {
        Collections.sort(list, new Comparator<MessageBin>() {
            @Override
            public int compare(MessageBin a, MessageBin b) {
                // Descending by last update, so b comes before a. Collections.sort is stable, so
                // bins with equal times keep the order they came in.
                return Long.compare(b.getLastUpdated(), a.getLastUpdated());
            }
        });
        return list;
    }

    private boolean hasPendingMessage(MessageBin bin) {
        return pendingCount(bin) > 0;
    }

    private int pendingCount(MessageBin bin) {
        return countMessages(bin, this.storage::isPendingMessage);
    }

    private static int countMessages(MessageBin bin, Predicate<Message2> test) {
        int count = 0;
        // Counts over a copy of the bin's messages, so the count does not walk the bin's own list.
        for (Message2 message : new ArrayList<Message2>(bin.getMessages())) {
            if (test.test(message)) {
                count++;
            }
        }
        return count;
    }

    private static boolean isExpired(MessageBin bin) {
        // A negative expiry means no expiry is set. An expiry equal to the current server time
        // already counts as passed.
        return bin.isTimed() && bin.getExpiry() >= 0 && bin.getExpiry() <= ClockSync.getServerTime();
    }

    @Override
    public void onMessageReceived(Message2 message) {
        update(message);
    }

    /**
     * A receipt: the message's state in its bin goes up to the receipt's, and the bin is announced.
     */
    @Override
    public void onMessageStatus(String conversationJid, String uid, int state) {
        // An unknown bin, or a uid not among the bin's visible messages, is ignored. Nothing is
        // written and nothing is announced.
        MessageBin bin = findBin(conversationJid);
        Message2 message = bin == null ? null : bin.findVisibleMessage(uid);
        if (message != null) {
            bin.setMessageStatus(message, state, this.storage);
            this.groupIds.publish(conversationJid);
            this.latest.publish(message);
            this.updates.publish(bin);
        }
    }

    @Override
    public void onBanExpired() {
        this.banExpiries.publish(null);
    }

    @Override
    public Subscribers<Void> banExpiredEvent() {
        return this.banExpiries.getSubscribers();
    }

    /**
     * The bin's place in getRecentBins(), or -1.
     */
    @Override
    public int indexOf(MessageBin bin) {
        // Also -1 for a bin that exists but falls beyond the limit. The whole sorted list is
        // rebuilt on every call.
        return getRecentBins().indexOf(bin);
    }

    /**
     * At most this many bins come back from getRecentBins().
     */
    @Override
    public void setLimit(int limit) {
        // Must not be negative. getRecentBins passes min(limit, size) to subList, which throws for
        // a negative end. The same holds for setBatchSize and getStaleBins.
        this.limit = limit;
    }

    /**
     * At most this many bins come back from getStaleBins() at a time.
     */
    @Override
    public void setBatchSize(int size) {
        this.batchSize = size;
    }

    @Override
    public MessageBin findBin(String binId) {
        return this.storage.getBins().get(binId);
    }

    @Override
    public boolean hasBin(String id) {
        return this.storage.getBins().containsKey(id);
    }

    /**
     * A missing bin is created, saved and announced on observeBins and observeNames.
     */
    @Override
    public MessageBin getBin(String id) {
        MessageBin bin;
        // The lookup and the creation form one step under the lock, so two callers asking for the
        // same new id get one bin. With DatabaseStorage, saveBin also puts the bin into getBins(),
        // and that is what lets later findBin calls see it.
        synchronized (this) {
            bin = findBin(id);
            if (bin != null) {
                return bin;
            }
            bin = new MessageBin(id, new BinStore(id, 0));
            this.storage.saveBin(bin);
        }
        // Announced after the lock is released, so subscribers never run while holding it.
        this.bins.publish(bin);
        this.names.publish(id);
        return bin;
    }

    /**
     * Removes the bin with its messages; the removed bin is announced on observeUpdates.
     */
    @Override
    public void removeBin(String binId) {
        // Looked up before removal, because the bin can no longer be found afterwards to be
        // announced.
        MessageBin bin = findBin(binId);
        this.storage.removeBin(binId);
        if (bin != null) {
            this.updates.publish(bin);
        }
    }

    /**
     * Raises every incoming message of the bin to the read state and clears its count.
     */
    @Override
    public void markRead(String binId) {
        MessageBin bin = findBin(binId);
        if (bin == null) {
            return;
        }
        // Messages with the group flag clear are the incoming ones. Messages already at or above
        // READ are skipped, so no state is ever lowered.
        for (Message2 message : new ArrayList<Message2>(bin.getMessages())) {
            if (!message.isGroupMessage() && message.getPriority() < READ) {
                bin.setMessageStatus(message, READ, this.storage);
            }
        }
        // The count is cleared even when no message needed raising.
        setCount(binId, 0);
        this.updates.publish(bin);
    }

    /**
     * Marks the bin read, or unread with a count of one.
     */
    @Override
    public void setRead(MessageBin bin, boolean unread) {
        if (unread) {
            // Only the count changes. The states of the messages are left as they are.
            setCount(bin.getBinId(), 1);
            this.updates.publish(bin);
        } else {
            markRead(bin.getBinId());
        }
    }

    /**
     * Keeps the bin's count in storage and announces it on observeCounts.
     */
    @Override
    public void setCount(String binId, int count) {
        // Stored under "unread." plus the bin id. The announcement carries only the number, not
        // which bin it belongs to.
        this.storage.setInt("unread." + binId, Integer.valueOf(count));
        this.counts.publish(Integer.valueOf(count));
    }

    /**
     * Bins not archived, most recently updated first, at most the limit.
     */
    @Override
    public List<MessageBin> getRecentBins() {
        List<MessageBin> recent = newestFirst(getActiveBins());
        // Copied, so the caller does not hold a view backed by the sorted list.
        return new ArrayList<MessageBin>(recent.subList(0, Math.min(this.limit, recent.size())));
    }

    /**
     * Bins not updated for 48 hours, oldest first, at most the batch size.
     */
    @Override
    public List<MessageBin> getStaleBins() {
        long now = ClockSync.getServerTime();
        // STALE_MILLIS is 48 × 60 × 60 × 1000. A bin updated exactly 48 hours ago is not yet
        // stale; one more millisecond makes it stale.
        List<MessageBin> stale = binsWhere(bin -> now - bin.getLastUpdated() > STALE_MILLIS);
        // newestFirst sorts stale itself, so reversing its result leaves stale ordered oldest
        // first.
        Collections.reverse(newestFirst(stale));
        return new ArrayList<MessageBin>(stale.subList(0, Math.min(this.batchSize, stale.size())));
    }

    /**
     * A bin may go when it has neither an unsent message nor a pending task.
     */
    @Override
    public boolean canDelete(MessageBin bin) {
        // Both conditions are needed: a bin with a pending key but no unsent messages still stays.
        return bin.getPendingKey() == null && !hasPendingMessage(bin);
    }

    @Override
    public List<MessageBin> getPendingBins() {
        return binsWhere(bin -> hasPendingMessage(bin));
    }

    @Override
    public List<MessageBin> getActiveBins() {
        return binsWhere(bin -> !bin.isArchived());
    }

    @Override
    public List<MessageBin> getArchivedBins() {
        return binsWhere(bin -> bin.isArchived());
    }

    @Override
    public List<MessageBin> getTimedBins() {
        return binsWhere(bin -> bin.isTimed());
    }

    /**
     * Unread messages over all bins, as each bin's cached unread view counts them.
     */
    @Override
    public int getUnreadTotal() {
        int total = 0;
        for (MessageBin bin : allBins()) {
            total += bin.getCachedMessages(true).size();
        }
        return total;
    }

    /**
     * Timed bins whose expiry has passed.
     */
    @Override
    public int getExpiryCount() {
        return binsWhere(BinStorage::isExpired).size();
    }

    /**
     * Unsent messages over all bins.
     */
    @Override
    public int getPendingTotal() {
        int total = 0;
        for (MessageBin bin : allBins()) {
            total += pendingCount(bin);
        }
        return total;
    }

    @Override
    public int getBinCount() {
        return this.storage.getBins().size();
    }

    @Override
    public Promise<GroupCounts> getCounts() {
        // Pending bins include archived ones, so the two numbers can overlap.
        return Promises.resolved(new GroupCounts(getActiveBins().size(), getPendingBins().size()));
    }

    /**
     * True when a bin has changes not yet saved.
     */
    @Override
    public Promise<Boolean> hasChanges() {
        // Stops at the first dirty bin.
        for (MessageBin bin : allBins()) {
            if (bin.isDirty()) {
                return Promises.resolved(Boolean.TRUE);
            }
        }
        return Promises.resolved(Boolean.FALSE);
    }

    /**
     * Stores the message in its bin (the bin is created when missing), or writes the stored copy
     * when the bin already holds it. Then it is announced: the bin's id on getGroupIdEvents, the
     * message on observeLatest (and observeVisible, observeReplies, observeDrafts where it fits),
     * the bin on observeUpdates (and observePending), its conversation, title and tags, and the
     * retry count, or the bin's count of failed messages (state ChatManager.FAILED) when it failed.
     */
    @Override
    public void update(Message2 message) {
        // The bin is keyed by the message's getMessageId(), the value DatabaseStorage stores as
        // bin_id.
        MessageBin bin = getBin(message.getMessageId());
        // Matched on getBody(), the value stored as uid. A known message is rewritten in storage;
        // a new one goes through the bin's addMessage with the sender's conversation.
        if (containsMessage(bin, message)) {
            this.storage.updateMessage(message);
        } else {
            bin.addMessage(message, this.storage.getConversation(message.getSenderId()), this.storage, false);
        }
        // Storage is written before anything is announced, so a subscriber that reads it back
        // finds the message.
        this.groupIds.publish(bin.getBinId());
        this.latest.publish(message);
        if (!MessageFilter.isHidden(message)) {
            this.visible.publish(message);
        }
        if (message.getThreadId() != null) {
            this.replies.publish(message);
        }
        if (this.storage.isPendingMessage(message)) {
            this.drafts.publish(message);
            this.pending.publish(bin);
        }
        if (message.getRetryCount() > 0) {
            this.retries.publish(Integer.valueOf(message.getRetryCount()));
        }
        if (message.getPriority() == ChatManager.FAILED) {
            // Counted after the message is stored, so the count includes this message.
            this.errors.publish(Integer.valueOf(countMessages(bin, m -> m.getPriority() == ChatManager.FAILED)));
        }
        this.updates.publish(bin);
        // The conversation is looked up by the bin's id, not by the sender's.
        Conversation conversation = this.storage.getConversation(bin.getBinId());
        if (conversation != null) {
            this.conversations.publish(conversation);
            this.titles.publish(conversation.getIdentifier());
        }
        Set<String> binTags = this.storage.getTags(bin.getBinId());
        // DatabaseStorage's getTags returns an empty set, never null, so a bin without tags
        // publishes an empty array.
        this.tags.publish(binTags.toArray(new String[binTags.size()]));
    }

    /**
     * The bin holds a message with the same UID.
     */
    @Override
    public boolean containsMessage(MessageBin bin, Message2 message) {
        // getBody() is the value stored in the uid column, so this matches on UID.
        return bin.findAnyMessage(message.getBody()) != null;
    }

    @Override
    public boolean isStored(Message2 message) {
        MessageBin bin = findBin(message.getMessageId());
        return bin != null && containsMessage(bin, message);
    }

    /**
     * The stored copy of the message as last seen (UID and time).
     */
    @Override
    public Promise<MessageSnapshot> snapshot(Message2 message) {
        MessageBin bin = findBin(message.getMessageId());
        Message2 stored = bin == null ? null : bin.findAnyMessage(message.getBody());
        if (stored == null) {
            // A message whose bin does not exist fails the same way as one missing from its bin.
            return Promises.failed(new IllegalArgumentException("Message is not stored: " + message.getBody()));
        }
        return Promises.resolved(new MessageSnapshot(stored.getBody(), stored.getTimestamp()));
    }

    /**
     * Message keys come from the server; local storage has none to give.
     */
    @Override
    public Promise<Pair<KeyPair, List<ECPublicKey>>> getKeys(Message2 message) {
        return Promises.failed(new UnsupportedOperationException("No message keys are stored locally"));
    }

    /**
     * Sends a report of the user, the group or both, with its reason and the chat history (null
     * for none) to the server; the result is the id the server filed it under.
     */
    @Override
    public void submit(Vector<Message2> messageList, String userJid, String groupJid, String groupAlias, String reason, final ResultCallback<String> result) {
        if (this.connection == null) {
            // The error reaches the callback on the calling thread, and nothing is sent.
            result.onError(new UnsupportedOperationException("Reports cannot be sent without a server"));
            return;
        }
        this.connection.send(new ReportRequest(messageList, userJid, groupJid, groupAlias, reason)).addListener(new PromiseListener<ReportRequest>() {
            @Override
            public void onValue(ReportRequest request) {
                // The id comes from the request that the send promise resolves with.
                result.onResult(request.getReportId());
            }

            @Override
            public void onError(Throwable error) {
                result.onError(error);
            }
        });
    }

    /**
     * Archives the bin and saves it when subscribed to; the bin is announced on observeArchived.
     */
    @Override
    public rx.Observable<Boolean> archive(final MessageBin bin) {
        return rx.Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Runs on every subscription and not before. The bin is announced even when saving
                // fails; the emitted value tells whether it was saved.
                bin.setArchived(true);
                boolean saved = BinStorage.this.storage.saveBin(bin);
                BinStorage.this.archived.publish(bin);
                return Boolean.valueOf(saved);
            }
        });
    }

    /**
     * Pauses the bin and saves it; announced on pause().
     */
    @Override
    public void retire(String binKey) {
        MessageBin bin = findBin(binKey);
        // An unknown key does nothing and announces nothing.
        if (bin != null) {
            bin.pause();
            this.storage.saveBin(bin);
            this.pauses.publish(null);
        }
    }

    /**
     * Announced on start().
     */
    @Override
    public void enableSync() {
        this.syncEnabled = true;
        this.starts.publish(null);
    }

    /**
     * Announced on stop().
     */
    @Override
    public void disableSync() {
        this.syncEnabled = false;
        this.stops.publish(null);
    }

    /**
     * Writes the changed bins (announced on flush()) and, with sync enabled, syncs the storage
     * (announced on sync()).
     */
    @Override
    public void refreshBins() {
        // With sync off, this flush is the only write. DatabaseStorage.sync() flushes again itself
        // before stamping the sync time.
        this.storage.flush();
        this.flushes.publish(null);
        if (this.syncEnabled) {
            this.storage.sync();
            this.syncs.publish(null);
        }
    }

    /**
     * Drops the loaded bins so they are read again from storage; announced on compact().
     */
    @Override
    public void clearCaches() {
        // Flushed first because reset() only drops the loaded bins. Without the flush, unsaved
        // changes would be lost. MessageBin objects handed out earlier are not the ones getBins()
        // returns afterwards.
        this.storage.flush();
        this.storage.reset();
        this.compactions.publish(null);
    }

    /**
     * Back to no limit, no batch size and sync off.
     */
    @Override
    public void resetState() {
        // No stop is announced here, unlike in disableSync().
        this.limit = Integer.MAX_VALUE;
        this.batchSize = Integer.MAX_VALUE;
        this.syncEnabled = false;
    }

    @Override
    public Subscribers<MessageBin> observeArchived() {
        return this.archived.getSubscribers();
    }

    @Override
    public Subscribers<MessageBin> observePending() {
        return this.pending.getSubscribers();
    }

    @Override
    public Subscribers<Void> flush() {
        return this.flushes.getSubscribers();
    }

    @Override
    public Subscribers<Void> sync() {
        return this.syncs.getSubscribers();
    }

    @Override
    public Subscribers<Integer> observeCounts() {
        return this.counts.getSubscribers();
    }

    @Override
    public Subscribers<MessageBin> observeBins() {
        return this.bins.getSubscribers();
    }

    @Override
    public Subscribers<Message2> observeVisible() {
        return this.visible.getSubscribers();
    }

    @Override
    public Subscribers<Message2> observeLatest() {
        return this.latest.getSubscribers();
    }

    @Override
    public Subscribers<String> observeNames() {
        return this.names.getSubscribers();
    }

    @Override
    public Subscribers<MessageBin> observeUpdates() {
        return this.updates.getSubscribers();
    }

    @Override
    public Subscribers<Void> start() {
        return this.starts.getSubscribers();
    }

    @Override
    public Subscribers<Void> stop() {
        return this.stops.getSubscribers();
    }

    @Override
    public Subscribers<Void> pause() {
        return this.pauses.getSubscribers();
    }

    @Override
    public Subscribers<String> observeTitles() {
        return this.titles.getSubscribers();
    }

    @Override
    public Subscribers<String> getGroupIdEvents() {
        return this.groupIds.getSubscribers();
    }

    @Override
    public Subscribers<String[]> observeTags() {
        return this.tags.getSubscribers();
    }

    @Override
    public Subscribers<Message2> observeDrafts() {
        return this.drafts.getSubscribers();
    }

    @Override
    public Subscribers<Conversation> observeConversations() {
        return this.conversations.getSubscribers();
    }

    /**
     * Experiment state comes from the server; nothing in the bins publishes it.
     */
    @Override
    public Subscribers<Experiment.Status> observeStatus() {
        return this.statuses.getSubscribers();
    }

    @Override
    public Subscribers<Integer> observeRetries() {
        return this.retries.getSubscribers();
    }

    @Override
    public Subscribers<Integer> observeErrors() {
        return this.errors.getSubscribers();
    }

    /**
     * Experiment state comes from the server; nothing in the bins publishes it.
     */
    @Override
    public Subscribers<Experiment.Detail> observeDetails() {
        return this.details.getSubscribers();
    }

    @Override
    public Subscribers<Message2> observeReplies() {
        return this.replies.getSubscribers();
    }

    @Override
    public Subscribers<Void> compact() {
        return this.compactions.getSubscribers();
    }
}
