/*
 * Robolectric tests of the screen that hosts one dialog fragment at a time, added without a view
 * to a plain FragmentActivity. setDialog replaces whatever dialog the screen shows, or removes it
 * when given null. Each test idles the main looper after setDialog or a button click so the
 * fragment transaction and the dialog's show or dismiss have run before it asserts.
 */
package lynx.plus.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import lynx.plus.R;

@RunWith(RobolectricTestRunner.class)
public class KikDialogFragmentTest {

    @Test
    public void screenShowsOneDialogAtATime() {
        KikScopedDialogFragment screen = openScreen();
        KikDialogFragment first = new KikDialogFragment.DialogBuilder().setTitle("Title").setMessage("Message")
                .setPositiveButton("OK", null).build();
        screen.setDialog(first);
        ShadowLooper.idleMainLooper();
        AlertDialog shown = (AlertDialog) first.getDialog();
        assertTrue(shown.isShowing());
        assertEquals("Message", shadowOf(shown).getMessage().toString());
        assertEquals("OK", shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // A progress dialog replaces it and shows the progress until the screen closes it.
        boolean[] ready = new boolean[1];
        ProgressDialogFragment progress = new ProgressDialogFragment("Uploading", () -> ready[0] = true);
        screen.setDialog(progress);
        ShadowLooper.idleMainLooper();
        // Setting a new dialog dismisses the old one and removes its fragment.
        assertFalse(shown.isShowing());
        assertFalse(first.isAdded());
        ProgressDialog showing = (ProgressDialog) progress.getDialog();
        assertTrue(ready[0] && showing.isShowing());
        // The listener forwards the value straight to the progress dialog.
        progress.getProgressListener().onProgress(45);
        assertEquals(45, showing.getProgress());

        screen.setDialog(null);
        ShadowLooper.idleMainLooper();
        assertFalse(showing.isShowing());
        assertFalse(progress.isAdded());
    }

    @Test
    public void basicDialogButtonsRunTheirListenersAndStayOpen() {
        KikScopedDialogFragment screen = openScreen();
        List<String> pressed = new ArrayList<>();
        // The positive button closes the dialog through the screen; the negative one only records
        // the press.
        KikBasicDialog basic = new KikBasicDialog.Builder(screen.getContext())
                .setTitle(R.string.app_name)
                .setMessage(R.string.cant_retrieve_image)
                .setPositiveButton(android.R.string.ok, view -> screen.setDialog(null))
                .setNegativeButton(android.R.string.cancel, view -> pressed.add("negative"))
                .build();
        screen.setDialog(basic);
        ShadowLooper.idleMainLooper();
        AlertDialog shown = (AlertDialog) basic.getDialog();
        assertEquals(screen.getString(android.R.string.ok), shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[negative]", pressed.toString());
        // A button listener alone does not dismiss the dialog; only setDialog(null) does.
        assertTrue(shown.isShowing());

        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(shown.isShowing());
        assertFalse(basic.isAdded());
    }

    private static KikScopedDialogFragment openScreen() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        KikScopedDialogFragment screen = new KikScopedDialogFragment();
        // commitNow attaches the screen synchronously, so setDialog can be called right away.
        activity.getSupportFragmentManager().beginTransaction().add(screen, "screen").commitNow();
        return screen;
    }
}
