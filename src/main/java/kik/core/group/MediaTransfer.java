package kik.core.group;

/**
 * The transfer of one media file: where it is on the server.
 */
public final class MediaTransfer {
    private final String remoteUrl;

    /**
     * The server address is kept as given; nothing checks its form.
     */
    public MediaTransfer(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
