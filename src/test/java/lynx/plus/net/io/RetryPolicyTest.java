/*
 * Runs RetryPolicy.execute against a scripted subclass whose performRequest hands out queued
 * status codes and whose callbacks only count. getDelayMillis returns zero, so every retry runs
 * straight away and all the counts can be checked as soon as execute returns. The tests cover
 * which statuses are retried and how often, a lost connection, and a cancel made during an
 * attempt.
 */
package lynx.plus.net.io;

import static org.junit.Assert.assertEquals;

import com.fenterex.reactive.Promise;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.junit.Test;

public class RetryPolicyTest {

    /** Answers its attempts with the statuses given, in turn; -1 fails the attempt's connection. */
    private static final class Scripted extends RetryPolicy {
        /**
         * Statuses are taken from the front of the queue one per attempt; remove throws if an
         * attempt finds the queue empty.
         */
        private final Deque<Integer> statuses;
        int attempts;
        int successes;
        int failures;
        int cancels;
        /**
         * Runs inside each attempt before the status is taken, so a test can cancel the policy in
         * the middle of an attempt.
         */
        Runnable duringAttempt = () -> { };

        Scripted(Integer... statuses) {
            this.statuses = new ArrayDeque<>(Arrays.asList(statuses));
        }

        @Override
        int performRequest() throws IOException {
            attempts++;
            duringAttempt.run();
            int status = statuses.remove();
            // A negative scripted status becomes an IOException, as a lost connection would.
            if (status < 0) {
                throw new IOException("no connection");
            }
            return status;
        }

        @Override
        protected boolean isRetryable(int statusCode) {
            // Retry decisions use the base class's retryCodes.
            return retryCodes.contains(statusCode);
        }

        @Override
        public void onSuccess() {
            successes++;
        }

        @Override
        public void onFailure() {
            failures++;
        }

        @Override
        public void onCancel() {
            cancels++;
        }

        @Override
        public void onStart() {
        }

        @Override
        public String getUrl() {
            return "content/1";
        }

        @Override
        public long getDelayMillis() {
            return 0;
        }

        @Override
        public Promise getResponse() {
            return null;
        }
    }

    private static Scripted run(Integer... statuses) {
        Scripted policy = new Scripted(statuses);
        policy.execute();
        return policy;
    }

    @Test
    public void aRetryableRefusalIsTriedAgainOnceAndAFatalOneOrALostConnectionNot() {
        // 0x19c then 200: two attempts, and the first one's refusal counts as a failure before the
        // retry succeeds.
        Scripted once = run(0x19c, 200);
        assertEquals(Arrays.asList(2, 1, 1), Arrays.asList(once.attempts, once.successes, once.failures));
        // 0x19c then 0x19d: both attempts fail and the queued 200 is never used, so a refusal gets
        // one retry only.
        Scripted twice = run(0x19c, 0x19d, 200);
        assertEquals(Arrays.asList(2, 0, 2), Arrays.asList(twice.attempts, twice.successes, twice.failures));
        // 403 and a lost connection each end after the first attempt.
        assertEquals(1, run(403, 200).attempts);
        assertEquals(1, run(-1, 200).attempts);
    }

    @Test
    public void goneAnswersAreTriedUpToTenTimesAndCancellingStopsTheAttempts() {
        // 0x19a is retried more than once: two of them, then 200, take three attempts.
        Scripted gone = run(0x19a, 0x19a, 200);
        assertEquals(Arrays.asList(3, 1), Arrays.asList(gone.attempts, gone.successes));
        Integer[] allGone = new Integer[12];
        Arrays.fill(allGone, 0x19a);
        // With twelve 0x19a queued, attempts stop at ten.
        assertEquals(10, run(allGone).attempts);

        Scripted cancelled = new Scripted(0x19c, 200);
        // Cancelling during the first attempt stops the retry its 0x19c would cause; only onCancel
        // is called.
        cancelled.duringAttempt = cancelled::cancel;
        cancelled.execute();
        assertEquals(Arrays.asList(1, 0, 1), Arrays.asList(cancelled.attempts, cancelled.successes, cancelled.cancels));
    }
}
