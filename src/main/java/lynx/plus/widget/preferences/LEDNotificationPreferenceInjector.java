/*
 * create passes both arguments to the private constructor, which keeps them for every later
 * injectMembers call. Each call reads localStorageProvider once, only after the supertype injector
 * has run.
 */
package lynx.plus.widget.preferences;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.LocalStorage;

/**
 * Dagger members injector for LEDNotificationPreference. It runs the KikListPreference injector,
 * then sets localStorage from localStorageProvider.
 */
public final class LEDNotificationPreferenceInjector implements MembersInjector {
	private final Provider<LocalStorage> localStorageProvider;
	private final MembersInjector<KikListPreference> memberInjector;

	private LEDNotificationPreferenceInjector(
			MembersInjector<KikListPreference> memberInjector,
			Provider<LocalStorage> localStorageProvider) {
		// The asserts are effective only when assertions are enabled; with them off, a null is
		// only noticed at injection.
		assert memberInjector != null;
		this.memberInjector = memberInjector;
		assert localStorageProvider != null;
		this.localStorageProvider = localStorageProvider;
	}

	public static MembersInjector<LEDNotificationPreference> create(
			MembersInjector<KikListPreference> memberInjector,
			Provider<LocalStorage> localStorageProvider) {
		return new LEDNotificationPreferenceInjector(memberInjector, localStorageProvider);
	}

	@Override
	public final void injectMembers(Object injectable) {
		// Null passes this cast and is rejected just below; any other type throws
		// ClassCastException.
		LEDNotificationPreference ledNotificationPreference = (LEDNotificationPreference) injectable;
		if (ledNotificationPreference == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		this.memberInjector.injectMembers(ledNotificationPreference);
		ledNotificationPreference.localStorage = this.localStorageProvider.get();
	}
}
