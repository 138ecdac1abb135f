package com.fenterex.media;

import kik.core.account.AttachmentStore;
import lynx.plus.chat.fragment.ChatEvent;

/**
 * A tab of the chat's media tray: it is given where the content it picks goes, hears the chat's
 * events, and forgets what it shows when the tray closes.
 */
public interface MediaTrayTab {
    void onChatEvent(ChatEvent event);

    void onAttachmentStore(AttachmentStore store);

    /**
     * Called when the tray closes; the tab then drops what it shows.
     */
    void onClear();
}
