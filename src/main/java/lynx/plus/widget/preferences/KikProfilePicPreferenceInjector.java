/*
 * Fills four fields of a KikProfilePicPreference after the KikPreference injector has run on it.
 * create forwards the injector and four providers to the private constructor in the same order.
 * Each injectMembers call does one get per provider and assigns the results in that order:
 * accountStore, contentStore, localStorage, analyticsTracker.
 */
package lynx.plus.widget.preferences;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.lynx.plus.AnalyticsTracker;
import kik.core.account.AccountStore;
import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;

public final class KikProfilePicPreferenceInjector implements MembersInjector {
	/**
	 * Each field keeps the provider of its own declared type, so the names match their contents
	 * here.
	 */
	private final Provider<LocalStorage> localStorageProvider;
	private final Provider<AccountStore> accountStoreProvider;
	private final Provider<ContentStore> contentStoreProvider;
	private final Provider<AnalyticsTracker> analyticsTrackerProvider;
	private final MembersInjector<KikPreference> memberInjector;

	/**
	 * The parameter order differs from the field declaration order.
	 */
	private KikProfilePicPreferenceInjector(
			MembersInjector<KikPreference> memberInjector,
			Provider<AccountStore> accountStoreProvider,
			Provider<ContentStore> contentStoreProvider,
			Provider<LocalStorage> localStorageProvider,
			Provider<AnalyticsTracker> analyticsTrackerProvider) {
		// Assertions guard these only when enabled; a null provider otherwise shows up as a
		// NullPointerException during injectMembers.
		assert memberInjector != null;
		this.memberInjector = memberInjector;
		assert accountStoreProvider != null;
		this.accountStoreProvider = accountStoreProvider;
		assert contentStoreProvider != null;
		this.contentStoreProvider = contentStoreProvider;
		assert localStorageProvider != null;
		this.localStorageProvider = localStorageProvider;
		assert analyticsTrackerProvider != null;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
	}

	public static MembersInjector<KikProfilePicPreference> create(
			MembersInjector<KikPreference> memberInjector,
			Provider<AccountStore> accountStoreProvider,
			Provider<ContentStore> contentStoreProvider,
			Provider<LocalStorage> localStorageProvider,
			Provider<AnalyticsTracker> analyticsTrackerProvider) {
		// Arguments keep create's order through to the constructor, so callers must supply them as
		// account, content, local storage, analytics.
		return new KikProfilePicPreferenceInjector(memberInjector, accountStoreProvider, contentStoreProvider, localStorageProvider,
				analyticsTrackerProvider);
	}

	@Override
	public final void injectMembers(Object injectable) {
		// A null input passes the cast and is caught explicitly below; a different type throws
		// ClassCastException.
		KikProfilePicPreference kikProfilePicPreference = (KikProfilePicPreference) injectable;
		if (kikProfilePicPreference == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The KikPreference fields are filled before the four fields of this subclass.
		this.memberInjector.injectMembers(kikProfilePicPreference);
		// The assignments follow the constructor parameter order, not the field declaration order.
		kikProfilePicPreference.accountStore = this.accountStoreProvider.get();
		kikProfilePicPreference.contentStore = this.contentStoreProvider.get();
		kikProfilePicPreference.localStorage = this.localStorageProvider.get();
		kikProfilePicPreference.analyticsTracker = this.analyticsTrackerProvider.get();
	}
}
