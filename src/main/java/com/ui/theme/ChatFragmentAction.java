package com.ui.theme;

import lynx.plus.chat.fragment.KikChatFragment;

/**
 * The chat's jump button: brings the conversation's newest message into view.
 */
public class ChatFragmentAction {
    /**
     * The action keeps no state, so one instance serves any chat fragment.
     */
    public void run(KikChatFragment fragment) {
        fragment.scrollToLatest();
    }
}
