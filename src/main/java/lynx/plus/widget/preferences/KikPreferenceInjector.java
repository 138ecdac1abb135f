/*
 * Fills a KikPreference by running the Preference base injector and then setting metadataStore
 * from one provider get per injectMembers call.
 */
package lynx.plus.widget.preferences;

import android.preference.Preference;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.MetadataStore;

public final class KikPreferenceInjector implements MembersInjector {
	private final Provider<MetadataStore> settingsProvider;
	private final MembersInjector<Preference> memberInjector;

	private KikPreferenceInjector(
			MembersInjector<Preference> memberInjector,
			Provider<MetadataStore> settingsProvider) {
		// Active only when assertions are enabled; otherwise nulls are stored and fail at
		// injection.
		assert memberInjector != null;
		this.memberInjector = memberInjector;
		assert settingsProvider != null;
		this.settingsProvider = settingsProvider;
	}

	public static MembersInjector<KikPreference> create(
			MembersInjector<Preference> memberInjector,
			Provider<MetadataStore> settingsProvider) {
		return new KikPreferenceInjector(memberInjector, settingsProvider);
	}

	@Override
	public final void injectMembers(Object injectable) {
		// A null reference survives the cast and is stopped by the check below; a wrong type
		// throws ClassCastException.
		KikPreference kikPreference = (KikPreference) injectable;
		if (kikPreference == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The base injector runs first, then this class's one field.
		this.memberInjector.injectMembers(kikPreference);
		kikPreference.metadataStore = this.settingsProvider.get();
	}
}
