package lynx.plus.util;

import android.widget.AbsListView;

/**
 * Helpers for lists on screen.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /**
     * Draws the rows the list shows again, from their data as it now stands.
     */
    public static void update(AbsListView list) {
        // Only rows on screen are rebuilt, so their data must already be changed.
        list.invalidateViews();
    }
}
