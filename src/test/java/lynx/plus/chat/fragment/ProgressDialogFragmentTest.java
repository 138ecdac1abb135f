package lynx.plus.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogFragmentTest {

    @Test
    public void cancelsOnOutsideTouchUnlessDisabled() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);

        ProgressDialogFragment plain = new ProgressDialogFragment("Loading", true);
        plain.show(activity.getSupportFragmentManager(), "plain");
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shadowOf(plain.getDialog()).isCancelableOnTouchOutside());

        ProgressDialogFragment disabled = new ProgressDialogFragment("Loading", true);
        disabled.disableCancelOnTouchOutside();
        disabled.show(activity.getSupportFragmentManager(), "disabled");
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(shadowOf(disabled.getDialog()).isCancelableOnTouchOutside());
    }

    @Test
    public void screenShowsProgressUntilItClosesTheDialog() {
        KikScopedDialogFragment screen = KikDialogFragmentTest.openScreen();
        boolean[] ready = new boolean[1];
        ProgressDialogFragment progress = new ProgressDialogFragment("Uploading", () -> ready[0] = true);
        screen.setDialog(progress);
        ShadowLooper.idleMainLooper();
        ProgressDialog shown = (ProgressDialog) progress.getDialog();
        assertTrue(ready[0] && shown.isShowing());
        progress.getProgressListener().onProgress(45);
        assertEquals(45, shown.getProgress());

        screen.setDialog(null);
        ShadowLooper.idleMainLooper();
        assertFalse(shown.isShowing());
    }
}
