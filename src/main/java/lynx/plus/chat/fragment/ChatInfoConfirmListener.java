/*
 * Dialog button handler that calls the fragment's shareInvitation when its button is pressed; it
 * keeps only the fragment.
 */
package lynx.plus.chat.fragment;

import android.content.DialogInterface;

final class ChatInfoConfirmListener implements DialogInterface.OnClickListener
{
    private final KikChatInfoFragment fragment;

    private ChatInfoConfirmListener(final KikChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(final KikChatInfoFragment fragment) {
        return new ChatInfoConfirmListener(fragment);
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.fragment.shareInvitation();
    }
}
