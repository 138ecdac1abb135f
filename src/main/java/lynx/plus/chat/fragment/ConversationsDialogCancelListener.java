package lynx.plus.chat.fragment;

import android.content.DialogInterface;

/**
 * Runs only when the dialog is cancelled, for example by back press, and calls forgetPendingConversation.
 * A plain dismiss() does not trigger it.
 */
final class ConversationsDialogCancelListener implements DialogInterface.OnCancelListener
{
    private final KikConversationsFragment fragment;
    
    private ConversationsDialogCancelListener(final KikConversationsFragment fragment) {
        this.fragment = fragment;
    }
    
    public static DialogInterface.OnCancelListener create(final KikConversationsFragment fragment) {
        return new ConversationsDialogCancelListener(fragment);
    }
    
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.fragment.forgetPendingConversation();
    }
}
