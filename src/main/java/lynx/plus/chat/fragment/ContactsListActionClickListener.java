/*
 * Click listener that holds a contacts-list fragment and calls its onActionClicked on every click;
 * the clicked view is ignored, so every view sharing one instance acts the same.
 */
package lynx.plus.chat.fragment;

import android.view.View;

final class ContactsListActionClickListener implements View.OnClickListener
{
    private final KikDefaultContactsListFragment fragment;
    
    private ContactsListActionClickListener(final KikDefaultContactsListFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(final KikDefaultContactsListFragment fragment) {
        return new ContactsListActionClickListener(fragment);
    }
    
    @Override
    public final void onClick(final View view) {
        this.fragment.onActionClicked();
    }
}
