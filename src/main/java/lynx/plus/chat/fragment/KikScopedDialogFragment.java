package lynx.plus.chat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fenterex.ui.fragment.FragmentBase;

import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.chat.activity.FragmentWrapperActivity;

/**
 * A screen that shows its dialogs in its own scope: one at a time, closed with the screen. It hands
 * its result back to whoever opened it and may handle the back button.
 */
public class KikScopedDialogFragment extends FragmentBase {
    /**
     * Tag under which setDialog shows the screen's dialog in the fragment manager.
     */
    private static final String DIALOG_TAG = "lynx.plus.KikScopedDialogFragment.dialog";

    private KikDialogFragment dialog;

    /**
     * Where a dialog shows: modal to this screen, closed with it.
     */
    public enum DialogScope {
        DialogScopeFragmentModal
    }

    /**
     * Replaces the dialog the screen shows; null closes it.
     */
    public void setDialog(KikDialogFragment dialog) {
        showDialog(dialog, DialogScope.DialogScopeFragmentModal, DIALOG_TAG);
    }

    /**
     * Shows the dialog, under the given tag, in place of the one the screen shows.
     */
    public void showDialog(KikDialogFragment dialog, DialogScope scope, String tag) {
        // The old dialog is dismissed first, so the screen holds one dialog at most. Allowing
        // state loss lets this run after the state is saved, as it does from onDestroy.
        if (this.dialog != null) {
            this.dialog.dismissAllowingStateLoss();
        }
        this.dialog = dialog;
        // A dialog set while the screen is not added is kept but never shown. Null only dismisses.
        if (dialog != null && isAdded()) {
            dialog.show(getFragmentManager(), tag);
        }
    }

    /**
     * The dialog the screen shows; null for none.
     */
    public KikDialogFragment getShownDialog() {
        return dialog;
    }

    /**
     * Shows an error with its title and an OK button in place of the screen's dialog.
     */
    public void showErrorDialog(String title, String message) {
        setDialog(new KikDialogFragment.DialogBuilder().setTitle(title).setMessage(message)
                .setPositiveButton(getString(android.R.string.ok), null).build());
    }

    /**
     * The result the screen returns to whoever opened it, when it closes.
     */
    public void setResult(Bundle result) {
        ((FragmentWrapperActivity) getActivity()).setScreenResult(result);
    }

    /**
     * Called when the back button is pressed on the screen; true when the screen handled it.
     */
    public boolean onBackPressed() {
        // Screens that handle back override this; false leaves the press to the host.
        return false;
    }

    /**
     * Opens the screen the arguments name.
     */
    public void startFragment(FragmentBundle arguments) {
        ActivityLauncher.with(arguments, getActivity()).start();
    }

    /**
     * Runs the task on the main thread, at once when called there; dropped once the screen has
     * left its activity.
     */
    public void runOnUiThread(Runnable task) {
        // getActivity is null once the screen has left its activity, so the task is dropped.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(task);
        }
    }

    /**
     * Hides the soft keyboard, if the screen is still shown.
     */
    public void dismissKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The decor view's token names the activity's window, so this hides the keyboard
            // whichever field has focus.
            keyboard.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * The screen's last step before it closes: the keyboard goes.
     */
    public void prepareToFinish() {
        dismissKeyboard();
    }

    /**
     * Shows the soft keyboard for the field, with the InputMethodManager.showSoftInput flags.
     */
    public void showKeyboard(EditText field, int flags) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(field, flags);
        }
    }

    /**
     * Closes the screen's host.
     */
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses any shown dialog so none outlives the screen.
        setDialog(null);
        super.onDestroy();
    }
}
