package lynx.plus.chat.fragment;


/**
 * Holds a KikChatInfoFragment$15 instance. Each run passes it to the access$3900 defined on
 * KikChatInfoFragment$15 itself.
 */
final class ChatInfoFifteenTaskRunnable implements Runnable {
    private final KikChatInfoFragment$15 fragment;

    private ChatInfoFifteenTaskRunnable(final KikChatInfoFragment$15 inFragment) {
        this.fragment = inFragment;
    }

    public static Runnable create(final KikChatInfoFragment$15 inFragment) {
        return new ChatInfoFifteenTaskRunnable(inFragment);
    }

    @Override
    public void run() {
        KikChatInfoFragment$15.access$3900(this.fragment);
    }
}
