package lynx.plus.chat.fragment;


/**
 * Each run calls notifyMembersChanged on the captured fragment. It has no other state, so every run makes
 * the same call.
 */
final class ChatInfoNotifyRunnable implements Runnable {
    private final KikChatInfoFragment fragment;

    private ChatInfoNotifyRunnable(final KikChatInfoFragment inFragment) {
        this.fragment = inFragment;
    }

    public static Runnable create(final KikChatInfoFragment inFragment) {
        return new ChatInfoNotifyRunnable(inFragment);
    }

    @Override
    public void run() {
        this.fragment.notifyMembersChanged();
    }
}
