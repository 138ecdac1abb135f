/*
 * Tests the temporary-ban dialog the app puts over its screens when the server answers a request
 * with a ban. setUp signs Alice in and keeps the connection and its ban server, which both tests
 * share: each bans Alice, sends a group-creation request that fails with 403, then finds the
 * dialog by its fragment tag on the launcher activity. The dialog's button stays disabled until
 * the ban is lifted and has also run out. Pressing it then removes the dialog and makes the
 * connection retry once.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.await;
import static lynx.plus.TestSupport.connection;
import static lynx.plus.TestSupport.failure;
import static lynx.plus.TestSupport.signInAlice;
import static lynx.plus.TestSupport.startUp;
import static lynx.plus.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import kik.core.account.ConnectionStore;
import kik.core.net.RequestException;
import kik.core.net.requests.CreateGroupRequest;
import lynx.plus.R;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.stubs.BanServer;

@RunWith(RobolectricTestRunner.class)
public class TemporaryBanDialogTest {
    /**
     * The ban server is keyed on this address, which must match the user signInAlice() signs in.
     */
    private static final String ALICE = "alice@talk.lynx.plus";

    private ConnectionStore connection;
    private BanServer bans;

    @Before
    public void setUp() throws Exception {
        startUp();
        signInAlice();
        connection = connection();
        bans = connection().getBanServer();
    }

    /**
     * Group creation serves only as a request the server can refuse; it has no members.
     */
    private CreateGroupRequest request() {
        return new CreateGroupRequest("Cats", null, null, Collections.<String>emptyList());
    }

    /**
     * Calls startUp again after the activity is set up, in the same order
     * RegistrationScreens.launch uses.
     */
    private static FragmentWrapperActivity launch() throws InterruptedException {
        FragmentWrapperActivity launcher = Robolectric.buildActivity(FragmentWrapperActivity.class).setup().get();
        startUp();
        return launcher;
    }

    private static TemporaryBanDialog banDialog(FragmentWrapperActivity activity) {
        // The tag must match the one the app adds the dialog under; null means no dialog fragment
        // is present.
        return (TemporaryBanDialog) activity.getSupportFragmentManager().findFragmentByTag("challenge.temp.ban.dialog");
    }

    private static Button button(TemporaryBanDialog dialog) {
        return (Button) dialog.getDialog().findViewById(R.id.temporary_ban_button);
    }

    @Test
    public void banReplyShowsTheDialogOverTheListUntilTheBanHasBothEndedAndExpired() throws Exception {
        FragmentWrapperActivity launcher = launch();
        assertTrue(launcher.getFragment() instanceof KikConversationsFragment);
        // The reason text given here is what the dialog body is expected to show word for word.
        bans.ban(ALICE, 1500, "Too many messages");
        // failure() yields the exception the send failed with; a ban is reported as error code
        // 403.
        assertEquals(403, ((RequestException) failure(connection.send(request()))).getErrorCode());

        // The fragment can exist before its dialog does, so each step is null-checked before
        // isShowing().
        waitUntil(() -> banDialog(launcher) != null && banDialog(launcher).getDialog() != null && banDialog(launcher).getDialog().isShowing());
        TemporaryBanDialog dialog = banDialog(launcher);
        assertEquals("Temporarily banned", ((TextView) dialog.getDialog().findViewById(R.id.temporary_ban_title)).getText().toString());
        assertEquals("Too many messages", ((TextView) dialog.getDialog().findViewById(R.id.temporary_ban_body)).getText().toString());
        assertEquals("Please wait", button(dialog).getText().toString());
        assertFalse(button(dialog).isEnabled());

        // Lifted before its time, the ban has ended but not expired: the dialog still waits.
        bans.lift(ALICE);
        // A short sleep, then running the queued main-thread work, shows the lifted ban alone does
        // not enable the button.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(button(dialog).isEnabled());
        waitUntil(() -> button(dialog).isEnabled());
        assertEquals("Continue", button(dialog).getText().toString());

        // Closing it resumes the connection: requests go through again.
        int retries = connection.getRetryCount();
        button(dialog).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(banDialog(launcher));
        assertEquals(retries + 1, connection.getRetryCount());
        // await() succeeding shows the same request now goes through.
        await(connection.send(request()));
    }

    @Test
    public void banRepliedInTheBackgroundIsShownWhenTheAppComesBackToTheForeground() throws Exception {
        // The app has been in the foreground before: the ban waits for the next time it is.
        ActivityController<FragmentWrapperActivity> controller = Robolectric.buildActivity(FragmentWrapperActivity.class).setup();
        startUp();
        // Stopping the activity puts the app in the background after it has been in the foreground
        // once.
        controller.pause().stop();
        bans.ban(ALICE, 1500, "Too many messages");
        assertEquals(403, ((RequestException) failure(connection.send(request()))).getErrorCode());
        ShadowLooper.idleMainLooper();
        // While the app is in the background, the ban does not add the dialog.
        assertNull(banDialog(controller.get()));

        // Restarting and resuming the same activity is what brings the waiting dialog up.
        FragmentWrapperActivity launcher = controller.start().resume().get();
        waitUntil(() -> banDialog(launcher) != null && banDialog(launcher).getDialog() != null && banDialog(launcher).getDialog().isShowing());
        assertFalse(button(banDialog(launcher)).isEnabled());
        waitUntil(() -> button(banDialog(launcher)).isEnabled());
    }
}
