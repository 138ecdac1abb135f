/*
 * Tests ContactRoster. The first test creates conversations, commits a changed group, then creates
 * one more. A second roster on the same storage must see only what existed before the commit,
 * while the first roster keeps its own instances and announces each change. The second test runs
 * against the signed-in stub server: fetching a user stores their profile without putting them in
 * the roster, while adding a user with a ContactOrigin also marks them as in the roster.
 */
package kik.core.storage;

import com.fenterex.reactive.Listener;
import com.fenterex.reactive.SubscriptionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.Jid;
import kik.core.group.origin.ContactOrigin;
import lynx.plus.stubs.ChatServerConnection;

import static lynx.plus.TestSupport.connection;
import static lynx.plus.TestSupport.signInAlice;
import static lynx.plus.TestSupport.startUp;
import static lynx.plus.TestSupport.waitUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContactRosterTest {
    private static final String BOB = "bob@talk.lynx.plus";
    private static final String GROUP = "1100_g@groups.lynx.plus";

    @Test
    public void committedChangesAreThereForANewRosterAndUncommittedOnesAreNot() {
        DatabaseStorage storage = new DatabaseStorage(RuntimeEnvironment.getApplication());
        ContactRoster roster = new ContactRoster(storage);
        final List<Conversation> announced = new ArrayList<Conversation>();
        // Records every conversation the roster announces, in order.
        new SubscriptionManager().subscribe(roster.getConversationUpdates(), new Listener<Conversation>() {
            @Override
            public void accept(Object source, Conversation value) {
                announced.add(value);
            }
        });

        // A jid with a resource gives a plain conversation, and after the commit the reloaded
        // roster finds it by the bare jid.
        assertFalse(roster.getConversation(BOB + "/phone", true) instanceof GroupConversation);
        GroupConversation group = (GroupConversation) roster.getConversation(GROUP, true);
        // The change is made on a copy, yet the roster is expected to keep returning the original
        // instance.
        GroupConversation update = GroupConversation.copyOf(group);
        update.addMember(BOB);
        update.setBlocked(true);
        roster.updateConversation(update, true, true);
        roster.commit();
        // Created after the commit, so the reloaded roster must not contain it.
        roster.getConversation("carol@talk.lynx.plus", true);

        ContactRoster reloaded = new ContactRoster(storage);
        assertTrue(reloaded.containsConversation(BOB));
        assertFalse(reloaded.containsConversation("carol@talk.lynx.plus"));
        GroupConversation stored = (GroupConversation) reloaded.getConversation(GROUP, false);
        assertEquals(Collections.singletonList(BOB), stored.getMemberIds());
        assertTrue(stored.isBlocked());
        assertSame(group, roster.getConversation(GROUP, false));
        // Four announcements come from the three created conversations and the update; the third
        // is the original group instance, not the copy passed to updateConversation.
        assertEquals(4, announced.size());
        assertSame(group, announced.get(2));
    }

    @Test
    public void fetchedAndAddedUsersGetTheirProfilesAndOnlyTheAddedOneIsInTheRoster() throws Exception {
        // Starts the app environment and signs Alice in, so the stub server can answer profile
        // requests for the two users added to its account server.
        startUp();
        signInAlice();
        ChatServerConnection server = connection();
        server.getAccountServer().addUser(BOB, "Bob");
        server.getAccountServer().addUser("carol@talk.lynx.plus", "Carol");
        DatabaseStorage storage = new DatabaseStorage(RuntimeEnvironment.getApplication());
        ContactRoster roster = new ContactRoster(storage, server);
        // Bob is only fetched, while Carol is added with an origin, and that difference is what
        // the roster flags checked below depend on.
        roster.fetchContact(Jid.parse(BOB));
        roster.addContact(new ContactOrigin("chat info", null, null, null, null, false, null, 0L, false), Jid.parse("carol@talk.lynx.plus"));
        // Carol's answer comes after Bob's.
        waitUntil(() -> !roster.getContact("carol@talk.lynx.plus", false).isLocal());

        // A roster built from the storage alone shows what the two requests saved.
        ContactRoster reloaded = new ContactRoster(storage);
        Conversation bob = reloaded.getContact(BOB, false);
        assertEquals("Bob", bob.getDisplayName());
        // Bob has the server's name but is neither local nor in the roster, since he was only
        // fetched.
        assertFalse(bob.isLocal() || bob.isInRoster());
        assertTrue(reloaded.getContact("carol@talk.lynx.plus", false).isInRoster());
    }

}
