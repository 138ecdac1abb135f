package lynx.plus.chat;

import kik.core.group.Conversation;

import lynx.plus.chat.fragment.KikChatFragment;

public final class ChatFragmentRegistry {
    /**
     * Only one callback is held at a time; register replaces the previous callback and
     * conversation.
     */
    private static KikChatFragment.ChatCallback fragmentCallback;
    private static Conversation chatSession;

    public static void register(KikChatFragment.ChatCallback fragment, Conversation chatSession) {
        ChatFragmentRegistry.fragmentCallback = fragment;
        ChatFragmentRegistry.chatSession = chatSession;
    }

    public static KikChatFragment.ChatCallback getCallbackFor(Conversation chatSession) {
        // Returns the callback only for the registered conversation; null or any other
        // conversation gives null.
        return chatSession == null || !chatSession.equals(ChatFragmentRegistry.chatSession) ? null : fragmentCallback;
    }
}
