/*
 * Runnable that calls the fragment's onRoleChanged with the ProgressDialogFragment fixed at
 * creation, so that call can run later through any API taking a Runnable.
 */
package lynx.plus.chat.fragment;

final class ChatInfoProgressCompleteRunnable implements Runnable
{
    private final KikChatInfoFragment fragment;
    private final ProgressDialogFragment progressDialog;

    private ChatInfoProgressCompleteRunnable(final KikChatInfoFragment fragment, final ProgressDialogFragment progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    /**
     * Both arguments are stored as given; every run passes the same dialog to the same fragment.
     */
    public static Runnable create(final KikChatInfoFragment fragment, final ProgressDialogFragment progressDialogFragment) {
        return new ChatInfoProgressCompleteRunnable(fragment, progressDialogFragment);
    }

    @Override
    public final void run() {
        this.fragment.onRoleChanged(this.progressDialog);
    }
}
