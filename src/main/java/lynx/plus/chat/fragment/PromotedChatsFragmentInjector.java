/*
 * Dagger member injector for KikPromotedChatsFragment: it lets the KikSponsoredBaseFragment
 * injector fill inherited fields, then sets friendStore from its provider.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.FriendStore;

public final class PromotedChatsFragmentInjector implements MembersInjector
{
    private final MembersInjector<KikSponsoredBaseFragment> membersInjector;
    private final Provider<FriendStore> friendStoreProvider;
    
    @Override
    public final void injectMembers(Object target)
    {
        // Null makes it through the cast and is rejected just below; an object of another type
        // fails at the cast.
        KikPromotedChatsFragment fragment = (KikPromotedChatsFragment)target;
        if (fragment==null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent runs first, so friendStore keeps the value from friendStoreProvider.
        membersInjector.injectMembers(fragment);
        fragment.friendStore = friendStoreProvider.get();
    }
    
    private PromotedChatsFragmentInjector(MembersInjector<KikSponsoredBaseFragment> membersInjector, Provider<FriendStore> friendStoreProvider)
    {
        // With assertions disabled these checks do nothing, and a null provider fails only when
        // injectMembers calls get.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (friendStoreProvider != null);
        this.friendStoreProvider = friendStoreProvider;
    }
    
    public static MembersInjector<KikPromotedChatsFragment> create(MembersInjector<KikSponsoredBaseFragment> membersInjector, Provider<FriendStore> friendStoreProvider)
    {
        return new PromotedChatsFragmentInjector(membersInjector, friendStoreProvider);
    }
}
