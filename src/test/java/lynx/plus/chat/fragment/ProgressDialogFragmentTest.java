/*
 * Shows two progress dialog fragments in one activity and checks, through the dialog shadow, that
 * outside touches cancel by default. The second is told disableCancelOnTouchOutside before show,
 * and its dialog does not cancel.
 */
package lynx.plus.chat.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogFragmentTest {

    @Test
    public void cancelsOnOutsideTouchUnlessDisabled() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);

        ProgressDialogFragment plain = new ProgressDialogFragment("Loading", true);
        plain.show(activity.getSupportFragmentManager(), "plain");
        // executePendingTransactions runs the show transaction at once, so getDialog returns the
        // created dialog.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shadowOf(plain.getDialog()).isCancelableOnTouchOutside());

        ProgressDialogFragment disabled = new ProgressDialogFragment("Loading", true);
        disabled.disableCancelOnTouchOutside();
        disabled.show(activity.getSupportFragmentManager(), "disabled");
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(shadowOf(disabled.getDialog()).isCancelableOnTouchOutside());
    }

}
