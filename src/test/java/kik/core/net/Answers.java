package kik.core.net;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.reactive.Promises;

import static org.junit.Assert.assertTrue;

/**
 * Waits for the answer to a request sent over the connection.
 */
public final class Answers {
    private Answers() {
    }

    /** The value, or an AssertionError carrying the failure. */
    public static <T> T await(Promise<T> promise) throws InterruptedException {
        Throwable error = failure(promise);
        if (error != null) {
            throw new AssertionError("request failed", error);
        }
        return promise.getValue();
    }

    /** The failure, or null when the promise succeeded. */
    public static <T> Throwable failure(Promise<T> promise) throws InterruptedException {
        final Throwable[] error = new Throwable[1];
        promise.addListener(new PromiseListener<T>() {
            @Override
            public void onError(Throwable e) {
                error[0] = e;
            }
        });
        Promises.await(promise, 5000);
        assertTrue("promise settled", promise.isDone());
        return error[0];
    }
}
