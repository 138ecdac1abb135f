package lynx.plus.chat.fragment.settings;

/**
 * A settings screen whose rows may send the user to another app.
 */
public class SettingsFragment extends KikPreferenceFragment {

    /**
     * Called before a row opens another app: the keyboard is put away first.
     */
    public void beforeExternalLaunch() {
        // Hides the keyboard before another app comes to the front.
        dismissKeyboard();
    }
}
