package lynx.plus.chat.theme;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * Paints a bubble and its text in a side's colours.
 */
public final class BubbleStyler {
    private BubbleStyler() {
    }

    /**
     * The bubble's background becomes the mask's shape filled with the side's colour.
     */
    public static void applyBackground(View bubble, ColorState colors, int maskResource) {
        // mutate() gives this drawable its own state, so the colour filter does not tint other
        // drawables loaded from the same resource.
        Drawable mask = bubble.getContext().getResources().getDrawable(maskResource, null).mutate();
        // SRC_IN keeps the mask's alpha and replaces its colours, so the shape stays and only its
        // fill changes.
        mask.setColorFilter(colors.getBackgroundColor(), PorterDuff.Mode.SRC_IN);
        bubble.setBackground(mask);
    }

    /**
     * A text takes the side's text colour; any other view its background colour.
     */
    public static void applyColors(View view, ColorState colors) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(colors.getTextColor());
        } else {
            view.setBackgroundColor(colors.getBackgroundColor());
        }
    }
}
