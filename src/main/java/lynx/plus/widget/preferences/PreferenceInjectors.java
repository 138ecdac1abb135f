/*
 * Builds members injectors as lambdas for three settings rows: each first runs the parent class's
 * injector on the row, then sets the row's own fields from providers. The factories only capture
 * their arguments; no provider is read until injectMembers runs, and each provider is asked again
 * on every injection, so a row gets whatever instance it returns at that moment.
 */
package lynx.plus.widget.preferences;

import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.AccountStore;
import kik.core.account.ContentStore;
import kik.core.account.SettingsStore;

/**
 * The members injectors of the settings rows whose @Inject fields have no injector of their own,
 * as Dagger would generate them: the parent's fields first, then the row's.
 */
public final class PreferenceInjectors {

    private PreferenceInjectors() {
    }

    public static MembersInjector<UsernamePreference> username(final MembersInjector<KikModalPreference> parent, final Provider<AccountStore> accountStore,
            final Provider<ContentStore> userManager, final Provider<AnalyticsTracker> analytics, final Provider<ImageCache> imageCache) {
        return preference -> {
            // Running the parent first means a field set by both injectors ends with the row's own
            // value.
            parent.injectMembers(preference);
            preference.accountStore = accountStore.get();
            preference.userManager = userManager.get();
            preference.analytics = analytics.get();
            preference.imageCache = imageCache.get();
        };
    }

    public static MembersInjector<ShareSocialPreference> shareSocial(final MembersInjector<KikPreference> parent, final Provider<ContentStore> userManager) {
        return preference -> {
            parent.injectMembers(preference);
            preference.userManager = userManager.get();
        };
    }

    /**
     * The settings store provider fills the field named contactsManager, and the tracker fills
     * analytics.
     */
    public static MembersInjector<UsePhoneContactsPreference> usePhoneContacts(final MembersInjector<KikCheckBoxPreference> parent,
            final Provider<SettingsStore> contactsManager, final Provider<AnalyticsTracker> analytics) {
        return preference -> {
            parent.injectMembers(preference);
            preference.contactsManager = contactsManager.get();
            preference.analytics = analytics.get();
        };
    }
}
