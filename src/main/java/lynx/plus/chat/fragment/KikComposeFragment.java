package lynx.plus.chat.fragment;

import com.fenterex.inject.KikComponent;

import kik.core.account.UserSettingsStore;

/**
 * The new-chat screen: the contacts list to start a chat from. Only what its injector fills is
 * here.
 */
public class KikComposeFragment extends KikDefaultContactsListFragment {
    protected UserSettingsStore composeSettingsStore;

    /**
     * Passing this typed as KikComposeFragment picks the injector overload for this class, not the
     * one for its base.
     */
    @Override
    protected void inject(KikComponent component) {
        component.inject(this);
    }
}
