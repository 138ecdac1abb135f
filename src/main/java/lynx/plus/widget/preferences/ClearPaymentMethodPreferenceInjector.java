/*
 * Fills five store fields of a ClearPaymentMethodPreference after the KikModalPreference injector
 * has run on it. create passes its six arguments unchanged to the private constructor, which keeps
 * each provider in a final field. Each injectMembers call then does one get per provider and
 * assigns every result to the field whose type matches.
 */
package lynx.plus.widget.preferences;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;
import kik.core.account.KeyStore;
import kik.core.account.GroupStore;
import kik.core.account.ParticipantStore;

public final class ClearPaymentMethodPreferenceInjector implements MembersInjector {
	/**
	 * Field names do not match the types they hold; go by the type parameter. For example,
	 * accountProvider keeps the ContentStore provider and settingsProvider keeps the
	 * ParticipantStore one.
	 */
	private final Provider<ContentStore> accountProvider;
	private final Provider<LocalStorage> contactProvider;
	private final Provider<KeyStore> profileProvider;
	private final Provider<GroupStore> userProvider;
	private final Provider<ParticipantStore> settingsProvider;
	private final MembersInjector<KikModalPreference> memberInjector;

	private ClearPaymentMethodPreferenceInjector(
			MembersInjector<KikModalPreference> memberInjector,
			Provider<ContentStore> settingsProvider,
			Provider<LocalStorage> contactProvider,
			Provider<KeyStore> profileProvider,
			Provider<GroupStore> accountProvider,
			Provider<ParticipantStore> userProvider) {
		assert memberInjector != null;
		this.memberInjector = memberInjector;
		// The parameters shadow the fields, so each assert checks an argument, not a field. The
		// argument named settingsProvider is the ContentStore provider and goes into
		// accountProvider.
		assert settingsProvider != null;
		this.accountProvider = settingsProvider;
		assert contactProvider != null;
		this.contactProvider = contactProvider;
		assert profileProvider != null;
		this.profileProvider = profileProvider;
		// Here accountProvider is the GroupStore argument, which lands in userProvider. The next
		// pair moves the ParticipantStore argument, named userProvider, into settingsProvider.
		assert accountProvider != null;
		this.userProvider = accountProvider;
		assert userProvider != null;
		this.settingsProvider = userProvider;
	}

	public static MembersInjector<ClearPaymentMethodPreference> create(
			MembersInjector<KikModalPreference> memberInjector,
			Provider<ContentStore> settingsProvider,
			Provider<LocalStorage> contactProvider,
			Provider<KeyStore> profileProvider,
			Provider<GroupStore> accountProvider,
			Provider<ParticipantStore> userProvider) {
		return new ClearPaymentMethodPreferenceInjector(memberInjector, settingsProvider, contactProvider, profileProvider,
				accountProvider, userProvider);
	}

	@Override
	public final void injectMembers(Object injectable) {
		ClearPaymentMethodPreference clearPaymentMethodPreference = (ClearPaymentMethodPreference) injectable;
		// Null is rejected explicitly because the cast above lets it through.
		if (clearPaymentMethodPreference == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Supertype fields are set first, then the five store fields below.
		this.memberInjector.injectMembers(clearPaymentMethodPreference);
		// Each assignment pairs types correctly despite the names: contentStore comes from the
		// ContentStore provider in accountProvider, and participantStore from the ParticipantStore
		// provider in settingsProvider.
		clearPaymentMethodPreference.contentStore = this.accountProvider.get();
		clearPaymentMethodPreference.localStorage = this.contactProvider.get();
		clearPaymentMethodPreference.keyStore = this.profileProvider.get();
		clearPaymentMethodPreference.groupStore = this.userProvider.get();
		clearPaymentMethodPreference.participantStore = this.settingsProvider.get();
	}
}
