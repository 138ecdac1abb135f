package com.fenterex.media;

import lynx.plus.chat.fragment.ChatEvent;
import lynx.plus.chat.fragment.KikChatFragment;

/**
 * Hears what happens in the chat's media tray: a media item picked, or an event of the chat.
 */
public interface MediaPickerListener {
    /**
     * Called with the media item picked in the tray.
     */
    void onMediaItemSelected(KikChatFragment.MediaItem item);

    void onChatEvent(ChatEvent event);
}
