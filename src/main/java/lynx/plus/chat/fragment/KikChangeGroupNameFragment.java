/*
 * Lets the user rename a group and returns the new name. onCreate injects the stores and reads the
 * group jid from the arguments. onCreateView fills the field with the group's display name when
 * the friend store knows the group, and wires the save button to saveName. saveName trims and
 * checks the name, disables saving, hides the error, then sends the update through the media
 * store. A value records an analytics event, sets the name as the result and finishes; an error
 * lets the user try again.
 */
package lynx.plus.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenterex.reactive.PromiseListener;
import com.fenterex.sdkutils.RequestScheduler;
import com.fenterex.ui.fragment.FragmentBase;
import com.lynx.plus.AnalyticsTracker;

import javax.inject.Inject;

import kik.core.account.FriendStore;
import kik.core.account.MediaStore;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import lynx.plus.R;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.StringUtil;
import lynx.plus.util.ViewUtils;

/**
 * Renames a group through the group manager. It opens with the group's name; on success it closes
 * with the new name as its result.
 */
public class KikChangeGroupNameFragment extends KikIqFragmentBase {
    /** The result key of the group's new name. */
    public static final String RESULT_NAME = "name";

    @Inject
    protected AnalyticsTracker analyticsTracker;
    @Inject
    protected FriendStore friendStore;
    @Inject
    protected MediaStore mediaStore;

    private final ChangeGroupNameArgsBuilder args = new ChangeGroupNameArgsBuilder();
    private EditText nameField;
    private View saveButton;
    private View errorText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FragmentInjector.getComponent(getActivity()).inject(this);
        super.onCreate(savedInstanceState);
        args.setBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View main = inflater.inflate(R.layout.fragment_change_group_name, container, false);
        nameField = (EditText) main.findViewById(R.id.change_group_name_field);
        saveButton = main.findViewById(R.id.change_group_name_save);
        errorText = main.findViewById(R.id.change_group_name_error);
        // A null conversation leaves the field with the layout's own text.
        Conversation group = friendStore.getConversation(args.getGroupJid(), false);
        if (group != null) {
            nameField.setText(StringUtil.getDisplayName(group));
        }
        saveButton.setOnClickListener(view -> saveName());
        return main;
    }

    @Override
    protected int getTitleResId() {
        return R.string.change_group_name_title;
    }

    private void saveName() {
        final String name = nameField.getText().toString().trim();
        // A name of only whitespace, such as "   ", trims to empty and is refused without a
        // request.
        if (name.isEmpty()) {
            ViewUtils.show(errorText);
            return;
        }
        // The button stays off while the update is pending, so a second tap sends no second
        // request; only the error path turns it back on.
        saveButton.setEnabled(false);
        // Clears the error that a previous failed attempt showed.
        ViewUtils.hide(errorText);
        RequestScheduler.attach(this, mediaStore.updateGroup(args.getGroupJid(), name, null))
                .addListener(new PromiseListener<GroupConversation>() {
                    @Override
                    public void onValue(GroupConversation group) {
                        analyticsTracker.createEvent("Group Name Changed").build().send();
                        Bundle result = new Bundle();
                        // The result is the trimmed text that was sent, not a name read from the
                        // returned group.
                        result.putString(RESULT_NAME, name);
                        setResult(result);
                        finish();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The typed name stays in the field, so the same save can be retried.
                        saveButton.setEnabled(true);
                        ViewUtils.show(errorText);
                    }
                });
    }

    public static final class ChangeGroupNameArgsBuilder extends FragmentBase.ArgsBuilder {
        private static final String GROUP_JID = "groupJid";

        public final ChangeGroupNameArgsBuilder setGroupJid(String groupJid) {
            putString(GROUP_JID, groupJid);
            return this;
        }

        final String getGroupJid() {
            // Returns null when no group jid was put in the arguments.
            return getString(GROUP_JID);
        }
    }
}
