package lynx.plus.chat.fragment;


/**
 * Holds the fragment's left-group listener. Each run hands the outcome to the listener on the
 * thread the runnable runs on.
 */
final class ChatInfoLeaveGroupRunnable implements Runnable {
    private final KikChatInfoFragment.LeaveGroupListener fragment;

    private ChatInfoLeaveGroupRunnable(final KikChatInfoFragment.LeaveGroupListener inFragment) {
        this.fragment = inFragment;
    }

    public static Runnable create(final KikChatInfoFragment.LeaveGroupListener inFragment) {
        return new ChatInfoLeaveGroupRunnable(inFragment);
    }

    @Override
    public void run() {
        this.fragment.deliver();
    }
}
