package lynx.plus.chat.theme;

import android.content.Context;

import kik.core.account.LocalStorage;

import lynx.plus.chat.notification.Notifier;

/**
 * The colours of the chat bubbles, kept for the account.
 */
public final class BubbleColorScheme {
    private final Context context;
    private final Notifier notifier;
    private final LocalStorage storage;

    public BubbleColorScheme(Context context, Notifier notifier, LocalStorage storage) {
        this.context = context;
        this.notifier = notifier;
        this.storage = storage;
    }
}
