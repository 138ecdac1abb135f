/*
 * Keeps one bin's messages in memory, oldest at index 0, and mirrors every change into
 * LocalStorage. addMessage rejects duplicates and previously removed messages, evicts old entries,
 * and folds consecutive repeat messages together. Each mutation refreshes lastUpdated, which is
 * also copied into the BinStore, and clears the unread/read caches that getCachedMessages rebuilds
 * on demand. A separate lock guards the single pending expiry task, whose stale timer runs do
 * nothing.
 */
package kik.core.group;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.TimerTask;
import java.util.Vector;

import kik.core.account.FriendStore;
import kik.core.account.LocalStorage;
import kik.core.group.attachment.Attachment;
import kik.core.group.attachment.ChoiceAttachment;
import kik.core.group.attachment.MediaAttachment;
import kik.core.group.attachment.MemberListAttachment;
import kik.core.group.content.MessageContent;
import kik.core.group.attachment.PendingAttachment;
import kik.core.group.attachment.RepeatAttachment;
import kik.core.group.attachment.TextAttachment;
import kik.core.util.ClockSync;
import kik.core.util.ExpiryListener;
import kik.core.util.MessageFilter;
import kik.core.util.TextUtils2;
import kik.core.util.TimerScheduler;
import lynx.plus.widget.preferences.Rab_says_hi;

public final class MessageBin {
    /**
     * Guards only pendingTask and pendingKey. ExpiryTask.run, schedulePendingTask and
     * cancelPendingTask synchronize on this object rather than on the instance monitor.
     */
    private final Object lock = new Object();
    private long lastUpdated;
    private String binId;
    /**
     * Messages passed to removeMessage; addMessage refuses them afterwards.
     */
    private HashSet<Message2> seenMessages;
    private boolean archived;
    private boolean timed;
    private BinStore store;
    private boolean finished;
    private boolean paused;
    private boolean detached;
    private boolean dirty;
    private long expiryMillis;
    private long timestamp;
    /**
     * Volatile because getPendingKey reads it without taking the lock.
     */
    private volatile ExpiryTask pendingTask;
    private volatile String pendingKey;
    /**
     * Package-visible so BinClearCallback can clear it.
     */
    Vector<Message2> messages;
    /**
     * A null value marks a cache as stale; invalidateCaches nulls both caches and
     * getCachedMessages refills them.
     */
    private Vector<Message2> unreadCache;
    private Vector<Message2> readCache;
    private long retentionMillis;

    /**
     * Calls its listener only if it is still the bin's current pending task when the timer fires.
     */
    private final class ExpiryTask extends TimerTask {
        private final ExpiryListener callback;

        public ExpiryTask(ExpiryListener callback) {
            super();
            this.callback = callback;
        }

        public final void run() {
            synchronized (lock) {
                // Only the most recently scheduled task may clear the pending state
                if (pendingTask == this) {
                    pendingKey = null;
                    pendingTask = null;
                    this.callback.onExpired();
                }
            }
        }
    }

    public MessageBin(String binId, BinStore store) {
        // 172,800,000 ms is 48 hours, the age past which addMessage may evict the oldest message.
        this.retentionMillis = 172800000;
        // -1 means untimed; setTimed restores this value whenever timed is false.
        this.expiryMillis = -1;
        this.pendingTask = null;
        this.pendingKey = null;
        this.unreadCache = null;
        this.readCache = null;
        this.paused = false;
        this.detached = false;
        this.dirty = false;
        this.binId = binId;
        this.messages = new Vector();
        this.seenMessages = new HashSet();
        this.archived = false;
        this.lastUpdated = 0;
        this.timed = false;
        this.finished = false;
        this.store = store;
    }

    public final boolean equals(Object object) {
        if (object == null || !(object instanceof MessageBin)) {
            return false;
        }
        if (object == this) {
            return true;
        }
        return ((MessageBin) object).binId.equals(this.binId);
    }

    public final int hashCode() {
        return 0x49ae78a9 ^ this.binId.hashCode();
    }

    /**
     * An empty bin reports the store's value instead of its own field.
     */
    public final long getLastUpdated() {
        if (this.messages == null || this.messages.size() == 0) {
            return this.store.getLastUpdated();
        }
        return this.lastUpdated;
    }

    public final void setDetached(boolean detached) {
        // The caches are cleared only on a change from detached to attached.
        if (this.detached != detached && this.detached) {
            this.invalidateCaches();
        }
        this.detached = detached;
    }

    public final String getBinId() {
        return this.binId;
    }

    public final synchronized Vector<Message2> getMessages() {
        return this.messages;
    }

    /**
     * Rebuilds the list from storage order. lastUpdated is taken from the last actionable message
     * without non-empty choices, or from the first choice-free message if none is actionable. Runs
     * of repeat messages collapse: repeats with counts 2 and 3, then a text, then a repeat of 1
     * give three messages, the first with count 5.
     */
    public final synchronized void setMessages(List<Message2> messages) {
        Vector standaloneMessages = new Vector(messages.size());
        this.lastUpdated = 0;
        RepeatAttachment previousRepeat = null;
        for (Message2 message : messages) {
            boolean isActionable = Attachment.isActionable(message);
            ChoiceAttachment choices = Attachment.findAttachment(message, ChoiceAttachment.class);
            boolean hasChoices = choices != null ? choices.getChoices().size() > 0 : false;
            if ((isActionable || this.lastUpdated == 0) && !hasChoices) {
                this.setLastUpdated(message.getTimestamp());
            }

            RepeatAttachment repeat = Attachment.findAttachment(message, RepeatAttachment.class);

            // Consecutive repeat messages are folded into the count of the earlier one
            if (repeat != null) {
                if (previousRepeat != null) {
                    // The folded message is dropped, and its count is added to the kept message's
                    // attachment in place.
                    previousRepeat.setCount(previousRepeat.getCount() + repeat.getCount());
                } else {
                    standaloneMessages.add(message);
                    previousRepeat = repeat;
                }
            } else {
                standaloneMessages.add(message);
                previousRepeat = null;
            }
        }

        this.messages = standaloneMessages;
    }

    /**
     * Returns false for duplicates, previously removed messages, and pending messages arriving in
     * a non-empty bin. Otherwise it returns true, whether the message was appended or merged into
     * a trailing repeat. In-memory work runs under the instance monitor, and storage deletes and
     * inserts happen after the monitor is released.
     */
    public final boolean addMessage(Message2 message, Conversation client, LocalStorage localStorage, boolean skipCleanup) {
        if (this.messages.size() > 0 && Attachment.findAttachment(message, PendingAttachment.class) != null) {
            return false;
        }
        ArrayList messagesToRemove = new ArrayList();
        localStorage.prepareMessage(message);
        long serverTime = ClockSync.getServerTime();
        boolean messageMerged = false;
        int size;
        synchronized (this) {
            for (int i = 0; i < this.messages.size(); ++i) {
                Message2 otherMessage = this.messages.elementAt(i);
                boolean duplicate;
                {
                    // A duplicate matches on group flag, message id, sender id and body.
                    if (message.isGroupMessage() == otherMessage.isGroupMessage() &&
                            message.getMessageId().equals(otherMessage.getMessageId()) &&
                            message.getSenderId().equals(otherMessage.getSenderId()) &&
                            message.getBody().equals(otherMessage.getBody())) {
                        duplicate = true;
                    } else {
                        duplicate = false;
                    }
                }
                if (duplicate) {
                    return false;
                }
            }
            if (this.seenMessages.contains(message)) {
                return false;
            }
            // Evict the oldest messages while the bin is over its size or age limits
            for (int i = size = this.messages.size(); i > 0; --i) {
                // Each pass either removes the head or stops. Without skipCleanup, 650 messages
                // drop to 599, then keep dropping while at least 200 remain and the head is older
                // than 48 hours. With skipCleanup, the cap becomes 100, so 150 recent messages
                // drop to 99.
                if ((skipCleanup || this.messages.size() < 600) &&
                        (this.messages.size() < 200 || serverTime - this.messages.elementAt(0).getTimestamp() <= this.retentionMillis)) {
                    if (skipCleanup && this.messages.size() >= 100) {
                        messagesToRemove.add(this.messages.elementAt(0));
                        this.messages.removeElementAt(0);
                        localStorage.onMessageEvicted();
                        continue;
                    }
                    break;
                }
                messagesToRemove.add(this.messages.elementAt(0));
                this.messages.removeElementAt(0);
                localStorage.onMessageEvicted();
            }
            Message2 lastMessage = !this.messages.isEmpty() ? this.messages.lastElement() : null;
            if (lastMessage != null) {
                RepeatAttachment prevRepeat = Attachment.findAttachment(lastMessage, RepeatAttachment.class);
                RepeatAttachment newRepeat = Attachment.findAttachment(message, RepeatAttachment.class);
                // A repeat that follows a repeat is not stored; its count is added to the last
                // message, which is rewritten in storage.
                if (prevRepeat != null && newRepeat != null) {
                    prevRepeat.setCount(prevRepeat.getCount() + newRepeat.getCount());
                    localStorage.updateMessage(lastMessage);
                    messageMerged = true;
                }
            }
            if (!messageMerged) {
                // Set only when a message is actually appended, not when it is merged.
                this.dirty = true;
                this.messages.addElement(message);
            }
            // A null client counts as unverified. lastUpdated here is server time, not the message
            // timestamp.
            boolean isUnverifiedActionable = Attachment.isActionable(message) && (client == null || !client.isVerified());
            ChoiceAttachment choices = Attachment.findAttachment(message, ChoiceAttachment.class);
            boolean hasChoices = choices != null ? choices.getChoices().size() > 0 : false;
            if ((isUnverifiedActionable || this.lastUpdated == 0) && !hasChoices) {
                this.setLastUpdated(ClockSync.getServerTime());
            }
            this.invalidateCaches();
        }
        if (messagesToRemove.size() > 0) {
            localStorage.deleteMessages(messagesToRemove);
        }
        if (!messageMerged) {
            localStorage.insertMessage(message);
            localStorage.updateStore(this.store);
        }
        return true;
    }

    public final rx.Observable<Boolean> loadAsync(LocalStorage localStorage) {
        synchronized (this) {
            this.store.reset();
            // The in-memory list is emptied only when the zipped result is emitted, through
            // BinClearCallback. The store is reset immediately.
            rx.Observable first = localStorage.clearMessages(this.messages);
            rx.Observable second = localStorage.clearStore(this.store);
            rx.functions.Func2 binMergeAndOperator = AndOperator.getInstance();
            return rx.Observable.zip(first, second, binMergeAndOperator)
                    .doOnNext(BinClearCallback.of(this));
        }
    }

    public final void removeMessage(Message2 message, LocalStorage localStorage) {
        synchronized (this) {
            this.messages.remove(message);
            this.seenMessages.add(message);
            // lastUpdated moves back to the newest remaining actionable message; if none remains,
            // it is left unchanged.
            if (!this.messages.isEmpty()) {
                ListIterator<Message2> iter = this.messages.listIterator(this.messages.size());
                while (iter.hasPrevious()) {
                    Message2 m = iter.previous();
                    if (Attachment.isActionable(m)) {
                        this.setLastUpdated(m.getTimestamp());
                        break;
                    }
                }
            }
        }
        localStorage.deleteMessage(message);
        this.invalidateCaches();
    }

    /**
     * Finds the newest group message whose body equals messageId, sets its priority to state and
     * persists it. Returns whether one was found.
     */
    public final boolean setMessageStatus(String messageId, int state, LocalStorage localStorage) {
        Message2 message = null;
        // message is reset to null on each miss, so the loop ends with null when nothing matches.
        for (int i = this.messages.size() - 1; i >= 0; --i) {
            message = this.messages.elementAt(i);
            if (message.getBody().equals(messageId) && message.isGroupMessage()) {
                break;
            }
            message = null;
        }
        if (message != null) {
            this.setMessageStatus(message, state, localStorage);
        }
        return message != null;
    }

    public final void setMessageStatus(Message2 message, int state, LocalStorage localStorage) {
        message.setPriority(state);
        localStorage.updateMessage(message);
        this.invalidateCaches();
    }

    public final boolean updateMessageAttributes(String messageId, String key, String value, LocalStorage localStorage) {
        Message2 message = null;
        for (int i = this.messages.size() - 1; i >= 0; --i) {
            Message2 m = this.messages.elementAt(i);
            // Unlike setMessageStatus, this matches messages regardless of the group flag.
            if (m.getBody().equals(messageId)) {
                message = m;
                break;
            }
        }
        boolean found = false;
        if (message != null) {
            found = true;
            MessageContent messageContent = Attachment.findAttachment(message, MessageContent.class);
            messageContent.setAttribute(key, value);
            localStorage.updateMessage(message);
            this.invalidateCaches();
        }
        return found;
    }

    public final void setStore(BinStore newStore, LocalStorage localStorage) {
        // lastUpdated is not re-read from the new store.
        this.store = newStore;
        localStorage.updateStore(newStore);
    }

    public final synchronized Message2 getLastVisible() {
        if (this.messages.size() > 0) {
            for (int i = this.messages.size() - 1; i >= 0; --i) {
                Message2 message = this.messages.get(i);
                if (!MessageFilter.isHidden(message)) {
                    return message;
                }
            }
        }
        return null;
    }

    public final synchronized Message2 getLastMessage() {
        if (this.messages.size() > 0) {
            return this.messages.lastElement();
        }
        return null;
    }

    /**
     * A message is notable if it has non-empty text, content, a member list, media or a repeat, or
     * a displayable pending attachment. The newest such message wins.
     */
    public final synchronized Message2 getLastNotable() {
        for (int i = this.messages.size() - 1; i >= 0; --i) {
            Message2 message = this.messages.elementAt(i);
            TextAttachment attachment = Attachment.findAttachment(message, TextAttachment.class);
            MessageContent messageContent = Attachment.findAttachment(message, MessageContent.class);
            MemberListAttachment memberList = Attachment.findAttachment(message, MemberListAttachment.class);
            MediaAttachment mediaAttachment = Attachment.findAttachment(message, MediaAttachment.class);
            PendingAttachment pendingAttachment = Attachment.findAttachment(message, PendingAttachment.class);
            RepeatAttachment repeat = Attachment.findAttachment(message, RepeatAttachment.class);
            if (attachment != null && !TextUtils2.isNullOrEmpty(attachment.getText())) {
                return message;
            }
            if (messageContent != null || memberList != null || mediaAttachment != null || repeat != null) {
                return message;
            }
            if (pendingAttachment != null && pendingAttachment.isDisplayable()) {
                return message;
            }
        }
        return null;
    }

    /**
     * Looks for PendingAttachment; with includeConsumed false, consumed attachments are skipped.
     */
    public final synchronized Message2 getLastActionable(boolean includeConsumed) {
        for (int i = this.messages.size() - 1; i >= 0; --i) {
            Message2 message = this.messages.get(i);
            PendingAttachment attachment = Attachment.findAttachment(message, PendingAttachment.class);
            if (attachment != null && (includeConsumed || !attachment.isConsumed())) {
                return message;
            }
        }
        return null;
    }

    /**
     * Returns a copy, newest first, so callers cannot alter the cache. Non-group messages are
     * collected from the newest back until the first with priority 500 or more. With unreadOnly,
     * only actionable ones are kept: priorities 100, 200, 500, 100 from the newest yield the first
     * two.
     */
    public final synchronized Vector<Message2> getCachedMessages(boolean unreadOnly) {
        Vector<Message2> cache = new Vector<Message2>();
        if (unreadOnly && this.unreadCache != null) {
            cache.addAll(this.unreadCache);
            return cache;
        }
        if (!unreadOnly && this.readCache != null) {
            cache.addAll(this.readCache);
            return cache;
        }
        for (int i = this.messages.size() - 1; i >= 0; --i) {
            Message2 message = this.messages.get(i);
            if (message.isGroupMessage()) continue;
            if (message.getPriority() >= 500) break;
            if (unreadOnly && !Attachment.isActionable(message)) continue;
            cache.addElement(message);
        }
        if (unreadOnly) {
            this.unreadCache = new Vector();
            this.unreadCache.addAll(cache);
        } else {
            this.readCache = new Vector();
            this.readCache.addAll(cache);
        }
        return cache;
    }

    /**
     * Same scan as getCachedMessages, but it stops at priority 450, keeps only actionable messages
     * and is never cached.
     */
    private synchronized Vector<Message2> collectRecentMessages() {
        Vector<Message2> messages = new Vector<Message2>();
        for (int i = this.messages.size() - 1; i >= 0; --i) {
            Message2 message = this.messages.get(i);
            if (message.isGroupMessage()) continue;
            if (message.getPriority() >= 450) break;
            if (!Attachment.isActionable(message)) continue;
            messages.addElement(message);
        }
        return messages;
    }

    public final boolean hasPendingMessages(FriendStore friendStore, boolean unreadOnly) {
        Conversation cachedClient = null;
        String lastSenderId = null;
        Vector<Message2> messages = unreadOnly ? this.getCachedMessages(true) : this.collectRecentMessages();
        boolean found = false;
        for (Message2 message : messages) {
            // The contact is looked up again only when the sender differs from the previous
            // message's, so a run from one sender costs one lookup.
            if (!message.getSenderId().equals(lastSenderId)) {
                lastSenderId = message.getSenderId();
                cachedClient = friendStore.getContact(message.getSenderId(), true);
            }
            if (!cachedClient.isVerified()) {
                found = true;
                break;
            }
        }
        // A detached bin never reports pending messages.
        return found && !this.detached;
    }

    public final Message2 findVisibleMessage(String messageId) {
        Message2 message = null;
        for (int i = this.messages.size() - 1; i >= 0; --i) {
            message = this.messages.elementAt(i);
            if (message.getBody().equals(messageId) && message.isGroupMessage()) {
                break;
            }
            message = null;
        }
        return message;
    }

    public final Message2 findAnyMessage(String id) {
        Message2 message = null;
        for (int i = this.messages.size() - 1; i >= 0; --i) {
            message = this.messages.elementAt(i);
            if (message.getBody().equals(id)) {
                break;
            }
            message = null;
        }
        return message;
    }

    final synchronized void invalidateCaches() {
        this.unreadCache = null;
        this.readCache = null;
    }

    /**
     * Replaces the current task without cancelling the older timer entry; when that entry fires,
     * it finds it is no longer current and does nothing. Returns true when the key differs from
     * the previous one, such as "b" after "a", and false for the same key again.
     */
    public final boolean schedulePendingTask(String pendingKey, TimerScheduler timer, ExpiryListener task) {
        synchronized (this.lock) {
            boolean keyChanged = !pendingKey.equals(this.pendingKey);
            this.pendingTask = new ExpiryTask(task);
            this.pendingKey = pendingKey;
            timer.schedule(this.pendingTask);
            return keyChanged;
        }
    }

    public final boolean cancelPendingTask(String key) {
        synchronized (this.lock) {
            // Clears the state only for a matching key. The timer entry stays scheduled but will
            // do nothing when it fires.
            if (key.equals(this.pendingKey)) {
                this.pendingKey = null;
                this.pendingTask = null;
                return true;
            }
            return false;
        }
    }

    public final String getPendingKey() {
        return this.pendingKey;
    }

    public final boolean isDirty() {
        return this.dirty;
    }

    public final void clearDirty() {
        this.dirty = false;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final boolean isArchived() {
        return this.archived;
    }

    public final void setArchived(boolean archived) {
        this.archived = archived;
    }

    public final void markUpdated() {
        this.lastUpdated = ClockSync.getServerTime();
    }

    public final boolean isTimed() {
        return this.timed;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final long getExpiry() {
        return this.expiryMillis;
    }

    public final BinSnapshot toSnapshot() {
        return new BinSnapshot(this.binId, this.timed, this.expiryMillis, this.finished);
    }

    public final void restoreFromSnapshot(BinSnapshot snapshot) {
        // binId is not restored; an untimed snapshot resets expiry to -1 through setTimed.
        this.setTimed(snapshot.isTimed(), snapshot.getExpiry());
        this.finished = snapshot.isFinished();
    }

    public final void setTimed(boolean timed, long expiry) {
        this.timed = timed;
        if (this.timed) {
            this.expiryMillis = expiry;
        } else {
            this.expiryMillis = -1;
        }
    }

    public final BinStore getStore() {
        return this.store;
    }

    public final void markFinished() {
        this.finished = true;
    }

    public final String getPreferenceKey() {
        return "KikPreferences." + this.binId;
    }

    public final void pause() {
        this.paused = true;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    public final void resume() {
        this.paused = false;
    }

    /**
     * Marks the bin detached and empties the in-memory list, then deletes this bin's rows from
     * messagesTable. Single quotes in binId are doubled to stay inside the SQL literal.
     */
    public void clear_LYNX() {
        this.detached = true;
        this.messages.clear();
        Rab_says_hi.executeSql("kikDatabase.db", "DELETE FROM messagesTable WHERE bin_id=" + "'" + this.binId.replace("'", "''") + "';");
    }

    /**
     * Every lastUpdated change made through here is copied into the current store.
     */
    private void setLastUpdated(long ts) {
        this.lastUpdated = ts;
        this.store.setLastUpdated(ts);
    }
}
