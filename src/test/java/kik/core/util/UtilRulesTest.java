/*
 * Checks the text helpers (emoji counting, empty checks, mention parsing, URL validation) and then
 * the clock offset and a delayed action's signal. ClockSync is called statically, so the test
 * moves its offset and resets it in a finally block. The delayed action is scheduled only after a
 * listener is attached to its first signal. After the signal arrives, the test waits for the
 * action's worker thread to end; it then cancels a second scheduling before it fires and checks
 * that no signal comes.
 */
package kik.core.util;

import static lynx.plus.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.reactive.Promises;

import java.util.Arrays;

import org.junit.Test;

public class UtilRulesTest {

    @Test
    public void textRules() {
        // U+1F600 lies in two ranges and counts once; U+2702 and U+1F680 count; letters do not
        assertEquals(3, TextUtils2.countEmoji("a\uD83D\uDE00b\u2702\uD83D\uDE80"));
        assertTrue(TextUtils2.isNullOrEmpty(new StringBuilder()));
        assertFalse(TextUtils2.isNullOrEmpty("a"));

        // Only "bob" and "al.ice" come back: "@x" and the long "@abcdefghijklmnopqrstu" are left
        // out, and the trailing comma is not part of the name.
        assertEquals(Arrays.asList("bob", "al.ice"),
                MentionParser.extractMentions("hi @bob, @al.ice and @x or @abcdefghijklmnopqrstu"));
        assertTrue(MentionParser.startsWithMention("@bob hi"));
        assertFalse(MentionParser.startsWithMention("hi @bob"));

        assertTrue(UrlValidator.isValidUrl("https://example.com/a?b=c"));
        assertFalse(UrlValidator.isValidUrl("example.com"));
        assertFalse(UrlValidator.isValidUrl("foo://example.com"));
    }

    @Test
    public void clockOffsetAndDelayedSignal() throws Exception {
        // A server time 5000 ms ahead gives an offset near 5000; the 1000 ms slack covers time
        // spent between calls.
        ClockSync.sync(System.currentTimeMillis() + 5000);
        try {
            assertTrue(Math.abs(ClockSync.getOffset() - 5000) < 1000);
            assertTrue(Math.abs(ClockSync.getServerTime() - System.currentTimeMillis() - 5000) < 1000);
            // The offset is subtracted, so with an offset of 5000, a server time of 10000 maps to
            // a local time of 5000.
            assertEquals(10000 - ClockSync.getOffset(), ClockSync.toLocalTime(10000));
        } finally {
            ClockSync.sync(System.currentTimeMillis());
        }

        DelayedAction action = new DelayedAction(20);
        Promise<Object> signalled = Promises.firstValue(action.getSignal());
        // A one-element array lets the anonymous listener record which thread delivered the
        // signal.
        Thread[] worker = new Thread[1];
        signalled.addListener(new PromiseListener<Object>() {
            @Override
            public void onValue(Object signal) {
                worker[0] = Thread.currentThread();
            }
        });
        assertTrue(action.schedule());
        await(signalled);
        assertFalse(action.isScheduled());
        // Nothing pending, so the action's worker thread ends.
        worker[0].join(2000);
        assertFalse(worker[0].isAlive());

        Promise<Object> cancelled = Promises.firstValue(action.getSignal());
        action.schedule();
        action.cancel();
        // 100 ms is well past the 20 ms delay, so a signal that slipped through would have
        // completed the promise.
        Thread.sleep(100);
        assertFalse(cancelled.isDone());
    }
}
