/*
 * Tests the full-screen contact-sync prompt. Each test signs Alice in, installs device contacts on
 * the stub server, opens the prompt with an origin argument and clicks its buttons. Outcomes are
 * read from the fragment's syncSettings and reminderSettings, from toasts and dialogs, and from
 * the intent the prompt starts as it finishes. The origin decides where the prompt goes when it
 * leaves. The registration and login origins open the conversations list carrying origin
 * "registration", while the reminder origin finishes without starting another screen.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.connection;
import static lynx.plus.TestSupport.logIn;
import static lynx.plus.TestSupport.signInAlice;
import static lynx.plus.TestSupport.startUp;
import static lynx.plus.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import kik.core.account.SettingsStore;
import kik.core.storage.DatabaseStorage;
import lynx.plus.DeviceContacts;
import lynx.plus.R;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.stubs.ChatServerConnection;

@RunWith(RobolectricTestRunner.class)
public class FullScreenAddressbookFragmentTest {
    /**
     * Bob's jid, whose conversation bin should appear once a sync matches his number.
     */
    private static final String BOB = "bob@talk.lynx.plus";
    private ChatServerConnection server;

    @Before
    public void setUp() throws Exception {
        startUp();
        signInAlice();
        server = connection();
        // Contacts are installed before any screen opens, so a sync started by a test has numbers
        // to match.
        DeviceContacts.installBobCarolAndDan(server);
    }

    /**
     * The origin travels in the screen's arguments through SyncOriginBuilder. It decides what the
     * prompt does on leaving.
     */
    private static FullScreenAddressbookFragment open(String origin) throws InterruptedException {
        FragmentWrapperActivity host = Robolectric.buildActivity(FragmentWrapperActivity.class, FragmentWrapperActivity.intentFor(RuntimeEnvironment.getApplication(),
                FragmentWrapperActivity.class, new FullScreenAddressbookFragment.SyncOriginBuilder().putOrigin(origin))).setup().get();
        startUp();
        return (FullScreenAddressbookFragment) host.getFragment();
    }

    private static void click(FullScreenAddressbookFragment screen, int id) {
        screen.getView().findViewById(id).performClick();
        // Lets ButterKnife's click debouncer, shared by all screens, take clicks again.
        ShadowLooper.idleMainLooper();
    }

    /** The screen the prompt opened on leaving, and where it said it came from. */
    private static void assertLeftToConversations(FullScreenAddressbookFragment screen) {
        // getNextStartedActivity removes the recorded intent, so each leave is asserted only once.
        Intent next = shadowOf(screen.getActivity()).getNextStartedActivity();
        // The wrapper carries its screen as a class name and the screen's arguments as a bundle,
        // under these extra keys.
        assertEquals(KikConversationsFragment.class.getName(), next.getStringExtra("lynx.plus.FragmentWrapperActivity.screen"));
        // This expects "registration" for the login origin too, so both origins hand the same
        // origin on.
        assertEquals("registration", next.getBundleExtra("lynx.plus.FragmentWrapperActivity.arguments").getString("origin"));
        assertTrue(screen.getActivity().isFinishing());
    }

    @Test
    public void syncMatchesThePhonesContactsWithTheServersUsersAndLeavesToTheConversations() throws Exception {
        FullScreenAddressbookFragment screen = open("registration");
        // Without a number the user is asked for one.
        assertEquals(View.VISIBLE, screen._abmPhoneNumberField.getVisibility());
        // No number was known, so one is typed before syncing.
        screen._abmPhoneNumberField.setText("5550100001");

        click(screen, R.id.sync_contacts_button);
        // Sync turns on at once, but the typed number is only marked unverified.
        assertTrue(screen.syncSettings.isEnabled());
        assertTrue(screen.syncSettings.isPhoneNumberUnverified());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.great_well_let_you_know), ShadowToast.getTextOfLatestToast());
        assertLeftToConversations(screen);
        // Bob, whose number is in the phone's contacts, reaches Alice as a conversation.
        waitUntil(() -> new DatabaseStorage(RuntimeEnvironment.getApplication()).getBins().containsKey(BOB));
    }

    @Test
    public void notNowAsksFirstAndSkippingOptsOut() throws Exception {
        FullScreenAddressbookFragment screen = open("login");
        // The first "not now" asks before opting out. Its positive button closes the question and
        // keeps the prompt open.
        click(screen, R.id.not_now_sync_button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(screen.getActivity().isFinishing());

        click(screen, R.id.not_now_sync_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.negative_button).performClick();
        ShadowLooper.idleMainLooper();
        // Compared as a Boolean object, so the stored choice must be exactly false. The negative
        // button opts out and leaves.
        assertEquals(Boolean.FALSE, screen.syncSettings.getEnabled());
        assertLeftToConversations(screen);
    }

    @Test
    public void withPrivacyOptionsTheUserChoosesToBeFindableBeforeSyncingAndCanOptOutInstead() throws Exception {
        // The A/B service puts every user in "show" of the privacy options; Alice logs in with it.
        server.getAbTestingServer().addExperiment(AddressbookFragmentBase.PRIVACY_OPTIONS_EXPERIMENT, "show");
        logIn("alice");
        FullScreenAddressbookFragment screen = open("registration");
        // With the privacy options shown, the findable choice starts undecided.
        assertEquals(SettingsStore.State.UNDECIDED, screen.syncSettings.getState());

        click(screen, R.id.sync_contacts_button);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) options.findViewById(R.id.abm_options_findable)).setChecked(false);
        options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(SettingsStore.State.NOT_FINDABLE, screen.syncSettings.getState());
        assertTrue(screen.syncSettings.isEnabled());
        // The prompt leaves once the syncing notice has gone.
        assertFalse(screen.getActivity().isFinishing());
        // Idling the looper for the notice's full duration lets the delayed leave run.
        ShadowLooper.idleMainLooper(AddressbookFragmentBase.SIMPLE_DIALOG_MILLIS, TimeUnit.MILLISECONDS);
        assertLeftToConversations(screen);

        // From the reminder, "not now" offers to opt out, here changing the privacy option too.
        screen = open("reminder");
        click(screen, R.id.not_now_sync_button);
        AlertDialog optOut = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) optOut.findViewById(R.id.abm_options_findable)).setChecked(true);
        optOut.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.syncSettings.isEnabled());
        assertTrue(screen.syncSettings.isFindableByFriends());
        ShadowLooper.idleMainLooper(AddressbookFragmentBase.SIMPLE_DIALOG_MILLIS, TimeUnit.MILLISECONDS);
        // After the delay the reminder is marked seen. The prompt then finishes without starting
        // any screen, unlike the other origins.
        assertTrue(screen.reminderSettings.getBoolean("kik.abm_reminder_seen"));
        assertTrue(screen.getActivity().isFinishing());
        assertEquals(null, shadowOf(screen.getActivity()).getNextStartedActivity());
    }
}
