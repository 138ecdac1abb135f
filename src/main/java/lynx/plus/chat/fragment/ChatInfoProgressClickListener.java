/*
 * Dialog click listener that passes the ProgressDialogFragment and boolean fixed at create on to
 * the fragment's changeMemberRole. The dialog and button index given to onClick are not read.
 */
package lynx.plus.chat.fragment;

import android.content.DialogInterface;


final class ChatInfoProgressClickListener implements DialogInterface.OnClickListener {
    private final KikChatInfoFragment fragment;
    /**
     * Both this dialog reference and the flag are final, so every click passes the same pair,
     * including repeated clicks on the same listener.
     */
    private final ProgressDialogFragment progressDialog;
    private final boolean showProgress;

    private ChatInfoProgressClickListener(final KikChatInfoFragment inFragment, final ProgressDialogFragment inProgressDialogFragment, final boolean shouldShowProgress) {
        this.fragment = inFragment;
        this.progressDialog = inProgressDialogFragment;
        this.showProgress = shouldShowProgress;
    }

    public static DialogInterface.OnClickListener create(final KikChatInfoFragment inFragment, final ProgressDialogFragment inProgressDialogFragment, final boolean shouldShowProgress) {
        return new ChatInfoProgressClickListener(inFragment, inProgressDialogFragment, shouldShowProgress);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // Nothing is returned or checked here, so any effect of the flag is decided inside
        // changeMemberRole.
        this.fragment.changeMemberRole(this.progressDialog, this.showProgress);
    }
}
