package lynx.plus.util;

import android.content.Context;
import android.content.SharedPreferences;

import kik.core.account.AccountStore;
import kik.core.settings.SettingsStore;

/**
 * The user's app preferences: the app's named preference files. The chat's row settings are the
 * account's own, kept among its keys.
 */
public final class Preferences implements SettingsStore {
    /** Account key: "true" makes hashtags in messages tappable links. */
    public static final String KEY_LINKIFY = "linkify";
    /** Account key: "false" hides the senders' pictures in system rows. */
    public static final String KEY_AVATARS = "avatars";

    private final Context context;

    public Preferences(Context context) {
        this.context = context;
    }

    @Override
    public SharedPreferences getPreferences(String name) {
        // The same name always gives the same file, which only this app can read.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Hashtag links are off until the account turns them on.
     */
    public static boolean isLinkifyEnabled(AccountStore accountStore) {
        // Only the exact value "true" turns the links on. A missing key or any other value leaves
        // them off.
        return "true".equals(accountStore.getAccountKey(KEY_LINKIFY));
    }

    /**
     * Pictures are shown unless the account turned them off.
     */
    public static boolean isAvatarEnabled(AccountStore accountStore) {
        // Only the exact value "false" hides the pictures. A missing key keeps them shown.
        return !"false".equals(accountStore.getAccountKey(KEY_AVATARS));
    }
}
