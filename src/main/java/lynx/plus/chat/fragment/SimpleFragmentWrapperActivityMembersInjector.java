/*
 * Dagger members injector for SimpleFragmentWrapperActivity. injectMembers applies the
 * FragmentActivity injector passed to create, then sets the activity's accountService from its
 * provider.
 */
package lynx.plus.chat.fragment;

import android.support.v4.app.FragmentActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.AccountService;

public final class SimpleFragmentWrapperActivityMembersInjector implements MembersInjector
{
	private final MembersInjector<FragmentActivity> base;
	private final Provider<AccountService> accountServiceProvider;

	@Override
	public final void injectMembers(final Object o)
	{
		SimpleFragmentWrapperActivity instance = (SimpleFragmentWrapperActivity)o;
		// Null survives the cast above, so it is rejected here before either injection step.
		if(instance == null) throw new NullPointerException("Cannot inject members into a null reference");
		this.base.injectMembers(instance);
		instance.accountService = this.accountServiceProvider.get();
	}

	/**
	 * Both asserts are skipped when assertions are disabled, leaving a null provider to fail at
	 * injection time instead.
	 */
	private SimpleFragmentWrapperActivityMembersInjector(final MembersInjector<FragmentActivity> base, final Provider<AccountService> accountServiceProvider)
	{
		assert base != null;
		this.base = base;
		assert accountServiceProvider != null;
		this.accountServiceProvider = accountServiceProvider;
	}

	public static MembersInjector<SimpleFragmentWrapperActivity> create(final MembersInjector<FragmentActivity> base, final Provider<AccountService> accountServiceProvider) { return new SimpleFragmentWrapperActivityMembersInjector(base, accountServiceProvider); }
}
