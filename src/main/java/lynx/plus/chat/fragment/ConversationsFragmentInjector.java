/*
 * Dagger members injector for the conversations fragment. It keeps a parent-type injector and
 * eleven providers, all fixed at construction. Each injectMembers call rejects a null fragment,
 * runs the parent injector, then assigns eleven fields in turn from their providers: shared
 * utilities, the settings, content, account and user stores, the temporary-ban challenge, the
 * session manager, the image loader, fragment utilities, the empty-conversations layout resolver
 * and the image cache. A provider that hands out new objects gives each fragment its own. One that
 * returns a shared object gives every fragment the same one.
 */
package lynx.plus.chat.fragment;

import com.fenterex.cache.ImageCache;
import com.fenterex.session.SessionManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.AccountStore;
import kik.core.account.ContentStore;
import kik.core.account.SettingsStore;
import kik.core.account.UserStore;
import lynx.plus.challenge.TemporaryBanChallenge;
import lynx.plus.chat.view.EmptyConversationsLayoutResolver;
import lynx.plus.util.FragmentUtils;
import lynx.plus.util.ImageLoader;
import lynx.plus.util.SharedUtils;

public final class ConversationsFragmentInjector implements MembersInjector<KikConversationsFragment>
{
    /**
     * Injects the fields declared on ConversationsBaseFragment and is called before any field
     * below is set.
     */
    private final MembersInjector<ConversationsBaseFragment> supertypeInjector;
    private final Provider<SharedUtils> sharedUtilsProvider;
    private final Provider<SettingsStore> settingsStoreProvider;
    private final Provider<ContentStore> contentStoreProvider;
    
    private final Provider<AccountStore> accountStoreProvider;
    private final Provider<TemporaryBanChallenge> temporaryBanChallengeProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<UserStore> userStoreProvider;
    private final Provider<FragmentUtils> fragmentUtilsProvider;
    private final Provider<EmptyConversationsLayoutResolver> emptyLayoutResolverProvider;
    private final Provider<ImageCache> imageCacheProvider;
    
    /**
     * Every provider has a different type argument, so passing them in the wrong order fails at
     * compile time rather than at injection.
     */
    private ConversationsFragmentInjector(final MembersInjector<ConversationsBaseFragment> supertypeInjector, final Provider<SharedUtils> sharedUtilsProvider, final Provider<SettingsStore> settingsStoreProvider, final Provider<ContentStore> contentStoreProvider, final Provider<AccountStore> accountStoreProvider, final Provider<TemporaryBanChallenge> temporaryBanChallengeProvider, final Provider<SessionManager> sessionManagerProvider, final Provider<ImageLoader> imageLoaderProvider, final Provider<UserStore> userStoreProvider, final Provider<FragmentUtils> fragmentUtilsProvider, final Provider<EmptyConversationsLayoutResolver> emptyLayoutResolverProvider, final Provider<ImageCache> imageCacheProvider) {
        // These asserts run only with assertions enabled. With them off, a null argument is stored
        // and the failure shows up as a NullPointerException on the first injectMembers call.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert sharedUtilsProvider != null;
        this.sharedUtilsProvider = sharedUtilsProvider;
        assert settingsStoreProvider != null;
        this.settingsStoreProvider = settingsStoreProvider;
        assert contentStoreProvider != null;
        this.contentStoreProvider = contentStoreProvider;
        assert accountStoreProvider != null;
        this.accountStoreProvider = accountStoreProvider;
        assert temporaryBanChallengeProvider != null;
        this.temporaryBanChallengeProvider = temporaryBanChallengeProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert userStoreProvider != null;
        this.userStoreProvider = userStoreProvider;
        assert fragmentUtilsProvider != null;
        this.fragmentUtilsProvider = fragmentUtilsProvider;
        assert emptyLayoutResolverProvider != null;
        this.emptyLayoutResolverProvider = emptyLayoutResolverProvider;
        assert imageCacheProvider != null;
        this.imageCacheProvider = imageCacheProvider;
    }
    
    /**
     * Static factory over the private constructor; the injector and the eleven providers go
     * through unchanged and in the same order.
     */
    public static MembersInjector<KikConversationsFragment> create(final MembersInjector<ConversationsBaseFragment> membersInjector, final Provider<SharedUtils> provider, final Provider<SettingsStore> provider2, final Provider<ContentStore> provider3, final Provider<AccountStore> provider4, final Provider<TemporaryBanChallenge> provider5, final Provider<SessionManager> provider6, final Provider<ImageLoader> provider7, final Provider<UserStore> provider8, final Provider<FragmentUtils> provider9, final Provider<EmptyConversationsLayoutResolver> provider10, final Provider<ImageCache> provider11) {
        return new ConversationsFragmentInjector(membersInjector, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }
    
    @Override
    public final void injectMembers(final KikConversationsFragment kikConversationsFragment) {
        // Fails at once with a clear message rather than at the first field write.
        if (kikConversationsFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent injector runs before any field here is assigned, so base-class dependencies
        // are in place by the time the subclass fields are written.
        this.supertypeInjector.injectMembers(kikConversationsFragment);
        // Each get is called once per injection, in this order. If a provider throws, the later
        // fields stay unset while the earlier ones keep their new values.
        kikConversationsFragment.sharedUtils = this.sharedUtilsProvider.get();
        kikConversationsFragment.settingsStore = this.settingsStoreProvider.get();
        kikConversationsFragment.contentStore = this.contentStoreProvider.get();
        kikConversationsFragment.accountStore = this.accountStoreProvider.get();
        kikConversationsFragment.temporaryBanChallenge = this.temporaryBanChallengeProvider.get();
        kikConversationsFragment.sessionManager = this.sessionManagerProvider.get();
        kikConversationsFragment.imageLoader = this.imageLoaderProvider.get();
        kikConversationsFragment.userStore = this.userStoreProvider.get();
        kikConversationsFragment.fragmentUtils = this.fragmentUtilsProvider.get();
        kikConversationsFragment.emptyLayoutResolver = this.emptyLayoutResolverProvider.get();
        kikConversationsFragment.imageCache = this.imageCacheProvider.get();
    }
}
