package lynx.plus.widget.preferences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import lynx.plus.chat.KikApplication;

/**
 * Static access to the app's preferences: the default shared preferences the settings screens
 * write.
 */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    public static SharedPreferences getPrefs() {
        // Reads KikApplication.appContext, so that must be set before any call.
        return PreferenceManager.getDefaultSharedPreferences(KikApplication.appContext);
    }

    /**
     * The boolean preference under key; false when unset.
     */
    public static boolean isEnabled(String key) {
        return getPrefs().getBoolean(key, false);
    }

    /**
     * The string preference under key; null when unset.
     */
    public static String getPreference(String key) {
        return getPrefs().getString(key, null);
    }

    public static void saveString(String key, String value) {
        // apply writes to disk in the background; a read right after still sees the new value.
        getPrefs().edit().putString(key, value).apply();
    }
}
