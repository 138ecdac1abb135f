package lynx.plus.chat.fragment;

import javax.inject.Provider;

import com.lynx.plus.AnalyticsTracker;
import dagger.MembersInjector;
import kik.core.account.MediaStore;

/**
 * Injects the analytics tracker and media store into a ScanCodeTabFragment after the
 * dialog-fragment base members.
 */
public final class ScanCodeTabFragmentMembersInjector implements MembersInjector
{
	private final MembersInjector<KikScopedDialogFragment> base;
	private final Provider<AnalyticsTracker> provider1;
	private final Provider<MediaStore> provider2;

	@Override
	public final void injectMembers(final Object o)
	{
		ScanCodeTabFragment instance = (ScanCodeTabFragment)o;
		// A null argument passes the cast above and is rejected here.
		if(instance == null) throw new NullPointerException("Cannot inject members into a null reference");
		this.base.injectMembers(instance);
		instance.analytics = this.provider1.get();
		instance.mediaStore = this.provider2.get();
	}

	private ScanCodeTabFragmentMembersInjector(final MembersInjector<KikScopedDialogFragment> base, final Provider<AnalyticsTracker> provider1, final Provider<MediaStore> provider2)
	{
		assert base != null;
		this.base = base;
		assert provider1 != null;
		this.provider1 = provider1;
		assert provider2 != null;
		this.provider2 = provider2;
	}

	public static MembersInjector<ScanCodeTabFragment> create(final MembersInjector<KikScopedDialogFragment> base, final Provider<AnalyticsTracker> provider1, final Provider<MediaStore> provider2) { return new ScanCodeTabFragmentMembersInjector(base, provider1, provider2); }
}
