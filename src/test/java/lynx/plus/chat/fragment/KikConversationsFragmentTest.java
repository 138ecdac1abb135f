/*
 * Robolectric tests of the conversations list screen, with Alice signed in and a stub message
 * server delivering messages from other users. Each test opens the screen in a host activity, then
 * drives it by delivering messages, clicking views or filling a long-press menu. It uses waitUntil
 * to wait for the list, stores or banner to show the change. Rows are read as the bin ids of the
 * adapter's MessageBin items, so the header and the empty view never count as rows. Menu actions
 * idle the main looper so their dialog is showing before a button is pressed.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.connection;
import static lynx.plus.TestSupport.signInAlice;
import static lynx.plus.TestSupport.startUp;
import static lynx.plus.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import kik.core.group.MessageBin;
import lynx.plus.R;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.chat.view.ConversationsEmptySyncContactsView;
import lynx.plus.stubs.MessageServer;

/**
 * The lists are opened as the app opens them but not drawn: ConversationsAdapter2 stops at
 * ThemeStore's hidden typing label when it draws a row (README). What the rows hold and do is
 * checked through the list's adapter and handlers.
 */
@RunWith(RobolectricTestRunner.class)
public class KikConversationsFragmentTest {
    private static final String BOB = "bob@talk.lynx.plus";
    private static final String CAROL = "carol@talk.lynx.plus";

    /**
     * Set in setUp from the signed-in connection; deliver on it makes a message arrive from the
     * given jid, as if sent by that user.
     */
    private MessageServer server;

    /** The app started and Alice signed in. */
    @Before
    public void setUp() throws Exception {
        startUp();
        signInAlice();
        server = connection().getMessageServer();
    }

    /** The screen the intent names, in a host started and resumed but not drawn. */
    private static <T> T open(Intent intent, Class<T> screen) throws InterruptedException {
        // Create, start and resume, but never visible, so the fragment gets its views and adapter
        // without a row being drawn.
        ActivityController<FragmentWrapperActivity> host = Robolectric.buildActivity(FragmentWrapperActivity.class, intent).create().start().resume();
        startUp();
        // The cast throws ClassCastException if the host shows another screen, so a wrong
        // navigation fails the test here.
        return screen.cast(host.get().getFragment());
    }

    private static KikConversationsFragment launch() throws InterruptedException {
        // A null intent: the host is expected to fall back to the conversations list.
        return open(null, KikConversationsFragment.class);
    }

    /**
     * Walks the adapter in list order and keeps only MessageBin items, so the header holding the
     * banner is skipped and the result can be compared against an expected newest-first order.
     */
    private static List<String> rows(KikConversationsFragment screen) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < screen.conversationsView.getCount(); i++) {
            Object item = screen.conversationsView.getItemAtPosition(i);
            if (item instanceof MessageBin) {
                rows.add(((MessageBin) item).getBinId());
            }
        }
        return rows;
    }

    /**
     * Returns the adapter position, header included, so it can be passed directly to
     * performItemClick or a context menu info; a jid that is not listed throws instead of
     * returning -1.
     */
    private static int positionOf(KikConversationsFragment screen, String jid) {
        for (int i = 0; i < screen.conversationsView.getCount(); i++) {
            Object item = screen.conversationsView.getItemAtPosition(i);
            if (item instanceof MessageBin && ((MessageBin) item).getBinId().equals(jid)) {
                return i;
            }
        }
        throw new AssertionError(jid + " is not listed");
    }

    /** The banner's text, in the list's header. */
    private static TextView banner(KikConversationsFragment screen) {
        // Position 0 is the header; it is read through the adapter with no convertView, since no
        // row is drawn.
        return (TextView) screen.conversationsView.getAdapter().getView(0, null, screen.conversationsView).findViewById(R.id.missed_conversations_banner_text);
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private static View emptyView(KikConversationsFragment screen) {
        return screen.conversationsView.getEmptyView();
    }

    /** The long-press menu of the row, with its items by title. */
    private static ContextMenuBuilder menuOf(KikConversationsFragment screen, String jid) {
        // Fills a fresh menu as a long press would, passing the row position as both position and
        // id and no target view.
        ContextMenuBuilder menu = new ContextMenuBuilder(screen.getActivity());
        int position = positionOf(screen, jid);
        screen.showContextMenu(menu, new AdapterView.AdapterContextMenuInfo(null, position, position));
        return menu;
    }

    private static List<String> titles(Menu menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    /**
     * Runs the titled item's action, idles the main looper so a dialog it posts is showing, and
     * returns the newest dialog, which may be an older one if the action opens none.
     */
    private static AlertDialog choose(ContextMenuBuilder menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle().toString().equals(title)) {
                menu.performItemAction(item, 0);
                ShadowLooper.idleMainLooper();
                return (AlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        // fail throws, so the null is never returned.
        fail(title + " is not offered");
        return null;
    }

    private static void press(AlertDialog dialog, int button) {
        // The looper is idled after the click so work the listener posts has run before the test
        // asserts.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listShowsTheConversationsNewestFirstAsMessagesArriveAndOffersToSyncContactsWhenEmpty() throws Exception {
        KikConversationsFragment screen = launch();
        // With no conversations yet, the empty view is what shows.
        assertTrue(shown(emptyView(screen)));
        // The empty view's first child is the invite to sync contacts; once contacts are synced it
        // is replaced.
        ConversationsEmptySyncContactsView invite = (ConversationsEmptySyncContactsView) ((android.view.ViewGroup) emptyView(screen)).getChildAt(0);
        invite.findViewById(R.id.conversations_sync_contacts_button).performClick();
        waitUntil(() -> !(((android.view.ViewGroup) emptyView(screen)).getChildAt(0) instanceof ConversationsEmptySyncContactsView));
        assertTrue(screen.settingsStore.hasSyncedContacts());

        server.deliver(BOB, "hi");
        // Each new sender adds one row, and the empty view hides as soon as there is one.
        waitUntil(() -> rows(screen).size() == 1);
        assertFalse(shown(emptyView(screen)));
        server.deliver(CAROL, "hello");
        waitUntil(() -> rows(screen).size() == 2);
        server.deliver(CAROL, "again");
        // A second message from Carol adds no row, so the wait is on her message count instead.
        waitUntil(() -> screen.groupStore.findBin(CAROL).getMessages().size() == 2);
        // Carol is listed above Bob because her newest message came later, even though Bob's
        // conversation came first.
        assertEquals("[" + CAROL + ", " + BOB + "]", rows(screen).toString());
        assertEquals("again", screen.groupStore.findBin(CAROL).getLastNotable().getDisplayText());
        // The banner counts the conversations with messages not seen yet.
        assertEquals("2 chats with messages you haven't seen", banner(screen).getText().toString());
        // The close button and visibility belong to the text's parent, the banner itself.
        View banner = (View) banner(screen).getParent();
        assertTrue(shown(banner));
        // Closed, it stays away until another conversation has messages not seen.
        banner.findViewById(R.id.missed_conversations_banner_close).performClick();
        waitUntil(() -> !shown(banner));
        server.deliver(BOB, "still there?");
        // Waiting on Bob's message count makes sure the delivery was handled before checking the
        // banner; a conversation already counted does not bring it back.
        waitUntil(() -> screen.groupStore.findBin(BOB).getMessages().size() == 2);
        assertFalse(shown(banner));
        server.deliver("dave@talk.lynx.plus", "hey");
        waitUntil(() -> shown(banner));
        // Dave's new conversation is a third one with unseen messages, so the banner returns with
        // a count of 3.
        assertEquals("3 chats with messages you haven't seen", banner(screen).getText().toString());
    }

    @Test
    public void tapOpensTheChatOfTheConversationAndTheFindGroupsButtonThePublicGroupSearch() throws Exception {
        KikConversationsFragment screen = launch();
        server.deliver(BOB, "hi");
        waitUntil(() -> rows(screen).contains(BOB));

        int position = positionOf(screen, BOB);
        screen.conversationsView.performItemClick(null, position, position);
        // The started intent is opened in a new host so the chat's arguments can be read as it
        // receives them.
        KikChatFragment chat = open(shadowOf(screen.getActivity()).getNextStartedActivity(), KikChatFragment.class);
        KikChatFragment.ChatArgsBuilder args = new KikChatFragment.ChatArgsBuilder();
        args.setBundle(chat.getArguments());
        assertEquals(BOB, args.getConversationJid());

        screen.getView().findViewById(R.id.conversations_find_groups_button).performClick();
        // The extra names the fragment class the wrapper activity will show.
        assertEquals(PublicGroupFragment.class.getName(), shadowOf(screen.getActivity()).getNextStartedActivity().getStringExtra("lynx.plus.FragmentWrapperActivity.screen"));
    }

    @Test
    public void menuDeletesClearsMutesAndUnmutesAfterItsDialogs() throws Exception {
        KikConversationsFragment screen = launch();
        server.deliver(BOB, "hi");
        server.deliver(CAROL, "hello");
        waitUntil(() -> rows(screen).size() == 2);

        // Cancelling the delete dialog keeps the conversation; confirming it takes it away.
        AlertDialog delete = choose(menuOf(screen, BOB), "Delete chat");
        // Cancelling changes nothing right away, so no wait is needed before counting rows.
        press(delete, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, rows(screen).size());
        // menuOf builds a new menu each time, so the action is chosen again from a fresh long
        // press.
        press(choose(menuOf(screen, BOB), "Delete chat"), DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> rows(screen).equals(java.util.Arrays.asList(CAROL)));
        assertNull(screen.groupStore.findBin(BOB));

        // Clearing the history keeps the conversation without its messages.
        press(choose(menuOf(screen, CAROL), "Clear history"), DialogInterface.BUTTON_POSITIVE);
        // The same MessageBin object is kept after clearing, so the wait watches it directly.
        MessageBin carol = screen.groupStore.findBin(CAROL);
        waitUntil(() -> carol.getMessages().isEmpty());
        assertEquals(rows(screen), java.util.Arrays.asList(CAROL));

        // Muting for an hour keeps the end of the mute; the menu then offers to unmute.
        long before = System.currentTimeMillis();
        press(choose(menuOf(screen, CAROL), "Mute"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(carol.isTimed());
        // The end of the mute must lie one hour, 3600000 ms, after some moment between the tap and
        // the check.
        assertTrue(carol.getExpiry() >= before + 3600000L && carol.getExpiry() <= System.currentTimeMillis() + 3600000L);
        assertTrue(titles(menuOf(screen, CAROL)).contains("Unmute"));
        // Unmuting needs no dialog; the returned dialog is ignored.
        choose(menuOf(screen, CAROL), "Unmute");
        assertFalse(carol.isTimed());
        // The neutral button mutes with no end, stored as an expiry of -1.
        press(choose(menuOf(screen, CAROL), "Mute"), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(carol.isTimed());
        assertEquals(-1, carol.getExpiry());
    }

    @Test
    public void missedConversationsListUnseenOnesToOpenOrHideAndInviteToSync() throws Exception {
        KikConversationsFragment list = launch();
        server.deliver(BOB, "hi");
        server.deliver(CAROL, "hello");
        waitUntil(() -> rows(list).size() == 2);
        // Marking Carol read leaves only Bob unseen, so the banner count drops to 1.
        list.groupStore.markRead(CAROL);
        waitUntil(() -> banner(list).getText().toString().startsWith("1 "));

        ((View) banner(list).getParent()).performClick();
        MissedConversationsFragment missed = open(shadowOf(list.getActivity()).getNextStartedActivity(), MissedConversationsFragment.class);
        assertEquals(1, missed.listView.getCount());
        assertEquals(BOB, ((MessageBin) missed.listView.getItemAtPosition(0)).getBinId());

        // Open takes the first selected; nothing is opened while none is.
        missed.getView().findViewById(R.id.missed_conversations_open).performClick();
        assertNull(shadowOf(missed.getActivity()).getNextStartedActivity());
        missed.getView().findViewById(R.id.missed_conversations_select_all).performClick();
        missed.getView().findViewById(R.id.missed_conversations_open).performClick();
        Intent chat = shadowOf(missed.getActivity()).getNextStartedActivity();
        assertEquals(KikChatFragment.class.getName(), chat.getStringExtra("lynx.plus.FragmentWrapperActivity.screen"));

        // Hiding marks them seen: they leave this list, and the banner of the conversations list goes.
        missed.getView().findViewById(R.id.missed_conversations_hide).performClick();
        waitUntil(() -> missed.listView.getCount() == 0);
        assertTrue(shown(missed.getView().findViewById(R.id.missed_conversations_empty)));
        waitUntil(() -> !shown((View) banner(list).getParent()));
        server.deliver(CAROL, "more");
        // A new message makes Carol unseen again, so she joins the emptied list.
        waitUntil(() -> missed.listView.getCount() == 1);

        // Contacts were never synced in this test, so the opt-in cell still shows until the sync
        // button is tapped.
        assertTrue(shown(missed._emptyViewOptInCell));
        missed.getView().findViewById(R.id.missed_conversations_sync).performClick();
        waitUntil(() -> !shown(missed._emptyViewOptInCell));
    }
}
