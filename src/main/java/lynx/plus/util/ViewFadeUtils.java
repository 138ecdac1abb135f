package lynx.plus.util;

import android.animation.Animator;
import android.view.View;

/**
 * Fades views in.
 */
public final class ViewFadeUtils {

    private ViewFadeUtils() {
    }

    /**
     * Shows the view, fading it from transparent to opaque over the given milliseconds; the
     * listener, if any, hears the animation.
     */
    public static void fadeIn(View view, int duration, Animator.AnimatorListener listener) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).setListener(listener);
    }
}
