/*
 * Item-click listener for the conversations list that opens the conversation at the clicked
 * position by calling the fragment's openConversationAt.
 */
package lynx.plus.chat.fragment;

import android.view.View;
import android.widget.AdapterView;

final class ConversationsItemClickListener implements AdapterView.OnItemClickListener
{
    private final KikConversationsFragment fragment;
    
    private ConversationsItemClickListener(final KikConversationsFragment fragment) {
        this.fragment = fragment;
    }
    
    public static AdapterView.OnItemClickListener create(final KikConversationsFragment fragment) {
        return new ConversationsItemClickListener(fragment);
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        // Only the adapter position is passed; the row id and the clicked view are ignored, so the
        // fragment has the position alone to go on.
        this.fragment.openConversationAt(position);
    }
}
