package lynx.plus.net.upload;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.fenterex.reactive.PromiseListener;

import kik.core.account.ConnectionStore;
import kik.core.group.content.MessageContent;
import lynx.plus.net.io.ContentUpload;
import lynx.plus.net.io.RetryPolicy;

/**
 * Runs the uploads of the user's contents, each once, and knows the one under way for a content
 * until it ends.
 */
public final class UploadManager {
    private static final UploadManager instance = new UploadManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * One entry per content id; a newer upload of the same content replaces the older one here.
     */
    private final Map<String, RetryPolicy> uploads = new ConcurrentHashMap<>();
    /**
     * Policies already handed to the executor. Entries are never removed, so each policy runs at
     * most once.
     */
    private final Set<RetryPolicy> started = Collections.newSetFromMap(new ConcurrentHashMap<RetryPolicy, Boolean>());

    private UploadManager() {
    }

    public static UploadManager getInstance() {
        return instance;
    }

    /**
     * Starts the upload of the content's file over the connection.
     */
    public RetryPolicy upload(ConnectionStore connection, final MessageContent content, File file) {
        final RetryPolicy upload = new ContentUpload(connection, content, file);
        uploads.put(content.getId(), upload);
        upload.getResponse().addListener(new PromiseListener<Object>() {
            @Override
            public void onDone() {
                // The two-argument remove drops only this upload, never a newer one later put
                // under the same id.
                uploads.remove(content.getId(), upload);
            }
        });
        track(upload);
        return upload;
    }

    /**
     * The upload of the content under way; null when there is none.
     */
    public RetryPolicy getUpload(String contentId) {
        return contentId == null ? null : uploads.get(contentId);
    }

    /**
     * Runs the upload unless it runs already.
     */
    public void track(final RetryPolicy upload) {
        // add returns false for a policy already started, so calling track again does nothing.
        if (started.add(upload)) {
            executor.execute(upload::execute);
        }
    }
}
