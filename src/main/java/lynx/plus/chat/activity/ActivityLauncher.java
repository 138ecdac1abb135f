package lynx.plus.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenterex.reactive.Promise;
import com.fenterex.ui.fragment.FragmentBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the screen a FragmentBundle names in a FragmentWrapperActivity and hands back what the
 * screen returns when it closes.
 */
public final class ActivityLauncher {
    /**
     * Key of the extra that carries the request number from start() to the host's intent.
     */
    private static final String EXTRA_REQUEST = "lynx.plus.ActivityLauncher.request";

    /**
     * The promises of the screens still open, by the request number their intent carries.
     */
    private static final Map<Integer, Promise<Bundle>> pending = new HashMap<>();
    /**
     * Starts at 1 so that 0, which getIntExtra returns when the extra is missing, never matches a
     * pending request.
     */
    private static int nextRequest = 1;

    private final FragmentBase.FragmentBundle bundle;
    private final Context context;
    private int enterAnimation;
    private int exitAnimation;

    private ActivityLauncher(FragmentBase.FragmentBundle bundle, Context context) {
        this.bundle = bundle;
        this.context = context;
    }

    public static ActivityLauncher with(FragmentBase.FragmentBundle bundle, Context context) {
        return new ActivityLauncher(bundle, context);
    }

    /**
     * The animations the screen opens with: the new screen's and the current one's.
     */
    public ActivityLauncher withAnimations(int enterAnimation, int exitAnimation) {
        this.enterAnimation = enterAnimation;
        this.exitAnimation = exitAnimation;
        return this;
    }

    /**
     * Starts the screen. The promise resolves with the result the screen set when it closes, and
     * is cancelled when it closes without one.
     */
    public Promise<Bundle> start() {
        Promise<Bundle> result = new Promise<>();
        int request;
        // Number and map are shared by all launchers: the lock keeps each number unique and
        // registered together with its promise.
        synchronized (pending) {
            request = nextRequest++;
            // Registered before the activity starts, so the host finds the promise whenever it
            // finishes.
            pending.put(request, result);
        }
        context.startActivity(FragmentWrapperActivity.intentFor(context, FragmentWrapperActivity.class, bundle)
                .putExtra(EXTRA_REQUEST, request));
        // A transition can only be overridden from an Activity, right after startActivity; an
        // enter animation of 0 keeps the default one.
        if (enterAnimation != 0 && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnimation, exitAnimation);
        }
        return result;
    }

    /**
     * Called by the host when it closes: settles the promise of the screen it was started for. A
     * host not started by a launcher (the app's launcher entry) has none.
     */
    static void finished(Intent intent, Bundle result) {
        Promise<Bundle> promise;
        synchronized (pending) {
            // Removing settles each promise at most once; an intent without the extra looks up 0
            // and finds nothing.
            promise = pending.remove(intent.getIntExtra(EXTRA_REQUEST, 0));
        }
        if (promise == null) {
            return;
        }
        // A screen that set no result cancels the promise rather than resolving it with null.
        if (result != null) {
            promise.resolve(result);
        } else {
            promise.cancel();
        }
    }
}
