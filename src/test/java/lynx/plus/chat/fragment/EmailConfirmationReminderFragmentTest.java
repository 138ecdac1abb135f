/*
 * Tests the e-mail confirmation reminder screen against the stub chat server. Each test signs
 * Alice in, registers addresses on the stub address book, opens the screen in a wrapper activity
 * and clicks its confirm or "not now" button. Results are read from the dialog shown last, from a
 * fresh EmailConfirmationRequest sent to the server, or from whether the host activity is
 * finishing. Call the helpers in the order open, confirm, dialogTitle, since confirm clears the
 * dialog record that dialogTitle waits on.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.connection;
import static lynx.plus.TestSupport.signInAlice;
import static lynx.plus.TestSupport.startUp;
import static lynx.plus.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import kik.core.AccountService;
import kik.core.account.RegistrationInfo;
import kik.core.net.requests.EmailConfirmationRequest;
import kik.core.util.PasswordHasher;
import lynx.plus.R;
import lynx.plus.TestSupport;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.stubs.ChatServerConnection;

@RunWith(RobolectricTestRunner.class)
public class EmailConfirmationReminderFragmentTest {
    /**
     * The stub connection, kept so a test can read the saved address back and can drop and restore
     * the link.
     */
    private ChatServerConnection server;

    @Before
    public void setUp() throws Exception {
        startUp();
        signInAlice();
        server = connection();
        server.getAddressBookServer().addUser("alice@talk.lynx.plus", null, "alice@old.example");
        server.getAddressBookServer().addUser("bob@talk.lynx.plus", null, "bob@example.com");
    }

    /**
     * The intent names the reminder screen with empty Arguments, and setup runs the host through
     * create, start, resume and visible before the fragment is read.
     */
    private static EmailConfirmationReminderFragment open() throws InterruptedException {
        FragmentWrapperActivity host = Robolectric.buildActivity(FragmentWrapperActivity.class, FragmentWrapperActivity.intentFor(
                RuntimeEnvironment.getApplication(), FragmentWrapperActivity.class, new EmailConfirmationReminderFragment.Arguments())).setup().get();
        startUp();
        return (EmailConfirmationReminderFragment) host.getFragment();
    }

    /** The title of the message dialog shown last, once one is shown. */
    private static String dialogTitle() throws InterruptedException {
        // Waits until the latest dialog is showing and contains the message-dialog title view
        // before reading it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_title) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_title)).getText().toString();
    }

    private static void confirm(EmailConfirmationReminderFragment screen, String email) {
        // Clearing the dialog record first makes dialogTitle wait for the dialog that this click
        // opens, not for one left over from an earlier confirm.
        ShadowDialog.reset();
        // The prefilled address is replaced directly in the field, before the click reads it.
        screen._emailField.setText(email);
        screen.getView().findViewById(R.id.confirm_email_button).performClick();
    }

    @Test
    public void reminderShowsTheAccountsAddressAndSavesTheOneConfirmed() throws Exception {
        EmailConfirmationReminderFragment screen = open();
        // The field is filled asynchronously, so the test waits for Alice's address-book address
        // before typing over it.
        waitUntil(() -> screen._emailField.getText().toString().equals("alice@old.example"));

        confirm(screen, "alice@new.example");
        assertEquals("E-mail saved", dialogTitle());
        // Reads the address back from the server, which shows the change got past the screen.
        assertEquals("alice@new.example", TestSupport.await(server.send(new EmailConfirmationRequest())).getEmail());
        // Dismissing the saved dialog leaves the screen.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the dialog's button posted. Only after that is the activity finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.getActivity().isFinishing());
    }

    @Test
    public void reminderShowsTheRegisteredAddressAndTheOneConfirmedSignsIn() throws Exception {
        // Dana's registration e-mail differs from anything in the address book, so the prefilled
        // value shows the screen reads the registered address.
        RegistrationInfo dana = new RegistrationInfo("dana", "Dana", "", "dana@example.com");
        dana.setPasswordHash(new PasswordHasher().hash("secret"));
        AccountService accounts = TestSupport.accountService();
        TestSupport.await(accounts.register(dana));
        EmailConfirmationReminderFragment screen = open();
        waitUntil(() -> screen._emailField.getText().toString().equals("dana@example.com"));

        confirm(screen, "dana@new.example");
        assertEquals("E-mail saved", dialogTitle());
        accounts.signOut();
        assertEquals("dana", TestSupport.await(accounts.login("dana@new.example", dana.getPasswordHash())).getUsername());
    }

    @Test
    public void invalidTakenAndUnsentAddressesEachGetTheirDialogAndKeepTheScreen() throws Exception {
        EmailConfirmationReminderFragment screen = open();
        // Waits only for some text, since this test does not check the prefilled address itself.
        waitUntil(() -> screen._emailField.getText().length() > 0);

        confirm(screen, "not an address");
        assertEquals("Invalid e-mail", dialogTitle());
        confirm(screen, "Bob@Example.com");
        assertEquals("E-mail unavailable", dialogTitle());
        Dialog taken = ShadowDialog.getLatestDialog();
        ((AlertDialog) taken).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The taken dialog's button only closes the dialog, and the screen stays open for another
        // try.
        assertFalse(taken.isShowing());
        assertFalse(screen.getActivity().isFinishing());

        // With the link down, a valid address gets the network dialog. After reconnecting, the
        // server still holds the old address, so the failed send saved nothing.
        server.disconnect();
        confirm(screen, "alice@new.example");
        assertEquals("Network unavailable", dialogTitle());
        server.connect("talk.lynx.plus", null, false);
        assertEquals("alice@old.example", TestSupport.await(server.send(new EmailConfirmationRequest())).getEmail());
    }

    @Test
    public void notNowLeavesTheScreen() throws Exception {
        EmailConfirmationReminderFragment screen = open();
        screen.getView().findViewById(R.id.email_confirmation_not_now).performClick();
        // Lets ButterKnife's click debouncer, shared by all screens, take clicks again.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.getActivity().isFinishing());
    }
}
