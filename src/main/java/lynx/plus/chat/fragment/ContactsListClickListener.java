/*
 * Click listener bound to one contacts-list fragment that hands each click to the fragment's
 * static handleClick, passing both that fragment and the clicked view.
 */
package lynx.plus.chat.fragment;

import android.view.View;

final class ContactsListClickListener implements View.OnClickListener
{
    private final KikDefaultContactsListFragment fragment;
    
    private ContactsListClickListener(final KikDefaultContactsListFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(final KikDefaultContactsListFragment fragment) {
        return new ContactsListClickListener(fragment);
    }
    
    @Override
    public final void onClick(final View view) {
        // The static handler takes the fragment as an explicit first argument.
        KikDefaultContactsListFragment.handleClick(this.fragment, view);
    }
}
