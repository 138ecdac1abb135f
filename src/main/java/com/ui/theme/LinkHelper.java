package com.ui.theme;

import android.content.Context;
import android.widget.Toast;

/**
 * State of the link dialog OpenLinkListener answers: the context it was shown in and its string
 * table, set by the dialog that shows it.
 */
final class LinkHelper {
    /**
     * Static: the last dialog's context and strings stay here until another dialog replaces them.
     */
    static Context context;
    static String[] strings;

    private LinkHelper() {
    }

    static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
