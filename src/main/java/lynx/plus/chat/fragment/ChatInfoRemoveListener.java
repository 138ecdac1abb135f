/*
 * Dialog button handler that calls the fragment's removePhoto when pressed, keeping only the
 * fragment.
 */
package lynx.plus.chat.fragment;

import android.content.DialogInterface;

final class ChatInfoRemoveListener implements DialogInterface.OnClickListener
{
    private final KikChatInfoFragment fragment;

    private ChatInfoRemoveListener(final KikChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(final KikChatInfoFragment fragment) {
        return new ChatInfoRemoveListener(fragment);
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.fragment.removePhoto();
    }
}
