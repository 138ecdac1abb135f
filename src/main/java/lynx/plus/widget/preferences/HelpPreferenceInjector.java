package lynx.plus.widget.preferences;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.ContentStore;

/**
 * Dagger members injector for HelpPreference. It runs the KikModalPreference injector, then sets
 * contentStore.
 */
public final class HelpPreferenceInjector implements MembersInjector {
	private final Provider<ContentStore> settingsProvider;
	private final MembersInjector<KikModalPreference> memberInjector;

	private HelpPreferenceInjector(
			MembersInjector<KikModalPreference> memberInjector,
			Provider<ContentStore> settingsProvider) {
		// These asserts check only when assertions are enabled. A null provider otherwise fails in
		// injectMembers.
		assert memberInjector != null;
		this.memberInjector = memberInjector;
		assert settingsProvider != null;
		this.settingsProvider = settingsProvider;
	}

	public static MembersInjector<HelpPreference> create(
			MembersInjector<KikModalPreference> memberInjector,
			Provider<ContentStore> settingsProvider) {
		return new HelpPreferenceInjector(memberInjector, settingsProvider);
	}

	@Override
	public final void injectMembers(Object injectable) {
		HelpPreference helpPreference = (HelpPreference) injectable;
		if (helpPreference == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Superclass members come first.
		this.memberInjector.injectMembers(helpPreference);
		helpPreference.contentStore = this.settingsProvider.get();
	}
}
