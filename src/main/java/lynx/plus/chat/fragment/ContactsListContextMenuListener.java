/*
 * Builds a context menu for the contacts list by passing the menu and its menu info to the
 * fragment's static handleContextMenu, together with the fragment held since creation.
 */
package lynx.plus.chat.fragment;

import android.view.ContextMenu;
import android.view.View;

final class ContactsListContextMenuListener implements View.OnCreateContextMenuListener
{
    private final KikDefaultContactsListFragment fragment;
    
    private ContactsListContextMenuListener(final KikDefaultContactsListFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnCreateContextMenuListener create(final KikDefaultContactsListFragment fragment) {
        return new ContactsListContextMenuListener(fragment);
    }
    
    @Override
    public final void onCreateContextMenu(final ContextMenu contextMenu, final View view, final ContextMenu.ContextMenuInfo menuInfo) {
        // The view argument is not forwarded, so the handler gets only the menu and menuInfo.
        KikDefaultContactsListFragment.handleContextMenu(this.fragment, contextMenu, menuInfo);
    }
}
