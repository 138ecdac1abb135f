package lynx.plus.util;

import android.app.Activity;

import com.fenterex.inject.KikComponent;

import lynx.plus.chat.CoreComponentProvider;

/**
 * Finds the component that injects a screen: the one its application provides, null until the
 * application has built it.
 */
public final class FragmentInjector {

    private FragmentInjector() {
    }

    public static KikComponent getComponent(Activity activity) {
        // The application must implement CoreComponentProvider, or this cast throws
        // ClassCastException.
        return ((CoreComponentProvider) activity.getApplication()).getCoreComponent();
    }
}
