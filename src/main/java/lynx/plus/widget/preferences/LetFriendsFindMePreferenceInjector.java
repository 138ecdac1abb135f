/*
 * Fills a LetFriendsFindMePreference: the KikCheckBoxPreference injector runs first, then
 * settingsStore and analyticsTracker are assigned from their providers. create passes the
 * arguments in field order to the private constructor. Each injectMembers call performs one get
 * per provider.
 */
package lynx.plus.widget.preferences;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.lynx.plus.AnalyticsTracker;
import kik.core.account.SettingsStore;

public final class LetFriendsFindMePreferenceInjector implements MembersInjector {
	private final Provider<SettingsStore> settingsStoreProvider;
	private final Provider<AnalyticsTracker> analyticsTrackerProvider;
	private final MembersInjector<KikCheckBoxPreference> memberInjector;

	private LetFriendsFindMePreferenceInjector(
			MembersInjector<KikCheckBoxPreference> memberInjector,
			Provider<SettingsStore> settingsStoreProvider,
			Provider<AnalyticsTracker> analyticsTrackerProvider) {
		// Null arguments are caught here only with assertions enabled; otherwise they fail at the
		// first injectMembers call.
		assert memberInjector != null;
		this.memberInjector = memberInjector;
		assert settingsStoreProvider != null;
		this.settingsStoreProvider = settingsStoreProvider;
		assert analyticsTrackerProvider != null;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
	}

	public static MembersInjector<LetFriendsFindMePreference> create(
			MembersInjector<KikCheckBoxPreference> memberInjector,
			Provider<SettingsStore> settingsStoreProvider,
			Provider<AnalyticsTracker> analyticsTrackerProvider) {
		return new LetFriendsFindMePreferenceInjector(memberInjector, settingsStoreProvider, analyticsTrackerProvider);
	}

	@Override
	public final void injectMembers(Object injectable) {
		// The cast lets null through, which is why the explicit check follows; an object of the
		// wrong type throws ClassCastException.
		LetFriendsFindMePreference letFriendsFindMePreference = (LetFriendsFindMePreference) injectable;
		if (letFriendsFindMePreference == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Inherited KikCheckBoxPreference fields must be set before this subclass's own fields.
		this.memberInjector.injectMembers(letFriendsFindMePreference);
		// settingsStore is assigned before analyticsTracker. Each value comes from a fresh get, so
		// the binding decides whether instances are shared.
		letFriendsFindMePreference.settingsStore = this.settingsStoreProvider.get();
		letFriendsFindMePreference.analyticsTracker = this.analyticsTrackerProvider.get();
	}
}
