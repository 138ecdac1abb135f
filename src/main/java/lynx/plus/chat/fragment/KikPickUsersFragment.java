package lynx.plus.chat.fragment;

import android.os.Bundle;

import com.fenterex.inject.KikComponent;
import com.fenterex.ui.fragment.FragmentBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kik.core.account.ContentStore;
import kik.core.group.Conversation;
import kik.core.group.UserInfo;

import lynx.plus.R;

/**
 * The contact picker, used to add members to a group and to answer a request to pick friends: it
 * offers the user's contacts but the user and those excluded, and closes with the jids of the
 * users picked.
 */
public class KikPickUsersFragment extends KikMultiselectContactsListFragment {
    protected ContentStore contentStore;

    private final PickUsersArgsBuilder args = new PickUsersArgsBuilder();

    /** The jids of the users picked in the result; empty when there are none. */
    public static List<String> getPickedJids(Bundle result) {
        // A null result or a result without the key gives an empty list, never null.
        ArrayList<String> jids = result == null ? null : result.getStringArrayList(RESULT_PICKED_JIDS);
        return jids != null ? jids : new ArrayList<String>();
    }

    public static final class PickUsersArgsBuilder extends FragmentBase.ArgsBuilder {
        private static final String MAX_SELECTION = "maxSelection";
        private static final String EXCLUDED = "excludedJids";

        /** At most this many users can be picked. */
        public final PickUsersArgsBuilder setMaxSelection(int max) {
            putInt(MAX_SELECTION, max);
            return this;
        }

        /** These users are not offered, e.g. a group's members. */
        public final PickUsersArgsBuilder setExcludedJids(List<String> jids) {
            // The jids are joined with commas, so only jids without commas come back unchanged
            // from getExcludedJids.
            putString(EXCLUDED, android.text.TextUtils.join(",", jids));
            return this;
        }

        final int getMaxSelection() {
            // If no maximum was set, there is no limit.
            return getInt(MAX_SELECTION, Integer.MAX_VALUE);
        }

        final List<String> getExcludedJids() {
            String excluded = getString(EXCLUDED);
            // An unset or empty value gives an empty list. For example, "a@x,b@y" gives [a@x, b@y]
            // as a fixed-size list.
            return excluded == null || excluded.isEmpty() ? new ArrayList<String>() : Arrays.asList(excluded.split(","));
        }
    }

    @Override
    protected void inject(KikComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are bound before super.onCreate, so getMaxSelection and isListed can read
        // them from the start.
        args.setBundle(getArguments());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getTitleResId() {
        return R.string.pick_users_title;
    }

    @Override
    protected int getMaxSelection() {
        return args.getMaxSelection();
    }

    @Override
    protected boolean isListed(Conversation contact) {
        UserInfo self = contentStore.getCachedUser();
        // Exclusions are compared by bare jid. The user is also left out, unless the cached user
        // or its jid is unknown; then only the exclusions apply.
        return super.isListed(contact) && !args.getExcludedJids().contains(contact.getJid().getBareJid())
                && (self == null || self.getJid() == null || !self.getJid().matchesBare(contact.getJid()));
    }
}
