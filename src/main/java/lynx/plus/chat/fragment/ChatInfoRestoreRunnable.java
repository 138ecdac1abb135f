package lynx.plus.chat.fragment;


/**
 * Each run calls restoreControls on the captured fragment. It has no state besides that reference,
 * so repeated runs behave alike.
 */
final class ChatInfoRestoreRunnable implements Runnable {
    private final KikChatInfoFragment fragment;

    private ChatInfoRestoreRunnable(final KikChatInfoFragment inFragment) {
        this.fragment = inFragment;
    }

    public static Runnable create(final KikChatInfoFragment inFragment) {
        return new ChatInfoRestoreRunnable(inFragment);
    }

    @Override
    public void run() {
        this.fragment.restoreControls();
    }
}
