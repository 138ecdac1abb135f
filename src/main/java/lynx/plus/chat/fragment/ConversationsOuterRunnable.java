/*
 * Runnable created from a ConversationUpdatesListener that, when run, reaches through the listener
 * to its fragment's conversationsView and passes that view to UiUtils.update.
 */
package lynx.plus.chat.fragment;

import lynx.plus.util.UiUtils;

final class ConversationsOuterRunnable implements Runnable
{
    private final KikConversationsFragment.ConversationUpdatesListener owner;
    
    private ConversationsOuterRunnable(final KikConversationsFragment.ConversationUpdatesListener owner) {
        this.owner = owner;
    }
    
    public static Runnable create(final KikConversationsFragment.ConversationUpdatesListener owner) {
        return new ConversationsOuterRunnable(owner);
    }
    
    @Override
    public final void run() {
        // The view is read at run time, not at creation.
        UiUtils.update(this.owner.fragment.conversationsView);
    }
}
