/*
 * Copies the text of a tapped TextView to the system clipboard and shows a short toast, but only
 * while a preference flag is enabled.
 */
package com.ui.theme;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import lynx.plus.widget.preferences.PreferenceHelper;

class ClipboardCopyListener implements View.OnClickListener
{
	final DialogThread dialogThread;

	@Override
	public void onClick(View view) {

		if (PreferenceHelper.isEnabled(XorStringDecoder.decode(""))) {
			// The context is reached through the dialog thread's host, so that chain must be set
			// before any click arrives.
			ClipboardManager clipboard = (ClipboardManager) dialogThread.host.context.getSystemService(CrashReporter.decode(""));
			// The cast means this listener only works on TextViews; attaching it to another view
			// type throws ClassCastException.
			TextView tv = (TextView) view;

			clipboard.setText(tv.getText());

			Toast.makeText(view.getContext(), XorStringDecoder.decode(""), Toast.LENGTH_SHORT).show();
		}
	}

	ClipboardCopyListener(DialogThread dialogThread) {
		this.dialogThread = dialogThread;
	}
}
