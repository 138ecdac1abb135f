package kik.core;

import kik.core.account.LocalStorage;
import kik.core.group.Jid;
import kik.core.group.UserInfo;

/**
 * Reads the signed-in user's profile that LocalStorage.setUser keeps.
 */
public final class UserProfiles {
    /**
     * These keys must be the ones setUser writes, or getProfile finds nobody signed in.
     */
    public static final String KEY_JID = "user.jid";
    public static final String KEY_USERNAME = "user.username";
    public static final String KEY_DISPLAY_NAME = "user.displayName";

    private UserProfiles() {
    }

    /**
     * A profile without a jid when nobody is signed in.
     */
    public static UserInfo getProfile(LocalStorage storage) {
        // Nothing is parsed without a stored jid, so a signed-out profile has a null jid. The
        // username and display name may each be null too.
        String jid = storage.getString(KEY_JID, null);
        return new UserInfo(jid == null ? null : Jid.parse(jid), storage.getString(KEY_USERNAME, null), storage.getString(KEY_DISPLAY_NAME, null));
    }
}
