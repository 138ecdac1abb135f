package lynx.plus.chat.fragment;

import android.view.View;

/**
 * The clicked view is ignored, so any view sharing this listener triggers the same
 * openMissedConversations.
 */
final class ConversationsViewClickListener implements View.OnClickListener
{
    private final KikConversationsFragment fragment;
    
    private ConversationsViewClickListener(final KikConversationsFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(final KikConversationsFragment fragment) {
        return new ConversationsViewClickListener(fragment);
    }
    
    @Override
    public final void onClick(final View view) {
        this.fragment.openMissedConversations();
    }
}
