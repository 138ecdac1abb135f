package lynx.plus.chat.fragment;


/**
 * Holds the fragment's photo-changed listener. Each run hands the outcome to the listener on the
 * thread the runnable runs on.
 */
final class ChatInfoPhotoUpdateRunnable implements Runnable {
    private final KikChatInfoFragment.PhotoUpdateListener listener;

    private ChatInfoPhotoUpdateRunnable(final KikChatInfoFragment.PhotoUpdateListener inListener) {
        this.listener = inListener;
    }

    public static Runnable create(final KikChatInfoFragment.PhotoUpdateListener inListener) {
        return new ChatInfoPhotoUpdateRunnable(inListener);
    }

    @Override
    public void run() {
        // No guard against repeat runs: each run delivers again.
        this.listener.deliver();
    }
}
