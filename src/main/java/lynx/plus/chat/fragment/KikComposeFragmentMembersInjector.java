/*
 * Dagger members injector for KikComposeFragment. It runs the KikDefaultContactsListFragment
 * injector on the instance, then sets one extra field, composeSettingsStore, from a
 * UserSettingsStore provider.
 */
package lynx.plus.chat.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kik.core.account.UserSettingsStore;

public final class KikComposeFragmentMembersInjector implements MembersInjector<KikComposeFragment> {
    private final MembersInjector<KikDefaultContactsListFragment> membersInjector;
    private final Provider<UserSettingsStore> userSettingsStoreProvider;

    private KikComposeFragmentMembersInjector(final MembersInjector<KikDefaultContactsListFragment> membersInjector, final Provider<UserSettingsStore> userSettingsStoreProvider2) {
        // Null checks run only when the JVM has assertions enabled. Otherwise a null argument is
        // stored and fails later in injectMembers.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert userSettingsStoreProvider2 != null;
        this.userSettingsStoreProvider = userSettingsStoreProvider2;
    }

    public static MembersInjector<KikComposeFragment> create(final MembersInjector<KikDefaultContactsListFragment> membersInjector, final Provider<UserSettingsStore> userSettingsStoreProvider2) {
        return new KikComposeFragmentMembersInjector(membersInjector, userSettingsStoreProvider2);
    }

    @Override
    public void injectMembers(final KikComposeFragment instance) {
        // A null fragment is rejected before the base injector or the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The inherited fields are filled first. composeSettingsStore is assigned only if that
        // base injection returns without throwing.
        this.membersInjector.injectMembers(instance);
        instance.composeSettingsStore = this.userSettingsStoreProvider.get();
    }
}
