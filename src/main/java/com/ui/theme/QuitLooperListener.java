/*
 * When the dialog button is clicked, quits the looper of the dialog thread's handler, which ends
 * that thread's Looper.loop().
 */
package com.ui.theme;

import android.content.DialogInterface;

class QuitLooperListener implements DialogInterface.OnClickListener {
    final DialogThread thread;

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.thread.host.handler.getLooper().quit();
    }

    QuitLooperListener(DialogThread thread) {
        this.thread = thread;
    }
}
