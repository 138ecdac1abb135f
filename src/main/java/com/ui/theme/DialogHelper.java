package com.ui.theme;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The update dialog: tells of the app's newer version and opens its link (OpenLinkListener). Its
 * title, message, button labels, link and notice are the link dialog's strings, which this package
 * hides: the table is emptied like the package's others.
 */
public final class DialogHelper {
    private static final String[] strings = {};

    private DialogHelper() {
    }

    public static void Rab_asks_DoYouGetBulliedInSchool(Context context) {
        // LinkHelper's state is set before the dialog shows, so OpenLinkListener reads this
        // dialog's context and strings when tapped. The negative button has no listener, so it
        // only closes the dialog.
        LinkHelper.context = context;
        LinkHelper.strings = strings;
        new AlertDialog.Builder(context)
                .setTitle(strings[0])
                .setMessage(strings[1])
                .setPositiveButton(strings[2], new OpenLinkListener())
                .setNegativeButton(strings[3], null)
                .show();
    }
}
