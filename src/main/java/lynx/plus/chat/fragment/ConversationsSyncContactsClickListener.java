package lynx.plus.chat.fragment;

import android.view.View;

/**
 * The clicked view is ignored, so any view sharing this listener triggers the same
 * syncContacts.
 */
final class ConversationsSyncContactsClickListener implements View.OnClickListener
{
    private final KikConversationsFragment fragment;
    
    private ConversationsSyncContactsClickListener(final KikConversationsFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * The only way to build one, as the constructor is private; the returned listener keeps a
     * reference to the fragment it was given.
     */
    public static View.OnClickListener create(final KikConversationsFragment fragment) {
        return new ConversationsSyncContactsClickListener(fragment);
    }
    
    @Override
    public final void onClick(final View view) {
        this.fragment.syncContacts();
    }
}
