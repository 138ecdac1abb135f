/*
 * Contract for a contact-sync screen that shows a prompt and progress and reports status text. It
 * then presents an invite, contact conversations or an error.
 */
package lynx.plus.chat.view;

import java.util.List;

import kik.core.group.Conversation;

public interface ContactSyncView
{
	void showSyncPrompt();

	void hideSyncPrompt();

	void showSyncProgress();

	void hideSyncProgress();

	String getSyncStatusText();

	void onSyncComplete();

	void showInvite(String partnerJid, String partnerDisplayName);

	void showContacts(List<Conversation> conversations);

	void showError(String errorMessage);
}
