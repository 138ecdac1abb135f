package lynx.plus.chat.fragment;

import android.content.DialogInterface;


/**
 * A single shared, stateless listener. Every click, whatever the button, calls the static
 * KikChatInfoFragment.acknowledge with no fragment instance.
 */
final class ChatInfoNoOpClickListener implements DialogInterface.OnClickListener {
    private static final ChatInfoNoOpClickListener INSTANCE;

    static {
        INSTANCE = new ChatInfoNoOpClickListener();
    }

    private ChatInfoNoOpClickListener() {
    }

    /**
     * Always returns the same object, so no new listener is created per dialog.
     */
    public static DialogInterface.OnClickListener getInstance() {
        return ChatInfoNoOpClickListener.INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        KikChatInfoFragment.acknowledge();
    }
}
