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
    private final Provider<LocalStorage> userManagerProvider;
    private final Provider<FriendStore> chatManagerProvider;

    /**
     * Made only through create.
     */
    private ReportControllerMembersInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<LocalStorage> userManagerProvider,
            Provider<FriendStore> chatManagerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.userManagerProvider = userManagerProvider;
        this.chatManagerProvider = chatManagerProvider;
    }

    public static MembersInjector<ReportController> create(Provider<AnalyticsTracker> analyticsProvider, Provider<LocalStorage> userManagerProvider,
            Provider<FriendStore> chatManagerProvider) {
        return new ReportControllerMembersInjector(analyticsProvider, userManagerProvider, chatManagerProvider);
    }

    @Override
    public void injectMembers(ReportController instance) {
        // Refused before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is asked once per injection; the fields get what it returns at that
        // moment.
        instance.analytics = analyticsProvider.get();
        instance.userManager = userManagerProvider.get();
        instance.chatManager = chatManagerProvider.get();
    }
}
