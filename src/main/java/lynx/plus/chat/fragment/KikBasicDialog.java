/*
 * A dialog fragment whose buttons keep it open. onCreateDialog takes the base class's dialog as an
 * AlertDialog and, once it shows, puts each given listener on its button in place of the default
 * click handling. The Builder writes title, message, buttons and callbacks straight into one
 * KikBasicDialog made with it, and it resolves string resources at once through its context. build
 * only folds the title into the message in compact mode and hands back that instance.
 */
package lynx.plus.chat.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

/**
 * A title, a message and up to two buttons, built from string resources. A button press runs its
 * listener and leaves the dialog open: the listener closes it when it means to.
 */
public class KikBasicDialog extends KikDialogFragment {
    private View.OnClickListener positiveClick;
    private View.OnClickListener negativeClick;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast needs the base class to return an AlertDialog; any other dialog type throws a
        // ClassCastException here.
        final AlertDialog dialog = (AlertDialog) super.onCreateDialog(savedInstanceState);
        // The buttons exist once the dialog shows; their own listeners replace the closing ones.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shown) {
                // A button with no listener keeps its default handling.
                if (positiveClick != null) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(positiveClick);
                }
                if (negativeClick != null) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(negativeClick);
                }
            }
        });
        return dialog;
    }

    public static class Builder {
        private final Context context;
        /**
         * Every setter writes into this one instance, so calling build twice returns the same
         * dialog.
         */
        private final KikBasicDialog dialog = new KikBasicDialog();
        /**
         * This flag is read only in build, and whichever of useCompactLayout and useDefaultLayout
         * was called last wins.
         */
        private boolean compact;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            dialog.title = context.getString(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            dialog.message = context.getString(messageId);
            return this;
        }

        public Builder setMessageText(String message) {
            dialog.message = message;
            return this;
        }

        /**
         * For short screens: the title goes into the message, so no title bar takes room.
         */
        public Builder useCompactLayout() {
            compact = true;
            return this;
        }

        public Builder useDefaultLayout() {
            compact = false;
            return this;
        }

        public Builder setDismissCallback(DialogCallback callback) {
            dialog.dismissCallback = callback;
            return this;
        }

        public Builder setPositiveButton(int labelId, View.OnClickListener listener) {
            // The label is resolved now. The click goes through positiveClick, which the show
            // listener puts on the button.
            dialog.positiveButton = new DialogButton(context.getString(labelId), null);
            dialog.positiveClick = listener;
            return this;
        }

        public Builder setNegativeButton(int labelId, View.OnClickListener listener) {
            dialog.negativeButton = new DialogButton(context.getString(labelId), null);
            dialog.negativeClick = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            dialog.setCancelListener(listener);
            return this;
        }

        public KikBasicDialog build() {
            // A title "Oops" with the message "Try again" becomes one message: "Oops", a line
            // break, then "Try again". With no message, the title alone becomes the message;
            // without a title, nothing changes.
            if (compact && dialog.title != null) {
                dialog.message = dialog.message == null ? dialog.title : dialog.title + "\n" + dialog.message;
                dialog.title = null;
            }
            return dialog;
        }
    }
}
