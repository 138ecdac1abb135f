/*
 * Dagger members injector that fills the service fields of a KikCodeFragment. create stores an
 * injector for KikIqFragmentBase and ten providers. injectMembers first runs that injector on the
 * instance, then takes one value from each provider and assigns it to the matching field. Each
 * provider is asked again on every injectMembers call, so sharing across fragments depends on each
 * provider's binding. The SettingsStore used here is the kik.core.settings type.
 */
package lynx.plus.chat.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;
import kik.core.account.AccountStore;
import kik.core.account.ContentStore;
import kik.core.account.FriendStore;
import kik.core.account.LocalStorage;
import kik.core.account.MediaStore;
import kik.core.settings.SettingsStore;
import lynx.plus.chat.theme.BubbleColorScheme;
import lynx.plus.scan.ScanManager;

public final class KikCodeFragmentMembersInjector implements MembersInjector<KikCodeFragment> {
    /**
     * Injector for the fields declared on KikIqFragmentBase. injectMembers runs it before setting
     * any field of its own.
     */
    private final MembersInjector<KikIqFragmentBase> membersInjector;
    private final Provider<ImageCache> cacheProvider;
    private final Provider<SettingsStore> settingsStoreProvider;
    private final Provider<AccountStore> accountStoreProvider;
    private final Provider<LocalStorage> localStorageProvider;
    private final Provider<FriendStore> friendStoreProvider;
    private final Provider<ContentStore> contentStoreProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<BubbleColorScheme> colorSchemeProvider;
    private final Provider<ScanManager> scanProvider;
    private final Provider<MediaStore> mediaStoreProvider;

    /**
     * Each assert checks for null only when the JVM runs with assertions enabled. Without them, a
     * null provider is stored and fails later with a NullPointerException in injectMembers.
     */
    private KikCodeFragmentMembersInjector(final MembersInjector<KikIqFragmentBase> membersInjector,
                                           final Provider<ImageCache> cacheProvider2, final Provider<SettingsStore> settingsStoreProvider2,
                                           final Provider<AccountStore> accountStoreProvider2, final Provider<LocalStorage> localStorageProvider2,
                                           final Provider<FriendStore> friendStoreProvider2, final Provider<ContentStore> contentStoreProvider2,
                                           final Provider<AnalyticsTracker> analyticsProvider2, final Provider<BubbleColorScheme> colorSchemeProvider2,
                                           final Provider<ScanManager> scanProvider2, final Provider<MediaStore> mediaStoreProvider2) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert cacheProvider2 != null;
        this.cacheProvider = cacheProvider2;
        assert settingsStoreProvider2 != null;
        this.settingsStoreProvider = settingsStoreProvider2;
        assert accountStoreProvider2 != null;
        this.accountStoreProvider = accountStoreProvider2;
        assert localStorageProvider2 != null;
        this.localStorageProvider = localStorageProvider2;
        assert friendStoreProvider2 != null;
        this.friendStoreProvider = friendStoreProvider2;
        assert contentStoreProvider2 != null;
        this.contentStoreProvider = contentStoreProvider2;
        assert analyticsProvider2 != null;
        this.analyticsProvider = analyticsProvider2;
        assert colorSchemeProvider2 != null;
        this.colorSchemeProvider = colorSchemeProvider2;
        assert scanProvider2 != null;
        this.scanProvider = scanProvider2;
        assert mediaStoreProvider2 != null;
        this.mediaStoreProvider = mediaStoreProvider2;
    }

    /**
     * Static factory and the only way to get an instance from outside the class. It forwards all
     * eleven arguments unchanged to the private constructor.
     */
    public static MembersInjector<KikCodeFragment> create(final MembersInjector<KikIqFragmentBase> membersInjector,
                                                    final Provider<ImageCache> cacheProvider2, final Provider<SettingsStore> settingsStoreProvider2,
                                                    final Provider<AccountStore> accountStoreProvider2, final Provider<LocalStorage> localStorageProvider2,
                                                    final Provider<FriendStore> friendStoreProvider2, final Provider<ContentStore> contentStoreProvider2,
                                                    final Provider<AnalyticsTracker> analyticsProvider2, final Provider<BubbleColorScheme> colorSchemeProvider2,
                                                    final Provider<ScanManager> scanProvider2, final Provider<MediaStore> mediaStoreProvider2) {
        return new KikCodeFragmentMembersInjector(membersInjector, cacheProvider2, settingsStoreProvider2, accountStoreProvider2, localStorageProvider2, friendStoreProvider2, contentStoreProvider2, analyticsProvider2, colorSchemeProvider2, scanProvider2, mediaStoreProvider2);
    }

    @Override
    public void injectMembers(final KikCodeFragment instance) {
        // A null fragment is rejected before the base injector runs or any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base fields are set first, then the ten fields below in order. If a provider throws,
        // the later fields stay unset while the earlier ones keep their new values.
        this.membersInjector.injectMembers(instance);
        instance.imageCache = this.cacheProvider.get();
        instance.settingsStore = this.settingsStoreProvider.get();
        instance.accountStore = this.accountStoreProvider.get();
        instance.localStorage = this.localStorageProvider.get();
        instance.friendStore = this.friendStoreProvider.get();
        instance.contentStore = this.contentStoreProvider.get();
        instance.analyticsTracker = this.analyticsProvider.get();
        instance.bubbleColorScheme = this.colorSchemeProvider.get();
        instance.scanManager = this.scanProvider.get();
        // The MediaStore value comes last, so it is the first field left unset if any earlier
        // provider fails.
        instance.mediaStore = this.mediaStoreProvider.get();
    }
}
