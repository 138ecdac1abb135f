/*
 * Dagger members injector that fills the service fields of a KikChatInfoFragment. create stores an
 * injector for BaseChatInfoFragment and nine providers. injectMembers first runs that injector on
 * the instance, then takes one value from each provider and assigns it to the matching field. Each
 * provider is asked again on every injectMembers call, so whether fragments share an object
 * depends on how that provider is bound. The fields are assigned directly, so they must be
 * accessible from this package.
 */
package lynx.plus.chat.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kik.core.account.AccountStore;
import kik.core.account.ContentStore;
import kik.core.account.FriendStore;
import kik.core.account.GroupStore;
import kik.core.account.LocalStorage;
import kik.core.account.SettingsStore;
import kik.core.storage.ProfileStore;
import lynx.plus.scan.ScanManager;
import lynx.plus.util.AppUtilities;

public final class ChatInfoFragmentMembersInjector implements MembersInjector<KikChatInfoFragment>
{
    /**
     * Injector for the fields declared on BaseChatInfoFragment. injectMembers runs it before
     * assigning any field of its own.
     */
    private final MembersInjector<BaseChatInfoFragment> membersInjector;
    private final Provider<AppUtilities> utilProvider;
    private final Provider<GroupStore> groupStoreProvider;
    private final Provider<FriendStore> friendStoreProvider;
    private final Provider<ContentStore> contentStoreProvider;
    private final Provider<LocalStorage> localStorageProvider;
    private final Provider<SettingsStore> settingsStoreProvider;
    private final Provider<ProfileStore> profileStoreProvider;
    private final Provider<ScanManager> scanProvider;
    private final Provider<AccountStore> accountStoreProvider;

    /**
     * The asserts check for null only when the JVM runs with assertions enabled. Otherwise a null
     * provider is stored anyway and fails later with a NullPointerException inside injectMembers.
     */
    private ChatInfoFragmentMembersInjector(final MembersInjector<BaseChatInfoFragment> membersInjector,
                                            final Provider<AppUtilities> inUtilProvider, final Provider<GroupStore> groupStoreProvider2,
                                            final Provider<FriendStore> friendStoreProvider2, final Provider<ContentStore> contentStoreProvider2,
                                            final Provider<LocalStorage> localStorageProvider2, final Provider<SettingsStore> settingsStoreProvider2,
                                            final Provider<ProfileStore> profileStoreProvider2, final Provider<ScanManager> scanProvider2, final Provider<AccountStore> accountStoreProvider2) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert inUtilProvider != null;
        this.utilProvider = inUtilProvider;
        assert groupStoreProvider2 != null;
        this.groupStoreProvider = groupStoreProvider2;
        assert friendStoreProvider2 != null;
        this.friendStoreProvider = friendStoreProvider2;
        assert contentStoreProvider2 != null;
        this.contentStoreProvider = contentStoreProvider2;
        assert localStorageProvider2 != null;
        this.localStorageProvider = localStorageProvider2;
        assert settingsStoreProvider2 != null;
        this.settingsStoreProvider = settingsStoreProvider2;
        assert profileStoreProvider2 != null;
        this.profileStoreProvider = profileStoreProvider2;
        assert scanProvider2 != null;
        this.scanProvider = scanProvider2;
        assert accountStoreProvider2 != null;
        this.accountStoreProvider = accountStoreProvider2;
    }

    /**
     * Static factory and the only way to get an instance from outside the class. It forwards all
     * ten arguments unchanged to the private constructor.
     */
    public static MembersInjector<KikChatInfoFragment> create(final MembersInjector<BaseChatInfoFragment> membersInjector,
                                                        final Provider<AppUtilities> inUtilProvider, final Provider<GroupStore> groupStoreProvider2,
                                                        final Provider<FriendStore> friendStoreProvider2, final Provider<ContentStore> contentStoreProvider2,
                                                        final Provider<LocalStorage> localStorageProvider2, final Provider<SettingsStore> settingsStoreProvider2,
                                                        final Provider<ProfileStore> profileStoreProvider2, final Provider<ScanManager> scanProvider2, final Provider<AccountStore> accountStoreProvider2) {
        return new ChatInfoFragmentMembersInjector(membersInjector, inUtilProvider, groupStoreProvider2, friendStoreProvider2, contentStoreProvider2, localStorageProvider2, settingsStoreProvider2, profileStoreProvider2, scanProvider2, accountStoreProvider2);
    }

    @Override
    public void injectMembers(final KikChatInfoFragment instance) {
        // A null fragment is rejected here, before the base injector runs or any provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base fields are set first, then the nine fields below in order. If a provider
        // throws, the fields after it stay unset while the earlier ones keep their new values.
        this.membersInjector.injectMembers(instance);
        instance.utilService = this.utilProvider.get();
        instance.groupStore = this.groupStoreProvider.get();
        instance.friendStore = this.friendStoreProvider.get();
        instance.contentStore = this.contentStoreProvider.get();
        instance.localStorage = this.localStorageProvider.get();
        instance.settingsStore = this.settingsStoreProvider.get();
        instance.profileStore = this.profileStoreProvider.get();
        instance.scanManager = this.scanProvider.get();
        instance.accountStore = this.accountStoreProvider.get();
    }
}
