/*
 * Collects a dialog's title, message, optional content view, up to three buttons, an item list and
 * a background colour into fields that DialogBuilder fills in before the fragment is shown.
 * onCreateDialog then turns whatever is set into an AlertDialog. The dismiss callback and the
 * cancel listener are kept on the fragment and run from onDismiss and onCancel, after the
 * DialogFragment's own handling.
 */
package lynx.plus.chat.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's dialogs: a title, a message or a content view, and up to three buttons, built with a
 * DialogBuilder.
 */
public class KikDialogFragment extends DialogFragment {

    /**
     * A dialog button: its label and what a press does.
     */
    public static final class DialogButton {
        /**
         * Typed as CharSequence, though the builder only ever passes String labels.
         */
        private final CharSequence label;
        private final DialogInterface.OnClickListener listener;

        DialogButton(CharSequence label, DialogInterface.OnClickListener listener) {
            this.label = label;
            this.listener = listener;
        }

        public CharSequence getLabel() {
            return label;
        }

        public DialogInterface.OnClickListener getListener() {
            return listener;
        }
    }

    /**
     * Any of these left null is skipped when the dialog is built, so a button that was never set
     * does not appear.
     */
    protected View contentView;
    protected String title;
    protected String message;
    protected DialogButton positiveButton;
    protected DialogButton negativeButton;
    protected DialogButton neutralButton;
    private DialogInterface.OnCancelListener cancelListener;
    protected DialogCallback dismissCallback;
    /** The list the dialog offers in place of a message, and what choosing an item does. */
    protected CharSequence[] items;
    protected DialogInterface.OnClickListener itemListener;
    /** The window's background colour; 0 leaves the theme's. */
    protected int backgroundColor;

    /**
     * Told when the dialog goes away, however it was closed.
     */
    public interface DialogCallback {
        void onDismissed();
    }

    public void setCallback(DialogCallback callback) {
        dismissCallback = callback;
    }

    /**
     * Told when the user cancels the dialog.
     */
    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message);
        if (contentView != null) {
            // A View can have only one parent. If the content view is still attached, for example
            // to an earlier dialog built from this fragment, adding it again would throw
            // IllegalStateException, so it is detached first.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            builder.setView(contentView);
        }
        if (positiveButton != null) {
            builder.setPositiveButton(positiveButton.getLabel(), positiveButton.getListener());
        }
        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton.getLabel(), negativeButton.getListener());
        }
        if (neutralButton != null) {
            builder.setNeutralButton(neutralButton.getLabel(), neutralButton.getListener());
        }
        // Items are added alongside any message. itemListener receives the tapped item's index as
        // its second argument.
        if (items != null) {
            builder.setItems(items, itemListener);
        }
        AlertDialog dialog = builder.create();
        // For example, a colour of 0xFFFFFFFF replaces the window's background with opaque white.
        if (backgroundColor != 0) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A cancel also dismisses the dialog, so this callback runs after onCancel as well. super
        // runs first, so the fragment's own dismiss handling is done before the callback.
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only cancels (back, a touch outside, Dialog.cancel) reach this; a button press dismisses
        // without cancelling.
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /**
     * Builds a KikDialogFragment; subclasses of the dialog give their own builder a fragment of
     * their class.
     */
    public static class DialogBuilder {
        /**
         * Each builder owns one fragment from construction, and every setter writes into it
         * directly.
         */
        protected KikDialogFragment fragment;

        public DialogBuilder() {
            fragment = new KikDialogFragment();
        }

        public DialogBuilder setTitle(String title) {
            fragment.title = title;
            return this;
        }

        public DialogBuilder setMessage(String message) {
            fragment.message = message;
            return this;
        }

        public DialogBuilder setContentView(View view) {
            fragment.contentView = view;
            return this;
        }

        public DialogBuilder setPositiveButton(String label, DialogInterface.OnClickListener listener) {
            fragment.positiveButton = new DialogButton(label, listener);
            return this;
        }

        public DialogBuilder setNegativeButton(String label, DialogInterface.OnClickListener listener) {
            fragment.negativeButton = new DialogButton(label, listener);
            return this;
        }

        public DialogBuilder setNeutralButton(String label, DialogInterface.OnClickListener listener) {
            fragment.neutralButton = new DialogButton(label, listener);
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            // Stored on the DialogFragment itself, which applies it to the dialog it shows.
            fragment.setCancelable(cancelable);
            return this;
        }

        /**
         * Whether back or a touch outside closes the dialog.
         */
        public DialogBuilder setDismissible(boolean dismissible) {
            return setCancelable(dismissible);
        }

        public DialogBuilder setBackgroundColor(int color) {
            fragment.backgroundColor = color;
            return this;
        }

        /**
         * The items to choose from; the listener gets the chosen item's index.
         */
        public DialogBuilder setCallback(DialogCallback callback) {
            // The callback is kept on the fragment and run by onDismiss.
            fragment.setCallback(callback);
            return this;
        }

        public DialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            fragment.items = items;
            fragment.itemListener = listener;
            return this;
        }

        /**
         * Returns the same fragment on every call, so setters used after build still change the
         * dialog already handed out.
         */
        public KikDialogFragment build() {
            return fragment;
        }

        public KikDialogFragment create() {
            return build();
        }
    }
}
