package lynx.plus.chat.fragment;

import android.content.DialogInterface;

/**
 * The dialog and the button index are ignored, so every button sharing this listener calls
 * muteForAnHour.
 */
final class ConversationsMuteHourClickListener implements DialogInterface.OnClickListener
{
    private final KikConversationsFragment fragment;
    
    private ConversationsMuteHourClickListener(final KikConversationsFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * The only way to build one, the constructor being private; the listener keeps the given
     * fragment for as long as the dialog keeps the listener.
     */
    public static DialogInterface.OnClickListener create(final KikConversationsFragment fragment) {
        return new ConversationsMuteHourClickListener(fragment);
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        this.fragment.muteForAnHour();
    }
}
