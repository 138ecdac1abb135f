/*
 * Tests the rows of the settings screen, a PreferencesFragment inside FragmentWrapperActivity.
 * setUp starts the app, signs in the test user and opens settings through ActivityLauncher,
 * building the host from the intent the launcher started. The helpers find a row by its Preference
 * class in the fragment's ListView, tap rows, press a button on the latest AlertDialog and then
 * idle the looper, and read the saved settings through a new SettingsStorage over DatabaseStorage.
 * Tests check copying to the clipboard, the screens and links rows start, stored preference
 * values, row removal, and that clearing messages and resetting confirm before acting.
 */
package lynx.plus.widget.preferences;

import static lynx.plus.TestSupport.signInAlice;
import static lynx.plus.TestSupport.startUp;
import static lynx.plus.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.ListView;

import com.ui.theme.PreferencesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import kik.core.account.SettingsStore;
import kik.core.storage.DatabaseStorage;
import kik.core.storage.SettingsStorage;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.chat.fragment.ScanCodeTabFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {
    private KikApplication app;
    private FragmentWrapperActivity host;
    private PreferencesFragment settings;

    /** Alice signed in, and the settings screen opened through the launcher. */
    @Before
    public void setUp() throws Exception {
        app = startUp();
        FragmentWrapperActivity launcher = Robolectric.setupActivity(FragmentWrapperActivity.class);
        signInAlice();
        ActivityLauncher.with(new PreferencesFragment.PreferencesArgs(), launcher).start();
        // The launcher's shadow holds the intent start produced; setup runs create, start and
        // resume on the activity built from it.
        host = Robolectric.buildActivity(FragmentWrapperActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        startUp();
        settings = (PreferencesFragment) host.getFragment();
    }

    /**
     * Returns the first adapter item of the given class, or null, which lets a test check that a
     * row was removed.
     */
    private <T extends Preference> T row(Class<T> type) {
        ListView list = (ListView) settings.getView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (type.isInstance(list.getAdapter().getItem(i))) {
                return type.cast(list.getAdapter().getItem(i));
            }
        }
        return null;
    }

    private void click(Class<? extends Preference> type) {
        tapRow((ListView) settings.getView(), type);
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs the work the button click posts, so a check made right after sees its
        // effect.
        ShadowLooper.idleMainLooper();
    }

    private SettingsStore settingsStore() {
        // Each call makes a new store over the app's database, so checks read what was saved.
        return new SettingsStorage(new DatabaseStorage(app));
    }

    @Test
    public void usernameCopiesAndRowsOpenTheirScreens() {
        click(UsernamePreference.class);
        AlertDialog items = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first item of the username dialog copies the username to the clipboard.
        items.getListView().performItemClick(null, 0, 0);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("alice", clipboard.getText().toString());

        click(ShowKikCodePreference.class);
        // This row starts its activity through the application, so the intent is taken from the
        // app's shadow, not the host's.
        Intent code = shadowOf(app).getNextStartedActivity();
        FragmentWrapperActivity codeHost = Robolectric.buildActivity(FragmentWrapperActivity.class, code).setup().get();
        ShadowLooper.idleMainLooper();
        ScanCodeTabFragment screen = (ScanCodeTabFragment) codeHost.getFragment();
        assertEquals("SETTINGS", screen.getArguments().getString("mode"));
        assertTrue(screen.getArguments().getBoolean("showMyCode"));

        click(TOSPreference.class);
        // The terms row opens the address held in a string resource.
        assertEquals(app.getString(R.string.web_kik_tos), shadowOf(host).getNextStartedActivity().getDataString());
        click(ShareSocialPreference.class);
        // The share link carries the signed-in username.
        assertEquals("https://lynx.plus/share?user=alice", shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void phoneContactsOptInAsksToBeFindableAndOptOutConfirms() {
        click(UsePhoneContactsPreference.class);
        // The box waits for the dialog's answer: cancelled, it stays clear and the next tap asks again.
        press(DialogInterface.BUTTON_NEGATIVE);
        // A cancelled dialog leaves the box unchecked.
        assertFalse(row(UsePhoneContactsPreference.class).isChecked());
        click(UsePhoneContactsPreference.class);
        // Not yet findable: the opt-in asks first, and OK opts in and takes the find-me row away.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(settingsStore().isEnabled());
        assertTrue(settingsStore().isFindableByFriends());
        // Once the user is findable, the find-me row is gone from the list.
        assertNull(row(LetFriendsFindMePreference.class));

        click(UsePhoneContactsPreference.class);
        // Opting out asks first; cancelling keeps contacts enabled and the box checked.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(settingsStore().isEnabled());
        assertTrue(row(UsePhoneContactsPreference.class).isChecked());
        click(UsePhoneContactsPreference.class);
        // Confirming turns contacts off in the store.
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(settingsStore().isEnabled());
    }

    @Test
    public void hintAndTypingTextKeepAtMostAHundredCharacters() {
        click(hint_LYNX.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.hintText_LYNX)).setText("Say something");
        press(DialogInterface.BUTTON_POSITIVE);
        // The hint text is saved under "lynx.hint".
        assertEquals("Say something", PreferenceHelper.getPrefs().getString("lynx.hint", null));

        click(typing_LYNX.class);
        dialog = ShadowDialog.getLatestDialog();
        // The field starts with the current typing text.
        assertEquals("is typing...", ((EditText) dialog.findViewById(R.id.typingText_LYNX)).getText().toString());
        ((EditText) dialog.findViewById(R.id.typingText_LYNX)).setText(new String(new char[101]).replace('\0', 'x'));
        press(DialogInterface.BUTTON_POSITIVE);
        // Too long: the text shown before is kept.
        assertEquals("is typing...", PreferenceHelper.getPrefs().getString("lynx.typing", null));
    }

    @Test
    public void vibrateAndNotifyNewPeopleAreKept() {
        VibratePreference vibrate = row(VibratePreference.class);
        // Vibrate starts checked; a tap saves false.
        assertTrue(vibrate.isChecked());
        click(VibratePreference.class);
        assertFalse(PreferenceHelper.getPrefs().getBoolean("notify_vibration", true));

        click(NotifyNewPeoplePreference.class);
        // The tap saves false at once, before the explaining dialog is answered.
        assertFalse(PreferenceHelper.getPrefs().getBoolean("notify_new_people", true));
        // Turned off, it tells what the user will miss.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void clearingMessagesAndResettingAskFirst() {
        ClearChatMessagesPreference clear = row(ClearChatMessagesPreference.class);
        // Asking the store for this contact's bin creates a conversation, so one is active before
        // clearing.
        clear.groupStore.getBin("bob@talk.lynx.plus");
        // The conversations list, open behind the settings, shows the conversation until it is cleared.
        ListView list = (ListView) Robolectric.buildActivity(FragmentWrapperActivity.class).create().start().resume().get().findViewById(R.id.conversations_list);
        // Idling lets the list load the conversation before its adapter is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(list.getAdapter().isEmpty());
        click(ClearChatMessagesPreference.class);
        press(DialogInterface.BUTTON_NEGATIVE);
        // Cancelled, the conversation is kept.
        assertEquals(1, clear.groupStore.getActiveBins().size());
        click(ClearChatMessagesPreference.class);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(clear.groupStore.getActiveBins().isEmpty());
        // Confirmed, the store has no active bins and the open list is emptied too.
        assertTrue(list.getAdapter().isEmpty());

        ResetKikPreference reset = row(ResetKikPreference.class);
        click(ResetKikPreference.class);
        press(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling the reset keeps the user signed in; confirming signs them out.
        assertTrue(reset.accountService.isSignedIn());
        click(ResetKikPreference.class);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(reset.accountService.isSignedIn());
        // The app starts again from its launcher, which shows registration to nobody signed in.
        Intent restart = shadowOf(app).getNextStartedActivity();
        // The restart goes to FragmentWrapperActivity.
        assertEquals(FragmentWrapperActivity.class.getName(), restart.getComponent().getClassName());
        // After the reset the reset manager reports itself online.
        assertTrue(reset.resetManager.isOnline());
    }
}
