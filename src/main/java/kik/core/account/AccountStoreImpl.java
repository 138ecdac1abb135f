package kik.core.account;

import com.fenterex.abtesting.AbService;
import com.fenterex.util.ByteUtils;
import com.lynx.plus.AnalyticsTracker;

import java.io.IOException;

import kik.core.interfaces.Storage;

/**
 * The signed-in account's keys and experiments, kept in the account storage. Clearing the account
 * also drops its contact entries; a reset also closes its session.
 */
public final class AccountStoreImpl implements AccountStore {
    private static final String KEY_PREFIX = "account.key.";
    private static final String KEY_EXPERIMENTS = "account.experiments";
    /** Followed by an experiment's name: the variant the account was given. */
    public static final String KEY_VARIANT_PREFIX = "account.experiment.";

    private final ContactStore contactStore;
    private final ConversationStore conversationStore;
    private final ContactRepository contactRepository;
    private final SessionStore sessionStore;
    private final Storage storage;
    private final MetadataStore metadataStore;
    private final AnalyticsTracker analytics;

    public AccountStoreImpl(ContactStore contactStore, ConversationStore conversationStore, ContactRepository contactRepository,
            SessionStore sessionStore, Storage storage, MetadataStore metadataStore, AnalyticsTracker analytics) {
        this.contactStore = contactStore;
        this.conversationStore = conversationStore;
        this.contactRepository = contactRepository;
        this.sessionStore = sessionStore;
        this.storage = storage;
        this.metadataStore = metadataStore;
        this.analytics = analytics;
    }

    @Override
    public String getAccountKey(String key) {
        return storage.getString(KEY_PREFIX + key);
    }

    @Override
    public void clearAccount() {
        storage.clear();
        contactStore.clear();
    }

    /**
     * Keeps the experiments the server assigned, encoded, until the account is cleared.
     */
    @Override
    public void setExperiments(AbService.GetExperimentsResponse experiments) {
        try {
            storage.putString(KEY_EXPERIMENTS, ByteUtils.encode(experiments.toByteArray()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * True when the account's key under the given name is the given user's id.
     */
    @Override
    public boolean isSameAccount(String key, String userId) {
        return userId != null && userId.equals(getAccountKey(key));
    }

    @Override
    public boolean isInVariant(String experiment, String variant) {
        return variant.equals(storage.getString(KEY_VARIANT_PREFIX + experiment));
    }

    @Override
    public String getVariant(String experiment) {
        return storage.getString(KEY_VARIANT_PREFIX + experiment);
    }

    @Override
    public void reset() {
        sessionStore.reset();
        clearAccount();
    }
}
