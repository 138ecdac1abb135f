package lynx.plus.chat.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * One shared instance with no state. The boolean from consumesTouch decides whether the touch is
 * consumed; true stops further handling.
 */
final class ConversationsTouchListener implements View.OnTouchListener
{
    private static final ConversationsTouchListener INSTANCE;
    
    static {
        INSTANCE = new ConversationsTouchListener();
    }
    
    private ConversationsTouchListener() {
    }
    
    public static View.OnTouchListener instance() {
        return ConversationsTouchListener.INSTANCE;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return KikConversationsFragment.consumesTouch(motionEvent);
    }
}
