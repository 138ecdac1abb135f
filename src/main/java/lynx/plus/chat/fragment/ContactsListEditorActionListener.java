/*
 * Editor-action listener for a text field that forwards every IME action to the fragment's static
 * handleEditorAction and returns that method's result unchanged.
 */
package lynx.plus.chat.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

final class ContactsListEditorActionListener implements TextView.OnEditorActionListener
{
    private final KikDefaultContactsListFragment fragment;
    
    private ContactsListEditorActionListener(final KikDefaultContactsListFragment fragment) {
        this.fragment = fragment;
    }
    
    public static TextView.OnEditorActionListener create(final KikDefaultContactsListFragment fragment) {
        return new ContactsListEditorActionListener(fragment);
    }
    
    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        // Under the Android contract, true marks the action as consumed, so the handler's boolean
        // decides whether default IME handling goes on.
        return KikDefaultContactsListFragment.handleEditorAction(this.fragment, textView, actionId, keyEvent);
    }
}
