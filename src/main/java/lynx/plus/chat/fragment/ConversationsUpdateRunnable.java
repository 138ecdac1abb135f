/*
 * Runnable that keeps a conversations fragment and calls its updateConversations on every run. The
 * fragment is fixed at creation, so a null one makes run throw NullPointerException.
 */
package lynx.plus.chat.fragment;

final class ConversationsUpdateRunnable implements Runnable
{
    private final KikConversationsFragment fragment;
    
    private ConversationsUpdateRunnable(final KikConversationsFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Runnable create(final KikConversationsFragment fragment) {
        return new ConversationsUpdateRunnable(fragment);
    }
    
    @Override
    public final void run() {
        this.fragment.updateConversations();
    }
}
