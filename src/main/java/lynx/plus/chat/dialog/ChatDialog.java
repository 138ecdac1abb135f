package lynx.plus.chat.dialog;

import android.app.AlertDialog;
import android.app.Dialog;

import lynx.plus.chat.fragment.KikDialogFragment;

/**
 * A dialog whose text can change while it shows, e.g. as a link it shows arrives.
 */
public class ChatDialog extends KikDialogFragment {

    /**
     * Shows the text as the dialog's message, at once when it is showing.
     */
    public void onTextChanged(String text) {
        // Kept first, so a dialog built later shows it too; only an AlertDialog already shown is
        // changed in place.
        message = text;
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).setMessage(text);
        }
    }

    /**
     * The text the dialog shows.
     */
    public String getText() {
        return message;
    }

    public static class Builder extends DialogBuilder {
        public Builder() {
            fragment = new ChatDialog();
        }

        @Override
        public ChatDialog build() {
            // The cast holds because the constructor always makes a ChatDialog.
            return (ChatDialog) fragment;
        }
    }
}
