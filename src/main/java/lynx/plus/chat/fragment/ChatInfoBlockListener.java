/*
 * Dialog button handler that calls the fragment's block method when pressed; it keeps only the
 * fragment given at creation.
 */
package lynx.plus.chat.fragment;

import android.content.DialogInterface;

final class ChatInfoBlockListener implements DialogInterface.OnClickListener
{
    private final KikChatInfoFragment fragment;

    private ChatInfoBlockListener(final KikChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(final KikChatInfoFragment fragment) {
        return new ChatInfoBlockListener(fragment);
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.fragment.block();
    }
}
