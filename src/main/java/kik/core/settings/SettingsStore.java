package kik.core.settings;

import android.content.SharedPreferences;

/**
 * The app's named preference files.
 */
public interface SettingsStore {
    /**
     * The preference file of the given name, made when first asked for.
     */
    SharedPreferences getPreferences(String name);
}
