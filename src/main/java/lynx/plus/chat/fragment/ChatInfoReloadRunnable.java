package lynx.plus.chat.fragment;


/**
 * Each run calls reloadGroupInfo on the captured fragment. The field keeps the fragment reachable
 * until the runnable is dropped.
 */
final class ChatInfoReloadRunnable implements Runnable {
    private final KikChatInfoFragment fragment;

    private ChatInfoReloadRunnable(final KikChatInfoFragment inFragment) {
        this.fragment = inFragment;
    }

    public static Runnable create(final KikChatInfoFragment inFragment) {
        return new ChatInfoReloadRunnable(inFragment);
    }

    @Override
    public void run() {
        this.fragment.reloadGroupInfo();
    }
}
