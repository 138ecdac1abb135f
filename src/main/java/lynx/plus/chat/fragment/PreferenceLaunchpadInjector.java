/*
 * Dagger member injector for KikPreferenceLaunchpad, whose parent pass is the injector for
 * KikPreferenceFragment from the settings subpackage. After that pass it fills a settings store,
 * an AccountStore2, a LocalStorage and an ImageCache, each read once per call from a provider
 * fixed at create.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.fenterex.cache.ImageCache;
import kik.core.account.AccountStore2;
import kik.core.account.LocalStorage;
import lynx.plus.chat.fragment.settings.KikPreferenceFragment;

public final class PreferenceLaunchpadInjector implements MembersInjector
{
    private final MembersInjector<KikPreferenceFragment> membersInjector;
    /**
     * Supplies kik.core.settings.SettingsStore, written to settingsStore; settingsProvider,
     * despite its name, gives AccountStore2, and contactsProvider gives LocalStorage.
     */
    private final Provider<kik.core.settings.SettingsStore> presenterProvider;
    private final Provider<AccountStore2> settingsProvider;
    private final Provider<LocalStorage> contactsProvider;
    private final Provider<ImageCache> imageCacheProvider;
    
    @Override
    public final void injectMembers(Object target)
    {
        // The cast lets null through, so the following check throws NullPointerException for it;
        // other types fail at the cast.
        KikPreferenceLaunchpad launchpad = (KikPreferenceLaunchpad)target;
        if (launchpad==null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The launchpad's own four fields are written only after this returns; an exception here
        // leaves them unset.
        membersInjector.injectMembers(launchpad);
        launchpad.settingsStore = presenterProvider.get();
        launchpad.accountStore2 = settingsProvider.get();
        launchpad.localStorage = contactsProvider.get();
        launchpad.imageCache = imageCacheProvider.get();
    }
    
    private PreferenceLaunchpadInjector(MembersInjector<KikPreferenceFragment> membersInjector, Provider<kik.core.settings.SettingsStore> presenterProvider, Provider<AccountStore2> settingsProvider, Provider<LocalStorage> contactsProvider, Provider<ImageCache> imageCacheProvider)
    {
        // Null arguments are caught here only with assertions enabled.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (presenterProvider != null);
        this.presenterProvider = presenterProvider;
        assert (settingsProvider != null);
        this.settingsProvider = settingsProvider;
        assert (contactsProvider != null);
        this.contactsProvider = contactsProvider;
        assert (imageCacheProvider != null);
        this.imageCacheProvider = imageCacheProvider;
    }
    
    public static MembersInjector<KikPreferenceLaunchpad> create(MembersInjector<KikPreferenceFragment> membersInjector, Provider<kik.core.settings.SettingsStore> presenterProvider, Provider<AccountStore2> settingsProvider, Provider<LocalStorage> contactsProvider, Provider<ImageCache> imageCacheProvider)
    {
        return new PreferenceLaunchpadInjector(membersInjector, presenterProvider, settingsProvider, contactsProvider, imageCacheProvider);
    }
}
