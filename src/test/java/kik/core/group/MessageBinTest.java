/*
 * Exercises a per-contact MessageBin backed by DatabaseStorage under Robolectric. Most calls take
 * the storage, and the tests check both the bin's in-memory list and what storage reloads. The
 * cases covered are: rejection of duplicate and removed uids, eviction of old messages when the
 * bin is full, folding of consecutive repeat attachments, the unread cache, replacement of a
 * pending timer task, snapshot restore of timing state, and loadAsync clearing everything.
 */
package kik.core.group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import kik.core.group.attachment.Attachment;
import kik.core.group.attachment.RepeatAttachment;
import kik.core.group.attachment.TextAttachment;
import kik.core.storage.DatabaseStorage;
import kik.core.util.ClockSync;
import kik.core.util.ExpiryListener;
import kik.core.util.TimerScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageBinTest {
    private static final String BOB = "bob@talk.lynx.plus";

    /**
     * JUnit builds a new test instance per method, so each test starts with a fresh bin.
     */
    private final DatabaseStorage storage = new DatabaseStorage(RuntimeEnvironment.getApplication());
    private final MessageBin bin = new MessageBin(BOB, new BinStore(BOB, 0));

    /** An incoming message from bob, unread (state 400). */
    private static Message2 incoming(String uid, long timestamp) {
        Message2 message = Message2.createBinary(BOB, BOB, uid, timestamp, null);
        message.addAttachment(new TextAttachment(uid));
        return message;
    }

    /**
     * A text message that also carries a RepeatAttachment holding the given count.
     */
    private static Message2 repeat(String uid, int count) {
        Message2 message = incoming(uid, ClockSync.getServerTime());
        message.addAttachment(new RepeatAttachment(count));
        return message;
    }

    /**
     * Reads the count from the message's own RepeatAttachment, so it sees folding done in place on
     * that object.
     */
    private static int countOf(Message2 message) {
        return Attachment.findAttachment(message, RepeatAttachment.class).getCount();
    }

    @Test
    public void duplicatesAndRemovedMessagesAreRejected() {
        Message2 first = incoming("m1", ClockSync.getServerTime());
        assertTrue(bin.addMessage(first, null, storage, false));
        // Same uid and timestamp as a message already held, so the add is refused.
        assertFalse(bin.addMessage(incoming("m1", first.getTimestamp()), null, storage, false));

        bin.removeMessage(first, storage);

        // Even after removal the same uid stays refused, so the bin remembers removed uids, and
        // neither the bin nor storage holds the message.
        assertFalse(bin.addMessage(first, null, storage, false));
        assertTrue(bin.getMessages().isEmpty());
        assertTrue(storage.loadMessages(BOB).isEmpty());
    }

    @Test
    public void aFullBinEvictsMessagesOlderThan48Hours() {
        long now = ClockSync.getServerTime();
        // Forty-nine hours old, one hour past the 48-hour limit.
        Message2 old = incoming("old", now - 49L * 3600 * 1000);
        bin.addMessage(old, null, storage, false);
        // The old message plus 199 new ones bring the bin to 200.
        for (int i = 1; i < 200; i++) {
            bin.addMessage(incoming("m" + i, now), null, storage, false);
        }

        // The 201st message causes the eviction. The count stays at 200, the old message is gone,
        // and the "storage.evicted" counter reads 1.
        bin.addMessage(incoming("m200", now), null, storage, false);

        assertEquals(200, bin.getMessages().size());
        assertFalse(bin.getMessages().contains(old));
        assertEquals(200, storage.loadMessages(BOB).size());
        assertEquals(Integer.valueOf(1), storage.getInt("storage.evicted", 0));
    }

    @Test
    public void consecutiveRepeatsFoldIntoTheFirstByTheirCounts() {
        Message2 kept = repeat("r1", 2);
        bin.addMessage(kept, null, storage, false);
        // The add still returns true although no new entry appears; counts add, so 2 + 3 = 5 on
        // the kept message and on its stored copy.
        assertTrue(bin.addMessage(repeat("r2", 3), null, storage, false));
        assertEquals(1, bin.getMessages().size());
        assertEquals(5, countOf(kept));
        assertEquals(5, countOf(storage.loadMessages(BOB).get(0)));

        Message2 first = repeat("a", 1);
        Message2 text = incoming("b", ClockSync.getServerTime());
        Message2 last = repeat("c", 4);
        // setMessages folds each run into its first message. a(1) + a2(2) + a3(3) gives 6, the
        // text message ends that run, and c(4) + c2(1) gives 5.
        bin.setMessages(Arrays.asList(first, repeat("a2", 2), repeat("a3", 3), text, last, repeat("c2", 1)));

        assertEquals(Arrays.asList(first, text, last), bin.getMessages());
        assertEquals(6, countOf(first));
        assertEquals(5, countOf(last));
    }

    @Test
    public void unreadCacheFollowsMessageStates() {
        Message2 message = incoming("m1", ClockSync.getServerTime());
        bin.addMessage(message, null, storage, false);
        // A message created locally has a state other than unread, so the unread cache holds only
        // the incoming one.
        Message2 mine = Message2.createWithAttachment("reply", BOB, Message2.MessageKind.TEXT);
        bin.addMessage(mine, null, storage, false);

        assertEquals(Arrays.asList(message), bin.getCachedMessages(true));
        // Clearing the returned list leaves the cache intact, so callers get a separate list.
        bin.getCachedMessages(true).clear();
        assertEquals(1, bin.getCachedMessages(true).size());

        // Status 500 takes the message out of the unread cache and is saved as its priority.
        bin.setMessageStatus(message, 500, storage);

        assertTrue(bin.getCachedMessages(true).isEmpty());
        assertTrue(bin.getCachedMessages(false).isEmpty());
        assertEquals(500, storage.loadMessages(BOB).get(0).getPriority());
    }

    @Test
    public void aNewPendingTaskMakesTheEarlierOneDoNothing() throws Exception {
        final AtomicInteger fired = new AtomicInteger();
        TimerScheduler timer = new TimerScheduler();
        // Reflection reads the private pendingTask so each timer task can be run by hand instead
        // of waiting for the scheduler.
        Field task = MessageBin.class.getDeclaredField("pendingTask");
        task.setAccessible(true);

        assertTrue(bin.schedulePendingTask("a", timer, new ExpiryListener() {
            @Override
            public void onExpired() {
                fired.addAndGet(1);
            }
        }));
        TimerTask first = (TimerTask) task.get(bin);
        assertTrue(bin.schedulePendingTask("b", timer, new ExpiryListener() {
            @Override
            public void onExpired() {
                fired.addAndGet(10);
            }
        }));
        TimerTask second = (TimerTask) task.get(bin);

        // Running the replaced task fires nothing and leaves key "b" pending, and cancelling "a"
        // reports false.
        first.run();
        assertEquals(0, fired.get());
        assertFalse(bin.cancelPendingTask("a"));
        assertEquals("b", bin.getPendingKey());
        // The current task fires its listener once, adding 10, and clears the pending key.
        second.run();
        assertEquals(10, fired.get());
        assertNull(bin.getPendingKey());
    }

    @Test
    public void aSnapshotRestoresTheTimingState() {
        bin.setTimed(true, 1234L);
        bin.markFinished();
        MessageBin restored = new MessageBin(BOB, new BinStore(BOB, 0));

        // The snapshot carries the timed flag, the finished flag and the expiry into a fresh bin.
        restored.restoreFromSnapshot(bin.toSnapshot());

        assertTrue(restored.isTimed() && restored.isFinished());
        assertEquals(1234L, restored.getExpiry());
        // Turning timing off resets the expiry to -1, whatever value is passed.
        restored.setTimed(false, 99L);
        assertEquals(-1L, restored.getExpiry());
    }

    @Test
    public void loadAsyncClearsTheBinAndItsStoredMessages() {
        bin.addMessage(incoming("m1", ClockSync.getServerTime()), null, storage, false);
        bin.addMessage(incoming("m2", ClockSync.getServerTime()), null, storage, false);
        assertTrue(bin.getStore().getLastUpdated() > 0);

        // Blocks until the single emitted value, which must be true.
        assertTrue(bin.loadAsync(storage).toBlocking().single());

        assertTrue(bin.getMessages().isEmpty());
        assertTrue(storage.loadMessages(BOB).isEmpty());
        // A fresh DatabaseStorage reads the bin's lastUpdated as 0, so the reset is saved and not
        // only held in memory.
        assertEquals(0L, new DatabaseStorage(RuntimeEnvironment.getApplication()).getBins().get(BOB).getLastUpdated());
    }
}
