/*
 * Tests DatabaseStorage by writing with one instance and reading with a second one built on the
 * same application context, so each assertion checks what reached the database. The first test
 * saves a message bin, a group with members, bans, roles and flags, a one-to-one conversation and
 * the current user, then reads each back. The second test clears a bin whose id contains a single
 * quote and checks that only that bin's rows go.
 */
package kik.core.storage;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kik.core.UserProfiles;
import kik.core.group.AdminRole;
import kik.core.group.BinStore;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.Jid;
import kik.core.group.Message2;
import kik.core.group.MessageBin;
import kik.core.group.Role.RoleType;
import kik.core.group.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseStorageTest {
    private static final String BOB = "bob@talk.lynx.plus";
    private static final String GROUP = "1100_g@groups.lynx.plus";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void messagesConversationsAndUserSurviveANewStorageOnTheSameDatabase() {
        DatabaseStorage storage = new DatabaseStorage(context);
        // Bin and store are keyed by Bob's jid; addMessage records the message, saveBin writes the
        // bin, and the reopened storage finds it under the same key.
        MessageBin bin = new MessageBin(BOB, new BinStore(BOB, 0));
        Message2 message = Message2.createWithAttachment("hello", BOB, Message2.MessageKind.TEXT);
        storage.addMessage(bin, message);
        storage.saveBin(bin);
        HashMap<String, String> roles = new HashMap<String, String>();
        roles.put("carol@talk.lynx.plus", RoleType.SUPER_ADMIN.name());
        // Members are Bob and Carol, Eve is banned and the role map makes Carol a super admin.
        GroupConversation group = new GroupConversation(Jid.parse(GROUP), "g1",
                new GroupConversation.MemberRoster(new ArrayList<String>(Arrays.asList(BOB, "carol@talk.lynx.plus")),
                        new ArrayList<String>(Arrays.asList("eve@talk.lynx.plus")), roles),
                true, true, new AdminRole(), "1234567", "Cats", "All about cats");
        // A new group starts unblocked; the blocked flag set afterwards must still be saved.
        assertFalse(group.isBlocked());
        group.setBlocked(true);
        storage.saveConversation(group);
        storage.saveConversation(new Conversation(Jid.parse(BOB), "b1", "Bob", true, "0", null));
        // The user is stored with a resource on the jid, but the profile read back reports the
        // bare jid.
        storage.setUser(new UserInfo(Jid.parse("me@talk.lynx.plus/phone"), "me", "Me"));

        DatabaseStorage reopened = new DatabaseStorage(context);
        Message2 restored = reopened.getBins().get(BOB).getMessages().get(0);
        assertEquals(message.getBody(), restored.getBody());
        // Body and display text come back unchanged, with an expected priority of 100.
        assertEquals("hello", restored.getDisplayText());
        assertEquals(100, restored.getPriority());
        assertTrue(restored.isGroupMessage());
        GroupConversation stored = (GroupConversation) reopened.getConversationMap().get(GROUP);
        // Member order is kept, the role map's super-admin entry comes back as the super-admin
        // list, and the bans as the banned list.
        assertEquals(Arrays.asList(BOB, "carol@talk.lynx.plus"), stored.getMemberIds());
        assertEquals(Arrays.asList("carol@talk.lynx.plus"), stored.getSuperAdmins());
        assertEquals(Arrays.asList("eve@talk.lynx.plus"), stored.getBannedMembers());
        // The AdminRole given to the constructor comes back as a regular admin.
        assertEquals(RoleType.REGULAR_ADMIN, stored.getRoleObject().getRole());
        assertTrue(stored.isBlocked() && stored.isMuted() && stored.isNotificationsOn());
        assertEquals("All about cats", stored.getDescription());
        Conversation bob = reopened.getConversation(BOB);
        // Bob's conversation comes back muted but not blocked, under the name Bob.
        assertTrue(bob.isMuted() && !bob.isBlocked());
        assertEquals("Bob", bob.getDisplayName());
        // The profile is read through UserProfiles from the reopened storage.
        assertEquals("me@talk.lynx.plus", UserProfiles.getProfile(reopened).getJid().getBareJid());
        assertEquals("me", UserProfiles.getProfile(reopened).getUsername());
    }

    @Test
    public void clearLynxDeletesOnlyThatBinsRows() {
        // The apostrophe checks that clearing works for an id containing a quote and touches only
        // that bin.
        String quoted = "o'neil@talk.lynx.plus";
        DatabaseStorage storage = new DatabaseStorage(context);
        MessageBin cleared = new MessageBin(quoted, new BinStore(quoted, 0));
        MessageBin kept = new MessageBin(BOB, new BinStore(BOB, 0));
        storage.addMessage(cleared, Message2.createWithAttachment("one", quoted, Message2.MessageKind.TEXT));
        storage.addMessage(cleared, Message2.createWithAttachment("two", quoted, Message2.MessageKind.TEXT));
        storage.addMessage(kept, Message2.createWithAttachment("three", BOB, Message2.MessageKind.TEXT));

        // Clearing is expected to empty the bin in memory and delete its rows from the database,
        // leaving Bob's one message.
        cleared.clear_LYNX();

        assertTrue(cleared.getMessages().isEmpty());
        assertTrue(storage.loadMessages(quoted).isEmpty());
        assertEquals(1, storage.loadMessages(BOB).size());
    }
}
