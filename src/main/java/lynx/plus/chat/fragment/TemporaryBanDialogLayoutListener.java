/*
 * Forwards layout changes of whatever view it is registered on to
 * TemporaryBanDialog.onContentLayoutChanged.
 */
package lynx.plus.chat.fragment;

import android.view.View;

final class TemporaryBanDialogLayoutListener implements View.OnLayoutChangeListener
{
	private final TemporaryBanDialog dialog;
	private TemporaryBanDialogLayoutListener(final TemporaryBanDialog dialog) { this.dialog = dialog; }
	public static View.OnLayoutChangeListener create(final TemporaryBanDialog dialog) { return new TemporaryBanDialogLayoutListener(dialog); }

	/**
	 * All eight bound values are dropped, so the dialog learns that a layout happened but not how
	 * the bounds moved.
	 */
	@Override
	public final void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) { this.dialog.onContentLayoutChanged(); }
}
