/*
 * Injects a KikChatFragment's fields: injectMembers rejects null, hands the instance to the
 * KikScopedDialogFragment injector, then assigns 25 fields, each from its own Provider, in
 * declaration order. The providers are fixed once through create and reused by every injection
 * this object performs. Each injectMembers call asks every provider again, so whether two
 * fragments share an object depends on how that binding is scoped, not on this class.
 */
package lynx.plus.chat.fragment;

import com.fenterex.cache.ImageCache;
import com.fenterex.session.SessionManager;
import com.lynx.plus.AnalyticsTracker;
import com.lynx.plus.config.LynxConfig;
import dagger.MembersInjector;
import javax.inject.Provider;
import kik.core.account.AccountStore;
import kik.core.account.MessageStore;
import kik.core.account.ConnectionStore;
import kik.core.account.ContentStore;
import kik.core.account.FriendStore;
import kik.core.account.GroupStore;
import kik.core.account.LocalStorage;
import kik.core.account.MediaStore;
import kik.core.account.ParticipantStore;
import kik.core.account.TokenStore;
import kik.core.settings.SettingsStore;
import lynx.plus.chat.theme.BubbleColorScheme;
import lynx.plus.chat.dialog.MessageActionListener;
import lynx.plus.util.ImageLoader;
import lynx.plus.util.DateFormatter;
import lynx.plus.chat.format.MessageFormatter;
import lynx.plus.util.ResourceHelper;
import kik.core.client.SessionController;
import kik.core.manager.ChatManager;

// Fills the chat fragment's dependencies after the parent fragment's own ones.
public final class ChatFragmentMembersInjector implements MembersInjector<KikChatFragment>
{
    /**
     * Runs first on every instance, so fields declared on KikScopedDialogFragment are set before
     * the chat fragment's own fields.
     */
    private final MembersInjector<KikScopedDialogFragment> parentInjector;
    /**
     * Three providers share the ImageCache type; they are told apart only by their position in the
     * constructor, and each fills the fragment field of the same name.
     */
    private final Provider<ImageCache> cache;
    private final Provider<ImageCache> imageCache;
    private final Provider<ImageCache> thumbnailCache;
    private final Provider<LocalStorage> contactStore;
    private final Provider<MediaStore> groupStore;
    private final Provider<DateFormatter> dateFormatter;
    private final Provider<AnalyticsTracker> analytics;
    private final Provider<MessageStore> messageStore;
    /**
     * Each provider field is named after the fragment field it fills, not after the type it
     * yields: connectionManager yields a SettingsStore, friendStore a GroupStore, blockStore an
     * AccountStore.
     */
    private final Provider<SettingsStore> connectionManager;
    private final Provider<FriendStore> conversationStore;
    private final Provider<GroupStore> friendStore;
    private final Provider<ConnectionStore> botStore;
    private final Provider<ContentStore> presenceStore;
    private final Provider<SessionManager> eventBus;
    private final Provider<ParticipantStore> profileStore;
    private final Provider<MessageActionListener> mediaLoader;
    private final Provider<ImageLoader> imageLoader;
    private final Provider<TokenStore> roster;
    private final Provider<LynxConfig> featureFlags;
    private final Provider<BubbleColorScheme> messageBuilder;
    private final Provider<MessageFormatter> messageFormatter;
    private final Provider<ResourceHelper> resourceHelper;
    private final Provider<SessionController> sessionManager;
    private final Provider<AccountStore> blockStore;
    private final Provider<ChatManager> chatManager;

    /**
     * Every call overwrites all 25 fields, so injecting the same fragment twice replaces its
     * objects with fresh results from the providers.
     */
    @Override
    public final void injectMembers(final KikChatFragment instance) {
        // Thrown before the parent injector runs, so a null instance leaves nothing partly
        // injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Because the parent sees the same object first, any field that it and this method both
        // set ends up with this method's value.
        this.parentInjector.injectMembers(instance);

        // Each get() runs on every injection; if one throws, the fields assigned before it stay
        // set and those after it keep their previous values.
        instance.cache = this.cache.get();
        instance.imageCache = this.imageCache.get();
        instance.thumbnailCache = this.thumbnailCache.get();
        instance.contactStore = this.contactStore.get();
        instance.groupStore = this.groupStore.get();
        instance.dateFormatter = this.dateFormatter.get();
        instance.analytics = this.analytics.get();
        instance.messageStore = this.messageStore.get();
        instance.connectionManager = this.connectionManager.get();
        instance.conversationStore = this.conversationStore.get();
        instance.friendStore = this.friendStore.get();
        instance.botStore = this.botStore.get();
        instance.presenceStore = this.presenceStore.get();
        instance.eventBus = this.eventBus.get();
        instance.profileStore = this.profileStore.get();
        instance.mediaLoader = this.mediaLoader.get();
        instance.imageLoader = this.imageLoader.get();
        instance.roster = this.roster.get();
        instance.featureFlags = this.featureFlags.get();
        instance.messageBuilder = this.messageBuilder.get();
        instance.messageFormatter = this.messageFormatter.get();
        instance.resourceHelper = this.resourceHelper.get();
        instance.sessionManager = this.sessionManager.get();
        instance.blockStore = this.blockStore.get();
        instance.chatManager = this.chatManager.get();
    }

    /**
     * Private, so create is the only way in; create forwards its arguments in this same order and
     * each is stored unchanged.
     */
    private ChatFragmentMembersInjector(final MembersInjector<KikScopedDialogFragment> parentInjector, final Provider<ImageCache> cache, final Provider<ImageCache> imageCache, final Provider<ImageCache> thumbnailCache, final Provider<LocalStorage> contactStore, final Provider<MediaStore> groupStore, final Provider<DateFormatter> dateFormatter, final Provider<AnalyticsTracker> analytics, final Provider<MessageStore> messageStore, final Provider<SettingsStore> connectionManager, final Provider<FriendStore> conversationStore, final Provider<GroupStore> friendStore, final Provider<ConnectionStore> botStore, final Provider<ContentStore> presenceStore, final Provider<SessionManager> eventBus, final Provider<ParticipantStore> profileStore, final Provider<MessageActionListener> mediaLoader, final Provider<ImageLoader> imageLoader, final Provider<TokenStore> roster, final Provider<LynxConfig> featureFlags, final Provider<BubbleColorScheme> messageBuilder, final Provider<MessageFormatter> messageFormatter, final Provider<ResourceHelper> resourceHelper, final Provider<SessionController> sessionManager, final Provider<AccountStore> blockStore, final Provider<ChatManager> chatManager) {
        super();
        // These asserts only take effect when the JVM runs with assertions enabled; otherwise a
        // null provider is stored and surfaces as a NullPointerException at its get() call in
        // injectMembers, after the earlier fields are already set.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert cache != null;
        this.cache = cache;
        assert imageCache != null;
        this.imageCache = imageCache;
        assert thumbnailCache != null;
        this.thumbnailCache = thumbnailCache;
        assert contactStore != null;
        this.contactStore = contactStore;
        assert groupStore != null;
        this.groupStore = groupStore;
        assert dateFormatter != null;
        this.dateFormatter = dateFormatter;
        assert analytics != null;
        this.analytics = analytics;
        assert messageStore != null;
        this.messageStore = messageStore;
        assert connectionManager != null;
        this.connectionManager = connectionManager;
        assert conversationStore != null;
        this.conversationStore = conversationStore;
        assert friendStore != null;
        this.friendStore = friendStore;
        assert botStore != null;
        this.botStore = botStore;
        assert presenceStore != null;
        this.presenceStore = presenceStore;
        assert eventBus != null;
        this.eventBus = eventBus;
        assert profileStore != null;
        this.profileStore = profileStore;
        assert mediaLoader != null;
        this.mediaLoader = mediaLoader;
        assert imageLoader != null;
        this.imageLoader = imageLoader;
        assert roster != null;
        this.roster = roster;
        assert featureFlags != null;
        this.featureFlags = featureFlags;
        assert messageBuilder != null;
        this.messageBuilder = messageBuilder;
        assert messageFormatter != null;
        this.messageFormatter = messageFormatter;
        assert resourceHelper != null;
        this.resourceHelper = resourceHelper;
        assert sessionManager != null;
        this.sessionManager = sessionManager;
        assert blockStore != null;
        this.blockStore = blockStore;
        assert chatManager != null;
        this.chatManager = chatManager;
    }

    /**
     * Takes the parent injector and then the 25 providers in field order. Because the three
     * ImageCache arguments share a type, swapping two of them still compiles but puts, for
     * example, the thumbnailCache provider's object into the imageCache field.
     */
    public static MembersInjector<KikChatFragment> create(final MembersInjector<KikScopedDialogFragment> parentInjector, final Provider<ImageCache> cache, final Provider<ImageCache> imageCache, final Provider<ImageCache> thumbnailCache, final Provider<LocalStorage> contactStore, final Provider<MediaStore> groupStore, final Provider<DateFormatter> dateFormatter, final Provider<AnalyticsTracker> analytics, final Provider<MessageStore> messageStore, final Provider<SettingsStore> connectionManager, final Provider<FriendStore> conversationStore, final Provider<GroupStore> friendStore, final Provider<ConnectionStore> botStore, final Provider<ContentStore> presenceStore, final Provider<SessionManager> eventBus, final Provider<ParticipantStore> profileStore, final Provider<MessageActionListener> mediaLoader, final Provider<ImageLoader> imageLoader, final Provider<TokenStore> roster, final Provider<LynxConfig> featureFlags, final Provider<BubbleColorScheme> messageBuilder, final Provider<MessageFormatter> messageFormatter, final Provider<ResourceHelper> resourceHelper, final Provider<SessionController> sessionManager, final Provider<AccountStore> blockStore, final Provider<ChatManager> chatManager) {
        // Forwards every argument in the same order and returns the injector typed as the
        // MembersInjector interface.
        return new ChatFragmentMembersInjector(parentInjector, cache, imageCache, thumbnailCache, contactStore, groupStore, dateFormatter, analytics, messageStore, connectionManager, conversationStore, friendStore, botStore, presenceStore, eventBus, profileStore, mediaLoader, imageLoader, roster, featureFlags, messageBuilder, messageFormatter, resourceHelper, sessionManager, blockStore, chatManager);
    }
}
