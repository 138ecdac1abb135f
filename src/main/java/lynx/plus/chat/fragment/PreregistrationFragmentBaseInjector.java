/*
 * Dagger member injector for KikPreregistrationFragmentBase. injectMembers runs the
 * KikIqFragmentBase injector on the target first, then reads nine providers into account,
 * analytics, token, content, storage, image-loading, connection and service fields. The
 * KikLoginFragmentAbstract injector takes a MembersInjector<KikPreregistrationFragmentBase> as its
 * parent, so login fragments get these fields before their own.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.lynx.plus.AnalyticsTracker;
import kik.core.AccountManager;
import kik.core.AccountService;
import kik.core.account.AccountStore;
import kik.core.account.ConnectionStore;
import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;
import kik.core.account.TokenStore;
import lynx.plus.util.ImageLoader;

public final class PreregistrationFragmentBaseInjector implements MembersInjector
{
    private final MembersInjector<KikIqFragmentBase> membersInjector;
    /**
     * Provider names do not match their values: utilProvider gives AccountStore,
     * imageCacheProvider AnalyticsTracker, contactsProvider TokenStore, permissionsProvider
     * ContentStore, sessionProvider LocalStorage, utilProvider2 ImageLoader, configProvider
     * ConnectionStore and settingsProvider AccountService.
     */
    private final Provider<AccountStore> utilProvider;
    private final Provider<AnalyticsTracker> imageCacheProvider;
    private final Provider<TokenStore> contactsProvider;
    private final Provider<ContentStore> permissionsProvider;
    private final Provider<LocalStorage> sessionProvider;
    private final Provider<AccountManager> accountProvider;
    private final Provider<ImageLoader> utilProvider2;
    private final Provider<ConnectionStore> configProvider;
    private final Provider<AccountService> settingsProvider;
    
    @Override
    public final void injectMembers(Object target)
    {
        // Null passes the cast and hits the explicit throw; a wrong type fails with
        // ClassCastException before any injection.
        KikPreregistrationFragmentBase base = (KikPreregistrationFragmentBase)target;
        if (base==null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // IqFragmentBaseInjector also sets a field named connectionStore; because this class's own
        // assignment comes after this call, configProvider's value is kept if both write the same
        // field.
        membersInjector.injectMembers(base);
        base.accountStore = utilProvider.get();
        base.analyticsTracker = imageCacheProvider.get();
        base.tokenStore = contactsProvider.get();
        base.contentStore = permissionsProvider.get();
        base.localStorage = sessionProvider.get();
        base.account = accountProvider.get();
        base.imageLoader = utilProvider2.get();
        base.connectionStore = configProvider.get();
        base.accountService = settingsProvider.get();
    }
    
    private PreregistrationFragmentBaseInjector(MembersInjector<KikIqFragmentBase> membersInjector, Provider<AccountStore> utilProvider, Provider<AnalyticsTracker> imageCacheProvider, Provider<TokenStore> contactsProvider, Provider<ContentStore> permissionsProvider, Provider<LocalStorage> sessionProvider, Provider<AccountManager> accountProvider, Provider<ImageLoader> utilProvider2, Provider<ConnectionStore> configProvider, Provider<AccountService> settingsProvider)
    {
        // assert checks run only with assertions enabled, so a null provider can otherwise pass
        // construction and fail during injectMembers.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (utilProvider != null);
        this.utilProvider = utilProvider;
        assert (imageCacheProvider != null);
        this.imageCacheProvider = imageCacheProvider;
        assert (contactsProvider != null);
        this.contactsProvider = contactsProvider;
        assert (permissionsProvider != null);
        this.permissionsProvider = permissionsProvider;
        assert (sessionProvider != null);
        this.sessionProvider = sessionProvider;
        assert (accountProvider != null);
        this.accountProvider = accountProvider;
        assert (utilProvider2 != null);
        this.utilProvider2 = utilProvider2;
        assert (configProvider != null);
        this.configProvider = configProvider;
        assert (settingsProvider != null);
        this.settingsProvider = settingsProvider;
    }
    
    /**
     * The only way to construct this injector; every provider has a distinct type, so an argument
     * in the wrong position fails to compile.
     */
    public static MembersInjector<KikPreregistrationFragmentBase> create(MembersInjector<KikIqFragmentBase> membersInjector, Provider<AccountStore> utilProvider, Provider<AnalyticsTracker> imageCacheProvider, Provider<TokenStore> contactsProvider, Provider<ContentStore> permissionsProvider, Provider<LocalStorage> sessionProvider, Provider<AccountManager> accountProvider, Provider<ImageLoader> utilProvider2, Provider<ConnectionStore> configProvider, Provider<AccountService> settingsProvider)
    {
        return new PreregistrationFragmentBaseInjector(membersInjector, utilProvider, imageCacheProvider, contactsProvider, permissionsProvider, sessionProvider, accountProvider, utilProvider2, configProvider, settingsProvider);
    }
}
