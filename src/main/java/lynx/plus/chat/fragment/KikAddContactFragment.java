/*
 * Checks a typed username, adds it as a contact and hands back its jid. onCreate injects the
 * stores and reads the arguments, and onCreateView fills the field with any username given and
 * wires the button to addContact. addContact trims and checks the text, builds a lowercase jid in
 * the user domain, and adds and commits the contact with a "chat info" origin. It then sends an
 * analytics event, sets the bare jid as the result and finishes.
 */
package lynx.plus.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenterex.ui.fragment.FragmentBase;
import com.lynx.plus.AnalyticsTracker;

import javax.inject.Inject;

import kik.core.account.AccountStore;
import kik.core.account.FriendStore;
import kik.core.account.SettingsStore;
import kik.core.content.ContentCodec;
import kik.core.group.Jid;
import kik.core.group.origin.ContactOrigin;
import lynx.plus.R;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.ViewUtils;

/**
 * Adds a user to the contacts by username. It opens with the username it was given; on success it
 * closes with the contact's jid as its result.
 */
public class KikAddContactFragment extends KikIqFragmentBase {
    /** The result key of the added contact's jid. */
    public static final String RESULT_JID = "jid";
    /**
     * Matches the whole string against 2 to 32 letters, digits, dots or underscores: "ab" and
     * "j.doe_9" pass, while "a" and "john doe" fail.
     */
    private static final String USERNAME = "^[A-Za-z0-9._]{2,32}$";

    @Inject
    protected AnalyticsTracker analyticsTracker;
    @Inject
    protected FriendStore friendStore;
    @Inject
    protected SettingsStore settingsStore;
    @Inject
    protected AccountStore accountStore;

    private final AddContactArgsBuilder args = new AddContactArgsBuilder();
    private EditText usernameField;
    private View errorText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected stores are already set when the
        // base class's onCreate runs.
        FragmentInjector.getComponent(getActivity()).inject(this);
        super.onCreate(savedInstanceState);
        args.setBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View main = inflater.inflate(R.layout.fragment_add_contact, container, false);
        usernameField = (EditText) main.findViewById(R.id.add_contact_username);
        errorText = main.findViewById(R.id.add_contact_error);
        // Without a username argument the field keeps the layout's own text.
        if (args.getUsername() != null) {
            usernameField.setText(args.getUsername());
        }
        main.findViewById(R.id.add_contact_button).setOnClickListener(view -> addContact());
        return main;
    }

    @Override
    protected int getTitleResId() {
        return R.string.add_contact_title;
    }

    private void addContact() {
        String username = usernameField.getText().toString().trim();
        // The check runs after trimming, so " jo " passes as "jo". A failing name shows the error
        // and adds nothing.
        if (!username.matches(USERNAME)) {
            ViewUtils.show(errorText);
            return;
        }
        // The name is lowercased, so "Jo_Doe" becomes the jid node "jo_doe".
        Jid jid = new Jid(username.toLowerCase(), ContentCodec.USER_DOMAIN, null);
        friendStore.addContact(new ContactOrigin("chat info", null, null, null, null, false, null, System.currentTimeMillis(), false), jid);
        friendStore.commit();
        analyticsTracker.createEvent("Contact Added").put("Source", "chat info").build().send();
        Bundle result = new Bundle();
        result.putString(RESULT_JID, jid.getBareJid());
        setResult(result);
        finish();
    }

    public static final class AddContactArgsBuilder extends FragmentBase.ArgsBuilder {
        private static final String USERNAME = "username";

        public final AddContactArgsBuilder setUsername(String username) {
            putString(USERNAME, username);
            return this;
        }

        /**
         * Returns null when no username was put in the arguments.
         */
        final String getUsername() {
            return getString(USERNAME);
        }
    }
}
