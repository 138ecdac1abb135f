package lynx.plus.util;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Places views of a RelativeLayout against one another.
 */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    /**
     * Lays the view over the anchor's lower part, from the anchor's start.
     */
    public static void alignStartOf(View view, View anchor) {
        // The view must sit in a RelativeLayout, or this cast fails. The anchor needs an id for
        // the rules to find it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The other method's vertical rule is removed, so the two methods can switch a view back
        // and forth without conflicting rules.
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, anchor.getId());
        params.addRule(RelativeLayout.ALIGN_LEFT, anchor.getId());
        // Setting the params again asks for a new layout, so the changed rules take effect.
        view.setLayoutParams(params);
    }

    /**
     * Puts the view under the anchor's bottom edge, from the anchor's start.
     */
    public static void alignBottom(View view, View anchor) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_BOTTOM);
        params.addRule(RelativeLayout.BELOW, anchor.getId());
        params.addRule(RelativeLayout.ALIGN_LEFT, anchor.getId());
        view.setLayoutParams(params);
    }
}
