/*
 * Adapts TemporaryBanDialog.onButtonClicked to View.OnClickListener. The clicked view is ignored,
 * and the dialog is captured when create builds the listener.
 */
package lynx.plus.chat.fragment;

import android.view.View;

final class TemporaryBanDialogClickListener implements View.OnClickListener
{
	private final TemporaryBanDialog dialog;
	private TemporaryBanDialogClickListener(final TemporaryBanDialog dialog) { this.dialog = dialog; }
	public static View.OnClickListener create(final TemporaryBanDialog dialog) { return new TemporaryBanDialogClickListener(dialog); }

	@Override
	public final void onClick(final View view) { this.dialog.onButtonClicked(); }
}
