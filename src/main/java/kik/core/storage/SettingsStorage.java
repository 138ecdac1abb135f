package kik.core.storage;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.Promises;
import com.fenterex.reactive.Subject;
import com.fenterex.reactive.Subscribers;

import kik.core.account.ExportStore;
import kik.core.account.LocalStorage;
import kik.core.account.SettingsStore;

/**
 * The account's settings (enabled, token, key, owner, locale) kept in LocalStorage. They are read
 * on first use; changes stay in memory until save() writes them with the current version.
 * Changes of enabled are announced on observeEnabled, the outcome of each save on observeOutcome.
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
    private static final String KEY_FINDABLE = "settings.findable";
    private static final String KEY_PHONE_NUMBER = "settings.phoneNumber";

    private final LocalStorage storage;
    private final Subject<Boolean> enabledChanges = new Subject<Boolean>(this);
    private final Subject<Outcome> outcomes = new Subject<Outcome>(this);
    private boolean loaded;
    private Boolean enabled;
    private String token;
    private String key;
    private String owner;
    private String locale;
    private int version;
    private ExportStore exportStore;

    public SettingsStorage(LocalStorage storage) {
        this.storage = storage;
    }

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
        return isEnabled();
    }

    @Override
    public Promise<Boolean> fetchEnabled() {
        return Promises.resolved(Boolean.valueOf(isEnabled()));
    }

    @Override
    public void setEnabled(Boolean enabled) {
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
        return getVersion() < VERSION;
    }

    /**
     * Writes every setting with the current version; the outcome is announced and answered.
     */
    @Override
    public Promise<Void> save() {
        boolean saved;
        synchronized (this) {
            load();
            saved = this.storage.setFlag(KEY_ENABLED, this.enabled);
            saved &= this.storage.setValue(KEY_TOKEN, this.token, null);
            saved &= this.storage.setValue(KEY_KEY, this.key, null);
            saved &= this.storage.setValue(KEY_OWNER, this.owner, null);
            saved &= this.storage.setValue(KEY_LOCALE, this.locale, null);
            saved &= this.storage.setInt(KEY_VERSION, Integer.valueOf(VERSION));
            if (saved) {
                this.version = VERSION;
            }
        }
        this.outcomes.publish(saved ? Outcome.SUCCEEDED : Outcome.FAILED);
        return saved ? Promises.<Void>resolved(null) : Promises.<Void>failed(new IllegalStateException("Settings were not saved"));
    }

    /**
     * Removes the stored settings and forgets them in memory.
     */
    @Override
    public void reset() {
        synchronized (this) {
            for (String stored : new String[] {KEY_ENABLED, KEY_TOKEN, KEY_KEY, KEY_OWNER, KEY_LOCALE, KEY_VERSION}) {
                this.storage.setValue(stored, null, null);
            }
            this.loaded = false;
            this.exportStore = null;
        }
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
