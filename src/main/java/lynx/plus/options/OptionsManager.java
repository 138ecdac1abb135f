package lynx.plus.options;

import lynx.plus.widget.preferences.PreferenceHelper;

/**
 * The app's on/off options, kept in the app's preferences under their names.
 */
public final class OptionsManager {
    private static final OptionsManager INSTANCE = new OptionsManager();

    /**
     * One option: its value is the preference under its name, false until set.
     */
    public static final class Option {
        private final String name;

        /**
         * Built only by getOption; its value is read from the preferences afresh on each call.
         */
        Option(String name) {
            this.name = name;
        }

        public Object getValue() {
            return Boolean.valueOf(PreferenceHelper.isEnabled(this.name));
        }
    }

    private OptionsManager() {
    }

    public static OptionsManager getInstance() {
        return INSTANCE;
    }

    /**
     * No lookup or cache: every call makes a new Option, and any name is accepted, reading false
     * until set.
     */
    public Option getOption(String name) {
        return new Option(name);
    }
}
