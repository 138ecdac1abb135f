package lynx.plus.chat.fragment;

import android.os.Bundle;

import com.fenterex.ui.fragment.FragmentBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact picker. Only what the chat-info screen uses is here: the arguments it opens the
 * picker with and the result the picker closes with, the jids of the picked users.
 */
public class KikPickUsersFragment extends KikScopedDialogFragment {
    /** The result key of the picked users' jids. */
    public static final String RESULT_PICKED_JIDS = "pickedJids";

    /** The jids of the users picked in the result; empty when there are none. */
    public static List<String> getPickedJids(Bundle result) {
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
            putString(EXCLUDED, android.text.TextUtils.join(",", jids));
            return this;
        }
    }
}
