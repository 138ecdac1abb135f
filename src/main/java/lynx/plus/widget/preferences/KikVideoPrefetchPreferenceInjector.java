/*
 * Fills a KikVideoPrefetchPreference. The injector for its KikListPreference supertype runs first,
 * then analyticsTracker and localStorage are set from their providers. create and the private
 * constructor take the providers with analyticsTracker before localStorage, which is the reverse
 * of the field declarations.
 */
package lynx.plus.widget.preferences;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.lynx.plus.AnalyticsTracker;
import kik.core.account.LocalStorage;

public final class KikVideoPrefetchPreferenceInjector implements MembersInjector {
	private final Provider<LocalStorage> localStorageProvider;
	private final Provider<AnalyticsTracker> analyticsTrackerProvider;
	private final MembersInjector<KikListPreference> memberInjector;

	private KikVideoPrefetchPreferenceInjector(
			MembersInjector<KikListPreference> memberInjector,
			Provider<AnalyticsTracker> analyticsTrackerProvider,
			Provider<LocalStorage> localStorageProvider) {
		// These checks run only with assertions enabled; a null is otherwise kept and fails when
		// injectMembers calls get on it.
		assert memberInjector != null;
		this.memberInjector = memberInjector;
		assert analyticsTrackerProvider != null;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
		assert localStorageProvider != null;
		this.localStorageProvider = localStorageProvider;
	}

	public static MembersInjector<KikVideoPrefetchPreference> create(
			MembersInjector<KikListPreference> memberInjector,
			Provider<AnalyticsTracker> analyticsTrackerProvider,
			Provider<LocalStorage> localStorageProvider) {
		return new KikVideoPrefetchPreferenceInjector(memberInjector, analyticsTrackerProvider, localStorageProvider);
	}

	@Override
	public final void injectMembers(Object injectable) {
		// Null is not stopped by the cast, so the check below raises the NullPointerException; an
		// object of another type fails here.
		KikVideoPrefetchPreference kikVideoPrefetchPreference = (KikVideoPrefetchPreference) injectable;
		if (kikVideoPrefetchPreference == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Supertype members are set before the two fields below.
		this.memberInjector.injectMembers(kikVideoPrefetchPreference);
		// One get per provider per call; repeated injection of the same object overwrites both
		// fields with whatever the providers return then.
		kikVideoPrefetchPreference.analyticsTracker = this.analyticsTrackerProvider.get();
		kikVideoPrefetchPreference.localStorage = this.localStorageProvider.get();
	}
}
