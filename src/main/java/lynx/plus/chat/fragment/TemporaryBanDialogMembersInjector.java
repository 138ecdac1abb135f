package lynx.plus.chat.fragment;

import javax.inject.Provider;

import com.lynx.plus.AnalyticsTracker;
import dagger.MembersInjector;
import kik.core.AccountService;

/**
 * Injects AccountService and AnalyticsTracker into a TemporaryBanDialog after the
 * CustomDialogFragment base injector.
 */
public final class TemporaryBanDialogMembersInjector implements MembersInjector
{
	private final MembersInjector<CustomDialogFragment> base;
	private final Provider<AccountService> provider1;
	private final Provider<AnalyticsTracker> provider2;

	@Override
	public final void injectMembers(final Object o)
	{
		TemporaryBanDialog instance = (TemporaryBanDialog)o;
		// A null argument passes the cast and is rejected here. A wrong type fails the cast first.
		if(instance == null) throw new NullPointerException("Cannot inject members into a null reference");
		this.base.injectMembers(instance);
		instance.accountService = this.provider1.get();
		instance.analytics = this.provider2.get();
	}

	private TemporaryBanDialogMembersInjector(final MembersInjector<CustomDialogFragment> base, final Provider<AccountService> provider1, final Provider<AnalyticsTracker> provider2)
	{
		assert base != null;
		this.base = base;
		assert provider1 != null;
		this.provider1 = provider1;
		assert provider2 != null;
		this.provider2 = provider2;
	}

	public static MembersInjector<TemporaryBanDialog> create(final MembersInjector<CustomDialogFragment> base, final Provider<AccountService> provider1, final Provider<AnalyticsTracker> provider2) { return new TemporaryBanDialogMembersInjector(base, provider1, provider2); }
}
