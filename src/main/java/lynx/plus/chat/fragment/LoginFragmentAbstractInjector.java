/*
 * Dagger member injector for KikLoginFragmentAbstract. It first runs the injector given for
 * KikPreregistrationFragmentBase, so the inherited preregistration fields are filled, then sets
 * five login fields from providers held since create. Two different SettingsStore types are in
 * play: kik.core.settings.SettingsStore fills settingsStore and the imported
 * kik.core.account.SettingsStore fills preferences.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.fenterex.session.SessionManager;
import kik.core.account.GroupStore;
import kik.core.account.LoginStore;
import kik.core.account.SettingsStore;

public final class LoginFragmentAbstractInjector implements MembersInjector
{
    private final MembersInjector<KikPreregistrationFragmentBase> membersInjector;
    private final Provider<kik.core.settings.SettingsStore> presenterProvider;
    private final Provider<SessionManager> accountProvider;
    private final Provider<LoginStore> loginProvider;
    private final Provider<SettingsStore> settingsProvider;
    private final Provider<GroupStore> storageProvider;
    
    @Override
    public final void injectMembers(Object target)
    {
        // A null target gets past the cast and hits the explicit throw; a target of the wrong type
        // fails at the cast.
        KikLoginFragmentAbstract fragment = (KikLoginFragmentAbstract)target;
        if (fragment==null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        membersInjector.injectMembers(fragment);
        // presenterProvider, accountProvider and storageProvider supply a settings store, the
        // SessionManager and the GroupStore; their names do not describe their values.
        fragment.settingsStore = presenterProvider.get();
        fragment.sessionManager = accountProvider.get();
        fragment.loginStore = loginProvider.get();
        fragment.preferences = settingsProvider.get();
        fragment.groupStore = storageProvider.get();
    }
    
    private LoginFragmentAbstractInjector(MembersInjector<KikPreregistrationFragmentBase> membersInjector, Provider<kik.core.settings.SettingsStore> presenterProvider, Provider<SessionManager> accountProvider, Provider<LoginStore> loginProvider, Provider<SettingsStore> settingsProvider, Provider<GroupStore> storageProvider)
    {
        // assert is checked only when assertions are enabled, so with them off a null provider is
        // found only when injectMembers calls get on it.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (presenterProvider != null);
        this.presenterProvider = presenterProvider;
        assert (accountProvider != null);
        this.accountProvider = accountProvider;
        assert (loginProvider != null);
        this.loginProvider = loginProvider;
        assert (settingsProvider != null);
        this.settingsProvider = settingsProvider;
        assert (storageProvider != null);
        this.storageProvider = storageProvider;
    }
    
    public static MembersInjector<KikLoginFragmentAbstract> create(MembersInjector<KikPreregistrationFragmentBase> membersInjector, Provider<kik.core.settings.SettingsStore> presenterProvider, Provider<SessionManager> accountProvider, Provider<LoginStore> loginProvider, Provider<SettingsStore> settingsProvider, Provider<GroupStore> storageProvider)
    {
        return new LoginFragmentAbstractInjector(membersInjector, presenterProvider, accountProvider, loginProvider, settingsProvider, storageProvider);
    }
}
