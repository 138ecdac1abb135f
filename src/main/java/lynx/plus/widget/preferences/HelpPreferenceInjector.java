/*
 * Fills a HelpPreference by running the KikModalPreference injector on it, then setting
 * contentStore from one get on the stored provider.
 */
package lynx.plus.widget.preferences;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.ContentStore;

public final class HelpPreferenceInjector implements MembersInjector {
	private final Provider<ContentStore> contentStoreProvider;
	private final MembersInjector<KikModalPreference> memberInjector;

	private HelpPreferenceInjector(
			MembersInjector<KikModalPreference> memberInjector,
			Provider<ContentStore> contentStoreProvider) {
		// These asserts only guard when assertions are enabled; otherwise a null provider surfaces
		// as a NullPointerException at injection time.
		assert memberInjector != null;
		this.memberInjector = memberInjector;
		assert contentStoreProvider != null;
		this.contentStoreProvider = contentStoreProvider;
	}

	public static MembersInjector<HelpPreference> create(
			MembersInjector<KikModalPreference> memberInjector,
			Provider<ContentStore> contentStoreProvider) {
		return new HelpPreferenceInjector(memberInjector, contentStoreProvider);
	}

	@Override
	public final void injectMembers(Object injectable) {
		// The cast accepts null, and the check below turns it into a NullPointerException with a
		// message; a wrong type fails here with ClassCastException.
		HelpPreference helpPreference = (HelpPreference) injectable;
		if (helpPreference == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Supertype fields are filled before contentStore.
		this.memberInjector.injectMembers(helpPreference);
		helpPreference.contentStore = this.contentStoreProvider.get();
	}
}
