package lynx.plus.chat.fragment;

import com.fenterex.ui.fragment.FragmentBase;

/**
 * The chat screen of one conversation, named by its jid. Only its arguments and the type of the
 * media items its media tray hands to its listeners are here: the screen itself comes with the
 * chat area.
 */
public class KikChatFragment extends KikIqFragmentBase {

    public static final class ChatArgsBuilder extends FragmentBase.ArgsBuilder {
        private static final String CONVERSATION_JID = "conversationJid";

        public final ChatArgsBuilder setConversationJid(String jid) {
            putString(CONVERSATION_JID, jid);
            return this;
        }

        public final String getConversationJid() {
            return getString(CONVERSATION_JID);
        }
    }

    /**
     * A media item picked in the chat's media tray.
     */
    public static class MediaItem {
    }
}
