package lynx.plus.chat.fragment;

import javax.inject.Provider;

import a.b_2;
import kik.core.account.ConnectionStore;

/**
 * Sets the connection store on the base fragment after running the dialog-level injector.
 */
public final class IqFragmentBaseInjector implements b_2
{
    private final b_2<KikScopedDialogFragment> membersInjector;
    private final Provider<ConnectionStore> configProvider;
    
    @Override
    public final void a(Object target)
    {
        // A null target passes the cast, so the explicit check rejects it.
        KikIqFragmentBase base = (KikIqFragmentBase)target;
        if (base==null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent runs first, so connectionStore keeps this provider's value.
        membersInjector.a(base);
        base.connectionStore = configProvider.get();
    }
    
    private IqFragmentBaseInjector(b_2<KikScopedDialogFragment> membersInjector, Provider<ConnectionStore> configProvider)
    {
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (configProvider != null);
        this.configProvider = configProvider;
    }
    
    public static b_2<KikIqFragmentBase> create(b_2<KikScopedDialogFragment> membersInjector, Provider<ConnectionStore> configProvider)
    {
        return new IqFragmentBaseInjector(membersInjector, configProvider);
    }
}
