/*
 * Fills a KikEmailPreference in two steps: the injector passed for KikEditTextPreference runs
 * first, then contentStore and connectionStore are set from their providers. create only forwards
 * its three arguments to the private constructor. The providers are kept for the life of this
 * injector and read once each per injectMembers call.
 */
package lynx.plus.widget.preferences;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.ConnectionStore;
import kik.core.account.ContentStore;

public final class KikEmailPreferenceInjector implements MembersInjector {
	private final Provider<ContentStore> contentStoreProvider;
	private final Provider<ConnectionStore> connectionStoreProvider;
	private final MembersInjector<KikEditTextPreference> memberInjector;

	private KikEmailPreferenceInjector(
			MembersInjector<KikEditTextPreference> memberInjector,
			Provider<ContentStore> contentStoreProvider,
			Provider<ConnectionStore> connectionStoreProvider) {
		// These asserts are skipped unless assertions are enabled, in which case a null argument
		// is stored and fails later.
		assert memberInjector != null;
		this.memberInjector = memberInjector;
		assert contentStoreProvider != null;
		this.contentStoreProvider = contentStoreProvider;
		assert connectionStoreProvider != null;
		this.connectionStoreProvider = connectionStoreProvider;
	}

	public static MembersInjector<KikEmailPreference> create(
			MembersInjector<KikEditTextPreference> memberInjector,
			Provider<ContentStore> contentStoreProvider,
			Provider<ConnectionStore> connectionStoreProvider) {
		return new KikEmailPreferenceInjector(memberInjector, contentStoreProvider, connectionStoreProvider);
	}

	@Override
	public final void injectMembers(Object injectable) {
		// Casting null succeeds, so the explicit check below is what produces the
		// NullPointerException; a non-matching type fails here instead.
		KikEmailPreference kikEmailPreference = (KikEmailPreference) injectable;
		if (kikEmailPreference == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Parent members come first.
		this.memberInjector.injectMembers(kikEmailPreference);
		// Each call asks the provider again. Under javax.inject, get may return a fresh or a
		// shared instance depending on the binding.
		kikEmailPreference.contentStore = this.contentStoreProvider.get();
		kikEmailPreference.connectionStore = this.connectionStoreProvider.get();
	}
}
