/*
 * Dialog button handler that calls the fragment's mute when pressed, holding only the fragment
 * given at creation.
 */
package lynx.plus.chat.fragment;

import android.content.DialogInterface;

final class ChatInfoMuteListener implements DialogInterface.OnClickListener
{
    private final KikChatInfoFragment fragment;

    private ChatInfoMuteListener(final KikChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(final KikChatInfoFragment fragment) {
        return new ChatInfoMuteListener(fragment);
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.fragment.mute();
    }
}
