package kik.core.storage;

import com.fenterex.reactive.Subject;
import com.fenterex.reactive.Subscribers;

import java.util.ArrayList;
import java.util.List;

import kik.core.account.ContactStore;
import kik.core.account.LocalStorage;
import kik.core.group.ContactInfo;

/**
 * The address-book entries offered for contact matching: LocalStorage's contacts, one per phone
 * number. With them, also in LocalStorage, the sync bookkeeping: which entries were saved since the
 * last sync (getEntries), when they were last synced (milliseconds), how often, and the seconds
 * between syncs. The entry count is announced on getCounts after each change.
 */
public final class AddressBookStore implements ContactStore {
    /** Flags an entry saved since the last sync, under this prefix and its phone. */
    private static final String PREFIX_UNSYNCED = "addressbook.unsynced.";
    private static final String KEY_LAST_SYNC = "addressbook.lastSync";
    private static final String KEY_SYNC_COUNT = "addressbook.syncCount";
    private static final String KEY_TIMEOUT = "addressbook.timeout";

    private final LocalStorage storage;
    private final Subject<Integer> counts = new Subject<Integer>(this);

    public AddressBookStore(LocalStorage storage) {
        this.storage = storage;
    }

    /**
     * Flags are keyed by phone, so entries sharing a phone share one flag. TRUE marks them
     * unsynced; removeEntries and setLastSync pass null instead.
     */
    private void setUnsynced(List<ContactInfo> entries, Boolean unsynced) {
        for (ContactInfo entry : entries) {
            this.storage.setFlag(PREFIX_UNSYNCED + entry.getPhone(), unsynced);
        }
    }

    /**
     * Publishes the count after every change, whatever the result, and hands the result back so
     * callers can return both in one step.
     */
    private boolean announce(boolean result) {
        this.counts.publish(Integer.valueOf(this.storage.getContacts().size()));
        return result;
    }

    /**
     * The entries saved since the last sync.
     */
    @Override
    public synchronized List<ContactInfo> getEntries() {
        List<ContactInfo> entries = new ArrayList<ContactInfo>();
        for (ContactInfo entry : this.storage.getContacts().values()) {
            if (this.storage.isFlagged(PREFIX_UNSYNCED + entry.getPhone())) {
                entries.add(entry);
            }
        }
        return entries;
    }

    @Override
    public synchronized List<ContactInfo> getAllEntries() {
        return new ArrayList<ContactInfo>(this.storage.getContacts().values());
    }

    /**
     * Adds the entries, replacing stored ones with the same phone; they count as not synced.
     */
    @Override
    public synchronized boolean saveEntries(List<ContactInfo> userEntries) {
        // Storage gets its own list, not the caller's.
        boolean saved = this.storage.saveContacts(new ArrayList<ContactInfo>(userEntries));
        setUnsynced(userEntries, Boolean.TRUE);
        return announce(saved);
    }

    @Override
    public synchronized boolean removeEntries(List<ContactInfo> entriesToDelete) {
        setUnsynced(entriesToDelete, null);
        return announce(this.storage.removeContacts(entriesToDelete));
    }

    /**
     * Records a sync at the given time: every entry counts as synced.
     */
    @Override
    public synchronized void setLastSync(long currentTime) {
        // Clears every entry's flag before the time is recorded, so getEntries is empty after a
        // sync until the next save.
        setUnsynced(getAllEntries(), null);
        announce(true);
        this.storage.setLong(KEY_LAST_SYNC, Long.valueOf(currentTime));
        // Reads the previous count, 0 when none is stored, so the first sync stores 1.
        this.storage.setLong(KEY_SYNC_COUNT, Long.valueOf(getSyncCount() + 1));
    }

    @Override
    public long getLastSync() {
        Long time = this.storage.getLong(KEY_LAST_SYNC);
        return time != null ? time.longValue() : 0;
    }

    @Override
    public long getSyncCount() {
        Long count = this.storage.getLong(KEY_SYNC_COUNT);
        return count != null ? count.longValue() : 0;
    }

    /**
     * Moves the last sync time by the given seconds (a clock correction) and returns the new time.
     */
    @Override
    public synchronized long adjust(long seconds) {
        // The correction is in seconds and the stored time in milliseconds: adjust(-30) on 100000
        // stores 70000. With no last sync the base is 0.
        long adjusted = getLastSync() + seconds * 1000;
        this.storage.setLong(KEY_LAST_SYNC, Long.valueOf(adjusted));
        return adjusted;
    }

    @Override
    public void setTimeout(long seconds) {
        this.storage.setLong(KEY_TIMEOUT, Long.valueOf(seconds));
    }

    /**
     * 0 until a timeout is set.
     */
    @Override
    public long getTimeout() {
        Long seconds = this.storage.getLong(KEY_TIMEOUT);
        return seconds != null ? seconds.longValue() : 0;
    }

    /**
     * Removes the entries and the sync bookkeeping.
     */
    @Override
    public synchronized void clear() {
        // The bookkeeping keys go first; the entries follow.
        for (String key : new String[] {KEY_LAST_SYNC, KEY_SYNC_COUNT, KEY_TIMEOUT}) {
            this.storage.setValue(key, null, null);
        }
        // Goes through removeEntries so the unsynced flags are cleared as well and the new count
        // is announced.
        removeEntries(getAllEntries());
    }

    @Override
    public Subscribers<Integer> getCounts() {
        return this.counts.getSubscribers();
    }
}
