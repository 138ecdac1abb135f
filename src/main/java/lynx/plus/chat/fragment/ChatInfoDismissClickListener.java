package lynx.plus.chat.fragment;

import android.content.DialogInterface;


/**
 * Dialog listener that ignores the dialog and the button index. Any click, positive or negative,
 * calls the captured fragment's dismissError.
 */
final class ChatInfoDismissClickListener implements DialogInterface.OnClickListener {
    private final KikChatInfoFragment fragment;

    private ChatInfoDismissClickListener(final KikChatInfoFragment inFragment) {
        this.fragment = inFragment;
    }

    public static DialogInterface.OnClickListener create(final KikChatInfoFragment inFragment) {
        return new ChatInfoDismissClickListener(inFragment);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.fragment.dismissError();
    }
}
