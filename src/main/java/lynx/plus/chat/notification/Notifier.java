package lynx.plus.chat.notification;

import android.content.Context;

/**
 * Shows the app's notifications.
 */
public final class Notifier {
    private final Context context;

    public Notifier(Context context) {
        this.context = context;
    }
}
