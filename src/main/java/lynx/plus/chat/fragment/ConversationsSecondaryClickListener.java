package lynx.plus.chat.fragment;

import android.view.View;

/**
 * The clicked view is ignored, so any view sharing this listener triggers the same
 * syncContacts.
 */
final class ConversationsSecondaryClickListener implements View.OnClickListener
{
    private final KikConversationsFragment fragment;
    
    private ConversationsSecondaryClickListener(final KikConversationsFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(final KikConversationsFragment fragment) {
        return new ConversationsSecondaryClickListener(fragment);
    }
    
    @Override
    public final void onClick(final View view) {
        this.fragment.syncContacts();
    }
}
