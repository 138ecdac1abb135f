package lynx.plus.widget.preferences;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.LocalStorage;

/**
 * Dagger members injector for LEDNotificationPreference. It runs the KikListPreference injector,
 * then sets localStorage from accountProvider.
 */
public final class LEDNotificationPreferenceInjector implements MembersInjector {
	private final Provider<LocalStorage> accountProvider;
	private final MembersInjector<KikListPreference> memberInjector;

	private LEDNotificationPreferenceInjector(
			MembersInjector<KikListPreference> memberInjector,
			Provider<LocalStorage> accountProvider) {
		// These asserts are active only with assertions enabled. Otherwise a null provider fails
		// at injection time.
		assert memberInjector != null;
		this.memberInjector = memberInjector;
		assert accountProvider != null;
		this.accountProvider = accountProvider;
	}

	public static MembersInjector<LEDNotificationPreference> create(
			MembersInjector<KikListPreference> memberInjector,
			Provider<LocalStorage> accountProvider) {
		return new LEDNotificationPreferenceInjector(memberInjector, accountProvider);
	}

	@Override
	public final void injectMembers(Object injectable) {
		LEDNotificationPreference ledNotificationPreference = (LEDNotificationPreference) injectable;
		if (ledNotificationPreference == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Inherited members are injected before localStorage.
		this.memberInjector.injectMembers(ledNotificationPreference);
		ledNotificationPreference.localStorage = this.accountProvider.get();
	}
}
