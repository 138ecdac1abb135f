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
 * Fills the injected fields of KikApplication from one Provider per field. Field names do not
 * match the provider names: clockProvider supplies the ParticipantStore, connectionProvider the
 * AccountStore, lynxComponentProvider the AnalyticsTracker and chatModuleProvider the
 * BubbleColorScheme.
 */
public final class KikApplicationMembersInjector implements MembersInjector<KikApplication> {
    private final MembersInjector<MultiDexApplication> injector;
    private final Provider<AnalyticsTracker> lynxComponentProvider;
    private final Provider<LynxConfig> configProvider;
    private final Provider<BubbleColorScheme> chatModuleProvider;
    private final Provider<Theme> themeProvider;
    private final Provider<ImageCache> cacheProvider;
    private final Provider<Preferences> prefsProvider;
    private final Provider<CoreService> coreProvider;
    private final Provider<AccountStore> connectionProvider;
    private final Provider<ClientManager> managerProvider;
    private final Provider<ParticipantStore> clockProvider;

    @Override
    public void injectMembers(KikApplication instance) {
        // A null instance fails fast with a clear message instead of an unexplained
        // NullPointerException on the first field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The instance goes to the injector field before any of this class's fields are assigned.
        injector.injectMembers(instance);
        // Each get() is called on every injection, so what is assigned depends on each Provider's
        // scope.
        instance.analyticsTracker = lynxComponentProvider.get();
        instance.lynxConfig = configProvider.get();
        instance.bubbleColorScheme = chatModuleProvider.get();
        instance.theme = themeProvider.get();
        instance.imageCache = cacheProvider.get();
        instance.preferences = prefsProvider.get();
        instance.coreService = coreProvider.get();
        instance.accountStore = connectionProvider.get();
        instance.clientManager = managerProvider.get();
        instance.participantStore = clockProvider.get();
    }

    private KikApplicationMembersInjector(MembersInjector<MultiDexApplication> injector, Provider<AnalyticsTracker> lynxComponentProvider, Provider<LynxConfig> configProvider, Provider<BubbleColorScheme> chatModuleProvider, Provider<Theme> themeProvider, Provider<ImageCache> cacheProvider, Provider<Preferences> prefsProvider, Provider<CoreService> coreProvider, Provider<AccountStore> connectionProvider, Provider<ClientManager> managerProvider, Provider<ParticipantStore> clockProvider) {
        // The asserts run only when assertions are enabled. Otherwise a null provider is stored
        // here and fails only when members are injected.
        assert injector != null;
        this.injector = injector;
        assert lynxComponentProvider != null;
        this.lynxComponentProvider = lynxComponentProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert chatModuleProvider != null;
        this.chatModuleProvider = chatModuleProvider;
        assert themeProvider != null;
        this.themeProvider = themeProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert coreProvider != null;
        this.coreProvider = coreProvider;
        assert connectionProvider != null;
        this.connectionProvider = connectionProvider;
        assert managerProvider != null;
        this.managerProvider = managerProvider;
        assert clockProvider != null;
        this.clockProvider = clockProvider;
    }

    /**
     * The only way to build this class, since the constructor is private.
     */
    public static MembersInjector<KikApplication> create(MembersInjector<MultiDexApplication> injector, Provider<AnalyticsTracker> lynxComponentProvider, Provider<LynxConfig> configProvider, Provider<BubbleColorScheme> chatModuleProvider, Provider<Theme> themeProvider, Provider<ImageCache> cacheProvider, Provider<Preferences> prefsProvider, Provider<CoreService> coreProvider, Provider<AccountStore> connectionProvider, Provider<ClientManager> managerProvider, Provider<ParticipantStore> clockProvider) {
        return new KikApplicationMembersInjector(injector, lynxComponentProvider, configProvider, chatModuleProvider, themeProvider, cacheProvider, prefsProvider, coreProvider, connectionProvider, managerProvider, clockProvider);
    }
}
