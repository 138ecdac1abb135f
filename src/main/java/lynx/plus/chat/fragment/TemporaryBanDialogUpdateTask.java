package lynx.plus.chat.fragment;

import kik.core.network.model.TemporaryBan;

/**
 * Holds one TemporaryBan from creation and passes that same ban to updateBan every time it runs.
 */
final class TemporaryBanDialogUpdateTask implements Runnable
{
	private final TemporaryBanDialog dialog;
	private final TemporaryBan ban;
	private TemporaryBanDialogUpdateTask(final TemporaryBanDialog dialog, final TemporaryBan ban)
	{
		this.dialog = dialog;
		this.ban = ban;
	}
	public static Runnable create(final TemporaryBanDialog dialog, final TemporaryBan ban) { return new TemporaryBanDialogUpdateTask(dialog, ban); }

	@Override
	public final void run() { dialog.updateBan(ban); }
}
