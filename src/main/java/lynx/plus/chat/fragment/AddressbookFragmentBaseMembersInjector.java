/*
 * Dagger members injector that sets the settingsStore, accountStore and analyticsTracker fields of
 * an AddressbookFragmentBase. create takes an injector for the KikIqFragmentBase superclass plus
 * one provider per field. injectMembers runs that superclass injector first, then assigns each
 * field from its provider's get().
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import com.lynx.plus.AnalyticsTracker;
import dagger.MembersInjector;
import kik.core.account.AccountStore;
import kik.core.account.SettingsStore;

public final class AddressbookFragmentBaseMembersInjector implements MembersInjector
{
	private final MembersInjector<KikIqFragmentBase> base;
	private final Provider<SettingsStore> provider1;
	private final Provider<AccountStore> provider2;
	private final Provider<AnalyticsTracker> provider3;

	@Override
	public final void injectMembers(final Object o)
	{
		AddressbookFragmentBase instance = (AddressbookFragmentBase)o;
		// A null argument passes the cast above without error, so it is rejected here before the
		// superclass injector can see it.
		if(instance == null) throw new NullPointerException("Cannot inject members into a null reference");
		// Superclass fields are filled before this class's own fields.
		this.base.injectMembers(instance);
		instance.settingsStore = this.provider1.get();
		instance.accountStore = this.provider2.get();
		instance.analyticsTracker = this.provider3.get();
	}

	private AddressbookFragmentBaseMembersInjector(final MembersInjector<KikIqFragmentBase> base, final Provider<SettingsStore> provider1, final Provider<AccountStore> provider2, final Provider<AnalyticsTracker> provider3)
	{
		assert base != null;
		this.base = base;
		assert provider1 != null;
		this.provider1 = provider1;
		assert provider2 != null;
		this.provider2 = provider2;
		assert provider3 != null;
		this.provider3 = provider3;
	}

	public static MembersInjector<AddressbookFragmentBase> create(final MembersInjector<KikIqFragmentBase> base, final Provider<SettingsStore> provider1, final Provider<AccountStore> provider2, final Provider<AnalyticsTracker> provider3) { return new AddressbookFragmentBaseMembersInjector(base, provider1, provider2, provider3); }
}
