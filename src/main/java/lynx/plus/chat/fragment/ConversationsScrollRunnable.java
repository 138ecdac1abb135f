/*
 * Runnable that snapshots the three scroll values of a list scroll event together with a
 * conversations fragment and replays them to scrollConversations when run.
 */
package lynx.plus.chat.fragment;

final class ConversationsScrollRunnable implements Runnable
{
    private final KikConversationsFragment fragment;
    /**
     * The counts are copied at creation, so a run reports the scroll state as it was then, for
     * example first 10, visible 8, total 40, even if the list has scrolled since.
     */
    private final int firstVisibleItem;
    private final int visibleItemCount;
    private final int totalItemCount;
    
    private ConversationsScrollRunnable(final KikConversationsFragment fragment, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        this.fragment = fragment;
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }
    
    public static Runnable create(final KikConversationsFragment fragment, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        return new ConversationsScrollRunnable(fragment, firstVisibleItem, visibleItemCount, totalItemCount);
    }
    
    @Override
    public final void run() {
        this.fragment.scrollConversations(this.firstVisibleItem, this.visibleItemCount, this.totalItemCount);
    }
}
