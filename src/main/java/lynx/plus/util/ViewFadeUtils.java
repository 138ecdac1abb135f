package lynx.plus.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Fades views in and out.
 */
public final class ViewFadeUtils {
    private static final long FADE_MILLIS = 200;

    private ViewFadeUtils() {
    }

    /**
     * Shows the view, fading it from transparent to opaque over the given milliseconds; the
     * listener, if any, hears the animation.
     */
    public static void fadeIn(View view, int duration, Animator.AnimatorListener listener) {
        // Alpha drops to zero before the view turns visible, so it never shows a frame at full
        // opacity.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).setListener(listener);
    }

    /**
     * Fades the view in (made visible first) or out (taken out of the layout at the end).
     */
    public static void animateVisibility(final View view, final boolean visible) {
        // Cancelling first stops a pending fade-out's end action from hiding a view that is now
        // asked to show. Cancelled animations do not run their end actions.
        view.animate().cancel();
        if (visible) {
            // A view that is already visible, perhaps mid-fade, fades up from its present alpha
            // instead of jumping to zero.
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().alpha(1f).setDuration(FADE_MILLIS);
        } else {
            view.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction(() -> {
                view.setVisibility(View.GONE);
                // Alpha goes back to 1 once the view is gone, so a later plain
                // setVisibility(VISIBLE) shows it opaque.
                view.setAlpha(1f);
            });
        }
    }

    /**
     * Fades the view out over the given milliseconds and takes it out of the layout at the end.
     */
    public static void fadeOut(final View view, int duration) {
        view.animate().cancel();
        // Unlike animateVisibility, the alpha stays 0 afterwards, so showing the view again needs
        // its alpha set back.
        view.animate().alpha(0f).setDuration(duration).withEndAction(() -> view.setVisibility(View.GONE));
    }

    /**
     * Turns the colour of the view's background from one colour to the other over the given
     * milliseconds; a background drawable keeps its shape and takes the colour.
     */
    public static void animateBackground(final View view, int fromColor, int toColor, int duration) {
        ValueAnimator animator = ValueAnimator.ofArgb(fromColor, toColor).setDuration(duration);
        animator.addUpdateListener(update -> {
            int color = (Integer) update.getAnimatedValue();
            Drawable background = view.getBackground();
            if (background == null) {
                view.setBackgroundColor(color);
            } else {
                // SRC_ATOP paints the colour only where the drawable has pixels, which keeps its
                // shape.
                background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        });
        animator.start();
    }
}
