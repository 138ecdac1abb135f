/*
 * Runnable holding a conversations fragment that calls refreshConversations whenever it runs. It
 * stores nothing but that fragment, so the same instance can be run more than once.
 */
package lynx.plus.chat.fragment;

final class ConversationsRefreshRunnable implements Runnable
{
    private final KikConversationsFragment fragment;
    
    private ConversationsRefreshRunnable(final KikConversationsFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Runnable create(final KikConversationsFragment fragment) {
        return new ConversationsRefreshRunnable(fragment);
    }
    
    @Override
    public final void run() {
        this.fragment.refreshConversations();
    }
}
