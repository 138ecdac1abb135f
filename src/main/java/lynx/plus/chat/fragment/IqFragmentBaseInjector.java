package lynx.plus.chat.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.ConnectionStore;

/**
 * Sets the connection store on the base fragment after running the dialog-level injector.
 */
public final class IqFragmentBaseInjector implements MembersInjector
{
    private final MembersInjector<KikScopedDialogFragment> membersInjector;
    private final Provider<ConnectionStore> configProvider;
    
    @Override
    public final void injectMembers(Object target)
    {
        // A null target passes the cast, so the explicit check rejects it.
        KikIqFragmentBase base = (KikIqFragmentBase)target;
        if (base==null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent runs first, so connectionStore keeps this provider's value.
        membersInjector.injectMembers(base);
        base.connectionStore = configProvider.get();
    }
    
    private IqFragmentBaseInjector(MembersInjector<KikScopedDialogFragment> membersInjector, Provider<ConnectionStore> configProvider)
    {
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (configProvider != null);
        this.configProvider = configProvider;
    }
    
    public static MembersInjector<KikIqFragmentBase> create(MembersInjector<KikScopedDialogFragment> membersInjector, Provider<ConnectionStore> configProvider)
    {
        return new IqFragmentBaseInjector(membersInjector, configProvider);
    }
}
