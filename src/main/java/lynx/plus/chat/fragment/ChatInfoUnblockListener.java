/*
 * Dialog button handler that calls the fragment's unblock when pressed, holding only the fragment
 * given at creation.
 */
package lynx.plus.chat.fragment;

import android.content.DialogInterface;

final class ChatInfoUnblockListener implements DialogInterface.OnClickListener
{
    private final KikChatInfoFragment fragment;

    private ChatInfoUnblockListener(final KikChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(final KikChatInfoFragment fragment) {
        return new ChatInfoUnblockListener(fragment);
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.fragment.unblock();
    }
}
