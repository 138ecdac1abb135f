package kik.core.group;

/**
 * The signed-in user's own profile.
 */
public final class UserInfo {
    private final Jid jid;
    private final String username;
    private final String displayName;
    /**
     * Not final: null until setAvatar is called.
     */
    private byte[] avatar;
    /**
     * Set for a user whose profile can only be looked at: the user's picture is shown greyed.
     */
    public boolean readOnly;

    public UserInfo(Jid jid, String username, String displayName) {
        this.jid = jid;
        this.username = username;
        this.displayName = displayName;
    }

    public final Jid getJid() {
        return this.jid;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    /**
     * The encoded picture of the user, or null when the user has none.
     */
    public final byte[] getAvatar() {
        return this.avatar;
    }

    /**
     * Keeps the caller's array, not a copy, and getAvatar hands out that same array.
     */
    public final void setAvatar(byte[] avatar) {
        this.avatar = avatar;
    }
}
