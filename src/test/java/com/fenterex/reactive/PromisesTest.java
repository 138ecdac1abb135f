/*
 * Exercises the reactive helpers: a Promise settles once and replays its value to listeners added
 * later, even while its listeners are running on another thread. The map, flatMap, zip, recover,
 * allOf and withTimeout combinators pass values and failures along. Subjects, request trackers,
 * reference-counted resources and debouncers report changes as expected.
 */
package com.fenterex.reactive;

import static lynx.plus.TestSupport.failure;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenterex.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.Test;

public class PromisesTest {

    @Test
    public void promiseSettlesOnceAndNotifiesLateListeners() {
        Promise<String> promise = new Promise<>();
        final List<String> seen = new ArrayList<>();
        promise.addListener(new PromiseListener<String>() {
            @Override
            public void onValue(String value) {
                seen.add("early:" + value);
            }
        });
        promise.resolve("a");
        // A reject after resolve has no effect; the isSuccessful check below depends on that.
        promise.reject(new Exception("ignored"));
        // Added after settling, this listener is called during addListener itself with the stored
        // value, before the assertion runs.
        promise.addListener(new PromiseListener<String>() {
            @Override
            public void onValue(String value) {
                seen.add("late:" + value);
            }
        });
        assertEquals(Arrays.asList("early:a", "late:a"), seen);
        assertTrue(promise.isSuccessful());
    }

    @Test
    public void listenerAddedWhileListenersRunJoinsAfterThem() throws Exception {
        Promise<String> promise = new Promise<>();
        CountDownLatch notifying = new CountDownLatch(1);
        CountDownLatch added = new CountDownLatch(1);
        List<String> seen = new CopyOnWriteArrayList<>();
        promise.addListener(new PromiseListener<String>() {
            @Override
            public void onValue(String value) {
                // Tells the test thread that notification has begun, then holds the settling
                // thread here until the second listener is added.
                notifying.countDown();
                try {
                    added.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                seen.add("first");
            }
        });
        Thread settling = new Thread(() -> promise.resolve("a"));
        settling.start();
        assertTrue(notifying.await(5, TimeUnit.SECONDS));

        // Added from this thread while the settling thread is still in the first listener.
        promise.addListener(new PromiseListener<String>() {
            @Override
            public void onValue(String value) {
                seen.add("second");
            }
        });
        // Releasing the first listener only now ensures the second was added mid-notification; the
        // expected order shows it still runs, after the first.
        added.countDown();
        settling.join(5000);
        assertEquals(Arrays.asList("first", "second"), seen);
    }

    @Test
    public void combinatorsChainValuesAndErrors() throws Exception {
        Promise<Integer> source = new Promise<>();
        // map and flatMap both hang off the same unsettled source, so zip completes only once
        // source resolves; with 3, mapped gives n3 and chained gives f3.
        Promise<String> mapped = Promises.map(source, value -> "n" + value);
        Promise<String> chained = Promises.flatMap(Promises.wrap(source), value -> Promises.resolved("f" + value));
        Promise<Pair<String, String>> zipped = Promises.zip(mapped, chained, false);
        source.resolve(3);
        assertEquals("n3", zipped.getValue().first);
        assertEquals("f3", zipped.getValue().second);

        // The mapping function throws, so map yields a failed promise instead of letting the
        // exception escape.
        Promise<String> failing = Promises.map(Promises.resolved(1), value -> {
            throw new IllegalStateException("bad");
        });
        assertTrue(failing.isFailed());
        // recover replaces the failure with the promise its supplier returns.
        assertEquals("recovered", Promises.recover(failing, () -> Promises.resolved("recovered")).getValue());

        // Each input keeps one slot: a resolved value stays, while a failed promise and a null
        // entry both become null, giving [1, null, null].
        Promise<List<Integer>> all = Promises.allOf(Arrays.asList(Promises.resolved(1), Promises.<Integer>failed(new Exception()), null));
        assertEquals(Arrays.asList(1, null, null), all.getValue());

        Promise<Object> never = new Promise<>();
        // withTimeout fails the never-settled promise with a TimeoutException, after which its
        // value reads as null.
        Promises.withTimeout(never, 20);
        assertTrue(failure(never) instanceof TimeoutException);
        assertNull(never.getValue());
        // wrap passes null through instead of wrapping it.
        assertNull(Promises.wrap(null));
    }

    @Test
    public void subjectsTrackersAndResourcesReportChanges() throws Exception {
        Subject<String> subject = new Subject<>(this);
        SubscriptionManager subscriptions = new SubscriptionManager();
        final List<String> received = new ArrayList<>();
        Listener<String> listener = subscriptions.subscribe(subject.getSubscribers(), (sender, value) -> received.add(value));
        subject.publish("one");
        // After unsubscribing, the listener misses the second publish, so only one value arrives.
        subscriptions.unsubscribe(subject.getSubscribers(), listener);
        subject.publish("two");
        assertEquals(Arrays.asList("one"), received);

        RequestTracker tracker = new RequestTracker();
        Promise<String> request = new Promise<>();
        // start returns an id whose status follows the promise's state: PENDING at first, FAILURE
        // once it is rejected.
        long id = tracker.start(request);
        assertEquals(Promise.State.PENDING, tracker.getStatus(id));
        request.reject(new Exception("down"));
        assertEquals(Promise.State.FAILURE, tracker.getStatus(id));

        final List<String> hooks = new ArrayList<>();
        RefCountedResource resource = new RefCountedResource() {
            @Override
            protected void onFirstAcquire() {
                hooks.add("first");
            }

            @Override
            protected void onLastRelease() {
                hooks.add("last");
            }
        };
        RefCountedResource.Ticket first = resource.acquire();
        resource.acquire();
        // Releasing one of two tickets leaves a holder, so onLastRelease does not fire yet;
        // releaseAll drops the rest and fires it once.
        first.release();
        resource.releaseAll();
        assertEquals(Arrays.asList("first", "last"), hooks);

        final List<Integer> debounced = new ArrayList<>();
        Debouncer<Integer> debouncer = Schedulers.debounce((sender, value) -> debounced.add(value));
        debouncer.accept(this, 1);
        debouncer.accept(this, 2);
        // Only the later of the two quickly accepted values is delivered, and flush delivers it
        // without waiting for the delay.
        debouncer.flush();
        assertEquals(Arrays.asList(2), debounced);
    }
}
