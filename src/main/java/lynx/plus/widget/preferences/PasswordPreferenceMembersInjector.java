/*
 * Injects a PasswordPreference: the KikEditTextPreference parent injector runs first, then
 * userManager and profileManager are read from their providers. Instances are built only through
 * create.
 */
package lynx.plus.widget.preferences;

import javax.inject.Provider;

import dagger.MembersInjector;

import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;

public final class PasswordPreferenceMembersInjector implements MembersInjector {
  private final MembersInjector<KikEditTextPreference> parentInjector;

  private final Provider<ContentStore>                 userManagerProvider;

  private final Provider<LocalStorage>                 profileManagerProvider;

  @Override
  public final void injectMembers(Object arg0) {
    // Null passes the cast and is rejected by the check below. An object of another type throws
    // ClassCastException before any field is touched.
    PasswordPreference obj = (PasswordPreference) arg0;
    if (obj == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    parentInjector.injectMembers(obj);

    // The providers are asked again on every injection; this class caches no values.
    obj.userManager = userManagerProvider.get();
    obj.profileManager = profileManagerProvider.get();
  }

  private PasswordPreferenceMembersInjector(
      final MembersInjector<KikEditTextPreference> parentInjector,
      final Provider<ContentStore> userManagerProvider,
      final Provider<LocalStorage> profileManagerProvider) {
    // These asserts are checked only when assertions are enabled. Otherwise a null provider
    // surfaces later as a NullPointerException.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<PasswordPreference> create(
      final MembersInjector<KikEditTextPreference> parentInjector,
      final Provider<ContentStore> userManagerProvider,
      final Provider<LocalStorage> profileManagerProvider) {
    return new PasswordPreferenceMembersInjector(parentInjector,
        userManagerProvider,
        profileManagerProvider);
  }

}
