/*
 * Contract for a conversation list that can show a conversation (optionally with text), plain
 * text, an empty state or loading.
 */
package lynx.plus.chat.view;

import kik.core.group.Conversation;

public interface ConversationListView
{
	void showMessage(Conversation conversation);
	void showMessageWithText(Conversation conversation, String text);
	void showText(String text);
	void showEmpty();
	void showLoading();
	void hideLoading();
}
