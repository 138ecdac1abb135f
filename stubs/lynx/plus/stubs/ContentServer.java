// Stand-in for the chat server's content store, where the user's content files go up. The real server cannot be had.
package lynx.plus.stubs;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kik.core.net.RequestException;
import kik.core.net.requests.ContentUploadRequest;

/**
 * The content files users have uploaded, each under its content's id and its uploader.
 * ChatServerConnection serves upload requests here, on its executor.
 */
public final class ContentServer {
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> uploaders = new HashMap<>();

    /**
     * Keeps the caller's file; refuses an empty one (400), and one under an id another user's
     * file has (409).
     */
    synchronized void store(String caller, ContentUploadRequest request) throws RequestException {
        if (request.getContentId() == null || request.getData() == null || request.getData().length == 0) {
            throw new RequestException(400, "An upload names its content and has its file", null);
        }
        String owner = this.uploaders.get(request.getContentId());
        if (owner != null && !owner.equals(caller)) {
            throw new RequestException(409, "Another user's content has that id", null);
        }
        this.uploaders.put(request.getContentId(), caller);
        this.files.put(request.getContentId(), request.getData().clone());
    }

    /** The file uploaded for the content; null when none was. */
    public synchronized byte[] getFile(String contentId) {
        byte[] file = this.files.get(contentId);
        return file == null ? null : Arrays.copyOf(file, file.length);
    }
}
