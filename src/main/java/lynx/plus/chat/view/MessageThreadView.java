/*
 * Contract for a message thread screen with a title and subtitle, the current message and
 * position, removable filters, an item count and an empty state.
 */
package lynx.plus.chat.view;

import kik.core.group.Message2;
import kik.core.group.MessageFilters;

public interface MessageThreadView
{
	void setTitle(String title);
	void setConversation(Message2 message);
	void setPosition(int position);
	void refresh();
	void removeFilter(MessageFilters.Filter filter);
	void addFilter(MessageFilters.Filter filter);

	String getTitle();

	void showEmptyState();

	int getCount();

	String getSubtitle();

}
