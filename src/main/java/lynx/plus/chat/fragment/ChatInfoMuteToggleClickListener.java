/*
 * Click handler that calls the fragment's toggleMute on every tap, so each tap flips the state
 * held by the fragment.
 */
package lynx.plus.chat.fragment;

import android.view.View;

final class ChatInfoMuteToggleClickListener implements View.OnClickListener
{
    private final KikChatInfoFragment fragment;

    private ChatInfoMuteToggleClickListener(final KikChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The private constructor leaves this factory as the only way to build one.
     */
    public static View.OnClickListener create(final KikChatInfoFragment fragment) {
        return new ChatInfoMuteToggleClickListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.toggleMute();
    }
}
