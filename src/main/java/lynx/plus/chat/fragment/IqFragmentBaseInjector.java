/*
 * Dagger member injector for KikIqFragmentBase: it lets the KikScopedDialogFragment injector fill
 * inherited fields, then sets connectionStore from its provider. The group-members, multi-page
 * registration and preregistration injectors take a MembersInjector<KikIqFragmentBase> as their
 * parent pass.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.ConnectionStore;

public final class IqFragmentBaseInjector implements MembersInjector
{
    private final MembersInjector<KikScopedDialogFragment> membersInjector;
    private final Provider<ConnectionStore> connectionStoreProvider;
    
    @Override
    public final void injectMembers(Object target)
    {
        KikIqFragmentBase base = (KikIqFragmentBase)target;
        if (base==null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        membersInjector.injectMembers(base);
        // Each call asks the provider again instead of keeping a value in this injector.
        base.connectionStore = connectionStoreProvider.get();
    }
    
    private IqFragmentBaseInjector(MembersInjector<KikScopedDialogFragment> membersInjector, Provider<ConnectionStore> connectionStoreProvider)
    {
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (connectionStoreProvider != null);
        this.connectionStoreProvider = connectionStoreProvider;
    }
    
    public static MembersInjector<KikIqFragmentBase> create(MembersInjector<KikScopedDialogFragment> membersInjector, Provider<ConnectionStore> connectionStoreProvider)
    {
        return new IqFragmentBaseInjector(membersInjector, connectionStoreProvider);
    }
}
