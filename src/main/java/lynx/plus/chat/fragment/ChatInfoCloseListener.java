/*
 * Dialog button handler that closes the fragment by calling its finish method, holding only that
 * fragment.
 */
package lynx.plus.chat.fragment;

import android.content.DialogInterface;

final class ChatInfoCloseListener implements DialogInterface.OnClickListener
{
    private final KikChatInfoFragment fragment;

    private ChatInfoCloseListener(final KikChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(final KikChatInfoFragment fragment) {
        return new ChatInfoCloseListener(fragment);
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.fragment.finish();
    }
}
