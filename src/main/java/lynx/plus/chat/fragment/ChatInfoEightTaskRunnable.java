package lynx.plus.chat.fragment;


/**
 * Holds a KikChatInfoFragment$8 instance. Each run hands it to that class's own static
 * access$3900, not to another inner class's.
 */
final class ChatInfoEightTaskRunnable implements Runnable {
    private final KikChatInfoFragment$8 fragment;

    private ChatInfoEightTaskRunnable(final KikChatInfoFragment$8 inFragment) {
        this.fragment = inFragment;
    }

    public static Runnable create(final KikChatInfoFragment$8 inFragment) {
        return new ChatInfoEightTaskRunnable(inFragment);
    }

    @Override
    public void run() {
        KikChatInfoFragment$8.access$3900(this.fragment);
    }
}
