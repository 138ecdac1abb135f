package lynx.plus.chat.fragment;

/**
 * The chat screen. Here only the type of the media items its media tray hands to its listeners;
 * the screen itself comes with the chat area.
 */
public class KikChatFragment extends KikScopedDialogFragment {

    /**
     * A media item picked in the chat's media tray.
     */
    public static class MediaItem {
    }
}
