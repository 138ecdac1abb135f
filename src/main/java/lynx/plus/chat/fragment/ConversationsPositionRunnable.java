/*
 * Runnable that captures a conversations fragment and a list position and, when run, calls
 * updatePosition with that position.
 */
package lynx.plus.chat.fragment;

final class ConversationsPositionRunnable implements Runnable
{
    private final KikConversationsFragment fragment;
    private final int position;
    
    private ConversationsPositionRunnable(final KikConversationsFragment fragment, final int position) {
        this.fragment = fragment;
        // The position is fixed at creation, so a later run uses this value even if the list has
        // changed in the meantime.
        this.position = position;
    }
    
    public static Runnable create(final KikConversationsFragment fragment, final int position) {
        return new ConversationsPositionRunnable(fragment, position);
    }
    
    @Override
    public final void run() {
        this.fragment.updatePosition(this.position);
    }
}
