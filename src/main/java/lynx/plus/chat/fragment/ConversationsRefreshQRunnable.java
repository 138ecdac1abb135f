/*
 * Runnable holding a conversations fragment that calls its refresh method when run; the fragment
 * reference is fixed at creation and nothing else is stored.
 */
package lynx.plus.chat.fragment;

final class ConversationsRefreshQRunnable implements Runnable
{
    private final KikConversationsFragment fragment;
    
    private ConversationsRefreshQRunnable(final KikConversationsFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Runnable create(final KikConversationsFragment fragment) {
        return new ConversationsRefreshQRunnable(fragment);
    }
    
    @Override
    public final void run() {
        this.fragment.refresh();
    }
}
