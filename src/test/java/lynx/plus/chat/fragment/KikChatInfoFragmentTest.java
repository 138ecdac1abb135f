/*
 * Robolectric tests drive the chat info screen for a group and for single contacts. Each screen is
 * opened through ActivityLauncher from a bare FragmentWrapperActivity, and the tests read its
 * views, dialogs and the stores the app component injected. setUp signs Alice in, injects a
 * fragment only to reach those stores and the ChatServerConnection, creates a group with Bob and
 * Carol, and builds the launcher. Each test then opens screens, clicks views or calls dialog
 * listeners directly, and waits until a store or a view changes. Helpers open the next started
 * activity in a new host, pick list-dialog items by their string, press positive buttons and
 * flatten the member grid into name strings marked with admin badges.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.await;
import static lynx.plus.TestSupport.startUp;
import static lynx.plus.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenterex.ui.fragment.FragmentBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.Jid;
import kik.core.group.Role;
import kik.core.group.UserInfo;
import kik.core.storage.DatabaseStorage;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.stubs.ChatServerConnection;
import lynx.plus.stubs.ReportServer;
import lynx.plus.util.PhotoPicker;

@RunWith(RobolectricTestRunner.class)
public class KikChatInfoFragmentTest {
    /**
     * Jids of the four users: Alice is made the current user in setUp, Bob and Carol are the
     * group's members, and Dave starts outside the group and the roster.
     */
    private static final String ALICE = "alice@talk.lynx.plus";
    private static final String BOB = "bob@talk.lynx.plus";
    private static final String CAROL = "carol@talk.lynx.plus";
    private static final String DAVE = "dave@talk.lynx.plus";

    /** The app's stores and the chat server, as the component hands them to the screen. */
    private KikChatInfoFragment app;
    /**
     * The injected connectionStore cast to ChatServerConnection; tests use it to go offline and to
     * reach its account and report servers.
     */
    private ChatServerConnection server;
    private FragmentWrapperActivity launcher;
    /**
     * Id of the group created in setUp; openGroup and group() look the group up by it.
     */
    private String groupJid;

    /** The app started, Alice signed in, and her group with Bob and Carol in the roster. */
    @Before
    public void setUp() throws Exception {
        startUp();
        // Alice is stored as the current user before the group is created, so the grid later shows
        // her as "You" with the super admin badge.
        new DatabaseStorage(KikApplication.getInstance()).setUser(new UserInfo(Jid.parse(ALICE), "alice", "Alice"));
        // This fragment is never shown: inject fills its contentStore, connectionStore, mediaStore
        // and friendStore, and every test reaches those same stores through it.
        app = new KikChatInfoFragment();
        KikApplication.getInstance().getCoreComponent().inject(app);
        app.contentStore.invalidate();
        server = (ChatServerConnection) app.connectionStore;
        // await blocks until the group exists, so each test starts with Alice, Bob and Carol
        // already in it.
        groupJid = await(app.mediaStore.createGroup("Cat people", null, null,
                Arrays.asList(Conversation.create(BOB), Conversation.create(CAROL)))).getId();
        // setup takes the launcher through create, start and resume; screens opened with open()
        // are started from it.
        launcher = Robolectric.buildActivity(FragmentWrapperActivity.class).setup().get();
        startUp();
    }

    /** The screen the arguments name, opened through ActivityLauncher from the launcher. */
    private <T> T open(FragmentBase.FragmentBundle args, Activity from, Class<T> screen) throws InterruptedException {
        // start records the launch on the launcher's shadow instead of showing a screen; opened
        // then builds that screen in a host of its own.
        ActivityLauncher.with(args, from).start();
        return opened(from, screen);
    }

    private static <T> T opened(Activity from, Class<T> screen) throws InterruptedException {
        // getNextStartedActivity takes the next recorded intent off the activity's shadow, so each
        // call consumes one started screen.
        FragmentWrapperActivity host = Robolectric.buildActivity(FragmentWrapperActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        startUp();
        // The cast throws ClassCastException if the host shows a different fragment, so a wrong
        // screen fails the test here.
        return screen.cast(host.getFragment());
    }

    private KikChatInfoFragment openGroup() throws InterruptedException {
        return open(new KikChatInfoFragment.ChatInfoArgsBuilder().setGroupJid(groupJid), launcher, KikChatInfoFragment.class);
    }

    private KikChatInfoFragment openContact(String jid) throws InterruptedException {
        return open(new KikChatInfoFragment.ChatInfoArgsBuilder().setContactJid(jid), launcher, KikChatInfoFragment.class);
    }

    /**
     * The view must be a TextView; an id missing from root makes findViewById return null and the
     * call throw.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(KikChatInfoFragment screen, int id) {
        screen.getView().findViewById(id).performClick();
    }

    /** Chooses the item of the list dialog the screen shows. */
    private static void choose(KikChatInfoFragment screen, int option) {
        // The dialog the screen currently shows; its items are the labels of its options.
        KikDialogFragment list = screen.getShownDialog();
        List<CharSequence> items = Arrays.asList(list.items);
        // The message lists the items that were offered, so a missing option shows what was there
        // instead.
        assertTrue(items + " offers " + screen.getString(option), items.contains(screen.getString(option)));
        // The item listener is called directly with the index of the matching label and a null
        // DialogInterface, skipping any real click on the list.
        list.itemListener.onClick(null, items.indexOf(screen.getString(option)));
    }

    /** Presses the positive button of the dialog the screen shows. */
    private static void confirm(KikChatInfoFragment screen) {
        // Like choose, this calls the listener itself with a null dialog instead of clicking a
        // button view.
        screen.getShownDialog().positiveButton.getListener().onClick(null, DialogInterface.BUTTON_POSITIVE);
    }

    /** Each shown cell of the grid as its name, with "*" for a super admin and "+" for an admin badge. */
    private static List<String> cells(ListView grid) {
        List<String> cells = new ArrayList<>();
        // Each adapter position is a row of cells; getView with a null convertView builds a fresh
        // row, so the result follows the adapter's current data.
        for (int row = 0; row < grid.getAdapter().getCount(); row++) {
            ViewGroup cellRow = (ViewGroup) grid.getAdapter().getView(row, null, grid);
            for (int i = 0; i < cellRow.getChildCount(); i++) {
                View cell = cellRow.getChildAt(i);
                // Cells that are not VISIBLE are left out of the list.
                if (cell.getVisibility() == View.VISIBLE) {
                    View badge = cell.findViewById(R.id.admin_badge);
                    // The badge's drawable resource decides the mark: superadmin_badge gives "*",
                    // any other visible badge gives "+", and a hidden badge adds nothing. So Alice
                    // reads "You*" and Bob, once made admin, reads "bob+".
                    cells.add(text(cell, R.id.group_member_name) + (badge.getVisibility() != View.VISIBLE ? ""
                            : shadowOf(((android.widget.ImageView) badge).getDrawable()).getCreatedFromResId() == R.drawable.superadmin_badge ? "*" : "+"));
                }
            }
        }
        return cells;
    }

    private GroupConversation group() {
        // Looked up again on each call, so waitUntil conditions see the group's current members,
        // roles and avatar.
        return (GroupConversation) app.friendStore.getConversation(groupJid, false);
    }

    @Test
    public void showsAGroupWithItsMemberGridAndAContactWithoutOne() throws Exception {
        KikChatInfoFragment screen = openGroup();
        View root = screen.getView();
        assertEquals("Cat people", text(root, R.id.chat_info_name));
        // The "Add" action cell comes first, then Alice as "You" with the super admin mark, then
        // the members by name.
        assertEquals(Arrays.asList("Add", "You*", "bob", "carol"), cells(screen.grid));
        assertEquals(View.VISIBLE, root.findViewById(R.id.chat_info_edit_name).getVisibility());

        KikChatInfoFragment bob = openContact(BOB);
        assertEquals("bob", text(bob.getView(), R.id.chat_info_name));
        // A contact's screen has no member grid: its adapter stays null.
        assertNull(bob.grid.getAdapter());
        assertEquals(View.GONE, bob.getView().findViewById(R.id.chat_info_add_members).getVisibility());
    }

    @Test
    public void addsThePickedUsersAndMakesAMemberAdmin() throws Exception {
        KikChatInfoFragment screen = openGroup();
        click(screen, R.id.chat_info_add_members);
        // The chat info activity itself started the picker; keeping its controller lets the test
        // finish and destroy it so the result goes back.
        ActivityController<FragmentWrapperActivity> picker = Robolectric.buildActivity(FragmentWrapperActivity.class,
                shadowOf(screen.getActivity()).getNextStartedActivity()).setup();
        startUp();
        assertTrue(picker.get().getFragment() instanceof KikPickUsersFragment);
        Bundle picked = new Bundle();
        // The picker's result bundle carries the picked jids under RESULT_PICKED_JIDS; Dave is not
        // yet a member.
        picked.putStringArrayList(KikPickUsersFragment.RESULT_PICKED_JIDS, new ArrayList<>(Arrays.asList(DAVE)));
        picker.get().setScreenResult(picked);
        picker.get().finish();
        picker.destroy();
        // The screen is expected to add Dave only after the picker has finished and been
        // destroyed, so the test waits for the grid to show him.
        waitUntil(() -> cells(screen.grid).contains("dave"));
        assertTrue(group().getMemberIds().contains(DAVE));

        // onMemberClicked is called directly with Bob's contact instead of tapping his cell.
        screen.onMemberClicked(app.friendStore.getContact(BOB, false), groupJid);
        choose(screen, R.string.chat_info_make_admin);
        confirm(screen);
        // Both the stored role and the grid's "+" badge have to change before the test passes.
        waitUntil(() -> group().getRole(BOB) == Role.RoleType.REGULAR_ADMIN);
        waitUntil(() -> cells(screen.grid).contains("bob+"));
    }

    @Test
    public void renamesTheGroupAndChangesItsPhotoThroughTheServer() throws Exception {
        KikChatInfoFragment screen = openGroup();
        click(screen, R.id.chat_info_edit_name);
        // The rename screen is started from the chat info activity, not from the launcher.
        KikChangeGroupNameFragment rename = opened(screen.getActivity(), KikChangeGroupNameFragment.class);
        assertEquals("Cat people", text(rename.getView(), R.id.change_group_name_field));
        ((TextView) rename.getView().findViewById(R.id.change_group_name_field)).setText("Cat lovers");
        rename.getView().findViewById(R.id.change_group_name_save).performClick();
        // The rename screen closes itself after saving, and only then is the new name expected on
        // the chat info screen.
        waitUntil(() -> rename.getActivity().isFinishing());
        waitUntil(() -> "Cat lovers".equals(text(screen.getView(), R.id.chat_info_name)));

        click(screen, R.id.chat_info_photo);
        choose(screen, R.string.chat_info_take_photo);
        // The camera result carries the picture as a Bitmap under the "data" extra.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The result goes straight to onActivityResult with REQUEST_CAMERA and RESULT_OK, and a
        // confirmation dialog follows.
        screen.onActivityResult(PhotoPicker.REQUEST_CAMERA, Activity.RESULT_OK, photo);
        confirm(screen);
        waitUntil(() -> group().getAvatar() != null);
        // The shown dialog is expected to go away once the avatar has been stored.
        waitUntil(() -> screen.getShownDialog() == null);
    }

    @Test
    public void aGroupRequestTheServerRefusesShowsAnError() throws Exception {
        // Carol, a plain member, cannot rename the group.
        KikChatInfoFragment screen = openGroup();
        // The current user is switched to Carol after the screen is open, so the request the
        // screen sends next is refused by the server.
        new DatabaseStorage(KikApplication.getInstance()).setUser(new UserInfo(Jid.parse(CAROL), "carol", "Carol"));
        // A photo is set on the screen directly and onDialogConfirmed is called, skipping the
        // photo dialog, so the refused request is a photo change.
        screen.pickedPhoto = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        screen.onDialogConfirmed();
        // The failure is shown as a dialog whose message is the chat_info_request_failed string.
        waitUntil(() -> screen.getShownDialog() != null && screen.getString(R.string.chat_info_request_failed).equals(screen.getShownDialog().message));
        // A refused request leaves the group without an avatar.
        assertNull(group().getAvatar());
    }

    @Test
    public void leavesTheGroupAndTheScreenCloses() throws Exception {
        KikChatInfoFragment screen = openGroup();
        click(screen, R.id.chat_info_more);
        choose(screen, R.string.chat_info_leave);
        confirm(screen);
        waitUntil(() -> screen.getActivity().isFinishing());
        // Leaving closes the screen but does not set the group's blocked flag.
        assertFalse(group().isBlockedFlag());
    }

    @Test
    public void cancellingTheProgressOfARequestClosesItWithoutAnError() throws Exception {
        // Offline, the request waits for the server; the user stops waiting for it.
        KikChatInfoFragment screen = openGroup();
        // Once offline, the leave request cannot finish, so the screen keeps a
        // ProgressDialogFragment up.
        server.disconnect();
        click(screen, R.id.chat_info_more);
        choose(screen, R.string.chat_info_leave);
        confirm(screen);
        waitUntil(() -> screen.getShownDialog() instanceof ProgressDialogFragment);
        // Pressing the progress dialog's negative button stops the wait; the screen is then
        // expected to show no error dialog and to stay open.
        screen.getShownDialog().negativeButton.getListener().onClick(null, DialogInterface.BUTTON_NEGATIVE);
        startUp();
        assertNull(screen.getShownDialog());
        assertFalse(screen.getActivity().isFinishing());
    }

    @Test
    public void mutesBlocksDeletesTheChatAndAddsAContact() throws Exception {
        KikChatInfoFragment bob = openContact(BOB);
        click(bob, R.id.chat_info_mute);
        // Only muting asks for confirmation: the second click below unmutes without a confirm
        // call.
        confirm(bob);
        waitUntil(() -> app.friendStore.getConversation(BOB, false).isMuted());
        // The mute view's label switches to "Unmute" while the chat is muted.
        assertEquals("Unmute", text(bob.getView(), R.id.chat_info_mute));
        click(bob, R.id.chat_info_mute);
        waitUntil(() -> !app.friendStore.getConversation(BOB, false).isMuted());

        click(bob, R.id.chat_info_more);
        // The more menu offers chat_info_block while Bob is unblocked and chat_info_unblock after,
        // and each asks for confirmation.
        choose(bob, R.string.chat_info_block);
        confirm(bob);
        waitUntil(() -> app.friendStore.getConversation(BOB, false).isBlocked());
        click(bob, R.id.chat_info_more);
        choose(bob, R.string.chat_info_unblock);
        confirm(bob);
        waitUntil(() -> !app.friendStore.getConversation(BOB, false).isBlocked());

        // No bin is made for the chat here: the launcher's conversations list would draw it and stop at
        // the hidden typing label (README).
        click(bob, R.id.chat_info_more);
        choose(bob, R.string.chat_info_delete);
        confirm(bob);
        // Deleting finishes the activity at once: this is asserted without waiting.
        assertTrue(bob.getActivity().isFinishing());

        KikChatInfoFragment dave = openContact(DAVE);
        // Dave has no conversation in the roster, yet his chat info screen can still be opened.
        assertFalse(app.friendStore.containsConversation(DAVE));
        click(dave, R.id.chat_info_add_contact);
        KikAddContactFragment add = opened(dave.getActivity(), KikAddContactFragment.class);
        // The add contact screen is filled in with Dave's username.
        assertEquals("dave", text(add.getView(), R.id.add_contact_username));
        add.getView().findViewById(R.id.add_contact_button).performClick();
        // Checked right after the click, so the contact must be added without waiting.
        assertTrue(app.friendStore.containsConversation(DAVE));
    }

    @Test
    public void aMemberOpenedFromTheGridIsAddedAsAContactWithTheirProfile() throws Exception {
        // The account server knows Bob as "Bob Builder"; the screen shows "bob" until he is added
        // as a contact, then that name.
        server.getAccountServer().addUser(BOB, "Bob Builder");
        KikChatInfoFragment screen = openGroup();
        screen.onMemberClicked(app.friendStore.getContact(BOB, false), groupJid);
        choose(screen, R.string.chat_info_view_profile);
        // Viewing a member's profile opens another chat info screen from the group screen's
        // activity.
        KikChatInfoFragment bob = opened(screen.getActivity(), KikChatInfoFragment.class);
        assertEquals("bob", text(bob.getView(), R.id.chat_info_name));
        assertEquals(View.VISIBLE, bob.getView().findViewById(R.id.chat_info_add_contact).getVisibility());
        click(bob, R.id.chat_info_add_contact);
        KikAddContactFragment add = opened(bob.getActivity(), KikAddContactFragment.class);
        add.getView().findViewById(R.id.add_contact_button).performClick();
        waitUntil(() -> "Bob Builder".equals(text(bob.getView(), R.id.chat_info_name))
                && bob.getView().findViewById(R.id.chat_info_add_contact).getVisibility() == View.GONE);
    }

    @Test
    public void reportingAUserSendsItToTheServerAndRemoveChatBlocksThem() throws Exception {
        KikChatInfoFragment bob = openContact(BOB);
        click(bob, R.id.chat_info_more);
        choose(bob, R.string.title_report_user);
        confirm(bob);
        // Confirming the report shows the report dialog as the screen's dialog.
        KikGranReportDialogFragment report = (KikGranReportDialogFragment) bob.getShownDialog();
        startUp();
        // The activity is held in portrait while the report dialog is up, and is expected back on
        // SCREEN_ORIENTATION_USER once the chat is removed.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, bob.getActivity().getRequestedOrientation());
        // These clicks choose the option the test expects to be filed as "abuse", then report and
        // block.
        report._option3Layout.performClick();
        report._histLayout.performClick();
        report._reportBlockBtn.performClick();
        waitUntil(() -> server.getReportServer().getReports().size() == 1);
        ReportServer.Report filed = server.getReportServer().getReports().get(0);
        // A user report names Bob, no group, the reason and Alice as reporter.
        assertEquals(Arrays.asList(BOB, null, "abuse", ALICE), Arrays.asList(filed.userJid, filed.groupJid, filed.reason, filed.reporter));

        startUp();
        // The thanks dialog after a user report offers "Remove Chat"; pressing it is expected to
        // block Bob.
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remove Chat", thanks.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        startUp();
        assertTrue(app.friendStore.getConversation(BOB, false).isBlocked());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, bob.getActivity().getRequestedOrientation());
    }

    @Test
    public void reportingTheGroupNamesItAndOffersOnlyOk() throws Exception {
        KikChatInfoFragment screen = openGroup();
        // A member's profile viewed before, or a member's options closed without a choice, do not make the report his.
        screen.onMemberClicked(app.friendStore.getContact(BOB, false), groupJid);
        // Bob's profile is viewed first.
        choose(screen, R.string.chat_info_view_profile);
        screen.onMemberClicked(app.friendStore.getContact(CAROL, false), groupJid);
        // idleMainLooper lets Carol's options dialog appear so the test can cancel it without
        // choosing.
        ShadowLooper.idleMainLooper();
        screen.getShownDialog().getDialog().cancel();
        click(screen, R.id.chat_info_more);
        choose(screen, R.string.title_report_group);
        // The confirmation message names the group.
        assertEquals("Report Cat people?", screen.getShownDialog().message);
        confirm(screen);
        KikGranReportDialogFragment report = (KikGranReportDialogFragment) screen.getShownDialog();
        startUp();
        report._option2Layout.performClick();
        report._reportBlockBtn.performClick();
        waitUntil(() -> server.getReportServer().getReports().size() == 1);
        ReportServer.Report filed = server.getReportServer().getReports().get(0);
        // A group report carries no user jid, the group's jid and the reason "offensive" from the
        // second option.
        assertEquals(Arrays.asList(null, groupJid, "offensive"), Arrays.asList(filed.userJid, filed.groupJid, filed.reason));
        startUp();
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("OK", thanks.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        View keep = thanks.getButton(DialogInterface.BUTTON_NEGATIVE);
        // The thanks dialog after a group report has an "OK" button and no visible negative
        // button.
        assertTrue(keep == null || keep.getVisibility() != View.VISIBLE);
    }

    @Test
    public void aReportDialogRestoredWithItsRecreatedHostGoesAway() throws Exception {
        // The host is built by hand instead of with open() so its controller can recreate the
        // activity.
        ActivityLauncher.with(new KikChatInfoFragment.ChatInfoArgsBuilder().setContactJid(BOB), launcher).start();
        ActivityController<FragmentWrapperActivity> host = Robolectric.buildActivity(FragmentWrapperActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        startUp();
        KikChatInfoFragment bob = (KikChatInfoFragment) host.get().getFragment();
        click(bob, R.id.chat_info_more);
        choose(bob, R.string.title_report_user);
        confirm(bob);
        startUp();
        assertTrue(bob.getShownDialog() instanceof KikGranReportDialogFragment);

        // recreate destroys the activity and builds a new one from its saved state; the chat info
        // fragment comes back, but the report dialog must not.
        host.recreate();
        startUp();
        assertTrue(host.get().getFragment() instanceof KikChatInfoFragment);
        // Every fragment the recreated host's support manager holds is checked, not only the one
        // it shows.
        for (android.support.v4.app.Fragment shown : host.get().getSupportFragmentManager().getFragments()) {
            assertFalse(shown instanceof KikGranReportDialogFragment);
        }
    }

    @Test
    public void membersListPutsTheOwnerFirstAndAPublicGroupShowsItsMembersReadOnly() throws Exception {
        KikChatInfoFragment screen = openGroup();
        click(screen, R.id.chat_info_members);
        KikGroupMembersListFragment list = opened(screen.getActivity(), KikGroupMembersListFragment.class);
        // The list fills asynchronously, so the test waits for three entries: Alice marked
        // "(owner)", then bob and carol.
        waitUntil(() -> list.adapter.getCount() == 3);
        assertEquals(Arrays.asList("Alice (owner)", "bob", "carol"), Arrays.asList(list.adapter.getItem(0), list.adapter.getItem(1), list.adapter.getItem(2)));

        // A second group, "Cats", with Bob as its only member is created with "cats" as the second
        // argument, then resetGroup is awaited on it.
        String catsJid = await(app.mediaStore.createGroup("Cats", "cats", null, Arrays.asList(Conversation.create(BOB)))).getId();
        await(app.mediaStore.resetGroup((GroupConversation) app.friendStore.getConversation(catsJid, false)));
        // Opened with the hashtag "#cats" as well as its jid.
        KikChatInfoFragment cats = open(new KikChatInfoFragment.ChatInfoArgsBuilder().setHashtag("#cats").setGroupJid(catsJid), launcher,
                KikChatInfoFragment.class);
        waitUntil(() -> cats.grid.getAdapter() instanceof GridMembersAdapter);
        // This grid shows only Bob: there are no "Add" or "You" cells, and the actions view is
        // GONE.
        assertEquals(Arrays.asList("bob"), cells(cats.grid));
        assertEquals(View.GONE, cats.getView().findViewById(R.id.chat_info_actions).getVisibility());
    }

    @Test
    public void theGridCountsEveryActionCellAndOffersAddOnlyWithRoomAndRights() throws Exception {
        List<Conversation> members = new ArrayList<>();
        // Forty-eight generated members user0 to user47.
        for (int i = 0; i < 48; i++) {
            members.add(Conversation.create("user" + i + "@talk.lynx.plus"));
        }
        // The grid is built straight from the group, this list and a SharingAccount, without any
        // screen.
        ChatInfoGridAdapter grid = new ChatInfoGridAdapter(group(), members, app.contentStore, null, null, 5, 0, true, app.friendStore, null,
                new SharingAccount());
        // 48 members, add, share and you: 51 cells in 11 rows of 5.
        assertEquals(11, grid.getCount());
        // With 49 members the enabled actions keep SHARE and YOU but lose the Add cell.
        members.add(Conversation.create("user48@talk.lynx.plus"));
        grid.updateMembers(members, 5, 0, true, group());
        assertEquals(Arrays.asList(GridAdapterBase.ActionType.SHARE, GridAdapterBase.ActionType.YOU), grid.getEnabledActions());
        members.remove(0);
        // Back to 48 members but with the boolean argument false instead of true: Add still stays
        // off, so it needs both room and that flag.
        grid.updateMembers(members, 5, 0, false, group());
        assertEquals(Arrays.asList(GridAdapterBase.ActionType.SHARE, GridAdapterBase.ActionType.YOU), grid.getEnabledActions());
    }

    /** An account given the group-link sharing variant. */
    private static final class SharingAccount implements kik.core.account.AccountStore {
        @Override public String getAccountKey(String key) { return null; }
        @Override public void clearAccount() { }
        @Override public void setExperiments(com.fenterex.abtesting.AbService.GetExperimentsResponse experiments) { }
        @Override public boolean isSameAccount(String key, String userId) { return false; }
        @Override public boolean isInVariant(String experiment, String variant) { return "share_group_links".equals(experiment); }
        @Override public String getVariant(String experiment) { return null; }
        @Override public void reset() { }
    }
}
