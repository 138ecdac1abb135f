/*
 * Builds and shows an alert dialog from its own thread. It prepares a looper, stores a new Handler
 * on the shared CrashReporter host so QuitLooperListener can later stop that looper, and puts the
 * message in a TextView. Preference flags then choose whether the text is selectable, whether it
 * is upper case, its colours and the title. Clicking the text is handled by ClipboardCopyListener.
 * The thread then blocks in Looper.loop() until the negative button quits it.
 */
package com.ui.theme;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import lynx.plus.widget.preferences.PreferenceHelper;

class DialogThread extends Thread {
    private static final String AntiSkid_Credits = "";
    private static final String[] ENCRYPTED_STRINGS = null;
    final CrashReporter host;
    final StringBuilder message;
    final AlertDialog.Builder dialogBuilder;

    DialogThread(CrashReporter host, StringBuilder message, AlertDialog.Builder dialogBuilder) {
        this.host = host;
        this.message = message;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void run() {
        // Runs its own looper so the dialog can be shown from this thread until dismissed.
        Looper.prepare();
        // The Handler binds to the looper created by Looper.prepare() just above, so this order is
        // required; QuitLooperListener reaches that looper through host.handler.
        this.host.handler = new Handler();
        TextView tv = new TextView(this.host.context);
        tv.setText(this.message);
        if (PreferenceHelper.isEnabled(CrashReporter.decode(""))) {
            tv.setTextIsSelectable(true);
        }
        if (PreferenceHelper.isEnabled(XorStringDecoder.decode(""))) {
            tv.setAllCaps(true);
        }
        if (PreferenceHelper.isEnabled(CrashReporter.decode(""))) {
            tv.setBackgroundColor(Color.parseColor(XorStringDecoder.decode("")));
        } else {
            tv.setBackgroundColor(Color.parseColor(CrashReporter.decode("")));
        }
        if (PreferenceHelper.isEnabled(XorStringDecoder.decode(""))) {
            tv.setTextColor(Color.parseColor(CrashReporter.decode("")));
        } else {
            tv.setTextColor(Color.parseColor(XorStringDecoder.decode("")));
        }
        tv.setOnClickListener(new ClipboardCopyListener(this));
        if (PreferenceHelper.isEnabled(CrashReporter.decode(""))) {
            // A title is set here only when one stored preference is empty, and it is read from a
            // different preference; otherwise the builder keeps whatever title it already had.
            if (CrashReporter.getPreferences().getString(XorStringDecoder.decode(""), "").equals("")) {
                this.dialogBuilder.setTitle(CrashReporter.getPreferences().getString(CrashReporter.decode(""), ""));
            }
        } else {
            this.dialogBuilder.setTitle(XorStringDecoder.decode(""));
        }
        this.dialogBuilder.setView(tv);
        this.dialogBuilder.setNegativeButton(CrashReporter.decode(""), new QuitLooperListener(this));
        this.dialogBuilder.show();
        // Blocks until the looper is quit, so run() returns only after the negative button is
        // pressed.
        Looper.loop();
    }
}
