/*
 * Injects a FullScreenAddressbookFragment. It first runs the injector for its parent address book
 * fragment type, then stores a settings store, taken from its provider, in the fragment's
 * syncSettings field.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

public final class FullScreenAddressbookInjector implements dagger.MembersInjector<FullScreenAddressbookFragment> {
  private final dagger.MembersInjector<AddressbookFragmentBase> base;
  private final Provider<kik.core.account.SettingsStore> settingsStoreProvider;

  private FullScreenAddressbookInjector(dagger.MembersInjector<AddressbookFragmentBase> base, Provider<kik.core.account.SettingsStore> settingsStoreProvider) {
    // Null checks are active only when assertions are enabled.
    assert base != null;
    this.base = base;
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public final void injectMembers(FullScreenAddressbookFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Inherited members are filled before syncSettings; a null fragment is refused earlier with
      // NullPointerException.
      base.injectMembers(instance);
      instance.syncSettings = settingsStoreProvider.get();
    }
  }

  public static dagger.MembersInjector<FullScreenAddressbookFragment> create(dagger.MembersInjector<AddressbookFragmentBase> base, Provider<kik.core.account.SettingsStore> settingsStoreProvider) {
    return new FullScreenAddressbookInjector(base, settingsStoreProvider);
  }
}
