package lynx.plus.util;

/**
 * Told how a dialog that asks the user something was closed.
 */
public interface DialogResultListener {
    /**
     * The user confirmed; the flag says what the dialog's own choice was (see each dialog).
     */
    void onDialogResult(boolean positiveResult);

    /**
     * The dialog closed without the user confirming.
     */
    void onDialogCancel();
}
