package lynx.plus.ui;

import android.app.Activity;

import com.fenterex.reactive.Promise;

/**
 * What the app shows the user: whether it is in the foreground, and on which activity.
 */
public interface ChatUiState {
    /**
     * The activity last resumed, until it is destroyed; null before any.
     */
    Activity getCurrentActivity();

    /**
     * Whether the app is in the foreground right now; it changes, so read it each time instead of
     * keeping it.
     */
    boolean isInForeground();

    /**
     * Resolved when the app next comes to the foreground.
     */
    Promise<Void> foregroundEvent();
}
