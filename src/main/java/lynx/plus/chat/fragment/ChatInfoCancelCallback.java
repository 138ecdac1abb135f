/*
 * Cancel handler for a dialog that keeps a PhotoPicker instead of a fragment and passes it to the
 * static KikChatInfoFragment.onPickerCancelled.
 */
package lynx.plus.chat.fragment;

import android.content.DialogInterface;

import lynx.plus.util.PhotoPicker;

final class ChatInfoCancelCallback implements DialogInterface.OnCancelListener
{
    private final PhotoPicker listener;

    private ChatInfoCancelCallback(final PhotoPicker listener) {
        this.listener = listener;
    }

    public static DialogInterface.OnCancelListener create(final PhotoPicker picker) {
        return new ChatInfoCancelCallback(picker);
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        KikChatInfoFragment.onPickerCancelled(this.listener);
    }
}
