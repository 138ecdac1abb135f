package lynx.plus.chat.fragment;

import kik.core.net.challenge.TemporaryBanModel;

/**
 * Holds one TemporaryBanModel from creation and passes that same ban to updateBan every time it runs.
 */
final class TemporaryBanDialogUpdateTask implements Runnable
{
	private final TemporaryBanDialog dialog;
	private final TemporaryBanModel ban;
	private TemporaryBanDialogUpdateTask(final TemporaryBanDialog dialog, final TemporaryBanModel ban)
	{
		this.dialog = dialog;
		this.ban = ban;
	}
	public static Runnable create(final TemporaryBanDialog dialog, final TemporaryBanModel ban) { return new TemporaryBanDialogUpdateTask(dialog, ban); }

	@Override
	public final void run() { dialog.updateBan(ban); }
}
