package kik.core.net.challenge;

/**
 * A temporary ban as the server describes it: the texts the ban dialog shows and when the ban ends
 * (server time in milliseconds; 0 when unknown).
 */
public final class TemporaryBanModel {
    /**
     * Every text field starts null and banEnd starts at 0 until set. No setter checks its value.
     */
    private String title;
    private String body;
    private String timerText;
    /**
     * 0 means the end is unknown, both when the server sent none and before setBanEnd runs. A
     * caller comparing it with server time must not read 0 as an end already passed.
     */
    private long banEnd;
    private String banButtonText;
    private String expireButtonText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Shown before the time left.
     */
    public String getTimerText() {
        return timerText;
    }

    public void setTimerText(String timerText) {
        this.timerText = timerText;
    }

    public long getBanEnd() {
        return banEnd;
    }

    public void setBanEnd(long banEnd) {
        this.banEnd = banEnd;
    }

    /**
     * The button's label while the ban lasts.
     */
    public String getBanButtonText() {
        return banButtonText;
    }

    public void setBanButtonText(String banButtonText) {
        this.banButtonText = banButtonText;
    }

    /**
     * The button's label once the ban has ended.
     */
    public String getExpireButtonText() {
        return expireButtonText;
    }

    public void setExpireButtonText(String expireButtonText) {
        this.expireButtonText = expireButtonText;
    }
}
