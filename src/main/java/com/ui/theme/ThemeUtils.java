package com.ui.theme;

import android.view.View;

import lynx.plus.chat.KikApplication;

/**
 * Themes the app's own views with the look the user picked.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * Gives the row the background colour the user picked, if one was.
     */
    public static void applyTheme(View row) {
        int color = KikApplication.getBackgroundColor();
        // Zero means no colour was picked, so the row keeps its own background. A null row is
        // skipped.
        if (row != null && color != 0) {
            row.setBackgroundColor(color);
        }
    }
}
