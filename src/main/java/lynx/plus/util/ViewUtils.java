package lynx.plus.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import lynx.plus.chat.KikApplication;

/**
 * Visibility helpers for views.
 */
public final class ViewUtils {

    /** The height animation each view runs, until it ends. */
    private static final Map<View, Animator> HEIGHT_ANIMATIONS = new HashMap<View, Animator>();

    private ViewUtils() {
    }

    /**
     * Makes each non-null view visible.
     */
    public static void show(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    /**
     * Takes each non-null view out of the layout.
     */
    public static void hide(View... views) {
        setVisibility(View.GONE, views);
    }

    /**
     * Whether the view is in the layout and not hidden.
     */
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Shrinks the view to nothing over a short while, then takes it out of the layout.
     */
    public static void collapse(final View view) {
        // The view turns GONE only at the end. Cancelling also reaches onAnimationEnd, so a
        // collapse cut short by a newer height animation still hides the view.
        heightAnimator(view, 0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        }, 200L).start();
    }

    /**
     * Grows or shrinks the view to the height, in pixels, over the given milliseconds.
     */
    public static void animateHeight(View view, int height, long duration) {
        heightAnimator(view, height, null, null, duration, 0L).start();
    }

    /**
     * An animator of the view's height, from its present height to the given one, in pixels; the
     * interpolator and the listener may be null. Started, it ends the view's height animation
     * still running.
     */
    public static Animator heightAnimator(final View view, int height, TimeInterpolator interpolator, Animator.AnimatorListener listener,
                                          long duration, long delay) {
        // The start height is read when the animator is built, not when it starts. With a delay,
        // later layout changes are missed, and a view not yet laid out starts from 0.
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), height);
        // Each frame writes the layout params' height, so the view must already have layout
        // params.
        animator.addUpdateListener(update -> layoutOf(view).setHeight((Integer) update.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Each view has at most one height animation: starting this one cancels the one
                // before. The map is not synchronized, so these animators belong on one thread.
                Animator running = HEIGHT_ANIMATIONS.put(view, animation);
                if (running != null && running != animation) {
                    running.cancel();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The two-argument remove drops the entry only while it still maps to this
                // animator. A cancelled predecessor that ends late therefore does not unmap its
                // successor.
                HEIGHT_ANIMATIONS.remove(view, animation);
            }
        });
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        return animator;
    }

    public static Animator heightAnimator(View view, int height, Animator.AnimatorListener listener, long duration) {
        return heightAnimator(view, height, null, listener, duration, 0L);
    }

    /**
     * The value kept within -1000..1000, the range of camera focus and metering areas.
     */
    public static int clamp(int value) {
        // For example, 1200 becomes 1000, -1500 becomes -1000, and 37 stays 37.
        return Math.max(-1000, Math.min(1000, value));
    }

    /**
     * Hides the status bar over the activity's window.
     */
    public static void setFullscreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Scrolls the view to its end after the delay, once its content is laid out.
     */
    public static void scrollToBottom(final ScrollView view, long delayMillis) {
        if (view != null) {
            // A null view does nothing. The scroll is posted rather than run now, so content the
            // caller adds first is laid out before it.
            view.postDelayed(() -> view.fullScroll(View.FOCUS_DOWN), delayMillis);
        }
    }

    /**
     * Hides each non-null view, keeping its place in the layout.
     */
    public static void invisible(View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    /**
     * Sets the view's left and right padding, in dp; top and bottom are kept.
     */
    public static void setHorizontalPadding(View view, int leftDp, int rightDp) {
        // Left and right go through KikApplication.dpToPx; top and bottom keep their current pixel
        // values.
        view.setPadding(KikApplication.dpToPx(leftDp), view.getPaddingTop(), KikApplication.dpToPx(rightDp), view.getPaddingBottom());
    }

    /**
     * Marks the view as the chosen one.
     */
    public static void highlight(View view) {
        if (view != null) {
            view.setSelected(true);
        }
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    /**
     * Takes the view's padding away.
     */
    public static void resetPadding(View view) {
        view.setPadding(0, 0, 0, 0);
    }

    /**
     * Sets the view's margins on all four sides, in pixels, where its layout has margins.
     */
    public static void setMargin(View view, int margin) {
        // Null views and layout params without margins are left alone. The params are changed in
        // place, so requestLayout is what applies them.
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(margin, margin, margin, margin);
            view.requestLayout();
        }
    }

    /**
     * Makes the links in the view's text open when tapped.
     */
    public static void linkify(TextView view) {
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The view's layout, to change its size.
     */
    public static Layout layoutOf(View view) {
        // Each call wraps the view in a new object that holds nothing but the view.
        return new Layout(view);
    }

    public static final class Layout {
        private final View view;

        private Layout(View view) {
            this.view = view;
        }

        public Layout setHeight(int height) {
            // The params are changed in place and set back so the view lays out again. A view
            // without layout params throws here.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
            return this;
        }
    }

    /**
     * The view's margins, to change them.
     */
    public static Margins marginsOf(View view) {
        return new Margins(view);
    }

    public static final class Margins {
        private final View view;

        private Margins(View view) {
            this.view = view;
        }

        public Margins setLeft(int left) {
            // The layout params must be MarginLayoutParams, or this cast throws.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.leftMargin = left;
            view.setLayoutParams(params);
            return this;
        }

        public Margins setRight(int right) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.rightMargin = right;
            view.setLayoutParams(params);
            return this;
        }
    }

    /**
     * Text over an image gets a shadow that keeps it readable; text in a bubble gets none.
     */
    public static void applyTextMode(TextView view, ContentTextMode mode) {
        if (mode == ContentTextMode.ON_IMAGE) {
            view.setShadowLayer(2f, 0f, 1f, Color.BLACK);
        } else {
            // A zero radius removes the shadow layer set for ON_IMAGE.
            view.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);
        }
    }

    public static void applyStyle(TextView view, TextStyles style) {
        // The size is in sp, so it follows the user's font scale. The typeface keeps its family
        // and takes the style's flags.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.sizeSp);
        view.setTypeface(view.getTypeface(), style.typefaceStyle);
    }

    /**
     * Shows the text in the view, or takes the view away when there is no text.
     */
    public static void setText(String text, TextView view) {
        view.setText(text);
        // The text is set either way; null and empty text both take the view out of the layout.
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * A click listener for which the view clicked does not matter.
     */
    public abstract static class SimpleClickListener implements View.OnClickListener {
        public abstract void onClicked();

        /**
         * onClick is final, so subclasses see clicks only through onClicked.
         */
        @Override
        public final void onClick(View view) {
            onClicked();
        }
    }

    private static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            // Null entries are skipped so callers can pass optional views.
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
