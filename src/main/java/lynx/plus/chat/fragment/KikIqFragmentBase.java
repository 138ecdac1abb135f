package lynx.plus.chat.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kik.core.account.ConnectionStore;

import lynx.plus.chat.dialog.DialogHolder;
import lynx.plus.util.InputFocuser;

/**
 * A screen that talks to the server over the account's connection, holds the dialogs its
 * presenters show and moves input focus for their views.
 */
public class KikIqFragmentBase extends KikScopedDialogFragment implements DialogHolder, InputFocuser {
    protected ConnectionStore connectionStore;

    /**
     * The string resource the host shows as the screen's title; 0 for none.
     */
    protected int getTitleResId() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        int title = getTitleResId();
        // 0 leaves the activity's current title as it is.
        if (title != 0) {
            // Set on every resume, so returning to the screen restores its title.
            getActivity().setTitle(title);
        }
    }

    /**
     * The height of the screen the fragment shows on, in dp.
     */
    protected int getScreenHeightDp() {
        return getResources().getConfiguration().screenHeightDp;
    }

    /**
     * How the screen's window meets the soft keyboard: a WindowManager.LayoutParams SOFT_INPUT_
     * mode.
     */
    protected void setWindowMode(int softInputMode) {
        getActivity().getWindow().setSoftInputMode(softInputMode);
    }

    /**
     * Shows a progress dialog with the message in place of the screen's dialog.
     */
    protected ProgressDialogFragment showProgressDialog(String message, boolean cancelable) {
        // Replaces any dialog the screen shows. It is returned so the caller can close it later.
        ProgressDialogFragment progress = new ProgressDialogFragment(message, cancelable);
        setDialog(progress);
        return progress;
    }

    @Override
    public void focusInput(EditText field, int showFlags) {
        // Focus comes first, because the keyboard is shown for the view that has input focus.
        field.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(field, showFlags);
    }
}
