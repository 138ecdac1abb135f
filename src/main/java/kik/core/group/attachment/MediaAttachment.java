package kik.core.group.attachment;

public final class MediaAttachment extends Attachment {
    private final String url;

    public MediaAttachment(String url) {
        super(true, true);
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }
}
