package lynx.plus.chat.fragment;

import a.b_2;
import com.lynx.plus.AnalyticsTracker;
import javax.inject.Provider;

public final class AddPaymentMethodFragmentMembersInjector implements b_2<AddPaymentMethodFragment>
{
    private final b_2<KikScopedDialogFragment> parentInjector;
    private final Provider<AnalyticsTracker> analytics;

    /**
     * A null instance throws before the parent injector runs. Parent fields are filled first, then
     * the analytics tracker goes into eventLogger.
     */
    @Override
    public final void a(final AddPaymentMethodFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        this.parentInjector.a(instance);
        instance.eventLogger = this.analytics.get();
    }

    private AddPaymentMethodFragmentMembersInjector(final b_2<KikScopedDialogFragment> parentInjector, final Provider<AnalyticsTracker> analytics) {
        super();
        // Checked only when assertions are enabled; otherwise a null provider shows up as
        // NullPointerException at injection.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert analytics != null;
        this.analytics = analytics;
    }

    public static b_2<AddPaymentMethodFragment> create(final b_2<KikScopedDialogFragment> membersInjector, final Provider<AnalyticsTracker> provider) {
        return new AddPaymentMethodFragmentMembersInjector(membersInjector, provider);
    }
}
