package lynx.plus.widget.preferences;

import util.callbacks.ClearChatMessagesCallback;

/**
 * When run, this callback clears the chat messages through the preference given to create. The dialog argument is ignored.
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
		this.preference.clearChatMessages();
	}
}
