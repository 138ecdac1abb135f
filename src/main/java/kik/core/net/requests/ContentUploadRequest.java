package kik.core.net.requests;

import kik.core.net.stanza.MessageState;

/**
 * Uploads the file of one of the user's contents to the content server, which keeps it under the
 * content's id for the users the content goes to.
 */
public final class ContentUploadRequest extends MessageState {
    private final String contentId;
    private final byte[] data;

    public ContentUploadRequest(String contentId, byte[] data) {
        this.contentId = contentId;
        // The array is kept, not copied. Changing its bytes after construction changes what
        // getData returns.
        this.data = data;
    }

    public final String getContentId() {
        return this.contentId;
    }

    public final byte[] getData() {
        return this.data;
    }
}
