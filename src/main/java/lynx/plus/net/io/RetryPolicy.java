package lynx.plus.net.io;

import com.fenterex.reactive.Promise;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;

import lynx.plus.request.RequestHandler;

/**
 * Defines a retry policy for a request
 */
public abstract class RetryPolicy implements RequestHandler {
    private int attempts = 0;
    private int retryableErrors = 0;
    /**
     * Gone responses are counted but never stop retries by themselves; subclasses can read this
     * count.
     */
    protected int goneErrors = 0;
    private int fatalErrors = 0;
    private volatile boolean cancelled = false;

    protected static boolean isGone(int statusCode) {
        return statusCode == HttpURLConnection.HTTP_GONE;
    }

    /**
     * List of response codes that are retryable
     */
    protected List<Integer> retryCodes = Arrays.asList(new Integer[] { HttpURLConnection.HTTP_PRECON_FAILED, HttpURLConnection.HTTP_ENTITY_TOO_LARGE }
    );

    /**
     * Pre-request hook
     */
    public abstract void onStart();

    /**
     * Cancel or abort this request
     */
    public abstract void onCancel();

    /**
     * The endpoint to connect to
     */
    public abstract String getUrl();

    /**
     * The delay before next attempt in milliseconds
     */
    public abstract long getDelayMillis();

    /**
     * Returns true if the given status code should cause a retry
     */
    protected abstract boolean isRetryable(int statusCode);

    /**
     * Runs the request: attempts until one succeeds or no further attempt is allowed, waiting the
     * policy's delay between them.
     */
    public final void execute() {
        onStart();
        while (canRetry()) {
            recordAttempt();
            try {
                if (checkStatus(performRequest())) {
                    onSuccess();
                    return;
                }
            } catch (IOException e) {
                recordFailure();
            }
            onFailure();
            if (canRetry()) {
                try {
                    Thread.sleep(getDelayMillis());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    cancel();
                }
            }
        }
    }

    /**
     * Stops the request: no further attempt is made.
     */
    public final void cancel() {
        this.cancelled = true;
        onCancel();
    }

    /**
     * Records a new attempt
     */
    final void recordAttempt() {
        this.attempts++;
    }

    /**
     * Records an error if the given HTTP status code is not successful
     *
     * @param statusCode The HTTP status from the request
     * @return Whether or not the given status code is OK
     */
    final boolean checkStatus(int statusCode) {
        // Only HTTP_OK counts as success; every other code lands in exactly one counter, checked as
        // gone first, then retryable, else fatal.
        boolean isOkay = statusCode == HttpURLConnection.HTTP_OK;
        if (!isOkay)
            if (isGone(statusCode))
                goneErrors += 1;
            else if (this.isRetryable(statusCode))
                this.retryableErrors += 1;
            else
                this.fatalErrors += 1;

        return isOkay;
    }


    /**
     * Returns true if another retry attempt is allowed
     */
    boolean canRetry() {
        // Stops after any fatal error, a second retryable error, or ten recorded attempts.
        return !this.cancelled && this.fatalErrors <= 0 && this.retryableErrors < 0x2 && this.attempts < 0xa;
    }

    /**
     * Called to perform a single request attempt
     */
    abstract int performRequest() throws IOException;

    /**
     * The promise that is resolved when the request finishes
     */
    public abstract Promise getResponse();

    /**
     * Called when a particular attempt fails
     */
    public abstract void onFailure();

    /**
     * Counts as fatal, so canRetry returns false from then on.
     */
    void recordFailure() {
        this.fatalErrors += 1;
    }

    public abstract void onSuccess();
}
