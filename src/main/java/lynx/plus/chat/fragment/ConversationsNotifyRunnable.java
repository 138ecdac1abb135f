/*
 * Runnable bound to one conversations fragment that calls notifyConversations each time it runs.
 * It keeps no other state, so one instance may be run repeatedly.
 */
package lynx.plus.chat.fragment;

final class ConversationsNotifyRunnable implements Runnable
{
    private final KikConversationsFragment fragment;
    
    private ConversationsNotifyRunnable(final KikConversationsFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Runnable create(final KikConversationsFragment fragment) {
        return new ConversationsNotifyRunnable(fragment);
    }
    
    @Override
    public final void run() {
        this.fragment.notifyConversations();
    }
}
