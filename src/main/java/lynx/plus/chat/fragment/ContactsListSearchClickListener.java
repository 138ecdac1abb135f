/*
 * Click listener holding a contacts-list fragment that calls its onSearchClicked on every click;
 * the clicked view is ignored, so any view sharing the instance triggers the same search action.
 */
package lynx.plus.chat.fragment;

import android.view.View;

final class ContactsListSearchClickListener implements View.OnClickListener
{
    private final KikDefaultContactsListFragment fragment;
    
    private ContactsListSearchClickListener(final KikDefaultContactsListFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(final KikDefaultContactsListFragment fragment) {
        return new ContactsListSearchClickListener(fragment);
    }
    
    @Override
    public final void onClick(final View view) {
        this.fragment.onSearchClicked();
    }
}
