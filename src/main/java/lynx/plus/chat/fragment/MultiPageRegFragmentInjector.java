/*
 * Dagger member injector for KikMultiPageRegFragmentBase. injectMembers runs the KikIqFragmentBase
 * injector first, then pulls one value from each of nine providers into the fragment's fields. The
 * providers are bound once through create and the fields holding them are final, so an injector
 * always fills fragments from the same sources.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.lynx.plus.AnalyticsTracker;
import kik.core.account.AccountStore;
import kik.core.account.AccountStore2;
import kik.core.account.ContentStore;
import kik.core.account.RegistrationStore;
import kik.core.account.SettingsStore;
import kik.core.account.TokenStore;
import lynx.plus.util.ImageLoader;

public final class MultiPageRegFragmentInjector implements MembersInjector
{
    private final MembersInjector<KikIqFragmentBase> membersInjector;
    /**
     * Despite its name this provider yields the AnalyticsTracker stored in analytics; likewise
     * contactsProvider gives TokenStore, utilProvider ImageLoader, eventProvider AccountStore2,
     * sessionProvider ContentStore and configProvider AccountStore.
     */
    private final Provider<AnalyticsTracker> imageCacheProvider;
    private final Provider<TokenStore> contactsProvider;
    private final Provider<SettingsStore> profileProvider;
    private final Provider<ImageLoader> utilProvider;
    private final Provider<AccountStore2> eventProvider;
    /**
     * This type is kik.core.settings.SettingsStore and it fills preferenceStore. profileProvider
     * supplies the imported kik.core.account.SettingsStore and fills settings.
     */
    private final Provider<kik.core.settings.SettingsStore> presenterProvider;
    private final Provider<ContentStore> sessionProvider;
    private final Provider<AccountStore> configProvider;
    /**
     * Supplies the RegistrationStore, which is written to the field named extraStore.
     */
    private final Provider<RegistrationStore> storageProvider;
    
    @Override
    public final void injectMembers(Object target)
    {
        // Casting null succeeds, so the check below still sees it; an object of any other type
        // throws ClassCastException here.
        KikMultiPageRegFragmentBase base = (KikMultiPageRegFragmentBase)target;
        if (base==null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent pass comes first; if it throws, none of this fragment's own nine fields are
        // set.
        membersInjector.injectMembers(base);
        base.analytics = imageCacheProvider.get();
        base.tokenStore = contactsProvider.get();
        base.settings = profileProvider.get();
        base.imageLoader = utilProvider.get();
        base.accountStore2 = eventProvider.get();
        base.preferenceStore = presenterProvider.get();
        base.contentStore = sessionProvider.get();
        base.accountStore = configProvider.get();
        base.extraStore = storageProvider.get();
    }
    
    private MultiPageRegFragmentInjector(MembersInjector<KikIqFragmentBase> membersInjector, Provider<AnalyticsTracker> imageCacheProvider, Provider<TokenStore> contactsProvider, Provider<SettingsStore> profileProvider, Provider<ImageLoader> utilProvider, Provider<AccountStore2> eventProvider, Provider<kik.core.settings.SettingsStore> presenterProvider, Provider<ContentStore> sessionProvider, Provider<AccountStore> configProvider, Provider<RegistrationStore> storageProvider)
    {
        // Assertions guard against nulls only when enabled; without them a null provider is
        // accepted here and fails later at its get call.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (imageCacheProvider != null);
        this.imageCacheProvider = imageCacheProvider;
        assert (contactsProvider != null);
        this.contactsProvider = contactsProvider;
        assert (profileProvider != null);
        this.profileProvider = profileProvider;
        assert (utilProvider != null);
        this.utilProvider = utilProvider;
        assert (eventProvider != null);
        this.eventProvider = eventProvider;
        assert (presenterProvider != null);
        this.presenterProvider = presenterProvider;
        assert (sessionProvider != null);
        this.sessionProvider = sessionProvider;
        assert (configProvider != null);
        this.configProvider = configProvider;
        assert (storageProvider != null);
        this.storageProvider = storageProvider;
    }
    
    /**
     * The only way to build the injector, since the constructor is private; the two SettingsStore
     * providers come from different packages, so passing them in swapped order fails to compile.
     */
    public static MembersInjector<KikMultiPageRegFragmentBase> create(MembersInjector<KikIqFragmentBase> membersInjector, Provider<AnalyticsTracker> imageCacheProvider, Provider<TokenStore> contactsProvider, Provider<SettingsStore> profileProvider, Provider<ImageLoader> utilProvider, Provider<AccountStore2> eventProvider, Provider<kik.core.settings.SettingsStore> presenterProvider, Provider<ContentStore> sessionProvider, Provider<AccountStore> configProvider, Provider<RegistrationStore> storageProvider)
    {
        return new MultiPageRegFragmentInjector(membersInjector, imageCacheProvider, contactsProvider, profileProvider, utilProvider, eventProvider, presenterProvider, sessionProvider, configProvider, storageProvider);
    }
}
