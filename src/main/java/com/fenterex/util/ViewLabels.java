package com.fenterex.util;

import android.view.View;

/**
 * Labels views for UI automation: the label is the view's content description.
 */
public final class ViewLabels {
    private ViewLabels() {
    }

    public static void apply(View view, String label) {
        // Accessibility services announce this too, unlike AutomationUtils' separate tag.
        view.setContentDescription(label);
    }
}
