package lynx.plus.util;

import android.graphics.Typeface;

/**
 * Text sizes and weights of the chat's labels.
 */
public enum TextStyles {
    /**
     * Sizes are in sp, so they follow the user's font scale.
     */
    DEFAULT(13, Typeface.NORMAL);

    final int sizeSp;
    final int typefaceStyle;

    TextStyles(int sizeSp, int typefaceStyle) {
        this.sizeSp = sizeSp;
        this.typefaceStyle = typefaceStyle;
    }
}
