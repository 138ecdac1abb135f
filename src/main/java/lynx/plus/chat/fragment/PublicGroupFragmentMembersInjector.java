/*
 * Dagger members injector for PublicGroupFragment. create pairs an injector for the
 * KikIqFragmentBase superclass with four providers. injectMembers runs the superclass injector,
 * then fills suggestedGroupsRepository, groupLookup, imageCache and analytics in that order from
 * the providers' get() results.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;
import dagger.MembersInjector;
import kik.core.account.FriendStore;
import kik.core.groupsearch.GroupSearchSource;

public final class PublicGroupFragmentMembersInjector implements MembersInjector
{
	private final MembersInjector<KikIqFragmentBase> base;
	private final Provider<GroupSearchSource> provider1;
	private final Provider<FriendStore> provider2;
	private final Provider<ImageCache> provider3;
	private final Provider<AnalyticsTracker> provider4;

	@Override
	public final void injectMembers(final Object o)
	{
		PublicGroupFragment instance = (PublicGroupFragment)o;
		// Needed because casting null succeeds; without this check a null would reach the
		// superclass injector.
		if(instance == null) throw new NullPointerException("Cannot inject members into a null reference");
		this.base.injectMembers(instance);
		instance.suggestedGroupsRepository = this.provider1.get();
		// The groupLookup field receives the FriendStore instance from the second provider.
		instance.groupLookup = this.provider2.get();
		instance.imageCache = this.provider3.get();
		instance.analytics = this.provider4.get();
	}

	/**
	 * The assert statements only check for null when the VM runs with assertions enabled;
	 * otherwise a null provider is stored and fails with a NullPointerException at injection time.
	 */
	private PublicGroupFragmentMembersInjector(final MembersInjector<KikIqFragmentBase> base, final Provider<GroupSearchSource> provider1, final Provider<FriendStore> provider2, final Provider<ImageCache> provider3, final Provider<AnalyticsTracker> provider4)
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
	}

	public static MembersInjector<PublicGroupFragment> create(final MembersInjector<KikIqFragmentBase> base, final Provider<GroupSearchSource> provider1, final Provider<FriendStore> provider2, final Provider<ImageCache> provider3, final Provider<AnalyticsTracker> provider4) { return new PublicGroupFragmentMembersInjector(base, provider1, provider2, provider3, provider4); }
}
