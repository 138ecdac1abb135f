package lynx.plus.widget.preferences;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.ConnectionStore;
import kik.core.account.ContentStore;

/**
 * Dagger members injector for KikEmailPreference. The KikEditTextPreference injector runs first,
 * then contentStore and connectionStore are set.
 */
public final class KikEmailPreferenceInjector implements MembersInjector {
	private final Provider<ContentStore> settingsProvider;
	private final Provider<ConnectionStore> emailProvider;
	private final MembersInjector<KikEditTextPreference> memberInjector;

	private KikEmailPreferenceInjector(
			MembersInjector<KikEditTextPreference> memberInjector,
			Provider<ContentStore> settingsProvider,
			Provider<ConnectionStore> emailProvider) {
		// These asserts are active only with assertions enabled. Otherwise a null provider fails
		// at injection time.
		assert memberInjector != null;
		this.memberInjector = memberInjector;
		assert settingsProvider != null;
		this.settingsProvider = settingsProvider;
		assert emailProvider != null;
		this.emailProvider = emailProvider;
	}

	public static MembersInjector<KikEmailPreference> create(
			MembersInjector<KikEditTextPreference> memberInjector,
			Provider<ContentStore> settingsProvider,
			Provider<ConnectionStore> emailProvider) {
		return new KikEmailPreferenceInjector(memberInjector, settingsProvider, emailProvider);
	}

	@Override
	public final void injectMembers(Object injectable) {
		KikEmailPreference kikEmailPreference = (KikEmailPreference) injectable;
		if (kikEmailPreference == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Parent members come first. settingsProvider supplies the ContentStore and emailProvider
		// the ConnectionStore.
		this.memberInjector.injectMembers(kikEmailPreference);
		kikEmailPreference.contentStore = this.settingsProvider.get();
		kikEmailPreference.connectionStore = this.emailProvider.get();
	}
}
