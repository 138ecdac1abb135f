/*
 * Tests the public group search screen against the chat server connection from the test support.
 * setUp signs in the test user and creates three groups: cats with two listed members, catsclub
 * with one and dogs with none. Each test opens the screen from the conversations list with launch,
 * types into the filter box and moves the main looper's clock past the 500 ms typing delay. It
 * then waits for rows from rows() or for views inside searchView. Taps that start another screen
 * are followed by opened, which builds that activity from the recorded Intent. Tests that shorten
 * the static GroupSearchClient.TIMEOUT_MS restore it in finally.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.await;
import static lynx.plus.TestSupport.connection;
import static lynx.plus.TestSupport.signInAlice;
import static lynx.plus.TestSupport.startUp;
import static lynx.plus.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import kik.core.account.ConnectionStore;
import kik.core.group.GroupInfo;
import kik.core.groupsearch.GroupSearchClient;
import kik.core.groupsearch.GroupSearchResult;
import kik.core.net.requests.CreateGroupRequest;
import lynx.plus.R;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.widget.PublicGroupSearchView;

@RunWith(RobolectricTestRunner.class)
public class PublicGroupFragmentTest {
    /**
     * The host the tests reconnect to after disconnecting.
     */
    private static final String CHAT_HOST = "talk.lynx.plus";
    /**
     * Member addresses on that host, passed when creating groups.
     */
    private static final String BOB = "bob@talk.lynx.plus";
    private static final String CAROL = "carol@talk.lynx.plus";

    /**
     * The connection from the test support; tests read its count of sent requests and disconnect
     * or reconnect it.
     */
    private ConnectionStore connection;
    /**
     * Group ids from creation, compared with the group JID in the chat info screen's arguments.
     */
    private String catsJid;
    private String catsClubJid;

    /** The app started, Alice signed in, and three public groups on the chat server. */
    @Before
    public void setUp() throws Exception {
        startUp();
        signInAlice();
        connection = connection();
        catsJid = create("Cat people", "cats", BOB, CAROL);
        catsClubJid = create("Cat club", "catsclub", BOB);
        create("Dogs", "dogs");
    }

    /**
     * Sends a CreateGroupRequest, waits for the reply and returns the new group's id; with no
     * members given, the member list is empty.
     */
    private String create(String name, String hashtag, String... members) throws Exception {
        return await(connection.send(new CreateGroupRequest(name, hashtag, null, Arrays.asList(members)))).getGroup().getId();
    }

    /** The public group search, opened by its control on the app's first screen, the conversations list. */
    private static ActivityController<FragmentWrapperActivity> launch() throws InterruptedException {
        // The find-groups tap only records an Intent, so the search activity is built and set up
        // here from it.
        ActivityController<FragmentWrapperActivity> launcher = Robolectric.buildActivity(FragmentWrapperActivity.class).setup();
        startUp();
        launcher.get().findViewById(R.id.conversations_find_groups_button).performClick();
        ActivityController<FragmentWrapperActivity> search = Robolectric.buildActivity(FragmentWrapperActivity.class,
                shadowOf(launcher.get()).getNextStartedActivity()).setup();
        startUp();
        return search;
    }

    /**
     * Throws ClassCastException if the host holds any other fragment.
     */
    private static PublicGroupFragment screen(ActivityController<FragmentWrapperActivity> host) {
        return (PublicGroupFragment) host.get().getFragment();
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The list's rows: header titles and terms as they are, groups by hashtag, the search row as "[search]". */
    private static List<String> rows(PublicGroupFragment screen) {
        List<String> rows = new ArrayList<>();
        // Walks the adapter rather than the ListView, so rows off screen count too; any item that
        // is not a GroupInfo, a PublicGroupSearchView or a String fails the cast.
        for (int i = 0; i < screen.allResultsAdapter.getCount(); i++) {
            Object item = screen.allResultsAdapter.getItem(i);
            rows.add(item instanceof GroupInfo ? ((GroupInfo) item).getGroupName() : item instanceof PublicGroupSearchView ? "[search]" : (String) item);
        }
        return rows;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Looks up the position by label, builds that row's view from the adapter and clicks it, using
     * the position as the id; the label must be present, since indexOf gives -1 otherwise.
     */
    private static void tapRow(PublicGroupFragment screen, String row) {
        ListView list = screen._groupList;
        int position = rows(screen).indexOf(row);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The screen the tap opened, once the app has shown it. */
    private static <T> T opened(ActivityController<FragmentWrapperActivity> from, Class<T> screen) throws InterruptedException {
        // As in launch, the tap only records an Intent, so the opened screen is built here from
        // it.
        ActivityController<FragmentWrapperActivity> host = Robolectric.buildActivity(FragmentWrapperActivity.class,
                shadowOf(from.get()).getNextStartedActivity()).setup();
        startUp();
        return screen.cast(host.get().getFragment());
    }

    /**
     * Comparing each key first names the first key whose value differs; the final key-set check
     * also fails on extra keys in actual.
     */
    private static void assertArgs(Bundle expected, Bundle actual) {
        for (String key : expected.keySet()) {
            assertEquals(key, expected.get(key), actual.get(key));
        }
        assertEquals(expected.keySet(), actual.keySet());
    }

    @Test
    public void typingSearchesTheHashtagAfterADelayAndShowsTheMatchAboveRelatedGroups() throws Exception {
        PublicGroupFragment screen = screen(launch());
        // The suggested terms load before typing, so the sent count covers only the search.
        waitUntil(() -> rows(screen).contains("cats"));
        long sent = connection.getSentCount();

        // Each key restarts the wait: the search goes out 500 ms after the last one.
        screen._filterEditText.append("ca");
        // Worked timeline: "ca" goes in at 0 ms and "ts" at 300 ms. 499 ms later, at 799 ms,
        // nothing has been sent, though the search view already shows loading. One more
        // millisecond reaches 500 ms after the last key, and exactly one request goes out.
        advance(300);
        screen._filterEditText.append("ts");
        advance(499);
        assertEquals(sent, connection.getSentCount());
        assertTrue(screen.searchView.isLoading());
        advance(1);
        assertEquals(sent + 1, connection.getSentCount());

        waitUntil(() -> shown(screen.searchView, R.id.searched_group));
        assertEquals("#cats", text(screen.searchView, R.id.searched_group_hashtag));
        assertEquals("Cat people", text(screen.searchView, R.id.searched_group_name));
        // create was given two members for this group, and the row reports three out of fifty.
        assertEquals("3/50 members", text(screen.searchView, R.id.searched_group_members));
        // The exact match lives in the search row, so the list holds only the search row, the
        // header and #catsclub; dogs is not listed.
        assertEquals(Arrays.asList("[search]", "Related Groups", "#catsclub"), rows(screen));
    }

    @Test
    public void searchShowsAnErrorWithRetryNotFoundOrUnavailable() throws Exception {
        ActivityController<FragmentWrapperActivity> launcher = launch();
        PublicGroupFragment screen = screen(launcher);
        // Saved and restored in finally, because the field is static and a shortened timeout would
        // carry into later tests.
        int timeout = GroupSearchClient.TIMEOUT_MS;
        // 200 ms lets the search over the disconnected connection fail quickly.
        GroupSearchClient.TIMEOUT_MS = 200;
        try {
            connection.disconnect();
            screen._filterEditText.append("cats");
            advance(500);
            waitUntil(() -> shown(screen.searchView, R.id.search_retry_button));
            assertEquals("Couldn't search for groups", text(screen.searchView, R.id.search_message));
        } finally {
            GroupSearchClient.TIMEOUT_MS = timeout;
        }

        // Retrying searches again at once.
        connection.connect(CHAT_HOST, null, false);
        // Retry issues the search at once, with no 500 ms wait, which is why loading is checked
        // straight after the tap.
        screen.searchView.findViewById(R.id.search_retry_button).performClick();
        assertTrue(screen.searchView.isLoading());
        waitUntil(() -> shown(screen.searchView, R.id.searched_group));
        assertEquals("#cats", text(screen.searchView, R.id.searched_group_hashtag));

        // setText replaces the query; "birds" has no group, so the message comes with the create
        // button.
        screen._filterEditText.setText("birds");
        advance(500);
        waitUntil(() -> shown(screen.searchView, R.id.search_create_button));
        assertEquals("No group has #birds yet", text(screen.searchView, R.id.search_message));

        // One letter is no hashtag a group can take.
        screen._filterEditText.setText("b");
        advance(500);
        // For "b", the message layout shows without the create button.
        waitUntil(() -> shown(screen.searchView, R.id.search_message_layout) && !shown(screen.searchView, R.id.search_create_button));
        assertEquals("#b isn't available", text(screen.searchView, R.id.search_message));
    }

    @Test
    public void suggestedTermsAreFetchedWithRetryOrTakenFromTheCacheAndATapSearchesOne() throws Exception {
        // Shortened and disconnected before launch, so the screen's first fetch of suggested terms
        // fails.
        int timeout = GroupSearchClient.TIMEOUT_MS;
        GroupSearchClient.TIMEOUT_MS = 200;
        connection.disconnect();
        ActivityController<FragmentWrapperActivity> launcher = launch();
        PublicGroupFragment screen = screen(launcher);
        View empty = screen._emptyViewContainer;
        try {
            // The progress wheel shows while fetching and gives way to the retry layout on
            // failure.
            assertTrue(shown(empty, R.id.progress_wheel));
            waitUntil(() -> shown(empty, R.id.suggested_groups_retry_layout));
            assertFalse(shown(empty, R.id.progress_wheel));
        } finally {
            GroupSearchClient.TIMEOUT_MS = timeout;
        }

        connection.connect(CHAT_HOST, null, false);
        // After reconnecting, refresh shows the wheel again and then the header and the three
        // terms.
        empty.findViewById(R.id.refresh_suggested_button).performClick();
        assertTrue(shown(empty, R.id.progress_wheel));
        waitUntil(() -> !rows(screen).isEmpty());
        assertEquals(Arrays.asList("Suggested", "cats", "catsclub", "dogs"), rows(screen));

        // Opened again, the screen shows the terms it fetched at once.
        assertEquals(Arrays.asList("Suggested", "cats", "catsclub", "dogs"), rows(screen(launch())));

        // screen still refers to the first screen opened; the second launch is only checked for
        // its rows.
        long sent = connection.getSentCount();
        // Tapping a term writes it to the box and searches at once: one looper idle, with no clock
        // moved, is enough for exactly one request.
        tapRow(screen, "catsclub");
        assertEquals("catsclub", screen._filterEditText.getText().toString());
        ShadowLooper.idleMainLooper();
        assertEquals(sent + 1, connection.getSentCount());
        waitUntil(() -> shown(screen.searchView, R.id.searched_group));
        assertEquals("#catsclub", text(screen.searchView, R.id.searched_group_hashtag));
    }

    @Test
    public void tappingTheFoundOrARelatedGroupOpensItsChatInfo() throws Exception {
        ActivityController<FragmentWrapperActivity> launcher = launch();
        PublicGroupFragment screen = screen(launcher);
        screen._filterEditText.append("cats");
        advance(500);
        waitUntil(() -> rows(screen).contains("#catsclub"));

        // The found group opens chat info with hashtag #cats and the cats group's JID, titled
        // #cats.
        screen.searchView.findViewById(R.id.searched_group).performClick();
        KikChatInfoFragment found = opened(launcher, KikChatInfoFragment.class);
        assertArgs(new KikChatInfoFragment.ChatInfoArgsBuilder().setHashtag("#cats").setGroupJid(catsJid).toBundle(), found.getArguments());
        assertEquals("#cats", found.getActivity().getTitle().toString());

        // A related row opens the same screen for #catsclub with that group's JID.
        tapRow(screen, "#catsclub");
        KikChatInfoFragment related = opened(launcher, KikChatInfoFragment.class);
        assertArgs(new KikChatInfoFragment.ChatInfoArgsBuilder().setHashtag("#catsclub").setGroupJid(catsClubJid).toBundle(), related.getArguments());
    }

    @Test
    public void addAndCreateGroupOpenTheStartGroupScreenWhichCreatesThePublicGroup() throws Exception {
        ActivityController<FragmentWrapperActivity> launcher = launch();
        PublicGroupFragment screen = screen(launcher);
        // add_button is looked up in the activity, not the fragment's view; it opens the start
        // group screen with only the public-group flag and an empty hashtag.
        launcher.get().findViewById(R.id.add_button).performClick();
        KikStartGroupFragment blank = opened(launcher, KikStartGroupFragment.class);
        assertArgs(new KikStartGroupFragment.StartGroupArgsBuilder().asPublicGroup().toBundle(), blank.getArguments());
        assertEquals("", text(blank.getView(), R.id.start_group_hashtag));

        screen._filterEditText.append("birds");
        advance(500);
        waitUntil(() -> shown(screen.searchView, R.id.search_create_button));
        // The create button on the not-found search carries "birds" into the form.
        screen.searchView.findViewById(R.id.search_create_button).performClick();
        KikStartGroupFragment start = opened(launcher, KikStartGroupFragment.class);
        View form = start.getView();
        assertEquals("birds", text(form, R.id.start_group_hashtag));

        ((TextView) form.findViewById(R.id.start_group_name)).setText("Bird watchers");
        form.findViewById(R.id.start_group_create).performClick();
        waitUntil(() -> start.getActivity().isFinishing());
        GroupSearchResult birds = await(screen.suggestedGroupsRepository.findGroups("birds"));
        assertEquals("Bird watchers", birds.getExactMatch().getDescription());
    }

    @Test
    public void clearResetsTheSearchAndTheBoxKeepsToHashtagCharacters() throws Exception {
        PublicGroupFragment screen = screen(launch());
        waitUntil(() -> rows(screen).contains("cats"));
        // '#' and '!' are dropped as they are typed, leaving cats.
        screen._filterEditText.append("#cats!");
        assertEquals("cats", screen._filterEditText.getText().toString());
        advance(500);
        waitUntil(() -> rows(screen).contains("#catsclub"));
        assertTrue(shown(screen.getView(), R.id.clear_button));

        // Clear empties the box, hides the clear button, stops loading and brings back the
        // suggested terms.
        screen._clearButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", screen._filterEditText.getText().toString());
        assertFalse(shown(screen.getView(), R.id.clear_button));
        assertFalse(screen.searchView.isLoading());
        assertEquals(Arrays.asList("Suggested", "cats", "catsclub", "dogs"), rows(screen));

        // Letters, digits, '_' and '.' only, at most 32 of them.
        screen._filterEditText.setText("my_cats.2 café & more cats and dogs and birds");
        // Worked example: the spaces, 'é' and '&' are dropped, so only ASCII letters pass. That
        // leaves "my_cats.2cafmorecatsanddogsandbirds", 35 characters, of which the first 32 are
        // kept, ending in "bi".
        assertEquals("my_cats.2cafmorecatsanddogsandbi", screen._filterEditText.getText().toString());
    }
}
