/*
 * Fills a KikEditTextPreference by running the EditTextPreference supertype injector, then
 * assigning metadataStore from the stored provider with one get per call.
 */
package lynx.plus.widget.preferences;

import android.preference.EditTextPreference;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.MetadataStore;

public final class KikEditTextPreferenceInjector implements MembersInjector {
	private final Provider<MetadataStore> settingsProvider;
	private final MembersInjector<EditTextPreference> memberInjector;

	private KikEditTextPreferenceInjector(
			MembersInjector<EditTextPreference> memberInjector,
			Provider<MetadataStore> settingsProvider) {
		// Only enforced when assertions are on; with them off, a null is kept and fails at
		// injectMembers.
		assert memberInjector != null;
		this.memberInjector = memberInjector;
		assert settingsProvider != null;
		this.settingsProvider = settingsProvider;
	}

	public static MembersInjector<KikEditTextPreference> create(
			MembersInjector<EditTextPreference> memberInjector,
			Provider<MetadataStore> settingsProvider) {
		return new KikEditTextPreferenceInjector(memberInjector, settingsProvider);
	}

	@Override
	public final void injectMembers(Object injectable) {
		// Null passes the cast and is refused below; another type throws ClassCastException here.
		KikEditTextPreference kikEditTextPreference = (KikEditTextPreference) injectable;
		if (kikEditTextPreference == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The supertype injector runs before the subclass field is assigned.
		this.memberInjector.injectMembers(kikEditTextPreference);
		// A new get is made on every call, so whether instances are shared depends on how the
		// provider is bound.
		kikEditTextPreference.metadataStore = this.settingsProvider.get();
	}
}
