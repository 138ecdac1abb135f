/*
 * Dialog click listener that calls onDialogConfirmed on the fragment captured by create.
 */
package lynx.plus.chat.fragment;

import android.content.DialogInterface;


final class ChatInfoDialogClickListener implements DialogInterface.OnClickListener {
    private final KikChatInfoFragment fragment;

    private ChatInfoDialogClickListener(final KikChatInfoFragment inFragment) {
        this.fragment = inFragment;
    }

    public static DialogInterface.OnClickListener create(final KikChatInfoFragment inFragment) {
        return new ChatInfoDialogClickListener(inFragment);
    }

    /**
     * Neither the dialog nor the button index n is read, so every button this listener is attached
     * to triggers the same confirmation.
     */
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.fragment.onDialogConfirmed();
    }
}
