package lynx.plus.chat.fragment;

import android.os.Bundle;

import com.fenterex.ui.fragment.FragmentBase;

import lynx.plus.util.FragmentInjector;

/**
 * The chat-info screen of a group, opened by its hashtag and jid; it shows the hashtag as its title.
 */
public class KikChatInfoFragment extends KikIqFragmentBase {
    private final ChatInfoArgsBuilder args = new ChatInfoArgsBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FragmentInjector.getComponent(getActivity()).inject(this);
        super.onCreate(savedInstanceState);
        args.setBundle(getArguments());
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(args.getHashtag());
    }

    public static final class ChatInfoArgsBuilder extends FragmentBase.ArgsBuilder {
        private static final String HASHTAG = "hashtag";
        private static final String GROUP_JID = "groupJid";

        public final ChatInfoArgsBuilder setHashtag(String hashtag) {
            putString(HASHTAG, hashtag);
            return this;
        }

        public final ChatInfoArgsBuilder setGroupJid(String groupJid) {
            putString(GROUP_JID, groupJid);
            return this;
        }

        final String getHashtag() {
            return getString(HASHTAG);
        }
    }
}
