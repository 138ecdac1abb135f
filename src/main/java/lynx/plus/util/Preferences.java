package lynx.plus.util;

import kik.core.account.AccountStore;

/**
 * The user's app preferences. The chat's row settings are the account's own, kept among its keys.
 */
public final class Preferences {
    /** Account key: "true" makes hashtags in messages tappable links. */
    public static final String KEY_LINKIFY = "linkify";
    /** Account key: "false" hides the senders' pictures in system rows. */
    public static final String KEY_AVATARS = "avatars";

    /**
     * Hashtag links are off until the account turns them on.
     */
    public static boolean isLinkifyEnabled(AccountStore accountStore) {
        return "true".equals(accountStore.getAccountKey(KEY_LINKIFY));
    }

    /**
     * Pictures are shown unless the account turned them off.
     */
    public static boolean isAvatarEnabled(AccountStore accountStore) {
        return !"false".equals(accountStore.getAccountKey(KEY_AVATARS));
    }
}
