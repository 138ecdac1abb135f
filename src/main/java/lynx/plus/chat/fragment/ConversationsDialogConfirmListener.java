package lynx.plus.chat.fragment;

import android.content.DialogInterface;

/**
 * Dialog button listener that ignores the dialog and the button index. Every click on a button it
 * is attached to calls clearPendingHistory.
 */
final class ConversationsDialogConfirmListener implements DialogInterface.OnClickListener
{
    private final KikConversationsFragment fragment;
    
    private ConversationsDialogConfirmListener(final KikConversationsFragment fragment) {
        this.fragment = fragment;
    }
    
    public static DialogInterface.OnClickListener create(final KikConversationsFragment fragment) {
        return new ConversationsDialogConfirmListener(fragment);
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        this.fragment.clearPendingHistory();
    }
}
