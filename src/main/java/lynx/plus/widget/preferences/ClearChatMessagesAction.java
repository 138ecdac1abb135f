package lynx.plus.widget.preferences;

import util.callbacks.ClearChatMessagesCallback;

/**
 * When run, this callback forwards to ClearChatMessagesPreference.access$4500 for the preference
 * given to create. The dialog argument is ignored.
 */
final class ClearChatMessagesAction implements ClearChatMessagesCallback {
	private final ClearChatMessagesPreference preference;

	private ClearChatMessagesAction(ClearChatMessagesPreference clearChatMessagesPreference) {
		this.preference = clearChatMessagesPreference;
	}

	public static ClearChatMessagesCallback create(ClearChatMessagesPreference preference) {
		return new ClearChatMessagesAction(preference);
	}

	@Override
	public void run(Object dialogInterface) {
		ClearChatMessagesPreference.access$4500(this.preference);
	}
}
