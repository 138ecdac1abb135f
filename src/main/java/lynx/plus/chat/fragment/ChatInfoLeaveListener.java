/*
 * Dialog button handler that makes the fragment leave the group through leaveGroup, with the
 * fragment as its only state.
 */
package lynx.plus.chat.fragment;

import android.content.DialogInterface;

final class ChatInfoLeaveListener implements DialogInterface.OnClickListener
{
    private final KikChatInfoFragment fragment;

    private ChatInfoLeaveListener(final KikChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(final KikChatInfoFragment fragment) {
        return new ChatInfoLeaveListener(fragment);
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.fragment.leaveGroup();
    }
}
