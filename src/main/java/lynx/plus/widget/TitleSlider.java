package lynx.plus.widget;

import android.view.View;

/**
 * Slides a title bar up out of sight and back.
 */
public final class TitleSlider {
    private static final long DURATION_MS = 200L;

    private final View view;

    public TitleSlider(View view) {
        this.view = view;
    }

    /**
     * Brings the bar back into sight.
     */
    public void show() {
        // Made visible first, or the slide back could not be seen.
        view.setVisibility(View.VISIBLE);
        slideTo(0);
    }

    /**
     * Moves the bar to the given offset from its place, in pixels.
     */
    public void slideTo(int y) {
        // Translation only moves the drawing; the layout keeps the bar's space.
        view.animate().translationY(y).setDuration(DURATION_MS).start();
    }
}
