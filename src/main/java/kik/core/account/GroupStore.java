/*
 * Declares the contract over MessageBin collections and their Message2 contents. It mixes
 * synchronous lookups and int counts, Promise-based queries, and many Subscribers streams that
 * publish bins, messages, names, tags, retries, errors and Experiment data. submit returns nothing
 * and delivers its String result through a ResultCallback, and archive returns an rx.Observable
 * rather than the library's own reactive types. The nested GroupCounts is the plain value that
 * getCounts resolves to.
 */
package kik.core.account;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.Subscribers;
import com.fenterex.util.Pair;

import java.security.KeyPair;
import java.util.List;
import java.util.Vector;

import org.spongycastle.jce.interfaces.ECPublicKey;

import kik.core.experiments.model.Experiment;
import kik.core.group.Conversation;
import kik.core.group.Message2;
import kik.core.group.MessageBin;
import kik.core.net.stanza.MessageSnapshot;
import kik.core.util.ResultCallback;

public abstract interface GroupStore
{
    public abstract int indexOf(MessageBin bin);

    /**
     * Announces that the time of the user's temporary ban has run out.
     */
    public abstract Subscribers<Void> banExpiredEvent();

    public abstract void setLimit(int limit);

    public abstract void setBatchSize(int size);

    public abstract MessageBin findBin(String binId);

    public abstract void removeBin(String binId);

    public abstract void markRead(String binId);

    public abstract List<MessageBin> getRecentBins();

    public abstract List<MessageBin> getStaleBins();

    public abstract boolean canDelete(MessageBin bin);

    public abstract boolean hasBin(String id);

    public abstract MessageBin getBin(String id);

    public abstract List<MessageBin> getPendingBins();

    public abstract List<MessageBin> getActiveBins();

    public abstract List<MessageBin> getArchivedBins();

    public abstract List<MessageBin> getTimedBins();

    public abstract int getUnreadTotal();

    public abstract int getExpiryCount();

    public abstract int getPendingTotal();

    public abstract int getBinCount();

    /**
     * Resolves to a GroupCounts whose total was fixed when it was constructed, so it never changes
     * after the promise delivers it.
     */
    public abstract Promise<GroupCounts> getCounts();

    public abstract Promise<Boolean> hasChanges();

    public abstract Subscribers<MessageBin> observeArchived();

    public abstract Subscribers<MessageBin> observePending();

    public abstract Subscribers<Void> flush();

    public abstract Subscribers<Void> sync();

    public abstract Subscribers<Integer> observeCounts();

    public abstract Subscribers<MessageBin> observeBins();

    public abstract Subscribers<Message2> observeVisible();

    public abstract Subscribers<Message2> observeLatest();

    public abstract Subscribers<String> observeNames();

    public abstract Subscribers<MessageBin> observeUpdates();

    public abstract Subscribers<Void> start();

    public abstract Subscribers<Void> stop();

    public abstract Subscribers<Void> pause();

    public abstract Subscribers<String> observeTitles();

    public abstract Subscribers<String> getGroupIdEvents();

    public abstract Subscribers<String[]> observeTags();

    public abstract Subscribers<Message2> observeDrafts();

    /**
     * Returns nothing, so the ResultCallback<String> is the only way a caller learns the outcome
     * of the submission.
     */
    public abstract void submit(Vector<Message2> messageList, String userJid, String groupJid, String groupAlias, String reason, ResultCallback<String> result);

    public abstract Subscribers<Conversation> observeConversations();

    public abstract Promise<MessageSnapshot> snapshot(Message2 message);

    /**
     * Resolves to a Pair holding a java.security KeyPair first and a list of spongycastle
     * ECPublicKey values second.
     */
    public abstract Promise<Pair<KeyPair, List<ECPublicKey>>> getKeys(Message2 message);

    public abstract void setRead(MessageBin bin, boolean unread);

    public abstract void setCount(String binId, int count);

    public abstract void enableSync();

    public abstract void refreshBins();

    public abstract void clearCaches();

    /**
     * Status and Detail here, like Experiment.Status and Experiment.Detail elsewhere, are types
     * nested inside the experiments model's Experiment class.
     */
    public abstract Subscribers<Experiment.Status> observeStatus();

    public abstract Subscribers<Integer> observeRetries();

    public abstract Subscribers<Integer> observeErrors();

    public abstract Subscribers<Experiment.Detail> observeDetails();

    public abstract Subscribers<Message2> observeReplies();

    public abstract void disableSync();

    public abstract void retire(String binKey);

    public abstract Subscribers<Void> compact();

    public abstract void resetState();

    /**
     * Unlike the other members, this answers with an RxJava Observable, so callers subscribe
     * through rx rather than through Promise or Subscribers.
     */
    public abstract rx.Observable<Boolean> archive(MessageBin bin);

    public abstract boolean isStored(Message2 message);

    public abstract void update(Message2 message);

    public abstract boolean containsMessage(MessageBin bin, Message2 message);

    /**
     * Declared inside an interface, so it is implicitly public and static, and it needs no
     * GroupStore instance; all three fields are final, so an instance never changes.
     */
    public final class GroupCounts
    {
        public final int active;
        public final int pending;
        public final int total;

        public GroupCounts(int active, int pending)
        {
            this.active = active;
            this.pending = pending;
            // total is derived once, at construction: new GroupCounts(3, 2) gives active 3,
            // pending 2 and total 5.
            this.total = (active + pending);
        }
    }
}
