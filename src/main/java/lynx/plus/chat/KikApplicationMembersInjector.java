/*
 * A Dagger members injector for KikApplication. injectMembers first runs the MultiDexApplication
 * injector, then assigns each of the application's ten injected fields from its own Provider.
 * Instances come only from the static create factory, which passes its eleven arguments straight
 * to the private constructor. Each injectMembers call asks every Provider again, so what a field
 * receives depends on that provider's binding.
 */
package lynx.plus.chat;

import android.support.multidex.MultiDexApplication;

import dagger.MembersInjector;

import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;
import com.lynx.plus.config.LynxConfig;

import javax.inject.Provider;

import kik.core.account.AccountStore;
import kik.core.account.ParticipantStore;
import kik.core.interfaces.CoreService;
import kik.core.manager.ClientManager;

import lynx.plus.chat.theme.BubbleColorScheme;
import lynx.plus.util.Preferences;
import lynx.plus.util.Theme;

/**
 * Fills the injected fields of KikApplication from one Provider per field.
 */
public final class KikApplicationMembersInjector implements MembersInjector<KikApplication> {
    /**
     * Fills the members KikApplication inherits; it runs before any of the fields below are set.
     */
    private final MembersInjector<MultiDexApplication> injector;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<LynxConfig> configProvider;
    private final Provider<BubbleColorScheme> bubbleColorSchemeProvider;
    private final Provider<Theme> themeProvider;
    private final Provider<ImageCache> cacheProvider;
    private final Provider<Preferences> prefsProvider;
    private final Provider<CoreService> coreProvider;
    private final Provider<AccountStore> accountStoreProvider;
    private final Provider<ClientManager> managerProvider;
    private final Provider<ParticipantStore> participantStoreProvider;

    @Override
    public void injectMembers(KikApplication instance) {
        if (instance == null) {
            // A null instance is rejected before any provider is asked.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        injector.injectMembers(instance);
        // Fields are set in this order; a provider that throws leaves the later fields unset.
        instance.analyticsTracker = analyticsTrackerProvider.get();
        instance.lynxConfig = configProvider.get();
        instance.bubbleColorScheme = bubbleColorSchemeProvider.get();
        instance.theme = themeProvider.get();
        instance.imageCache = cacheProvider.get();
        instance.preferences = prefsProvider.get();
        instance.coreService = coreProvider.get();
        instance.accountStore = accountStoreProvider.get();
        instance.clientManager = managerProvider.get();
        instance.participantStore = participantStoreProvider.get();
    }

    private KikApplicationMembersInjector(MembersInjector<MultiDexApplication> injector, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<LynxConfig> configProvider, Provider<BubbleColorScheme> bubbleColorSchemeProvider, Provider<Theme> themeProvider, Provider<ImageCache> cacheProvider, Provider<Preferences> prefsProvider, Provider<CoreService> coreProvider, Provider<AccountStore> accountStoreProvider, Provider<ClientManager> managerProvider, Provider<ParticipantStore> participantStoreProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
        // accepted here and fails only when injectMembers calls it.
        assert injector != null;
        this.injector = injector;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert bubbleColorSchemeProvider != null;
        this.bubbleColorSchemeProvider = bubbleColorSchemeProvider;
        assert themeProvider != null;
        this.themeProvider = themeProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert coreProvider != null;
        this.coreProvider = coreProvider;
        assert accountStoreProvider != null;
        this.accountStoreProvider = accountStoreProvider;
        assert managerProvider != null;
        this.managerProvider = managerProvider;
        assert participantStoreProvider != null;
        this.participantStoreProvider = participantStoreProvider;
    }

    /**
     * The only way to get an instance, returned typed as MembersInjector<KikApplication>.
     */
    public static MembersInjector<KikApplication> create(MembersInjector<MultiDexApplication> injector, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<LynxConfig> configProvider, Provider<BubbleColorScheme> bubbleColorSchemeProvider, Provider<Theme> themeProvider, Provider<ImageCache> cacheProvider, Provider<Preferences> prefsProvider, Provider<CoreService> coreProvider, Provider<AccountStore> accountStoreProvider, Provider<ClientManager> managerProvider, Provider<ParticipantStore> participantStoreProvider) {
        return new KikApplicationMembersInjector(injector, analyticsTrackerProvider, configProvider, bubbleColorSchemeProvider, themeProvider, cacheProvider, prefsProvider, coreProvider, accountStoreProvider, managerProvider, participantStoreProvider);
    }
}
