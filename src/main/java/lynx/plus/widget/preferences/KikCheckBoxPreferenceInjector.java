/*
 * Fills a KikCheckBoxPreference: the injector for the CheckBoxPreference supertype runs first,
 * then metadataStore is set from the stored provider, read once per injectMembers call.
 */
package lynx.plus.widget.preferences;

import android.preference.CheckBoxPreference;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.MetadataStore;

public final class KikCheckBoxPreferenceInjector implements MembersInjector {
	private final Provider<MetadataStore> settingsProvider;
	private final MembersInjector<CheckBoxPreference> memberInjector;

	private KikCheckBoxPreferenceInjector(
			MembersInjector<CheckBoxPreference> memberInjector,
			Provider<MetadataStore> settingsProvider) {
		// Asserts take effect only with assertions enabled, so a null here is otherwise caught
		// only at the first injection.
		assert memberInjector != null;
		this.memberInjector = memberInjector;
		assert settingsProvider != null;
		this.settingsProvider = settingsProvider;
	}

	public static MembersInjector<KikCheckBoxPreference> create(
			MembersInjector<CheckBoxPreference> memberInjector,
			Provider<MetadataStore> settingsProvider) {
		return new KikCheckBoxPreferenceInjector(memberInjector, settingsProvider);
	}

	@Override
	public final void injectMembers(Object injectable) {
		// A wrong object type throws ClassCastException; null gets through the cast and is
		// rejected just below.
		KikCheckBoxPreference kikCheckBoxPreference = (KikCheckBoxPreference) injectable;
		if (kikCheckBoxPreference == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Supertype injection must come first so the subclass's field is set on an object whose
		// inherited members are already in place.
		this.memberInjector.injectMembers(kikCheckBoxPreference);
		kikCheckBoxPreference.metadataStore = this.settingsProvider.get();
	}
}
