/*
 * Runnable that calls the fragment's showProgress with the ProgressDialogFragment given at
 * creation, so the call can be deferred through any API accepting a Runnable.
 */
package lynx.plus.chat.fragment;

final class ChatInfoProgressTaskRunnable implements Runnable
{
    private final KikChatInfoFragment fragment;
    private final ProgressDialogFragment progressDialog;

    private ChatInfoProgressTaskRunnable(final KikChatInfoFragment fragment, final ProgressDialogFragment progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    /**
     * Both references are kept unchanged, so each run shows the same dialog object.
     */
    public static Runnable create(final KikChatInfoFragment fragment, final ProgressDialogFragment progressDialogFragment) {
        return new ChatInfoProgressTaskRunnable(fragment, progressDialogFragment);
    }

    @Override
    public final void run() {
        this.fragment.showProgress(this.progressDialog);
    }
}
