/*
 * Context-menu creator for the conversations list that hands the menu and its menu info to the
 * fragment's showContextMenu, leaving the fragment to fill the menu.
 */
package lynx.plus.chat.fragment;

import android.view.ContextMenu;
import android.view.View;

final class ConversationsContextMenuListener implements View.OnCreateContextMenuListener
{
    private final KikConversationsFragment fragment;
    
    private ConversationsContextMenuListener(final KikConversationsFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnCreateContextMenuListener create(final KikConversationsFragment fragment) {
        return new ConversationsContextMenuListener(fragment);
    }
    
    @Override
    public final void onCreateContextMenu(final ContextMenu contextMenu, final View view, final ContextMenu.ContextMenuInfo menuInfo) {
        // The view argument is dropped, so showContextMenu receives only the menu and menuInfo.
        this.fragment.showContextMenu(contextMenu, menuInfo);
    }
}
