package lynx.plus.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import lynx.plus.chat.KikApplication;

/**
 * Shows short messages over whatever screen is up, from any thread.
 */
public final class Toaster {

    private Toaster() {
    }

    /**
     * Shows the text for the given Toast duration (LENGTH_SHORT or LENGTH_LONG).
     */
    public static void show(final String text, final int duration) {
        // A Toast needs a Looper thread, so the post goes to the main thread. The call is posted
        // even from the main thread, and the toast shows after the current message.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The application context is used so the toast holds no screen.
                Toast.makeText(KikApplication.appContext, text, duration).show();
            }
        });
    }
}
