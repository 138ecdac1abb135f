package lynx.plus.chat.fragment;

import android.content.DialogInterface;

/**
 * Holds no state, so one shared instance serves every dialog. It passes the clicked dialog itself
 * to dismiss.
 */
final class ConversationsDismissClickListener implements DialogInterface.OnClickListener
{
    private static final ConversationsDismissClickListener INSTANCE;
    
    static {
        INSTANCE = new ConversationsDismissClickListener();
    }
    
    private ConversationsDismissClickListener() {
    }
    
    public static DialogInterface.OnClickListener instance() {
        return ConversationsDismissClickListener.INSTANCE;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
