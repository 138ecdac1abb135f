package lynx.plus.chat.fragment;

import android.content.DialogInterface;

/**
 * Dialog button listener that ignores the dialog and the button index. Every click on a button it
 * is attached to calls forgetPendingConversation.
 */
final class ConversationsDialogNegativeListener implements DialogInterface.OnClickListener
{
    private final KikConversationsFragment fragment;
    
    private ConversationsDialogNegativeListener(final KikConversationsFragment fragment) {
        this.fragment = fragment;
    }
    
    public static DialogInterface.OnClickListener create(final KikConversationsFragment fragment) {
        return new ConversationsDialogNegativeListener(fragment);
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        this.fragment.forgetPendingConversation();
    }
}
