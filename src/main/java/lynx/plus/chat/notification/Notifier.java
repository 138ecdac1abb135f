package lynx.plus.chat.notification;

import android.content.Context;

/**
 * The app's notifier: holds the context.
 */
public final class Notifier {
    private final Context context;

    public Notifier(Context context) {
        // The given context is kept for the notifier's whole life.
        this.context = context;
    }
}
