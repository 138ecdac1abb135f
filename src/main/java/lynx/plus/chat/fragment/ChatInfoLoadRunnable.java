package lynx.plus.chat.fragment;


/**
 * Each run calls loadConversation on the captured fragment. The reference is held until the runnable
 * itself is dropped.
 */
final class ChatInfoLoadRunnable implements Runnable {
    private final KikChatInfoFragment fragment;

    private ChatInfoLoadRunnable(final KikChatInfoFragment inFragment) {
        this.fragment = inFragment;
    }

    public static Runnable create(final KikChatInfoFragment inFragment) {
        return new ChatInfoLoadRunnable(inFragment);
    }

    @Override
    public void run() {
        this.fragment.loadConversation();
    }
}
