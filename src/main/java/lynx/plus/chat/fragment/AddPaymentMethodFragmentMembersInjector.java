/*
 * Fills an AddPaymentMethodFragment's dependencies: injectMembers rejects null, runs the
 * KikScopedDialogFragment injector on the same instance, then sets eventLogger from the
 * AnalyticsTracker provider. Instances come only from create, since the constructor is private.
 */
package lynx.plus.chat.fragment;

import dagger.MembersInjector;
import com.lynx.plus.AnalyticsTracker;
import javax.inject.Provider;

public final class AddPaymentMethodFragmentMembersInjector implements MembersInjector<AddPaymentMethodFragment>
{
    private final MembersInjector<KikScopedDialogFragment> parentInjector;
    private final Provider<AnalyticsTracker> analytics;

    @Override
    public final void injectMembers(final AddPaymentMethodFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The parent injector sees the same object first, so any field it and this class both set
        // ends up with this class's value.
        this.parentInjector.injectMembers(instance);
        instance.eventLogger = this.analytics.get();
    }

    private AddPaymentMethodFragmentMembersInjector(final MembersInjector<KikScopedDialogFragment> parentInjector, final Provider<AnalyticsTracker> analytics) {
        super();
        // Asserts only run with assertions enabled; without them a null provider is stored and
        // fails with a NullPointerException at the first injectMembers call.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert analytics != null;
        this.analytics = analytics;
    }

    public static MembersInjector<AddPaymentMethodFragment> create(final MembersInjector<KikScopedDialogFragment> membersInjector, final Provider<AnalyticsTracker> provider) {
        return new AddPaymentMethodFragmentMembersInjector(membersInjector, provider);
    }
}
