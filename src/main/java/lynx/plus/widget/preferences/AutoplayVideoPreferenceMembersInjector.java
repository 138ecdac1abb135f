/*
 * Fills the injectable fields of an AutoplayVideoPreference. injectMembers first passes the object
 * to the parent KikListPreference injector, then sets analytics and profileManager from their
 * providers. Instances come only from create, which keeps the three references for every later
 * call.
 */
package lynx.plus.widget.preferences;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.lynx.plus.AnalyticsTracker;

import kik.core.account.LocalStorage;

public final class AutoplayVideoPreferenceMembersInjector
        implements
            MembersInjector {
    private final MembersInjector<KikListPreference>                   parentInjector;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<LocalStorage>     profileManagerProvider;

    @Override
    public final void injectMembers(Object arg0) {
        // The cast comes before the null check. A null argument casts without error and then
        // reaches the check, while an object of any other type fails here with ClassCastException.
        AutoplayVideoPreference obj = (AutoplayVideoPreference) arg0;
        if (obj == null) {
            throw new NullPointerException(
                "Cannot inject members into a null reference");
        }

        parentInjector.injectMembers(obj);

        obj.analytics = analyticsProvider.get();
        obj.profileManager = profileManagerProvider.get();
    }

    private AutoplayVideoPreferenceMembersInjector(
        final MembersInjector<KikListPreference> parentInjector,
        final Provider<AnalyticsTracker>         analyticsProvider,
        final Provider<LocalStorage>             profileManagerProvider) {
        // These asserts run only when Java assertions are enabled. Without them a null provider is
        // stored and fails as a NullPointerException inside injectMembers.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert profileManagerProvider != null;
        this.profileManagerProvider = profileManagerProvider;
    }

    public static MembersInjector<AutoplayVideoPreference> create(
        final MembersInjector<KikListPreference> parentInjector,
        final Provider<AnalyticsTracker>         analyticsProvider,
        final Provider<LocalStorage>             profileManagerProvider) {
        return new AutoplayVideoPreferenceMembersInjector(parentInjector,
                   analyticsProvider, profileManagerProvider);
    }

}
