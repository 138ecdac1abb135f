package lynx.plus.chat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fenterex.ui.fragment.FragmentBase;

/**
 * A screen that shows its dialogs in its own scope: one at a time, closed with the screen. It hands
 * its result back to whoever opened it and may handle the back button.
 */
public class KikScopedDialogFragment extends FragmentBase {
    private static final String DIALOG_TAG = "lynx.plus.KikScopedDialogFragment.dialog";

    private KikDialogFragment dialog;

    /**
     * Replaces the dialog the screen shows; null closes it.
     */
    public void setDialog(KikDialogFragment dialog) {
        if (this.dialog != null) {
            this.dialog.dismissAllowingStateLoss();
        }
        this.dialog = dialog;
        if (dialog != null && isAdded()) {
            dialog.show(getFragmentManager(), DIALOG_TAG);
        }
    }

    /**
     * The result the screen returns to whoever opened it.
     */
    public void setResult(Bundle result) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtras(result));
        }
    }

    /**
     * Called when the back button is pressed on the screen; true when the screen handled it.
     */
    public boolean onBackPressed() {
        return false;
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
        setDialog(null);
        super.onDestroy();
    }
}
