/*
 * Runnable that calls refresh on the TemporaryBanDialog captured at creation each time it runs;
 * instances come only from create.
 */
package lynx.plus.chat.fragment;

final class TemporaryBanDialogRefreshTask implements Runnable
{
	private final TemporaryBanDialog dialog;
	private TemporaryBanDialogRefreshTask(final TemporaryBanDialog dialog) { this.dialog = dialog; }
	public static Runnable create(final TemporaryBanDialog dialog) { return new TemporaryBanDialogRefreshTask(dialog); }

	@Override
	public final void run() { this.dialog.refresh(); }
}
