package lynx.plus.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import lynx.plus.chat.KikApplication;

/**
 * Shows toasts from any thread.
 */
public final class Toaster {

    private Toaster() {
    }

    public static void show(final String text, final int duration) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(KikApplication.appContext, text, duration).show());
    }
}
