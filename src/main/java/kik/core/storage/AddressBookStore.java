package kik.core.storage;

import com.fenterex.reactive.Subject;
import com.fenterex.reactive.Subscribers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kik.core.account.ContactStore;
import kik.core.account.LocalStorage;
import kik.core.contacts.Entry;

/**
 * The address-book entries offered for contact matching, one per phone number, with the sync
 * bookkeeping: when they were last synced (milliseconds), how often, and the seconds between
 * syncs. Entries saved since the last sync are the ones still to sync (getEntries). All of it is
 * kept in LocalStorage; the entry count is announced on getCounts after each change.
 */
public final class AddressBookStore implements ContactStore {
    private static final String KEY_ENTRIES = "addressbook.entries";
    private static final String KEY_LAST_SYNC = "addressbook.lastSync";
    private static final String KEY_SYNC_COUNT = "addressbook.syncCount";
    private static final String KEY_TIMEOUT = "addressbook.timeout";

    private final LocalStorage storage;
    private final Subject<Integer> counts = new Subject<Integer>(this);

    public AddressBookStore(LocalStorage storage) {
        this.storage = storage;
    }

    /** The stored entries by phone, each with whether it was synced. */
    private Map<String, JSONObject> read() {
        Map<String, JSONObject> entries = new LinkedHashMap<String, JSONObject>();
        String json = this.storage.getString(KEY_ENTRIES, null);
        if (json != null) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject entry = array.getJSONObject(i);
                    entries.put(entry.getString("phone"), entry);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return entries;
    }

    private boolean write(Map<String, JSONObject> entries) {
        boolean saved = this.storage.setValue(KEY_ENTRIES, new JSONArray(entries.values()).toString(), null);
        this.counts.publish(Integer.valueOf(entries.size()));
        return saved;
    }

    private static List<Entry> entries(Map<String, JSONObject> stored, boolean unsyncedOnly) {
        List<Entry> list = new ArrayList<Entry>();
        for (JSONObject entry : stored.values()) {
            if (!unsyncedOnly || !entry.optBoolean("synced")) {
                list.add(new Entry(entry.optString("name", null), entry.optString("phone")));
            }
        }
        return list;
    }

    /**
     * The entries saved since the last sync.
     */
    @Override
    public synchronized List<Entry> getEntries() {
        return entries(read(), true);
    }

    @Override
    public synchronized List<Entry> getAllEntries() {
        return entries(read(), false);
    }

    /**
     * Adds the entries, replacing stored ones with the same phone; they count as not synced.
     */
    @Override
    public synchronized boolean saveEntries(List<Entry> userEntries) {
        Map<String, JSONObject> stored = read();
        try {
            for (Entry entry : userEntries) {
                stored.put(entry.getPhone(), new JSONObject().put("name", entry.getName()).put("phone", entry.getPhone()).put("synced", false));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return write(stored);
    }

    @Override
    public synchronized boolean removeEntries(List<Entry> entriesToDelete) {
        Map<String, JSONObject> stored = read();
        for (Entry entry : entriesToDelete) {
            stored.remove(entry.getPhone());
        }
        return write(stored);
    }

    /**
     * Records a sync at the given time: every entry counts as synced.
     */
    @Override
    public synchronized void setLastSync(long currentTime) {
        Map<String, JSONObject> stored = read();
        try {
            for (JSONObject entry : stored.values()) {
                entry.put("synced", true);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        write(stored);
        this.storage.setLong(KEY_LAST_SYNC, Long.valueOf(currentTime));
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
        for (String key : new String[] {KEY_LAST_SYNC, KEY_SYNC_COUNT, KEY_TIMEOUT}) {
            this.storage.setValue(key, null, null);
        }
        write(new LinkedHashMap<String, JSONObject>());
    }

    @Override
    public Subscribers<Integer> getCounts() {
        return this.counts.getSubscribers();
    }
}
