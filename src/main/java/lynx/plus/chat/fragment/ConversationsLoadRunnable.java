/*
 * Runnable that holds a conversations fragment and calls its loadConversations when run, so that
 * call can be deferred by whatever runs it.
 */
package lynx.plus.chat.fragment;

final class ConversationsLoadRunnable implements Runnable
{
    private final KikConversationsFragment fragment;
    
    private ConversationsLoadRunnable(final KikConversationsFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Runnable create(final KikConversationsFragment fragment) {
        return new ConversationsLoadRunnable(fragment);
    }
    
    @Override
    public final void run() {
        this.fragment.loadConversations();
    }
}
