package lynx.plus.activity;

/**
 * The activity that hosts a screen, as its dialogs see it: they lock and release its orientation.
 */
public interface HostActivity {
    /**
     * Takes an ActivityInfo.SCREEN_ORIENTATION_* value. An Activity meets this with its own
     * method.
     */
    void setRequestedOrientation(int orientation);
}
