/*
 * Follows the address-book screen, opened from the contacts list's action, as Alice opts in with a
 * phone number. She sees the match the stub server reports, searches her phone contacts and
 * invites one by email. Under the privacy experiment she goes through the privacy options, a sync
 * that fails offline, and opting out. setUp starts the app, signs Alice in and installs device
 * contacts on the stub server. Rows are read from the screen's RecyclerView, laid out by hand so
 * that its view holders exist.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import lynx.plus.DeviceContacts;
import lynx.plus.R;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.chat.view.AbmMatchesView;
import lynx.plus.stubs.ChatServerConnection;

@RunWith(RobolectricTestRunner.class)
public class AddressBookFindPeopleInviteFriendsFragmentTest {
    private ChatServerConnection server;

    @Before
    public void setUp() throws Exception {
        startUp();
        signInAlice();
        server = connection();
        DeviceContacts.installBobCarolAndDan(server);
    }

    /** The screen opened as the app opens it: from the contacts list's action. */
    private static AddressBookFindPeopleInviteFriendsFragment openFromContacts() throws InterruptedException {
        // Opening the wrapper with ContactsListArgs shows the contacts list. startUp waits for the
        // app so the list's action button is there before it is clicked.
        FragmentWrapperActivity contacts = Robolectric.buildActivity(FragmentWrapperActivity.class, FragmentWrapperActivity.intentFor(
                RuntimeEnvironment.getApplication(), FragmentWrapperActivity.class, new KikDefaultContactsListFragment.ContactsListArgs())).setup().get();
        startUp();
        contacts.findViewById(R.id.contacts_action_button).performClick();
        // The address-book screen runs in a new activity, rebuilt from the intent the contacts
        // list started.
        FragmentWrapperActivity host = Robolectric.buildActivity(FragmentWrapperActivity.class, shadowOf(contacts).getNextStartedActivity()).setup().get();
        startUp();
        return (AddressBookFindPeopleInviteFriendsFragment) host.getFragment();
    }

    /** The rows the list shows, laid out: the header, then a contact's detail each. */
    private static int rows(AddressBookFindPeopleInviteFriendsFragment screen) {
        RecyclerView list = screen._friendsList;
        // A fixed 480 by 4000 layout lets the list bind a holder for every row the tests look at.
        // The count comes from the adapter, but row needs this layout to find holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getAdapter().getItemCount();
    }

    private static View row(AddressBookFindPeopleInviteFriendsFragment screen, int position) {
        rows(screen);
        // findViewHolderForAdapterPosition finds only rows that are laid out, which is why rows is
        // called first.
        return screen._friendsList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View header(AddressBookFindPeopleInviteFriendsFragment screen) {
        return row(screen, 0);
    }

    /** Chooses the overflow menu's item and confirms the dialog it shows. */
    private static void confirmFromMenu(AddressBookFindPeopleInviteFriendsFragment screen) {
        screen._overflowButton.performClick();
        ShadowLooper.idleMainLooper();
        // Chooses the menu item with id 1. The privacy test shows that it opens the privacy
        // options before opting in and the opt-out after it.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(1, 0);
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void optInSyncsThePhonesContactsShowsTheMatchesAndInvitesTheOthers() throws Exception {
        AddressBookFindPeopleInviteFriendsFragment screen = openFromContacts();
        // Before opting in, the list holds only the header.
        waitUntil(() -> rows(screen) == 1);
        ((EditText) header(screen).findViewById(R.id.abm_opt_in_field)).setText("5550100001");
        header(screen).findViewById(R.id.abm_opt_in_button).performClick();
        assertTrue(screen.abmSettings.isEnabled());
        // While the sync runs, the opt-in field shows the syncing text in place of the number.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.abm_syncing), text(header(screen), R.id.abm_opt_in_field));
        // Bob, whose number is in the phone, is introduced once the sync has succeeded.
        ViewAnimator matches = (ViewAnimator) header(screen).findViewById(R.id.abm_matches_container);
        waitUntil(() -> {
            // Each poll also advances the main looper's clock by 100 ms, so tasks posted with a
            // delay can run before the displayed child is checked.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return matches.getDisplayedChild() == AbmMatchesView.SHOWN_MATCHES;
        });
        assertEquals(AbmMatchesView.SHOWN_MATCHES, matches.getDisplayedChild());
        assertEquals("bob", text(matches, R.id.abm_match_name));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.abm_synced), text(header(screen), R.id.abm_opt_in_field));

        // The phone's contacts, to invite: each number and address.
        waitUntil(() -> rows(screen) == 4);
        assertEquals("Bob", text(row(screen, 1), R.id.contact_name));
        assertEquals("5550100002", text(row(screen, 1), R.id.phone_number_or_email));
        ((EditText) screen._searchBarView.findViewById(R.id.abm_search_field)).setText("car");
        // Searching "car" leaves the header and Carol's row.
        waitUntil(() -> rows(screen) == 2);
        row(screen, 1).findViewById(R.id.address_book_contact_container).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping Carol's row starts a mailto compose to her address, and the invite text includes
        // Alice's username.
        Intent invite = shadowOf(screen.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, invite.getAction());
        assertEquals("mailto", invite.getData().getScheme());
        assertEquals("carol@example.com", invite.getData().getSchemeSpecificPart());
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains("alice"));
        ((EditText) screen._searchBarView.findViewById(R.id.abm_search_field)).setText("nobody");
        // With no match, the second row is an empty-list cell. Finding its text view tells it
        // apart from a contact row, since the count is also 2 with a single contact.
        waitUntil(() -> rows(screen) == 2 && row(screen, 1).findViewById(R.id.abm_empty_list_cell_text) != null);
        assertEquals("No contacts match \"nobody\"", text(row(screen, 1), R.id.abm_empty_list_cell_text));

        // The matches lead to the chats.
        matches.getChildAt(AbmMatchesView.SHOWN_MATCHES).performClick();
        // The wrapper is told which screen to show through this string extra, holding the
        // fragment's class name.
        assertEquals(KikConversationsFragment.class.getName(), shadowOf(screen.getActivity()).getNextStartedActivity()
                .getStringExtra("lynx.plus.FragmentWrapperActivity.screen"));
    }

    @Test
    public void privacyOptionsBeforeOptingInAFailedSyncAndOptingOut() throws Exception {
        // The experiment is added before logIn, so the login puts Alice in it.
        server.getAbTestingServer().addExperiment(AddressbookFragmentBase.PRIVACY_OPTIONS_EXPERIMENT, "show");
        logIn("alice");
        AddressBookFindPeopleInviteFriendsFragment screen = openFromContacts();
        waitUntil(() -> rows(screen) == 1);

        // Not opted in, the menu offers the privacy options, which opt in once confirmed.
        confirmFromMenu(screen);
        assertTrue(screen.abmSettings.isEnabled());

        // With privacy options and no upload, a number opts in only after the options; offline, the
        // sync fails.
        screen.abmSettings.setFindableByFriends(false);
        // With the connection down, the sync that follows the options must fail.
        server.disconnect();
        ((EditText) header(screen).findViewById(R.id.abm_opt_in_field)).setText("5550100001");
        header(screen).findViewById(R.id.abm_opt_in_button).performClick();
        ShadowLooper.idleMainLooper();
        // The privacy options appear as a dialog before the opt-in goes ahead; confirming it
        // continues the opt-in.
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ViewAnimator matches = (ViewAnimator) header(screen).findViewById(R.id.abm_matches_container);
        waitUntil(() -> matches.getDisplayedChild() == AbmMatchesView.SHOWN_FAILURE);

        // Opted in, the menu opts out after its dialog.
        confirmFromMenu(screen);
        assertFalse(screen.abmSettings.isEnabled());
        // After opting out, the list is back to just the header.
        waitUntil(() -> rows(screen) == 1);
    }
}
