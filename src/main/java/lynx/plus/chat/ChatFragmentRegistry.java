/*
 * Holds one chat callback and the conversation it was registered for in static fields; each
 * register replaces both. getCallbackFor hands the callback out only for an equal conversation,
 * while OpenChatActions ignores the conversation and forwards message actions to whatever callback
 * is registered when the action arrives.
 */
package lynx.plus.chat;

import android.view.View;

import kik.core.group.Conversation;
import kik.core.group.FriendPickerRequest;
import kik.core.group.PaymentResult;
import kik.core.group.TextSuggestedResponse;

import lynx.plus.chat.dialog.MessageActionListener;
import lynx.plus.chat.fragment.KikChatFragment;

public final class ChatFragmentRegistry {
    private static KikChatFragment.ChatCallback fragmentCallback;
    private static Conversation chatSession;

    public static void register(KikChatFragment.ChatCallback fragment, Conversation chatSession) {
        ChatFragmentRegistry.fragmentCallback = fragment;
        ChatFragmentRegistry.chatSession = chatSession;
    }

    public static KikChatFragment.ChatCallback getCallbackFor(Conversation chatSession) {
        // Gives null for a null conversation or one not equal to the registered one. For example,
        // after registering chat A, asking for chat B gives null.
        return chatSession == null || !chatSession.equals(ChatFragmentRegistry.chatSession) ? null : fragmentCallback;
    }

    /**
     * The suggested responses' actions, done by the chat registered when they come: the chat on
     * screen. Without one they are dropped.
     */
    public static final class OpenChatActions implements MessageActionListener {
        @Override
        public void onTextResponseClicked(View view, TextSuggestedResponse response) {
            // The static field is read once into a local, so the null check and the call use the
            // same callback even if register runs in between; each method below does the same.
            KikChatFragment.ChatCallback chat = fragmentCallback;
            if (chat != null) {
                chat.onTextResponseClicked(view, response);
            }
        }

        @Override
        public void onPaymentClicked(PaymentResult payment) {
            KikChatFragment.ChatCallback chat = fragmentCallback;
            if (chat != null) {
                chat.onPaymentClicked(payment);
            }
        }

        @Override
        public void onFriendPickerClicked(FriendPickerRequest request, View view, int position) {
            KikChatFragment.ChatCallback chat = fragmentCallback;
            if (chat != null) {
                chat.onFriendPickerClicked(request, view, position);
            }
        }

        @Override
        public void onUnsupportedItemClicked(String content) {
            KikChatFragment.ChatCallback chat = fragmentCallback;
            if (chat != null) {
                chat.onUnsupportedItemClicked(content);
            }
        }

        @Override
        public boolean onItemTouched(int action, int position) {
            KikChatFragment.ChatCallback chat = fragmentCallback;
            // With no registered chat this returns false.
            return chat != null && chat.onItemTouched(action, position);
        }
    }
}
