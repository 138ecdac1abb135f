/*
 * Lets the user name a new group and, when the arguments flag it as public, give it a hashtag,
 * then asks the injected group manager to create it. Injection and argument binding happen in
 * onCreate, before onCreateView reads the public flag to pre-fill or hide the hashtag box. A tap
 * on the create button runs createGroup, which keeps the button disabled while the request is
 * pending. On success the fragment closes with the group's id in its result; on error it
 * re-enables the button so the user can retry.
 */
package lynx.plus.chat.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenterex.reactive.PromiseListener;
import com.fenterex.sdkutils.RequestScheduler;
import com.fenterex.ui.fragment.FragmentBase;

import java.util.Collections;

import javax.inject.Inject;

import kik.core.account.MediaStore;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;

import lynx.plus.R;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.HashtagFilter;
import lynx.plus.util.ViewUtils;

/**
 * The start-group screen: names a new group and, for a public group, its hashtag, then creates it
 * through the group manager. On success it closes with the new group's jid as its result.
 */
public class KikStartGroupFragment extends KikIqFragmentBase {
    /** The result key of the created group's jid. */
    public static final String RESULT_GROUP_JID = "groupJid";

    /**
     * Filled by the fragment's members injector during onCreate, so it is unset until then.
     */
    @Inject
    protected MediaStore groupManager;

    /**
     * Created empty and bound to the fragment's argument bundle in onCreate; both onCreateView and
     * createGroup read the public flag through it.
     */
    private final StartGroupArgsBuilder args = new StartGroupArgsBuilder();
    private EditText nameField;
    private EditText hashtagField;
    private View createButton;
    private View errorText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first so that groupManager is set before any later lifecycle step can use
        // it.
        FragmentInjector.getComponent(getActivity()).inject(this);
        super.onCreate(savedInstanceState);
        args.setBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View main = inflater.inflate(R.layout.fragment_start_group, container, false);
        nameField = (EditText) main.findViewById(R.id.start_group_name);
        hashtagField = (EditText) main.findViewById(R.id.start_group_hashtag);
        createButton = main.findViewById(R.id.start_group_create);
        errorText = main.findViewById(R.id.start_group_error);
        // The hashtag box keeps to what the search box allows.
        hashtagField.setFilters(new InputFilter[]{new HashtagFilter("^[a-zA-Z_0-9\\.]+$"), new InputFilter.LengthFilter(32)});
        // Only a public group shows the hashtag box, pre-filled with the hashtag the caller passed
        // in.
        if (args.isPublicGroup()) {
            hashtagField.setText(args.getHashtag());
        } else {
            ViewUtils.hide(hashtagField);
        }
        createButton.setOnClickListener(view -> createGroup());
        return main;
    }

    @Override
    protected int getTitleResId() {
        return R.string.start_group_title;
    }

    private void createGroup() {
        // A private group sends null as its hashtag rather than whatever text the hidden box might
        // hold.
        String hashtag = args.isPublicGroup() ? hashtagField.getText().toString() : null;
        // Disabling the button blocks a second create while this one is pending, and the previous
        // error is hidden before the new attempt.
        createButton.setEnabled(false);
        ViewUtils.hide(errorText);
        // The group is created with only its name and hashtag and an empty member list.
        RequestScheduler.attach(this, groupManager.createGroup(nameField.getText().toString(), hashtag, null,
                Collections.<Conversation>emptyList()))
                .addListener(new PromiseListener<GroupConversation>() {
                    @Override
                    public void onValue(GroupConversation group) {
                        Bundle result = new Bundle();
                        // Callers read the new group's id under RESULT_GROUP_JID.
                        result.putString(RESULT_GROUP_JID, group.getId());
                        setResult(result);
                        finish();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On failure the typed name and hashtag stay in place, and the button
                        // comes back so the user can try again.
                        createButton.setEnabled(true);
                        ViewUtils.show(errorText);
                    }
                });
    }

    /**
     * Used by callers to build the bundle this fragment reads: asPublicGroup sets the flag, and
     * setHashtag gives the text that pre-fills the box.
     */
    public static final class StartGroupArgsBuilder extends FragmentBase.ArgsBuilder {
        private static final String PUBLIC_GROUP = "publicGroup";
        private static final String HASHTAG = "hashtag";

        public final StartGroupArgsBuilder asPublicGroup() {
            putBoolean(PUBLIC_GROUP, true);
            return this;
        }

        public final StartGroupArgsBuilder setHashtag(String hashtag) {
            putString(HASHTAG, hashtag);
            return this;
        }

        final boolean isPublicGroup() {
            // A bundle with no flag means a private group.
            return getBoolean(PUBLIC_GROUP, false);
        }

        final String getHashtag() {
            return getString(HASHTAG);
        }
    }
}
