package lynx.plus.chat.fragment;


/**
 * Holds the fragment's left-group listener. Each run hands the outcome to the listener on the
 * thread the runnable runs on.
 */
final class ChatInfoFifteenTaskRunnable implements Runnable {
    private final KikChatInfoFragment.LeaveGroupListener fragment;

    private ChatInfoFifteenTaskRunnable(final KikChatInfoFragment.LeaveGroupListener inFragment) {
        this.fragment = inFragment;
    }

    public static Runnable create(final KikChatInfoFragment.LeaveGroupListener inFragment) {
        return new ChatInfoFifteenTaskRunnable(inFragment);
    }

    @Override
    public void run() {
        this.fragment.deliver();
    }
}
