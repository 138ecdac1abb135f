/*
 * Dagger member injector for KikPickUsersFragment: it delegates inherited fields to the
 * KikMultiselectContactsListFragment injector, then sets contentStore from its own provider.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.ContentStore;

public final class PickUsersFragmentInjector implements MembersInjector
{
    private final MembersInjector<KikMultiselectContactsListFragment> membersInjector;
    private final Provider<ContentStore> contentStoreProvider;
    
    @Override
    public final void injectMembers(Object target)
    {
        // Null gets through the cast, so the explicit check is what rejects it; a target of
        // another class fails at the cast.
        KikPickUsersFragment fragment = (KikPickUsersFragment)target;
        if (fragment==null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent runs first, so contentStore keeps the value from contentStoreProvider.
        membersInjector.injectMembers(fragment);
        fragment.contentStore = contentStoreProvider.get();
    }
    
    private PickUsersFragmentInjector(MembersInjector<KikMultiselectContactsListFragment> membersInjector, Provider<ContentStore> contentStoreProvider)
    {
        // Null checks here run only with assertions enabled; otherwise a null provider fails at
        // get during injection.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (contentStoreProvider != null);
        this.contentStoreProvider = contentStoreProvider;
    }
    
    public static MembersInjector<KikPickUsersFragment> create(MembersInjector<KikMultiselectContactsListFragment> membersInjector, Provider<ContentStore> contentStoreProvider)
    {
        return new PickUsersFragmentInjector(membersInjector, contentStoreProvider);
    }
}
