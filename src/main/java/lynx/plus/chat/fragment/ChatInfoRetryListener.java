/*
 * Dialog button handler that clears the fragment's dialog reference and then reloads the group
 * info.
 */
package lynx.plus.chat.fragment;

import android.content.DialogInterface;

final class ChatInfoRetryListener implements DialogInterface.OnClickListener
{
    private final KikChatInfoFragment fragment;

    private ChatInfoRetryListener(final KikChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(final KikChatInfoFragment fragment) {
        return new ChatInfoRetryListener(fragment);
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.fragment.setDialog(null);
        this.fragment.reloadGroupInfo();
    }
}
