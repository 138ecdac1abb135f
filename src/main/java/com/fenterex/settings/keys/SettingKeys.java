package com.fenterex.settings.keys;

/**
 * The settings a preference row can be bound to, each with the key its value is stored under.
 */
public final class SettingKeys {

    private SettingKeys() {
    }

    /**
     * Constant names may change freely. The key strings may not, since stored values are found by
     * them.
     */
    public enum SettingKey {
        TELL_SOCIAL("tell_social"),
        TELL_OTHER("tell_other"),
        NOTIFY_VIBRATION("notify_vibration"),
        IGNORE_NEW_PEOPLE("ignore_new_people");

        private final String key;

        SettingKey(String key) {
            this.key = key;
        }

        /**
         * The key the setting's value is stored under in the app's preferences.
         */
        public String getKey() {
            return key;
        }
    }
}
