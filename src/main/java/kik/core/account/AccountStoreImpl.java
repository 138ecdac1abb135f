package kik.core.account;

import com.fenterex.abtesting.AbService;
import com.fenterex.abtesting.AbTestingSharedProto;
import com.fenterex.util.ByteUtils;
import com.lynx.plus.AnalyticsTracker;

import java.io.IOException;

import kik.core.interfaces.Storage;

/**
 * The signed-in account's keys and experiments, kept in the account storage. Clearing the account
 * also drops its contact entries; a reset also closes its session.
 */
public final class AccountStoreImpl implements AccountStore {
    /**
     * Account keys are stored under this prefix: getAccountKey("id") reads "account.key.id".
     */
    private static final String KEY_PREFIX = "account.key.";
    private static final String KEY_EXPERIMENTS = "account.experiments";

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
        // Clearing the storage also drops the kept experiments, so getVariant answers null until
        // they are set again.
        storage.clear();
        contactStore.clear();
    }

    /**
     * Keeps the experiments the server assigned, encoded, until the account is cleared.
     */
    @Override
    public void setExperiments(AbService.GetExperimentsResponse experiments) {
        try {
            // The response's bytes are stored as text through ByteUtils, and getVariant decodes
            // them the same way. An IOException is rethrown unchecked.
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
        // A null userId never matches.
        return userId != null && userId.equals(getAccountKey(key));
    }

    @Override
    public boolean isInVariant(String experiment, String variant) {
        // variant must not be null. Without kept experiments, or without an entry for the
        // experiment, this is false.
        return variant.equals(getVariant(experiment));
    }

    /**
     * The variant the kept experiments give for the experiment's name; null without one.
     */
    @Override
    public String getVariant(String experiment) {
        // The kept response is decoded and parsed afresh at every call. Of several entries with
        // the same name, the first wins.
        String experiments = storage.getString(KEY_EXPERIMENTS);
        if (experiments == null) {
            return null;
        }
        try {
            for (AbTestingSharedProto.Experiment given : AbService.GetExperimentsResponse.parser().parseFrom(ByteUtils.decode(experiments, 0))
                    .getParticipatingExperimentsList()) {
                if (given.getName().equals(experiment)) {
                    return given.getVariant();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    @Override
    public void reset() {
        // The session is reset before the account is cleared.
        sessionStore.reset();
        clearAccount();
    }
}
