/*
 * Dagger members injector for SendToFragment, which needs eight dependencies: friend, media and
 * group stores, two account stores, local storage, analytics and the image cache. create hands the
 * KikScopedDialogFragment superclass injector and the eight providers to the private constructor.
 * injectMembers applies the superclass injector before assigning the eight fields, taking one
 * get() result per provider.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;
import dagger.MembersInjector;
import kik.core.account.AccountStore;
import kik.core.account.AccountStore2;
import kik.core.account.FriendStore;
import kik.core.account.GroupStore;
import kik.core.account.LocalStorage;
import kik.core.account.MediaStore;

public final class SendToFragmentMembersInjector implements MembersInjector
{
	/**
	 * Fills the fields SendToFragment has from KikScopedDialogFragment.
	 */
	private final MembersInjector<KikScopedDialogFragment> base;
	private final Provider<FriendStore> provider1;
	private final Provider<MediaStore> provider2;
	private final Provider<AccountStore2> provider3;
	private final Provider<GroupStore> provider4;
	private final Provider<LocalStorage> provider5;
	private final Provider<AccountStore> provider6;
	private final Provider<AnalyticsTracker> provider7;
	private final Provider<ImageCache> provider8;

	@Override
	public final void injectMembers(final Object o)
	{
		SendToFragment instance = (SendToFragment)o;
		// Casting null does not throw, so this check is what rejects a null target, before the
		// superclass injector runs.
		if(instance == null) throw new NullPointerException("Cannot inject members into a null reference");
		this.base.injectMembers(instance);
		// Provider numbers follow the parameter order of create, so provider3 feeds accountStore2
		// and provider6 feeds accountStore; keep both lists aligned when adding a dependency.
		instance.friendStore = this.provider1.get();
		instance.mediaStore = this.provider2.get();
		instance.accountStore2 = this.provider3.get();
		instance.groupStore = this.provider4.get();
		instance.localStorage = this.provider5.get();
		instance.accountStore = this.provider6.get();
		instance.analytics = this.provider7.get();
		instance.imageCache = this.provider8.get();
	}

	/**
	 * The asserts only run with assertions enabled; a null provider would otherwise fail with a
	 * NullPointerException at injection.
	 */
	private SendToFragmentMembersInjector(final MembersInjector<KikScopedDialogFragment> base, final Provider<FriendStore> provider1, final Provider<MediaStore> provider2, final Provider<AccountStore2> provider3, final Provider<GroupStore> provider4, final Provider<LocalStorage> provider5, final Provider<AccountStore> provider6, final Provider<AnalyticsTracker> provider7, final Provider<ImageCache> provider8)
	{
		assert base != null;
		this.base = base;
		assert provider1 != null;
		this.provider1 = provider1;
		assert provider2 != null;
		this.provider2 = provider2;
		assert provider3 != null;
		this.provider3 = provider3;
		assert provider4 != null;
		this.provider4 = provider4;
		assert provider5 != null;
		this.provider5 = provider5;
		assert provider6 != null;
		this.provider6 = provider6;
		assert provider7 != null;
		this.provider7 = provider7;
		assert provider8 != null;
		this.provider8 = provider8;
	}

	/**
	 * Returns the injector typed for SendToFragment, though the class itself implements the raw
	 * MembersInjector interface.
	 */
	public static MembersInjector<SendToFragment> create(final MembersInjector<KikScopedDialogFragment> base, final Provider<FriendStore> provider1, final Provider<MediaStore> provider2, final Provider<AccountStore2> provider3, final Provider<GroupStore> provider4, final Provider<LocalStorage> provider5, final Provider<AccountStore> provider6, final Provider<AnalyticsTracker> provider7, final Provider<ImageCache> provider8) { return new SendToFragmentMembersInjector(base, provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8); }
}
