/*
 * Dagger member injector for KikPickContactFragment: it runs the KikDefaultContactsListFragment
 * injector for inherited fields, then sets localStorage from its provider.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.LocalStorage;

public final class PickContactFragmentInjector implements MembersInjector
{
    private final MembersInjector<KikDefaultContactsListFragment> membersInjector;
    private final Provider<LocalStorage> localStorageProvider;
    
    @Override
    public final void injectMembers(Object target)
    {
        // A null target passes the cast and is stopped by the check below, before the parent
        // injector sees it.
        KikPickContactFragment fragment = (KikPickContactFragment)target;
        if (fragment==null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        membersInjector.injectMembers(fragment);
        // Assigned after the parent pass, so if the parent also writes this field, this provider's
        // value is the one kept.
        fragment.localStorage = localStorageProvider.get();
    }
    
    private PickContactFragmentInjector(MembersInjector<KikDefaultContactsListFragment> membersInjector, Provider<LocalStorage> localStorageProvider)
    {
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (localStorageProvider != null);
        this.localStorageProvider = localStorageProvider;
    }
    
    public static MembersInjector<KikPickContactFragment> create(MembersInjector<KikDefaultContactsListFragment> membersInjector, Provider<LocalStorage> localStorageProvider)
    {
        return new PickContactFragmentInjector(membersInjector, localStorageProvider);
    }
}
