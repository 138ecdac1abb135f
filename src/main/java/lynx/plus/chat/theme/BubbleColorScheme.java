package lynx.plus.chat.theme;

import android.content.Context;

import kik.core.account.LocalStorage;

import lynx.plus.chat.notification.Notifier;

/**
 * The chat bubbles' colour scheme: holds the context, the notifier and the account storage.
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
