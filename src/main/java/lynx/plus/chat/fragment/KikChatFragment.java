package lynx.plus.chat.fragment;

import com.fenterex.ui.fragment.FragmentBase;

/**
 * The chat screen. Only what the chat-info screen uses to open it is here: the arguments naming
 * the conversation.
 */
public class KikChatFragment extends KikScopedDialogFragment {

    public static final class ChatArgsBuilder extends FragmentBase.ArgsBuilder {
        private static final String CONVERSATION = "conversation";

        public final ChatArgsBuilder setConversationJid(String jid) {
            putString(CONVERSATION, jid);
            return this;
        }

        public final String getConversationJid() {
            return getString(CONVERSATION);
        }
    }
}
