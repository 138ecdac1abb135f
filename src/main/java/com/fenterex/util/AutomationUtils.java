package com.fenterex.util;

import android.view.View;

import lynx.plus.R;

/**
 * Names views for UI automation, apart from what the user or accessibility sees.
 */
public final class AutomationUtils {
    private AutomationUtils() {
    }

    public static void setAutomationId(View view, String id) {
        // A keyed tag leaves the view's plain tag and content description untouched.
        view.setTag(R.id.automation_id, id);
    }
}
