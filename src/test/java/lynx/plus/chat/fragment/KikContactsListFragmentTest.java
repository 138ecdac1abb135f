/*
 * Robolectric tests cover three contact screens: the default contacts list, the multi-user picker
 * and the single-contact picker. Each test builds a FragmentWrapperActivity host from an intent,
 * then fills the screen's friendStore with Alice, Bob, Carol, Dave and a group. Tests read row
 * names through the list adapter, tap rows or run context menu items. Picker results are read from
 * the Promise ActivityLauncher returned, once the picker's host has been destroyed.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.await;
import static lynx.plus.TestSupport.connection;
import static lynx.plus.TestSupport.signInAlice;
import static lynx.plus.TestSupport.startUp;
import static lynx.plus.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.fenterex.reactive.Promise;
import com.fenterex.ui.fragment.FragmentBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import kik.core.account.FriendStore;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.Jid;
import lynx.plus.R;
import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.stubs.ChatServerConnection;

@RunWith(RobolectricTestRunner.class)
public class KikContactsListFragmentTest {
    private static final String ALICE = "alice@talk.lynx.plus";
    private static final String BOB = "bob@talk.lynx.plus";
    private static final String CAROL = "carol@talk.lynx.plus";
    private static final String DAVE = "dave@talk.lynx.plus";

    @Before
    public void setUp() throws Exception {
        startUp();
        // Alice is signed in as the current user, which the user picker leaves out of its list.
        signInAlice();
    }

    private static ActivityController<FragmentWrapperActivity> host(Intent intent) throws InterruptedException {
        // setup takes the host through create, start and resume before startUp is called.
        ActivityController<FragmentWrapperActivity> host = Robolectric.buildActivity(FragmentWrapperActivity.class, intent).setup();
        startUp();
        return host;
    }

    private static <T extends KikContactsListFragment> T open(FragmentBase.FragmentBundle args) throws InterruptedException {
        // The unchecked cast is to the caller's expected type, so a wrong screen throws
        // ClassCastException where the result is assigned.
        return (T) host(FragmentWrapperActivity.intentFor(RuntimeEnvironment.getApplication(), FragmentWrapperActivity.class, args)).get().getFragment();
    }

    /** The roster with Alice herself, Bob, Carol, Dave and a group. */
    private static void fillRoster(FriendStore roster) {
        // Each entry holds a jid, a username and a display name; the lists show the display names.
        for (String[] contact : new String[][] {{ALICE, "alice", "Alice"}, {BOB, "bob", "Bob"}, {CAROL, "carol", "Carol"}, {DAVE, "dave", "Dave"}}) {
            roster.updateConversation(new Conversation(Jid.parse(contact[0]), contact[1], contact[2], false, "0", null), true, true);
        }
        // The group goes into the same roster; the default list's expected names leave it out.
        roster.updateConversation(GroupConversation.createGroup("cats_g@groups.talk.lynx.plus"), true, true);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A fresh row per position with a null convertView, so the names follow the adapter's
            // current data.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((android.widget.TextView) row.findViewById(R.id.contact_name)).getText().toString());
        }
        return names;
    }

    private static void tap(ListView list, int position) {
        // The position doubles as the row id; idleMainLooper then runs work the click posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    private static String nextScreen(FragmentBase screen) {
        Intent next = shadowOf(screen.getActivity()).getNextStartedActivity();
        return next.getStringExtra("lynx.plus.FragmentWrapperActivity.screen") + " " + next.getBundleExtra("lynx.plus.FragmentWrapperActivity.arguments");
    }

    private static void choose(KikDefaultContactsListFragment screen, int position, String title) {
        ContextMenuBuilder menu = new ContextMenuBuilder(screen.getActivity());
        // handleContextMenu fills the menu for the given list position; the item is then found by
        // title and run, and an AssertionError is thrown if no title matches.
        KikDefaultContactsListFragment.handleContextMenu(screen, menu, new AdapterView.AdapterContextMenuInfo(null, position, position));
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle().toString().equals(title)) {
                menu.performItemAction(item, 0);
                return;
            }
        }
        throw new AssertionError(title + " is not offered");
    }

    @Test
    public void contactsListSearchesTheRosterOpensChatsAndOffersItsMenu() throws Exception {
        KikDefaultContactsListFragment screen = open(new KikDefaultContactsListFragment.ContactsListArgs());
        fillRoster(screen.friendStore);
        // Four names are expected in this order, and the group is not among them.
        waitUntil(() -> names(screen.contactsView).equals(Arrays.asList("Alice", "Bob", "Carol", "Dave")));

        // The upper-case query "CAR" still finds Carol, so the search ignores case.
        screen.searchField.setText("CAR");
        waitUntil(() -> names(screen.contactsView).equals(Arrays.asList("Carol")));
        tap(screen.contactsView, 0);
        // Tapping a contact opens KikChatFragment with that contact's jid as conversationJid.
        assertEquals(KikChatFragment.class.getName() + " Bundle[{conversationJid=" + CAROL + "}]", nextScreen(screen));

        // Position 0 is Carol in the filtered list; the menu offers Block or Unblock depending on
        // her state.
        choose(screen, 0, "Block");
        assertTrue(screen.friendStore.getContact(CAROL, false).isBlocked());
        choose(screen, 0, "Unblock");
        assertTrue(!screen.friendStore.getContact(CAROL, false).isBlocked());
        choose(screen, 0, "Info");
        // Info opens the chat info screen; only the class name is checked.
        assertTrue(nextScreen(screen).startsWith(KikChatInfoFragment.class.getName()));

    }

    @Test
    public void usersWhoWriteAreListedByTheNamesTheServerKnowsThemBy() throws Exception {
        KikDefaultContactsListFragment screen = open(new KikDefaultContactsListFragment.ContactsListArgs());
        ChatServerConnection server = connection();
        server.getAccountServer().addUser(BOB, "Bob Builder");
        // Carol, whom the server does not know, writes first: her profile is refused before Bob's comes.
        server.getMessageServer().deliver(CAROL, "Hi Alice");
        server.getMessageServer().deliver(BOB, "Hello");
        // Bob is listed by the name the account server holds, and Carol's row shows the
        // retrieving_ string.
        waitUntil(() -> names(screen.contactsView).equals(Arrays.asList("Bob Builder", screen.getString(R.string.retrieving_))));
    }

    @Test
    public void pickerReturnsUpToTheMostUsersPickedLeavingOutTheUserAndThoseExcluded() throws Exception {
        FragmentWrapperActivity opener = Robolectric.setupActivity(FragmentWrapperActivity.class);
        startUp();
        // Selection is capped at 2 and Dave is excluded; with Alice, Dave and the group left out,
        // only Bob and Carol are listed.
        Promise<Bundle> result = ActivityLauncher.with(new KikPickUsersFragment.PickUsersArgsBuilder().setMaxSelection(2)
                .setExcludedJids(Arrays.asList(DAVE)), opener).start();
        ActivityController<FragmentWrapperActivity> host = host(shadowOf(opener).getNextStartedActivity());
        KikPickUsersFragment picker = (KikPickUsersFragment) host.get().getFragment();
        fillRoster(picker.friendStore);
        waitUntil(() -> picker.contactsView.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("Bob", "Carol"), names(picker.contactsView));

        // Row 0 is Bob and row 1 is Carol: the taps pick Carol, pick Bob, unpick Carol and pick
        // her again, which leaves Bob then Carol.
        tap(picker.contactsView, 1);
        tap(picker.contactsView, 0);
        tap(picker.contactsView, 1);
        tap(picker.contactsView, 1);
        assertEquals(Arrays.asList(BOB, CAROL), picker.getPickedJids());
        // The action button hands back the picked jids; the host is destroyed before awaiting so
        // the result is delivered.
        picker.actionButton.performClick();
        host.pause().stop().destroy();
        assertEquals(Arrays.asList(BOB, CAROL), KikPickUsersFragment.getPickedJids(await(result)));
    }

    @Test
    public void contactPickerClosesWithTheContactTapped() throws Exception {
        FragmentWrapperActivity opener = Robolectric.setupActivity(FragmentWrapperActivity.class);
        startUp();
        Promise<Bundle> result = ActivityLauncher.with(new KikPickContactFragment.PickContactArgs(), opener).start();
        ActivityController<FragmentWrapperActivity> host = host(shadowOf(opener).getNextStartedActivity());
        KikPickContactFragment picker = (KikPickContactFragment) host.get().getFragment();
        fillRoster(picker.friendStore);
        // Here the list holds four rows, and row 1 is Bob.
        waitUntil(() -> picker.contactsView.getAdapter().getCount() == 4);
        tap(picker.contactsView, 1);
        // A single tap finishes the picker, with no action button.
        assertTrue(picker.getActivity().isFinishing());
        host.pause().stop().destroy();
        // The picked jid comes back under RESULT_PICKED_JID.
        assertEquals(BOB, await(result).getString(KikPickContactFragment.RESULT_PICKED_JID));
    }
}
