package lynx.plus.chat.fragment;

import android.content.DialogInterface;

/**
 * The dialog and the button index are ignored, so every button sharing this listener calls
 * muteUntilUnmuted.
 */
final class ConversationsMuteAlwaysClickListener implements DialogInterface.OnClickListener
{
    private final KikConversationsFragment fragment;
    
    private ConversationsMuteAlwaysClickListener(final KikConversationsFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * The only way to build one, the constructor being private; the listener keeps the given
     * fragment for as long as the dialog keeps the listener.
     */
    public static DialogInterface.OnClickListener create(final KikConversationsFragment fragment) {
        return new ConversationsMuteAlwaysClickListener(fragment);
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        this.fragment.muteUntilUnmuted();
    }
}
