/*
 * Dialog button handler that makes the fragment clear its chat through clearChat; the fragment is
 * its only state.
 */
package lynx.plus.chat.fragment;

import android.content.DialogInterface;

final class ChatInfoClearClickListener implements DialogInterface.OnClickListener
{
    private final KikChatInfoFragment fragment;

    private ChatInfoClearClickListener(final KikChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(final KikChatInfoFragment fragment) {
        return new ChatInfoClearClickListener(fragment);
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.fragment.clearChat();
    }
}
