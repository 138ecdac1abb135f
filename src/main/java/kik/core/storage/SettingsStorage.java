package kik.core.storage;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.reactive.Promises;
import com.fenterex.reactive.Subject;
import com.fenterex.reactive.Subscribers;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kik.core.account.ConnectionStore;
import kik.core.account.ContactStore;
import kik.core.account.ExportStore;
import kik.core.account.LocalStorage;
import kik.core.account.SettingsStore;
import kik.core.group.ContactInfo;
import kik.core.net.requests.AddressBookMatchRequest;
import kik.core.util.ClockSync;

/**
 * The account's settings (enabled, token, key, owner, locale) kept in LocalStorage. They are read
 * on first use; changes stay in memory until save() writes them with the current version.
 * Changes of enabled are announced on observeEnabled. Enabled means opted in to matching the
 * address book: once the settings are saved enabled, the device's address book is synced with the
 * server, which makes the users it finds among the entries the user's contacts; observeOutcome
 * announces the outcome of each sync, else of each save.
 */
public final class SettingsStorage implements SettingsStore {
    /** The version save() writes; settings written by an older one need an upgrade. */
    static final int VERSION = 1;

    private static final String KEY_ENABLED = "settings.enabled";
    private static final String KEY_TOKEN = "settings.token";
    private static final String KEY_KEY = "settings.key";
    private static final String KEY_OWNER = "settings.owner";
    private static final String KEY_LOCALE = "settings.locale";
    private static final String KEY_VERSION = "settings.version";
    /**
     * The findable and phone keys are written as soon as they are set. They are not part of save()
     * or reset().
     */
    private static final String KEY_FINDABLE = "settings.findable";
    private static final String KEY_PHONE_NUMBER = "settings.phoneNumber";
    private static final String KEY_PHONE_UNVERIFIED = "settings.phoneNumberUnverified";

    private final LocalStorage storage;
    private final Subject<Boolean> enabledChanges = new Subject<Boolean>(this);
    private final Subject<Outcome> outcomes = new Subject<Outcome>(this);
    /**
     * Guards the single read in load(); reset clears it so the next access reads storage again.
     */
    private boolean loaded;
    /**
     * Null when never stored. Kept as a Boolean so that unset differs from false.
     */
    private Boolean enabled;
    private String token;
    private String key;
    private String owner;
    private String locale;
    private int version;
    private ExportStore exportStore;
    private ConnectionStore connection;
    private ContactStore addressBook;
    private Callable<List<ContactInfo>> deviceContacts;
    private Executor syncExecutor;

    public SettingsStorage(LocalStorage storage) {
        this.storage = storage;
    }

    /**
     * Reads every setting only once, so later calls keep in-memory changes. A missing version
     * reads as 0.
     */
    private synchronized void load() {
        if (!this.loaded) {
            this.enabled = this.storage.getBoolean(KEY_ENABLED);
            this.token = this.storage.getString(KEY_TOKEN, null);
            this.key = this.storage.getString(KEY_KEY, null);
            this.owner = this.storage.getString(KEY_OWNER, null);
            this.locale = this.storage.getString(KEY_LOCALE, null);
            this.version = this.storage.getInt(KEY_VERSION, 0).intValue();
            this.loaded = true;
        }
    }

    @Override
    public String getPhoneNumber() {
        return this.storage.getString(KEY_PHONE_NUMBER, null);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        this.storage.setValue(KEY_PHONE_NUMBER, phoneNumber, null);
        // Clearing the flag makes this number count as verified; setManualPhoneNumber marks it
        // unverified.
        this.storage.setFlag(KEY_PHONE_UNVERIFIED, null);
    }

    @Override
    public void setManualPhoneNumber(String phoneNumber) {
        this.storage.setValue(KEY_PHONE_NUMBER, phoneNumber, null);
        this.storage.setFlag(KEY_PHONE_UNVERIFIED, Boolean.TRUE);
    }

    @Override
    public boolean isPhoneNumberUnverified() {
        return Boolean.TRUE.equals(this.storage.getBoolean(KEY_PHONE_UNVERIFIED));
    }

    /**
     * UNDECIDED until setFindableByFriends is first called.
     */
    @Override
    public int getState() {
        Boolean findable = this.storage.getBoolean(KEY_FINDABLE);
        // Null is UNDECIDED, true is FINDABLE and false is NOT_FINDABLE.
        return findable == null ? State.UNDECIDED : findable.booleanValue() ? State.FINDABLE : State.NOT_FINDABLE;
    }

    /**
     * What save() syncs once opted in, on the executor: the device's address-book entries, read
     * when it syncs, kept in the address book and sent over the connection.
     */
    public synchronized void setAddressBookSync(ConnectionStore connection, ContactStore addressBook, Callable<List<ContactInfo>> deviceContacts,
            Executor executor) {
        this.connection = connection;
        this.addressBook = addressBook;
        this.deviceContacts = deviceContacts;
        this.syncExecutor = executor;
    }

    @Override
    public synchronized boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public synchronized Boolean getEnabled() {
        load();
        return this.enabled;
    }

    @Override
    public boolean isEnabled() {
        return Boolean.TRUE.equals(getEnabled());
    }

    @Override
    public boolean hasSyncedContacts() {
        // Same answer as isEnabled; no record of a finished sync is read.
        return isEnabled();
    }

    @Override
    public Promise<Boolean> fetchEnabled() {
        // Already settled; nothing is fetched.
        return Promises.resolved(Boolean.valueOf(isEnabled()));
    }

    @Override
    public void setEnabled(Boolean enabled) {
        // Published outside the lock, and also when the value did not change.
        synchronized (this) {
            load();
            this.enabled = enabled;
        }
        this.enabledChanges.publish(enabled);
    }

    @Override
    public synchronized void setToken(String token) {
        load();
        this.token = token;
    }

    @Override
    public synchronized String getKey() {
        load();
        return this.key;
    }

    @Override
    public synchronized void setKey(String jid) {
        load();
        this.key = jid;
    }

    /**
     * Drops the key when it is the given one.
     */
    @Override
    public synchronized void removeKey(String key) {
        load();
        // A null argument never matches, so it never drops the key.
        if (key != null && key.equals(this.key)) {
            this.key = null;
        }
    }

    @Override
    public synchronized void setOwner(String jid) {
        load();
        this.owner = jid;
    }

    @Override
    public synchronized void setLocale(String locale) {
        load();
        this.locale = locale;
    }

    /**
     * The export the settings are saved along with; it is not kept between runs.
     */
    @Override
    public synchronized void setExportStore(ExportStore store) {
        this.exportStore = store;
    }

    /**
     * The version the stored settings were written with; 0 before the first save.
     */
    @Override
    public synchronized int getVersion() {
        load();
        return this.version;
    }

    @Override
    public boolean needsUpgrade() {
        // E.g. never saved gives version 0, and 0 < 1 means an upgrade is needed.
        return getVersion() < VERSION;
    }

    /**
     * Writes every setting with the current version and answers whether they were written. Saved
     * opted in, the address book is synced and the sync's outcome announced; else the save's.
     */
    @Override
    public Promise<Void> save() {
        boolean saved;
        boolean sync;
        synchronized (this) {
            load();
            // Every setting is written even after one fails, since &= does not short-circuit.
            // saved stays true only if all writes succeeded.
            saved = this.storage.setFlag(KEY_ENABLED, this.enabled);
            saved &= this.storage.setValue(KEY_TOKEN, this.token, null);
            saved &= this.storage.setValue(KEY_KEY, this.key, null);
            saved &= this.storage.setValue(KEY_OWNER, this.owner, null);
            saved &= this.storage.setValue(KEY_LOCALE, this.locale, null);
            saved &= this.storage.setInt(KEY_VERSION, Integer.valueOf(VERSION));
            if (saved) {
                // The in-memory version changes only when every write succeeded.
                this.version = VERSION;
            }
            // Syncs only when saved, when enabled is exactly TRUE, and once setAddressBookSync has
            // set a connection.
            sync = saved && Boolean.TRUE.equals(this.enabled) && this.connection != null;
        }
        if (sync) {
            // Runs outside the lock on the sync executor; the sync publishes its own outcome
            // later.
            this.syncExecutor.execute(this::syncAddressBook);
        } else {
            // Without a sync, the outcome is the save's own.
            this.outcomes.publish(saved ? Outcome.SUCCEEDED : Outcome.FAILED);
        }
        // The promise reflects only the save, never the sync.
        return saved ? Promises.<Void>resolved(null) : Promises.<Void>failed(new IllegalStateException("Settings were not saved"));
    }

    /**
     * Keeps the device's entries and sends them to the server, at once or not at all while
     * offline; once it has answered, they count as synced.
     */
    private void syncAddressBook() {
        List<ContactInfo> entries;
        try {
            // Entries are read when the sync runs. A failing read reports FAILED and sends
            // nothing.
            entries = this.deviceContacts.call();
        } catch (Exception e) {
            this.outcomes.publish(Outcome.FAILED);
            return;
        }
        this.addressBook.saveEntries(entries);
        // Sends what the address book holds after saving, not the raw device entries.
        this.connection.send(new AddressBookMatchRequest(this.addressBook.getEntries()), true).addListener(new PromiseListener<AddressBookMatchRequest>() {
            @Override
            public void onValue(AddressBookMatchRequest answer) {
                // The last-sync time is server time and is set only once the server has answered.
                addressBook.setLastSync(ClockSync.getServerTime());
                outcomes.publish(Outcome.SUCCEEDED);
            }

            @Override
            public void onError(Throwable error) {
                outcomes.publish(Outcome.FAILED);
            }
        });
    }

    /**
     * Removes the stored settings and forgets them in memory.
     */
    @Override
    public void reset() {
        synchronized (this) {
            // The findable and phone keys are left in place.
            for (String stored : new String[] {KEY_ENABLED, KEY_TOKEN, KEY_KEY, KEY_OWNER, KEY_LOCALE, KEY_VERSION}) {
                this.storage.setValue(stored, null, null);
            }
            // Makes the next access read storage again.
            this.loaded = false;
            // The address-book sync set by setAddressBookSync is kept.
            this.exportStore = null;
        }
        // Subscribers get null, the same as for a never-set value.
        this.enabledChanges.publish(null);
    }

    @Override
    public Subscribers<Boolean> observeEnabled() {
        return this.enabledChanges.getSubscribers();
    }

    @Override
    public Subscribers<Outcome> observeOutcome() {
        return this.outcomes.getSubscribers();
    }

    @Override
    public void optIn(String source) {
        setEnabled(Boolean.TRUE);
        // Saved at once, so that opting in starts the sync.
        save();
    }

    @Override
    public void optOut(String source) {
        setEnabled(Boolean.FALSE);
        save();
    }

    @Override
    public boolean isFindableByFriends() {
        return Boolean.TRUE.equals(this.storage.getBoolean(KEY_FINDABLE));
    }

    @Override
    public void setFindableByFriends(boolean findable) {
        this.storage.setFlag(KEY_FINDABLE, Boolean.valueOf(findable));
    }
}
