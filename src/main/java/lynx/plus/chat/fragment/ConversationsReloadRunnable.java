/*
 * Deferred call to the fragment's reloadConversations: the runnable keeps only the fragment given
 * to create and invokes that one method on each run.
 */
package lynx.plus.chat.fragment;

final class ConversationsReloadRunnable implements Runnable
{
    private final KikConversationsFragment fragment;
    
    private ConversationsReloadRunnable(final KikConversationsFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Runnable create(final KikConversationsFragment fragment) {
        return new ConversationsReloadRunnable(fragment);
    }
    
    @Override
    public final void run() {
        this.fragment.reloadConversations();
    }
}
