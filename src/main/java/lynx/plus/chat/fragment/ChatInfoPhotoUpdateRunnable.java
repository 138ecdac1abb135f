package lynx.plus.chat.fragment;


/**
 * Holds the fragment's photo-changed listener. Each run hands the outcome to the listener on the
 * thread the runnable runs on.
 */
final class ChatInfoPhotoUpdateRunnable implements Runnable {
    private final KikChatInfoFragment.PhotoUpdateListener fragment;

    private ChatInfoPhotoUpdateRunnable(final KikChatInfoFragment.PhotoUpdateListener inFragment) {
        this.fragment = inFragment;
    }

    public static Runnable create(final KikChatInfoFragment.PhotoUpdateListener inFragment) {
        return new ChatInfoPhotoUpdateRunnable(inFragment);
    }

    @Override
    public void run() {
        this.fragment.deliver();
    }
}
