/*
 * Dagger members injector that fills the service fields of a KikContactsListFragment. create
 * stores an injector for KikIqFragmentBase and eight providers. injectMembers first runs that
 * injector on the instance, then takes one value from each provider and assigns it to the matching
 * field. Each provider is asked again on every call, so whether fragments share an object depends
 * on each provider's binding. The fields are assigned directly, so they must be accessible from
 * this package.
 */
package lynx.plus.chat.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;
import kik.core.account.AccountStore;
import kik.core.account.FriendStore;
import kik.core.account.MediaStore;
import kik.core.account.UserSettingsStore;
import kik.core.group2.GroupManager;
import lynx.plus.util.AppUtilities;

public final class KikContactsListFragmentMembersInjector implements MembersInjector<KikContactsListFragment>
{
    /**
     * Injector for the fields declared on KikIqFragmentBase. injectMembers runs it before any
     * field of its own.
     */
    private final MembersInjector<KikIqFragmentBase> membersInjector;
    private final Provider<MediaStore> mediaStoreProvider;
    private final Provider<FriendStore> friendStoreProvider;
    private final Provider<AppUtilities> utilServiceProvider;
    private final Provider<AccountStore> accountStoreProvider;
    private final Provider<UserSettingsStore> userSettingsStoreProvider;
    private final Provider<GroupManager> managerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<ImageCache> cacheProvider;

    /**
     * The parameter order here must match the order create uses when forwarding. Both lists run
     * media, friend, util, account, settings, group manager, analytics, then image cache.
     */
    private KikContactsListFragmentMembersInjector(final MembersInjector<KikIqFragmentBase> membersInjector,
                                                   final Provider<MediaStore> inputMediaProvider,
                                                   final Provider<FriendStore> inputFriendStore,
                                                   final Provider<AppUtilities> inputUtilService,
                                                   final Provider<AccountStore> inputAccountStore,
                                                   final Provider<UserSettingsStore> inputSettingsStore,
                                                   final Provider<GroupManager> inputGroupManager,
                                                   final Provider<AnalyticsTracker> inputAnalyticsTracker,
                                                   final Provider<ImageCache> inputImageCache) {
        // These null checks run only when assertions are enabled. Otherwise a null provider is
        // stored and throws later in injectMembers.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert inputMediaProvider != null;
        this.mediaStoreProvider = inputMediaProvider;
        assert inputFriendStore != null;
        this.friendStoreProvider = inputFriendStore;
        assert inputUtilService != null;
        this.utilServiceProvider = inputUtilService;
        assert inputAccountStore != null;
        this.accountStoreProvider = inputAccountStore;
        assert inputSettingsStore != null;
        this.userSettingsStoreProvider = inputSettingsStore;
        assert inputGroupManager != null;
        this.managerProvider = inputGroupManager;
        assert inputAnalyticsTracker != null;
        this.analyticsProvider = inputAnalyticsTracker;
        assert inputImageCache != null;
        this.cacheProvider = inputImageCache;
    }

    /**
     * Static factory and the only way to get an instance from outside the class. It forwards all
     * nine arguments unchanged to the private constructor.
     */
    public static MembersInjector<KikContactsListFragment> create(final MembersInjector<KikIqFragmentBase> membersInjector,
                                                                  final Provider<MediaStore> inputMediaProvider,
                                                                  final Provider<FriendStore> inputFriendProvider,
                                                                  final Provider<AppUtilities> inputUtilService,
                                                                  final Provider<AccountStore> inputAccountStore,
                                                                  final Provider<UserSettingsStore> inputSettingsStore,
                                                                  final Provider<GroupManager> inputGroupManager,
                                                                  final Provider<AnalyticsTracker> inputAnalyticsTracker,
                                                                  final Provider<ImageCache> inputImageCache) {
        return new KikContactsListFragmentMembersInjector(membersInjector, inputMediaProvider, inputFriendProvider, inputUtilService, inputAccountStore, inputSettingsStore, inputGroupManager, inputAnalyticsTracker, inputImageCache);
    }

    @Override
    public void injectMembers(final KikContactsListFragment instance) {
        // A null fragment is rejected before the base injector runs or any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base fields are set first, then the eight fields below in order. If a provider
        // throws, the later fields stay unset while the earlier ones keep their new values.
        this.membersInjector.injectMembers(instance);
        instance.mediaStore = this.mediaStoreProvider.get();
        instance.friendStore = this.friendStoreProvider.get();
        instance.utilService = this.utilServiceProvider.get();
        instance.accountStore = this.accountStoreProvider.get();
        instance.userSettingsStore = this.userSettingsStoreProvider.get();
        instance.groupManager = this.managerProvider.get();
        instance.analyticsTracker = this.analyticsProvider.get();
        instance.imageCache = this.cacheProvider.get();
    }
}
