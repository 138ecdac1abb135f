package com.instabug.library.model;

/**
 * Stand-in for the Instabug SDK's attachment model: a file attached to a bug report, with whether
 * it is playing.
 */
public class Attachment {
    private final String url;
    private boolean playing;

    public Attachment(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
