/*
 * Dagger members injector for ScanCodeTabFragment. injectMembers first applies the
 * KikScopedDialogFragment superclass injector, then sets analytics and mediaStore from their
 * providers. create is the only public way to obtain one, typed as
 * MembersInjector<ScanCodeTabFragment>.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import com.lynx.plus.AnalyticsTracker;
import dagger.MembersInjector;
import kik.core.account.MediaStore;

public final class ScanCodeTabFragmentMembersInjector implements MembersInjector
{
	private final MembersInjector<KikScopedDialogFragment> base;
	private final Provider<AnalyticsTracker> analyticsProvider;
	private final Provider<MediaStore> mediaStoreProvider;

	@Override
	public final void injectMembers(final Object o)
	{
		ScanCodeTabFragment instance = (ScanCodeTabFragment)o;
		// The cast lets null through, so this check stops it before any injection runs.
		if(instance == null) throw new NullPointerException("Cannot inject members into a null reference");
		this.base.injectMembers(instance);
		instance.analytics = this.analyticsProvider.get();
		instance.mediaStore = this.mediaStoreProvider.get();
	}

	/**
	 * These null checks depend on assertions being enabled; otherwise a null provider surfaces as
	 * a NullPointerException when injectMembers calls get().
	 */
	private ScanCodeTabFragmentMembersInjector(final MembersInjector<KikScopedDialogFragment> base, final Provider<AnalyticsTracker> analyticsProvider, final Provider<MediaStore> mediaStoreProvider)
	{
		assert base != null;
		this.base = base;
		assert analyticsProvider != null;
		this.analyticsProvider = analyticsProvider;
		assert mediaStoreProvider != null;
		this.mediaStoreProvider = mediaStoreProvider;
	}

	public static MembersInjector<ScanCodeTabFragment> create(final MembersInjector<KikScopedDialogFragment> base, final Provider<AnalyticsTracker> analyticsProvider, final Provider<MediaStore> mediaStoreProvider) { return new ScanCodeTabFragmentMembersInjector(base, analyticsProvider, mediaStoreProvider); }
}
