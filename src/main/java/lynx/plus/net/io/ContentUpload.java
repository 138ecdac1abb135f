package lynx.plus.net.io;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.Promises;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.CancellationException;

import kik.core.account.ConnectionStore;
import kik.core.group.content.MessageContent;
import kik.core.net.RequestException;
import kik.core.net.requests.ContentUploadRequest;

/**
 * The upload of a content's file to the content server, over the connection. An attempt the
 * server refuses for a reason that may pass, or that gets no answer in time, is tried again.
 * The response gives the content once its file is up.
 */
public final class ContentUpload extends RetryPolicy {
    /**
     * This code is reported when the attempt fails without a RequestException, e.g. no answer in
     * time; being at least 500, it counts as retryable.
     */
    private static final int TIMED_OUT = 504;

    private final ConnectionStore connection;
    private final MessageContent content;
    private final File file;
    private final Promise<MessageContent> response = new Promise<>();
    /**
     * Volatile because performRequest writes it on the upload's thread while onCancel reads it on
     * whichever thread cancels.
     */
    private volatile Promise<ContentUploadRequest> attempt;

    public ContentUpload(ConnectionStore connection, MessageContent content, File file) {
        this.connection = connection;
        this.content = content;
        this.file = file;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCancel() {
        // Read once into a local, so a concurrent performRequest cannot swap it between the check
        // and the cancel.
        Promise<ContentUploadRequest> pending = attempt;
        if (pending != null) {
            pending.cancel();
        }
        response.reject(new CancellationException("Upload cancelled"));
    }

    @Override
    public String getUrl() {
        return "content/" + content.getId();
    }

    @Override
    public long getDelayMillis() {
        return 500L;
    }

    @Override
    protected boolean isRetryable(int statusCode) {
        // Every 5xx is retried, 504 included, besides the codes in retryCodes.
        return retryCodes.contains(statusCode) || statusCode >= 500;
    }

    /**
     * Sends the file and waits for the server's answer: 200, or the code it refused with.
     */
    @Override
    int performRequest() throws IOException {
        ContentUploadRequest request = new ContentUploadRequest(content.getId(), Files.readAllBytes(file.toPath()));
        Promise<ContentUploadRequest> sent = connection.send(request);
        // Published before the wait, so onCancel can cancel the request in flight.
        attempt = sent;
        try {
            Promises.await(sent, request.getTimeout());
        } catch (InterruptedException e) {
            // Restores the interrupt flag the catch cleared, so the caller's thread still sees it.
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        if (sent.isSuccessful()) {
            return 200;
        }
        final Throwable[] error = new Throwable[1];
        sent.addListener(new com.fenterex.reactive.PromiseListener<ContentUploadRequest>() {
            @Override
            public void onFailure(Throwable ex) {
                error[0] = ex;
            }
        });
        // Any failure other than a RequestException, a timeout included, maps to 504 and so is
        // retried.
        return error[0] instanceof RequestException ? ((RequestException) error[0]).getErrorCode() : TIMED_OUT;
    }

    @Override
    public Promise<MessageContent> getResponse() {
        return response;
    }

    @Override
    public void onFailure() {
        // Rejects only once no retry remains; until then the response stays open.
        if (!canRetry()) {
            response.reject(new IOException("The upload of " + content.getId() + " failed"));
        }
    }

    @Override
    public void onSuccess() {
        // Resolves with the same content that was given to the constructor.
        response.resolve(content);
    }
}
