package lynx.plus.chat.fragment;


/**
 * Holds the fragment's members-added listener. Each run hands the outcome to the listener on the
 * thread the runnable runs on.
 */
final class ChatInfoGroupUpdateRunnable implements Runnable {
    private final KikChatInfoFragment.GroupUpdateListener fragment;

    private ChatInfoGroupUpdateRunnable(final KikChatInfoFragment.GroupUpdateListener inFragment) {
        this.fragment = inFragment;
    }

    public static Runnable create(final KikChatInfoFragment.GroupUpdateListener inFragment) {
        return new ChatInfoGroupUpdateRunnable(inFragment);
    }

    @Override
    public void run() {
        this.fragment.deliver();
    }
}
