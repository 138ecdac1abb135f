/*
 * Fills a KikModalPreference: the injector for the Preference base type runs first, then
 * metadataStore is assigned from the stored provider, read once per injectMembers call.
 */
package lynx.plus.widget.preferences;

import android.preference.Preference;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.MetadataStore;

public final class KikModalPreferenceInjector implements MembersInjector {
	private final Provider<MetadataStore> settingsProvider;
	private final MembersInjector<Preference> memberInjector;

	private KikModalPreferenceInjector(
			MembersInjector<Preference> memberInjector,
			Provider<MetadataStore> settingsProvider) {
		// With assertions disabled these lines do nothing, and a null argument is only noticed
		// when injectMembers runs.
		assert memberInjector != null;
		this.memberInjector = memberInjector;
		assert settingsProvider != null;
		this.settingsProvider = settingsProvider;
	}

	public static MembersInjector<KikModalPreference> create(
			MembersInjector<Preference> memberInjector,
			Provider<MetadataStore> settingsProvider) {
		return new KikModalPreferenceInjector(memberInjector, settingsProvider);
	}

	@Override
	public final void injectMembers(Object injectable) {
		// Null slips through the cast and is rejected explicitly below; an object of another type
		// throws ClassCastException.
		KikModalPreference kikModalPreference = (KikModalPreference) injectable;
		if (kikModalPreference == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Base-type members are injected before metadataStore is set.
		this.memberInjector.injectMembers(kikModalPreference);
		kikModalPreference.metadataStore = this.settingsProvider.get();
	}
}
