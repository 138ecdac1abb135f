package lynx.plus.chat.fragment;

import android.content.DialogInterface;

/**
 * This is an OnCancelListener, so forgetPendingConversation runs only when the dialog is cancelled, not
 * on every dismiss.
 */
final class ConversationsDialogDismissListener implements DialogInterface.OnCancelListener
{
    private final KikConversationsFragment fragment;
    
    private ConversationsDialogDismissListener(final KikConversationsFragment fragment) {
        this.fragment = fragment;
    }
    
    public static DialogInterface.OnCancelListener create(final KikConversationsFragment fragment) {
        return new ConversationsDialogDismissListener(fragment);
    }
    
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.fragment.forgetPendingConversation();
    }
}
