package lynx.plus.chat.fragment;

import android.os.Bundle;

import com.lynx.plus.AnalyticsTracker;

import kik.core.account.MediaStore;

import lynx.plus.util.FragmentInjector;

/**
 * The code-scanning screen, known here only by its injector and by the settings row that opens it
 * to show the user's own code.
 */
public class ScanCodeTabFragment extends KikScopedDialogFragment {
    AnalyticsTracker analytics;
    MediaStore mediaStore;

    /**
     * Where the screen is opened from.
     */
    public enum ScanCodeMode {
        SETTINGS
    }

    public static final class ScanCodeBuilder extends FragmentBundle {
        public ScanCodeBuilder setShowMyCode(boolean showMyCode) {
            // Stored under "showMyCode"; whoever reads the bundle must use the same key.
            putBoolean("showMyCode", showMyCode);
            return this;
        }

        public ScanCodeBuilder setMode(ScanCodeMode mode) {
            // Stored as the constant's name under "mode", so renaming a constant changes the
            // stored text.
            putString("mode", mode.name());
            return this;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so the fields are already set when the base class's
        // onCreate runs.
        FragmentInjector.getComponent(getActivity()).inject(this);
        super.onCreate(savedInstanceState);
    }
}
