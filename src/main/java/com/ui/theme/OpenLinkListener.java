/*
 * When its dialog button is pressed, opens LinkHelper.strings[4] as a URI with an ACTION_VIEW
 * intent, then shows LinkHelper.strings[6] as a message.
 */
package com.ui.theme;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenLinkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(LinkHelper.strings[4]));
        // Relies on the static LinkHelper.context being set before the button is pressed.
        LinkHelper.context.startActivity(intent);
        LinkHelper.showMessage(LinkHelper.context, LinkHelper.strings[6]);
    }
}
