package kik.core.group;

/**
 * The signed-in user's own profile.
 */
public final class UserInfo {
    private final Jid jid;
    private final String username;
    private final String displayName;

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
}
