package lynx.plus.chat.fragment;

import android.os.Bundle;

import com.fenterex.inject.KikComponent;
import com.fenterex.ui.fragment.FragmentBase;

import kik.core.account.LocalStorage;
import kik.core.group.Conversation;

import lynx.plus.R;

/**
 * The contacts list to pick one contact from: a tap closes the screen with the contact's jid as
 * its result.
 */
public class KikPickContactFragment extends KikDefaultContactsListFragment {
    /** The result key of the picked contact's jid. */
    public static final String RESULT_PICKED_JID = "pickedJid";

    protected LocalStorage localStorage;

    public static final class PickContactArgs extends FragmentBase.ArgsBuilder {
    }

    @Override
    protected void inject(KikComponent component) {
        component.inject(this);
    }

    @Override
    protected int getTitleResId() {
        return R.string.pick_contact_title;
    }

    @Override
    protected void onContactClicked(Conversation contact) {
        Bundle result = new Bundle();
        // The result is the bare jid, whatever resource the contact's jid carries.
        result.putString(RESULT_PICKED_JID, contact.getJid().getBareJid());
        setResult(result);
        finish();
    }
}
