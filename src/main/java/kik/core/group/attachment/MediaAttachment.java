/*
 * A media attachment holds the file's address and the caption sent with it.
 */
package kik.core.group.attachment;

public final class MediaAttachment extends Attachment {
    private final String url;
    private final String caption;

    public MediaAttachment(String url) {
        // Without a caption, the caption is the empty string rather than null.
        this(url, "");
    }

    /**
     * Media sent with the text that goes with it.
     */
    public MediaAttachment(String url, String caption) {
        // Actionable and displayable, so it counts toward the chat's unread state.
        super(true, true);
        this.url = url;
        this.caption = caption;
    }

    public final String getCaption() {
        return this.caption;
    }

    public final String getUrl() {
        return this.url;
    }
}
