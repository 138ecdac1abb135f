package lynx.plus.util;

import android.content.Context;
import android.content.SharedPreferences;

import kik.core.settings.SettingsStore;

/**
 * The user's app preferences: the app's named preference files.
 */
public final class Preferences implements SettingsStore {
    private final Context context;

    public Preferences(Context context) {
        this.context = context;
    }

    @Override
    public SharedPreferences getPreferences(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
