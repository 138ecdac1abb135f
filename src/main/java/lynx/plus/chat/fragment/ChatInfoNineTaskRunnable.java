package lynx.plus.chat.fragment;


/**
 * Holds a KikChatInfoFragment$9 instance. Each run passes it to the access$3900 declared on
 * KikChatInfoFragment$9 itself.
 */
final class ChatInfoNineTaskRunnable implements Runnable {
    private final KikChatInfoFragment$9 fragment;

    private ChatInfoNineTaskRunnable(final KikChatInfoFragment$9 inFragment) {
        this.fragment = inFragment;
    }

    public static Runnable create(final KikChatInfoFragment$9 inFragment) {
        return new ChatInfoNineTaskRunnable(inFragment);
    }

    @Override
    public void run() {
        KikChatInfoFragment$9.access$3900(this.fragment);
    }
}
