package lynx.plus.widget.preferences;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.lynx.plus.AnalyticsTracker;
import kik.core.account.AccountStore;
import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;

/**
 * Dagger members injector for KikProfilePicPreference. It fills the KikPreference members, then
 * four fields of its own.
 */
public final class KikProfilePicPreferenceInjector implements MembersInjector {
	private final Provider<LocalStorage> accountProvider;
	private final Provider<AccountStore> mediaProvider;
	private final Provider<ContentStore> settingsProvider;
	private final Provider<AnalyticsTracker> lynxProvider;
	private final MembersInjector<KikPreference> memberInjector;

	/**
	 * Field names do not match the types they carry. mediaProvider holds the AccountStore,
	 * settingsProvider the ContentStore and accountProvider the LocalStorage. The parameter order
	 * differs from the field declaration order.
	 */
	private KikProfilePicPreferenceInjector(
			MembersInjector<KikPreference> memberInjector,
			Provider<AccountStore> mediaProvider,
			Provider<ContentStore> settingsProvider,
			Provider<LocalStorage> accountProvider,
			Provider<AnalyticsTracker> lynxProvider) {
		// These asserts are active only with assertions enabled.
		assert memberInjector != null;
		this.memberInjector = memberInjector;
		assert mediaProvider != null;
		this.mediaProvider = mediaProvider;
		assert settingsProvider != null;
		this.settingsProvider = settingsProvider;
		assert accountProvider != null;
		this.accountProvider = accountProvider;
		assert lynxProvider != null;
		this.lynxProvider = lynxProvider;
	}

	/**
	 * Callers must pass the providers in this order: AccountStore, ContentStore, LocalStorage,
	 * AnalyticsTracker.
	 */
	public static MembersInjector<KikProfilePicPreference> create(
			MembersInjector<KikPreference> memberInjector,
			Provider<AccountStore> mediaProvider,
			Provider<ContentStore> settingsProvider,
			Provider<LocalStorage> accountProvider,
			Provider<AnalyticsTracker> lynxProvider) {
		return new KikProfilePicPreferenceInjector(memberInjector, mediaProvider, settingsProvider, accountProvider,
				lynxProvider);
	}

	@Override
	public final void injectMembers(Object injectable) {
		KikProfilePicPreference kikProfilePicPreference = (KikProfilePicPreference) injectable;
		if (kikProfilePicPreference == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Parent members are injected before the four fields below.
		this.memberInjector.injectMembers(kikProfilePicPreference);
		kikProfilePicPreference.accountStore = this.mediaProvider.get();
		kikProfilePicPreference.contentStore = this.settingsProvider.get();
		kikProfilePicPreference.localStorage = this.accountProvider.get();
		kikProfilePicPreference.analyticsTracker = this.lynxProvider.get();
	}
}
