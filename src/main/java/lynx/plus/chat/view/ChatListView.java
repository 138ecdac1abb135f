/*
 * Interface for a chat list screen that shows and hides a loading state, sets and clears
 * conversations, and refreshes.
 */
package lynx.plus.chat.view;

import java.util.List;

import kik.core.group.Conversation;

public interface ChatListView
{
    void showLoading();

    void setChatItems(List<Conversation> channelsList);

    void refresh();

    void hideLoading();

    boolean hasMore();

    void clear();
}
