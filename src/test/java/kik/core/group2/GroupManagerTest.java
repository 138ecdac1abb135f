/*
 * Drives GroupManager against a stub ChatServerConnection with Robolectric storage. Before each
 * test, setUp signs Alice in and wires the roster, the connection and the manager together. Tests
 * create, join, leave, change and refresh groups through the manager. They then check the returned
 * groups, the stored conversations, the contact-to-group index and the update streams. Work runs
 * on a single-thread executor, so the await, failure and waitUntil helpers wait for results. Any
 * error the manager reports is collected, and tearDown fails the test if one arrived.
 */
package kik.core.group2;

import com.fenterex.reactive.Listener;
import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.reactive.Promises;
import com.fenterex.reactive.SubscriptionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.GroupInfo;
import kik.core.group.GroupMember;
import kik.core.group.Jid;
import kik.core.group.Role.RoleType;
import kik.core.group.UserInfo;
import kik.core.groupsearch.GroupSearchClient;
import kik.core.groupsearch.GroupSearchRepository;
import kik.core.net.RequestException;
import kik.core.net.requests.AddMembersRequest;
import kik.core.net.requests.CreateGroupRequest;
import kik.core.net.requests.GroupAdminRequest;
import kik.core.net.requests.LeaveGroupRequest;
import kik.core.net.stanza.MessageState;
import kik.core.storage.ContactRoster;
import kik.core.storage.DatabaseStorage;
import kik.core.storage.SuggestionPreferences;
import lynx.plus.stubs.ChatServerConnection;

import static lynx.plus.TestSupport.await;
import static lynx.plus.TestSupport.failure;
import static lynx.plus.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupManagerTest {
    private static final String ALICE = "alice@talk.lynx.plus";
    private static final String BOB = "bob@talk.lynx.plus";
    private static final String CAROL = "carol@talk.lynx.plus";

    private DatabaseStorage storage;
    private ContactRoster roster;
    private ChatServerConnection server;
    private GroupManager manager;
    /**
     * The manager's work runs on this one thread. tearDown stops it after each test.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The manager's error sink; it is a concurrent list because the executor thread adds to it.
     */
    private final List<Exception> reported = new CopyOnWriteArrayList<>();
    private final SubscriptionManager subscriptions = new SubscriptionManager();

    @Before
    public void setUp() throws Exception {
        storage = new DatabaseStorage(RuntimeEnvironment.getApplication());
        signIn(ALICE);
        start(new ChatServerConnection(storage));
    }

    @After
    public void tearDown() {
        executor.shutdownNow();
        // The list is the failure message, so any reported errors show up in the output.
        assertTrue(reported.toString(), reported.isEmpty());
    }

    private void signIn(String jid) {
        // The jid's node serves as the user's name; switching users this way decides who the stub
        // connection acts for.
        storage.setUser(new UserInfo(Jid.parse(jid), Jid.parse(jid).getNode(), null));
    }

    /** The app's wiring: roster on storage, the roster as the connection's handler, the manager on both. */
    private void start(ChatServerConnection connection) throws Exception {
        // When rewiring, the old manager is reset and the old roster detached first, so the
        // replaced roster stops receiving the connection's events.
        if (manager != null) {
            manager.reset();
            server.removeHandler(roster);
        }
        server = connection;
        roster = new ContactRoster(storage);
        server.addHandler(roster);
        server.connect("chat.lynx.plus", null, false);
        // reported::add routes the manager's errors into the list checked in tearDown.
        manager = new GroupManager(storage.getConversationMap(), roster, server, storage, executor, reported::add);
    }

    private List<Conversation> contacts(String... jids) {
        List<Conversation> contacts = new ArrayList<>();
        for (String jid : jids) {
            contacts.add(roster.getConversation(jid, true));
        }
        return contacts;
    }

    private GroupConversation stored(String jid) {
        return (GroupConversation) storage.getConversation(jid);
    }

    /**
     * Adapts the listener-based admin calls into a Promise so that await and failure can be used
     * on them.
     */
    private static PromiseListener<GroupAdminRequest> into(final Promise<GroupAdminRequest> promise) {
        return new PromiseListener<GroupAdminRequest>() {
            @Override
            public void onValue(GroupAdminRequest value) {
                promise.resolve(value);
            }

            @Override
            public void onError(Throwable error) {
                promise.reject(error);
            }
        };
    }

    @Test
    public void createGroupSavesIndexesAndAnnouncesIt() throws Exception {
        final List<CreateGroupRequest> updates = new CopyOnWriteArrayList<>();
        // The cast gives the lambda its listener type for the subscription.
        subscriptions.subscribe(manager.getGroupUpdates(), (Listener<CreateGroupRequest>) (source, request) -> updates.add(request));

        // The tag is given without '#', and the description comes back as "#cats". The creator is
        // listed first and is the only super admin.
        GroupConversation group = await(manager.createGroup("Cat people", "cats", null, contacts(BOB, CAROL)));

        assertTrue(group.isGroup());
        assertEquals("#cats", group.getDescription());
        assertEquals(Arrays.asList(ALICE, BOB, CAROL), group.getMemberIds());
        assertEquals(Collections.singletonList(ALICE), group.getSuperAdmins());
        GroupConversation saved = stored(group.getId());
        assertEquals(Arrays.asList(ALICE, BOB, CAROL), saved.getMemberIds());
        assertEquals(Collections.singletonList(group), manager.getAllGroups());
        assertEquals(Collections.singleton(group.getId()), manager.getGroupIdsForContact(BOB));
        // The create announcement arrives on another thread, so the test waits for it.
        waitUntil(() -> updates.size() == 1);
        assertEquals(group, updates.get(0).getGroup());
    }

    @Test
    public void takenHashtagRefreshesTheHolderAndRetryReusesTheRequestId() throws Exception {
        // The answer to the first create is lost on the way back, after the server made the group.
        start(new ChatServerConnection(storage) {
            private boolean lost;

            @Override
            public <T extends MessageState> Promise<T> send(T request) {
                // The real stub handles the request before the check. The server therefore still
                // makes the group even when its answer is dropped.
                Promise<T> answer = super.send(request);
                if (request instanceof CreateGroupRequest && ((CreateGroupRequest) request).getTag().equals("dogs") && !lost) {
                    lost = true;
                    return Promises.failed(new TimeoutException());
                }
                return answer;
            }
        });
        GroupConversation cats = await(manager.createGroup("Cats", "cats", null, contacts(BOB)));
        final List<String> refreshed = new CopyOnWriteArrayList<>();
        subscriptions.subscribe(manager.getGroupIdUpdates(), (Listener<String>) (source, jid) -> refreshed.add(jid));

        // "#Cats" clashes with the existing "cats" despite the '#' and the case. The error code
        // 202 carries the holder's jid, and that group is then refreshed and announced.
        Throwable taken = failure(manager.createGroup("More cats", "#Cats", null, contacts(CAROL)));
        assertEquals(202, ((RequestException) taken).getErrorCode());
        assertEquals(Collections.singletonList(cats.getId()), ((RequestException) taken).getJids());
        waitUntil(() -> refreshed.contains(cats.getId()));

        Conversation source = roster.getConversation(BOB, true);
        assertTrue(failure(manager.createGroup("Dogs", "dogs", source, contacts(BOB, CAROL))) instanceof TimeoutException);
        // A new request id would find #dogs taken (202); the first id gets the group made for it.
        GroupConversation dogs = await(manager.createGroup("Dogs", "dogs", source, contacts(BOB, CAROL)));
        assertEquals("#dogs", dogs.getDescription());
        assertEquals(Arrays.asList(ALICE, BOB, CAROL), dogs.getMemberIds());
    }

    @Test
    public void leaveThenJoinByInviteCodeAndByToken() throws Exception {
        GroupConversation group = await(manager.createGroup("Cats", "cats", null, contacts(BOB)));
        final List<LeaveGroupRequest> removals = new CopyOnWriteArrayList<>();
        subscriptions.subscribe(manager.getGroupRemovals(), (Listener<LeaveGroupRequest>) (source, request) -> removals.add(request));

        // Leaving keeps the stored conversation, marked restricted but not blocked. It drops the
        // group from the manager's list and from the index, and announces the removal.
        await(manager.resetGroup(group));
        GroupConversation left = stored(group.getId());
        assertFalse(left.isBlocked());
        assertTrue(left.isRestricted());
        assertTrue(manager.getAllGroups().isEmpty());
        assertTrue(manager.getGroupIdsForContact(BOB).isEmpty());
        waitUntil(() -> removals.size() == 1);

        // The invite code comes with the group's search result.
        GroupSearchRepository search = new GroupSearchRepository(new GroupSearchClient(server), new SuggestionPreferences(storage));
        String code = await(search.findGroups("cats")).getExactMatch().getInviteCode();
        GroupInfo info = await(manager.getGroupInfoByInvite(code));
        // Alice has left, so only Bob is listed.
        assertEquals(Collections.singletonList(BOB), memberIds(info));
        assertEquals(group, await(manager.getGroupByInvite(code)));
        // A code other than the one search returned fails with a RequestException.
        assertTrue(failure(manager.getGroupInfoByInvite("bm90LWEtY29kZQ")) instanceof RequestException);

        // The same code is passed in the fourth argument here and in the fifth at the second join.
        await(manager.joinGroup("#cats", "alice", group.getId(), code, null));
        waitUntil(() -> manager.getAllGroups().contains(group));
        assertEquals(Arrays.asList(ALICE, BOB), stored(group.getId()).getMemberIds());
        assertEquals(Collections.singleton(group.getId()), manager.getGroupIdsForContact(BOB));

        await(manager.resetGroup(stored(group.getId())));
        await(manager.joinGroup("#cats", "alice", group.getId(), null, code));
        waitUntil(() -> manager.getAllGroups().contains(group));
        assertEquals("#cats", stored(group.getId()).getDescription());
        // An empty tag combined with an unknown code fails the join.
        assertTrue(failure(manager.joinGroup("", "alice", group.getId(), "bm90LWEtY29kZQ", null)) instanceof RequestException);
    }

    private static List<String> memberIds(GroupInfo info) {
        List<String> ids = new ArrayList<>();
        for (GroupMember member : info.getMembers()) {
            ids.add(member.getMemberId());
        }
        return ids;
    }

    @Test
    public void addMembersThenPromoteAndDemote() throws Exception {
        GroupConversation group = await(manager.createGroup(null, null, null, contacts(BOB)));

        // Bob is already a member, so only Carol is added, after the existing members, with no
        // duplicate.
        await(manager.addMembers(group, contacts(CAROL, BOB)));
        assertEquals(Arrays.asList(ALICE, BOB, CAROL), stored(group.getId()).getMemberIds());
        assertEquals(Collections.singleton(group.getId()), manager.getGroupIdsForContact(CAROL));

        Promise<GroupAdminRequest> promoted = new Promise<>();
        manager.promoteToAdmin(group.getId(), CAROL, into(promoted));
        await(promoted);
        assertEquals(Collections.singletonList(CAROL), stored(group.getId()).getRegularAdmins());
        assertEquals(RoleType.REGULAR_ADMIN, roleOf(await(manager.getGroupInfo(group.getId())), CAROL));

        Promise<GroupAdminRequest> demoted = new Promise<>();
        manager.demoteToBasic(group.getId(), CAROL, into(demoted));
        await(demoted);
        assertTrue(stored(group.getId()).getRegularAdmins().isEmpty());
        assertEquals(RoleType.BASIC, roleOf(await(manager.getGroupInfo(group.getId())), CAROL));

        Promise<GroupAdminRequest> stranger = new Promise<>();
        manager.promoteToAdmin(group.getId(), "dave@talk.lynx.plus", into(stranger));
        // Dave was never added, so promoting him fails with code 404.
        assertEquals(404, ((RequestException) failure(stranger)).getErrorCode());
    }

    private static RoleType roleOf(GroupInfo info, String jid) {
        for (GroupMember member : info.getMembers()) {
            if (member.getMemberId().equals(jid)) {
                return member.getRole();
            }
        }
        // Null when the jid is not among the members.
        return null;
    }

    @Test
    public void infoStatusListFetchAndRefresh() throws Exception {
        GroupConversation cats = await(manager.createGroup("Cats", "cats", null, contacts(BOB)));
        GroupConversation family = await(manager.createGroup("Family", null, null, contacts(CAROL)));

        // A local change the server does not know is undone by a refresh.
        GroupConversation local = (GroupConversation) roster.getConversation(family.getId(), false);
        // Carol is removed only on the client, and the refresh below restores her from the server.
        local.removeMember(CAROL);
        manager.refreshGroup(family.getId());
        waitUntil(() -> ((GroupConversation) roster.getConversation(family.getId(), false)).getMemberIds().contains(CAROL));

        GroupInfo info = await(manager.getGroupInfo(cats.getId()));
        assertEquals(Arrays.asList(ALICE, BOB), memberIds(info));
        assertEquals(RoleType.SUPER_ADMIN, roleOf(info, ALICE));
        assertEquals(GroupManager.GroupStatus.AVAILABLE, await(manager.getGroupStatus(cats.getId())));
        // An unknown group jid reports INVALID rather than an error.
        assertEquals(GroupManager.GroupStatus.INVALID, await(manager.getGroupStatus("nothing@groups.lynx.plus")));

        // A new install of the same account learns its groups from the server.
        storage.clear();
        signIn(ALICE);
        start(server);
        assertTrue(manager.getAllGroups().isEmpty());
        // fetchGroup brings back a single group by jid. fetchGroupList then learns the whole list,
        // so both groups appear.
        assertEquals(Arrays.asList(ALICE, BOB), await(manager.fetchGroup(cats.getId(), null)).getMemberIds());
        await(manager.fetchGroupList(null, null, false, false));
        waitUntil(() -> manager.getAllGroups().size() == 2);
        waitUntil(() -> stored(family.getId()) != null && stored(family.getId()).getMemberIds().contains(CAROL));
    }

    @Test
    public void memberIndexFollowsContactsAndServerChanges() throws Exception {
        GroupConversation group = await(manager.createGroup("Cats", "cats", null, contacts(BOB, CAROL)));

        // A new manager indexes the stored groups.
        start(server);
        // The new manager built by start rebuilds the index from the groups already stored.
        assertEquals(Collections.singleton(group.getId()), manager.getGroupIdsForContact(BOB));

        // A change to a member announces the group again.
        final List<Conversation> announced = new CopyOnWriteArrayList<>();
        subscriptions.subscribe(storage.getContactUpdates(), (Listener<Conversation>) (source, conversation) -> announced.add(conversation));
        // The assertion runs right after the update with no waiting, so the group is announced
        // during that call.
        roster.updateConversation(roster.getConversation(BOB, false), true, false);
        assertTrue(announced.contains(group));

        // Bob leaves from his own device; the next state of the group drops him from the index.
        signIn(BOB);
        // The stub acts for whoever is signed in, so this leave comes from Bob.
        await(server.send(new LeaveGroupRequest(group.getId())));
        signIn(ALICE);
        manager.refreshGroup(group.getId());
        waitUntil(() -> manager.getGroupIdsForContact(BOB).isEmpty());
        assertEquals(Collections.singleton(group.getId()), manager.getGroupIdsForContact(CAROL));

        // Carol leaves as another member joins: the count stays, and the index still drops her.
        signIn(CAROL);
        await(server.send(new LeaveGroupRequest(group.getId())));
        signIn(ALICE);
        await(server.send(new AddMembersRequest(group.getId(), Collections.singletonList("dave@talk.lynx.plus"))));
        manager.refreshGroup(group.getId());
        waitUntil(() -> manager.getGroupIdsForContact(CAROL).isEmpty());
    }
}
