/*
 * Fills the injectable fields of a ClearChatMessagesPreference. create wraps the injector for the
 * KikModalPreference supertype together with two providers. Each injectMembers call first runs
 * that supertype injector, then assigns analyticsTracker and groupStore from one get on each
 * provider.
 */
package lynx.plus.widget.preferences;

import javax.inject.Provider;

import com.lynx.plus.AnalyticsTracker;
import dagger.MembersInjector;
import kik.core.account.GroupStore;

public final class ClearChatMessagesPreferenceInjector implements MembersInjector {
	private final Provider<AnalyticsTracker> analyticsTrackerProvider;
	private final Provider<GroupStore> groupStoreProvider;
	private final MembersInjector<KikModalPreference> memberInjector;

	private ClearChatMessagesPreferenceInjector(
			MembersInjector<KikModalPreference> memberInjector,
			Provider<AnalyticsTracker> analyticsTrackerProvider,
			Provider<GroupStore> groupStoreProvider) {
		// Java asserts only check when assertions are enabled. Without them a null argument is
		// stored as is, and the failure appears later as a NullPointerException in injectMembers.
		assert memberInjector != null;
		this.memberInjector = memberInjector;
		assert analyticsTrackerProvider != null;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
		assert groupStoreProvider != null;
		this.groupStoreProvider = groupStoreProvider;
	}

	public static MembersInjector<ClearChatMessagesPreference> create(
			MembersInjector<KikModalPreference> memberInjector,
			Provider<AnalyticsTracker> analyticsTrackerProvider,
			Provider<GroupStore> groupStoreProvider) {
		return new ClearChatMessagesPreferenceInjector(memberInjector, analyticsTrackerProvider, groupStoreProvider);
	}

	@Override
	public final void injectMembers(Object injectable) {
		// A null argument passes this cast, so the explicit check below is what rejects it. An
		// object of any other type fails here with ClassCastException.
		ClearChatMessagesPreference clearChatMessagesPreference = (ClearChatMessagesPreference) injectable;
		if (clearChatMessagesPreference == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Inherited fields are filled before this subclass's own two.
		this.memberInjector.injectMembers(clearChatMessagesPreference);
		clearChatMessagesPreference.analyticsTracker = this.analyticsTrackerProvider.get();
		clearChatMessagesPreference.groupStore = this.groupStoreProvider.get();
	}
}
