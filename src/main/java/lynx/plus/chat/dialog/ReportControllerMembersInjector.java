/*
 * Holds one provider per injected dependency. On each injectMembers call it asks every provider
 * for an instance and writes it straight into the controller's package-visible fields. The private
 * constructor leaves create as the only way to build one.
 */
package lynx.plus.chat.dialog;

import javax.inject.Provider;

import com.lynx.plus.AnalyticsTracker;

import dagger.MembersInjector;
import kik.core.account.FriendStore;
import kik.core.account.LocalStorage;

/**
 * Fills ReportController's injected fields, as Dagger would generate it.
 */
public final class ReportControllerMembersInjector implements MembersInjector<ReportController> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<LocalStorage> localStorageProvider;
    private final Provider<FriendStore> friendStoreProvider;

    private ReportControllerMembersInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<LocalStorage> localStorageProvider,
            Provider<FriendStore> friendStoreProvider) {
        this.analyticsProvider = analyticsProvider;
        this.localStorageProvider = localStorageProvider;
        this.friendStoreProvider = friendStoreProvider;
    }

    public static MembersInjector<ReportController> create(Provider<AnalyticsTracker> analyticsProvider, Provider<LocalStorage> localStorageProvider,
            Provider<FriendStore> friendStoreProvider) {
        return new ReportControllerMembersInjector(analyticsProvider, localStorageProvider, friendStoreProvider);
    }

    @Override
    public void injectMembers(ReportController instance) {
        // A null target fails at once, before any provider is asked, so no dependency is fetched
        // for nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call fetches from the providers again; whether that gives a new object or a shared
        // one is up to each provider.
        instance.analytics = analyticsProvider.get();
        instance.localStorage = localStorageProvider.get();
        instance.friendStore = friendStoreProvider.get();
    }
}
