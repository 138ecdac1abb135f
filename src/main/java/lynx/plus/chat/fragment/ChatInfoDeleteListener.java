/*
 * Dialog button handler that calls the fragment's deleteChat when pressed, with the fragment as
 * its only state.
 */
package lynx.plus.chat.fragment;

import android.content.DialogInterface;

final class ChatInfoDeleteListener implements DialogInterface.OnClickListener
{
    private final KikChatInfoFragment fragment;

    private ChatInfoDeleteListener(final KikChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(final KikChatInfoFragment fragment) {
        return new ChatInfoDeleteListener(fragment);
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.fragment.deleteChat();
    }
}
