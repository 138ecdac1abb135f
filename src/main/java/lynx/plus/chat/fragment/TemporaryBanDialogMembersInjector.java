/*
 * Dagger members injector for TemporaryBanDialog. injectMembers applies the CustomDialogFragment
 * superclass injector passed to create, then sets accountService and analytics from their two
 * providers in that order.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import com.lynx.plus.AnalyticsTracker;
import dagger.MembersInjector;
import kik.core.AccountService;

public final class TemporaryBanDialogMembersInjector implements MembersInjector
{
	private final MembersInjector<CustomDialogFragment> base;
	private final Provider<AccountService> accountServiceProvider;
	private final Provider<AnalyticsTracker> analyticsProvider;

	@Override
	public final void injectMembers(final Object o)
	{
		TemporaryBanDialog instance = (TemporaryBanDialog)o;
		// The cast accepts null, so this check is what rejects it before the superclass injector
		// runs.
		if(instance == null) throw new NullPointerException("Cannot inject members into a null reference");
		this.base.injectMembers(instance);
		instance.accountService = this.accountServiceProvider.get();
		instance.analytics = this.analyticsProvider.get();
	}

	/**
	 * With assertions disabled these checks do nothing, and a null provider would instead fail
	 * with a NullPointerException when injectMembers calls get().
	 */
	private TemporaryBanDialogMembersInjector(final MembersInjector<CustomDialogFragment> base, final Provider<AccountService> accountServiceProvider, final Provider<AnalyticsTracker> analyticsProvider)
	{
		assert base != null;
		this.base = base;
		assert accountServiceProvider != null;
		this.accountServiceProvider = accountServiceProvider;
		assert analyticsProvider != null;
		this.analyticsProvider = analyticsProvider;
	}

	public static MembersInjector<TemporaryBanDialog> create(final MembersInjector<CustomDialogFragment> base, final Provider<AccountService> accountServiceProvider, final Provider<AnalyticsTracker> analyticsProvider) { return new TemporaryBanDialogMembersInjector(base, accountServiceProvider, analyticsProvider); }
}
